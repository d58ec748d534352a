/*
 * Builds a CiaRegister_V2_Service once from the context and hands it the mobile number, password
 * and source for each request.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.CiaRegister_V2_Entity;
import com.example.yiyaoguan111.service.CiaRegister_V2_Service;

public class CiaRegister_V2_Model extends Model {
	  public CiaRegister_V2_Model(Context context){
		  this.context=context;
		  ciaRegister_V2_service=new CiaRegister_V2_Service(context);
	  }
	  CiaRegister_V2_Service ciaRegister_V2_service;
	  
	  /**
	   * The three strings go through in declared order, unchecked, and the service's entity is
	   * returned as is.
	   */
	  public CiaRegister_V2_Entity RequestCiaRegister_V2_EntityInfo(String mobile,String password,String source){
	  return ciaRegister_V2_service.getCiaRegister_V2_EntityService(mobile, password, source);
  }
}
