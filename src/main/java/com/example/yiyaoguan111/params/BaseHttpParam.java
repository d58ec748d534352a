package com.example.yiyaoguan111.params;

/**
 * Http查询参数对象的基类
 * 
 *
 */
public abstract class BaseHttpParam {
}
