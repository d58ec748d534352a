/*
 * Requests health categories from the HealthCatetory router method and parses the reply. A local
 * cache entry keyed "getHealthCategoryEntity" is then either refreshed or used in place of the
 * result, depending on the status code.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.cache.ACache;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetHealthCategoryEntity;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：健康分类
 */
public class GetHealthCategoryAPI extends BaseAPI {

	public GetHealthCategoryAPI(Context context, List<NameValuePair> pm) {
		super(context, pm);
		setMethod("http://router.pharmacy.example/sltRouter?method=HealthCatetory");
	}

	/**
	 * Status "1" stores the parsed entity in ACache and an MD5 of the raw reply text under
	 * StringUtil.KEY. Status "2" returns the cached entity, or the newly parsed one if nothing is
	 * cached. Any other status is returned unchanged.
	 */
	@Override
	public GetHealthCategoryEntity handlerResult(JSONObject json) throws JSONException {
		GetHealthCategoryEntity ghce = new Gson().fromJson(json.toString(),
				GetHealthCategoryEntity.class);
		if (ghce.getStatusCode().equals("2")) {//没有最新信息，从缓存中取
			GetHealthCategoryEntity cached = (GetHealthCategoryEntity) ACache.get(context).getAsObject("getHealthCategoryEntity");
			if (cached != null) {
				ghce = cached;
			}
		} else if(ghce.getStatusCode().equals("1")) {
			ACache.get(context).put("getHealthCategoryEntity", ghce);
			CacheUtils.putString(context, StringUtil.KEY, ActivityUtil.md5(json.toString()));
		}
		return ghce;
	}

}
