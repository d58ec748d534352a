package com.example.yiyaoguan111.params;

/**
 * 物流公司查询params
 *
 */
public class SocerListParams extends BaseHttpParam{
	
}
