package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of OrderInfo.orderItemList.
 */
public class OrderInfoList implements Serializable {
}
