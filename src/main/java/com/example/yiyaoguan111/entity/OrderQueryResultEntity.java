package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of orderQueryResult (OrderQueryResultAPI).
 */
public class OrderQueryResultEntity implements Serializable {
}
