/*
 * Holds the SQLite database file name and schema version as shared constants.
 */
package com.example.yiyaoguan111.dao;

/**
 * 数据库管理类
 *
 */
public class DBConstant {
    public static final String DBNAME = "test.db";
    public static final int DBVERSION = 1;
}
