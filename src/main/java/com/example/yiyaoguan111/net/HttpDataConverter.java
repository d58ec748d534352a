package com.example.yiyaoguan111.net;

import org.json.JSONObject;

/**
 *查询数据的解析类，json<->xml
 */
public class HttpDataConverter {
	/**
	 * Private constructor: every member is static, so nothing outside this class can create an
	 * instance.
	 */
	private HttpDataConverter(){}

	/**
	 * json -> xml格式转换
	 * 
	 * @param jsonObj
	 * @return
	 */
	public static XmlDoc jsonToXml(JSONObject jsonObj) {
		return null;
	}

	/**
	 * xml -> json
	 * 
	 * @param xmlDoc
	 * @return
	 */
	public static JSONObject xmlToJson(XmlDoc xmlDoc) {
		return null;
	}

	/**
	 * 将json对象转换为java bean
	 * 
	 * @param jsonObj   json对象
	 * @param cls       bean对应的类
	 * @return
	 */
	public static Object jsonToBean(JSONObject jsonObj, Class cls) {
		return null;
	}
}
