package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of GetPromotionBrandList1Entity.list.
 */
public class GetPromotionBrandListEntity implements Serializable {
}
