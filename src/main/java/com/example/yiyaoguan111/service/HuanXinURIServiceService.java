/*
 * Posts a single name value through HuanXinURIServiceAPI and returns the parsed
 * HuanXinURIServiceEntity. Unlike its neighbours, it adds none of the cached client fields. It
 * returns null on a failed post or any exception.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.api.HuanXinURIServiceAPI;
import com.example.yiyaoguan111.entity.HuanXinURIServiceEntity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class HuanXinURIServiceService extends BaseService  {


	public HuanXinURIServiceService(Context context) {
		super(context);
	}

	/**
	 * getHuanXinURIServiceEntity
	 * 
	 * @param huanxinId
	 * @return
	 */
	public HuanXinURIServiceEntity getHuanXinURIServiceEntity(String huanxinId) {
		
		
		ArrayList<NameValuePair> ps = new ArrayList<NameValuePair>();
	    // The huanxinId argument is sent under the key name, and it is the only parameter in the
	    // request.
	    ps.add(getValue("name", huanxinId));
	
		
		BaseAPI api = new HuanXinURIServiceAPI(this.context, ps);
		try {
			// The cast runs only when doPost returns true. Other outcomes, including a thrown
			// exception, reach the null return.
			if (api.doPost())
				return (HuanXinURIServiceEntity) api.getHandleResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
