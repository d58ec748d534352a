/*
 * Creates a Batch_del_V2_Service from the context and forwards session id, uuid and a single
 * products string to it, returning the service's entity unchanged.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.Batch_del_V2_Entity;
import com.example.yiyaoguan111.service.Batch_del_V2_Service;

public class Batch_del_V2Model extends  Model {
 public  Batch_del_V2Model(Context context){
	 this.context=context;
	 batch_del_V2_Service=new Batch_del_V2_Service(context);
 }
 Batch_del_V2_Service batch_del_V2_Service;
 public Batch_del_V2_Entity RequestBatch_del_V2(String sessionId,String uuid,String products){
	  return  batch_del_V2_Service.getBatch_del_V2(sessionId, uuid, products);
 }
	
}
