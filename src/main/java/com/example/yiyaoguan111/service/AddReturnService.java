/*
 * Applies for a return or exchange on an order. Nine caller values are put first: session, order
 * id, service type, description, the products string and four image values. The nine cached client
 * fields follow, and AddReturnAPI posts the list. The handled result is cast to AddReturnEntity,
 * and null is returned when doPost is false or the try block throws.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.AddReturnAPI;
import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddReturnEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

//申请退换货
public class AddReturnService extends BaseService{

	public AddReturnService(Context context) {
		super(context);
	}
	/**
	 * The products argument is one string sent under a single key; its inner format is whatever
	 * the caller builds and is not checked here.
	 */
	public AddReturnEntity getAddReturn(String sessionId,String orderId,String serviceType,
			  String content,String products,String img1,String img2,String img3,String img4){
		List<NameValuePair> pairList=new ArrayList<NameValuePair>();
		pairList.add(getValue("sessionId", sessionId));
		pairList.add(getValue("orderId", orderId));
		pairList.add(getValue("serviceType", serviceType));
		pairList.add(getValue("content", content));
		pairList.add(getValue("products", products));
		// The image values go out as ordinary string pairs, img1 to img4, exactly as passed.
		pairList.add(getValue("img1", img1));
		pairList.add(getValue("img2", img2));
		pairList.add(getValue("img3", img3));
		pairList.add(getValue("img4", img4));
		// With the nine client fields added, the request carries eighteen pairs in a fixed order.
		pairList.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		pairList.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		pairList.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		pairList.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		pairList.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		pairList.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		pairList.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		pairList.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		pairList.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		
		BaseAPI aPI=new AddReturnAPI(context, pairList);
		try {
			if(aPI.doPost()){
				AddReturnEntity addReturnEntity=(AddReturnEntity)aPI.getHandleResult();
				return addReturnEntity;
			}
		} catch (Exception e) {
			// Any failure, including a bad cast, is printed and turned into the null return below.
			e.printStackTrace();
		}
		return null;
	}
}
