/*
 * Fetches server version information by handing the client's version and type strings to
 * VersionURIServiceService, returning its VersionURIServiceEntity as is.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.VersionURIServiceEntity;
import com.example.yiyaoguan111.service.VersionURIServiceService;

public class VersionURIServiceModel extends Model{
	
	VersionURIServiceService versionURIServiceService;

	public VersionURIServiceModel(Context context) {
		this.context = context;
		this.versionURIServiceService = new VersionURIServiceService(context);
	}

	/**
	 * 取得服务器版本
	 * @param version
	 * @param type
	 * @return
	 */
	public VersionURIServiceEntity RequestVersionURIServiceInfo(String version,String type){
		// Neither argument is checked; both pass through in the order version, type.
		return this.versionURIServiceService.getVersionURIService(version,type);
	}
	
}
