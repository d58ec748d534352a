package com.example.yiyaoguan111.net;

/**
 * json xml text 三中数据格式常量
 *
 */
public class ConverterConstant {

	public static final String JSON = "json";
	
	/**
	 * TODO 暂不支持
	 */
	public static final String XML = "xml";
	
	/**
	 * TODO 暂不支持
	 */
	public static final String Text = "text";
}
