package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of goodList.php (GoodListAPI).
 */
public class GoodListEntity implements Serializable {
}
