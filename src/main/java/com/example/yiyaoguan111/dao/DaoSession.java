package com.example.yiyaoguan111.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

/**
 * greenDAO的会话（UserDao用）
 *
 */
public class DaoSession extends AbstractDaoSession {
	public DaoSession(SQLiteDatabase db) {
		super(db);
	}
}
