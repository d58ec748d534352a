/*
 * Pairs a status code with a list of KeyWordSearchListEntity items, exposed through getters,
 * setters and two constructors.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class KeyWordSearchEntity implements Serializable {
    /*"statusCode": "",
      "list": [
        {
          # 接收参数说明 
          "kname": "",
          NSString  ""
          "count": 739
          integer 739
        },*/
	private String statusCode;
	private List<KeyWordSearchListEntity> list;
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public List<KeyWordSearchListEntity> getList() {
		return list;
	}
	public void setList(List<KeyWordSearchListEntity> list) {
		this.list = list;
	}
	/**
	 * Stores both values as given. The no-argument constructor leaves statusCode and list null, so
	 * a caller must handle a null from getList before iterating.
	 */
	public KeyWordSearchEntity(String statusCode,
			List<KeyWordSearchListEntity> list) {
		this.statusCode = statusCode;
		this.list = list;
	}
	public KeyWordSearchEntity() {
	}
	
}
