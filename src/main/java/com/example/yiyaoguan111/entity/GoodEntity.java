package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of goods.php (GoodInfoAPI).
 */
public class GoodEntity implements Serializable {
}
