package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of OrderInfoURIServiceEntity.orderItemList.
 */
public class OrderInfoURIServiceListEntity implements Serializable {
}
