package com.example.yiyaoguan111.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http請求接口
 */
public interface HttpAPI {

	/**
	 * @info 请求返回方法处理
	 * @param jsonObject json对象
	 * @return 处理方法返回的对象
	 * @throws JSONException
	 */
	public Object handlerResult(JSONObject jsonObject) throws JSONException;

	/**
	 * @info 错误码处理方法
	 * @param jsonObject 源数据对象
	 * @return 是否走下一步
	 * @throws JSONException
	 * @throws Exception
	 */
	public int handlerError(JSONObject jsonObject) throws JSONException,
			Exception;

}
