package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of getPromotionBrand (GetPromotionBrandAPI).
 */
public class GetPromotionBrandEntity implements Serializable {
}
