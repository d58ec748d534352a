/*
 * Re-selects the item quantities of an existing order. The order id and the nine cached client
 * fields become the pair list that AgainChooseItemURIServiceAPI posts. The handled result is cast
 * to AgainChooseItemURIServiceEntity, and the method returns null when the post reports false or
 * anything in the try block throws.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.AgainChooseItemURIServiceAPI;
import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AgainChooseItemURIServiceEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

//重新选购份数
public class AgainChooseItemURIServiceService extends BaseService{

	public AgainChooseItemURIServiceService(Context context) {
		super(context);
	}
	/**
	 * Only the order id comes from the caller. No session id is added to this request, so the
	 * order id alone identifies what is re-selected.
	 */
	public AgainChooseItemURIServiceEntity getAgainChooseItemURIService(String orderId){
		List<NameValuePair> pairList=new ArrayList<NameValuePair>();
		pairList.add(getValue("orderId", orderId));
		// The nine client fields follow the order id, giving ten pairs in all.
		pairList.add(getValue("phone_type", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
		pairList.add(getValue("net_type", CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
		pairList.add(getValue("system_type", CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
		pairList.add(getValue("client_type", CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
		pairList.add(getValue("channel_sn", CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
		pairList.add(getValue("channel_name", CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
		pairList.add(getValue("resolution", CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
		pairList.add(getValue("uuid", CacheUtils.getString(context, StringUtil.UUID, "")));
		pairList.add(getValue("client_version", CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
		
		BaseAPI addCartEntityAPI=new AgainChooseItemURIServiceAPI(context, pairList);
		try {
			// The cast is inside the try block, so a result of another type ends in the catch
			// rather than reaching the caller.
			if(addCartEntityAPI.doPost()){
				AgainChooseItemURIServiceEntity againChooseItemURIServiceEntity=(AgainChooseItemURIServiceEntity)addCartEntityAPI.getHandleResult();
				return againChooseItemURIServiceEntity;
			}
		} catch (Exception e) {
			// Failures are printed only. The caller gets null, the same as for a false doPost.
			e.printStackTrace();
		}
		return null;
	}
	
}
