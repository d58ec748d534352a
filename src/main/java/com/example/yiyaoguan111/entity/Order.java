package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * The order of OrderInfoURIServiceEntity.
 */
public class Order implements Serializable {
}
