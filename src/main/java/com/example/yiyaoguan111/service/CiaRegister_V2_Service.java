/*
 * Registers an account by posting a mobile number, password and source along with the cached
 * device fields. CiaRegister_V2API sends the list and parses the answer, which is cast to
 * CiaRegister_V2_Entity. Null comes back when the post fails or throws.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.CiaRegister_V2API;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.CiaRegister_V2_Entity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 注册接口
 * 
 *
 */
public class CiaRegister_V2_Service extends BaseService {

	public CiaRegister_V2_Service(Context context) {
		super(context);
	}

	/**
	 * 获取注册信息
	 * @return
	 */
	public CiaRegister_V2_Entity getCiaRegister_V2_EntityService(String mobile,String password,String source) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(getValue("mobile", mobile));
		nvps.add(getValue("password", password));
		// The three call arguments are placed first and sent as given, with no checks on them
		// here.
		nvps.add(getValue("source", source));
		// 设备参数
		nvps.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		nvps.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		nvps.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		nvps.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		nvps.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		nvps.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		nvps.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		// The only uuid in this request is the cached one, because the caller passes none.
		nvps.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		nvps.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));

		BaseAPI baseInfo = new CiaRegister_V2API(context, nvps);
		try {
			if (baseInfo.doPost()) {
				return (CiaRegister_V2_Entity)baseInfo.getHandleResult();
			}
		} catch (Exception e) {e.printStackTrace();}
		return null;
	}
}
