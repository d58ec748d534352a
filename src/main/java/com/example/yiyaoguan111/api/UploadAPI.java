/*
 * Sets up the upload.php request. The caller's form parameters and file list go to BaseAPI's
 * three-argument constructor. The endpoint URL then carries nine cached device and client fields,
 * joined by '&' in a fixed order from phone_type through client_version. handlerResult returns
 * null, so an upload produces no parsed entity.
 */
package com.example.yiyaoguan111.api;

import android.content.Context;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadAPI extends BaseAPI {

	/**
	 * The nine cached values are read once, while the URL is built here, so a later change to the
	 * cache does not reach an instance that already exists.
	 */
	public UploadAPI(Context context, List<NameValuePair> pm,
			List<NameValuePair> fileList) {
		// Among the request classes here, only this one passes a file list to BaseAPI.
		super(context, pm, fileList);
		// device and client info from the cache is passed as query parameters
		setMethod("http://router.pharmacy.example/sltRouter?/api/upload.php&"
									+ "phone_type=" + CacheUtils.getString(context, StringUtil.PHONE_TYPE, "") + "&"
									+ "net_type=" + CacheUtils.getString(context, StringUtil.NET_TYPE, "") + "&"
									+ "system_type=" + CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "") + "&"
									+ "client_type=" + CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")  + "&"
									+ "channel_sn=" + CacheUtils.getString(context, StringUtil.CHANNEL_SN, "") + "&"
									+ "channel_name=" + CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "") + "&"
									+ "resolution=" + CacheUtils.getString(context, StringUtil.RESOLUTION, "") + "&"
									+ "uuid=" + CacheUtils.getString(context, StringUtil.UUID, "") + "&"
									+ "client_version=" + CacheUtils.getString(context, StringUtil.CLIENT_VERSION, ""));
	}

	@Override
	public Object handlerResult(JSONObject obj) throws JSONException {
		return null;
	}

}
