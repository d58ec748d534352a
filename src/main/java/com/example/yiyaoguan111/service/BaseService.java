package com.example.yiyaoguan111.service;

import android.content.Context;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Base of the services: keeps the context and builds the form fields of a request.
 */
public class BaseService {

	protected Context context;

	public BaseService(Context context) {
		this.context = context;
	}

	/**
	 * One form field of a request.
	 */
	protected NameValuePair getValue(String name, String value) {
		return new BasicNameValuePair(name, value);
	}
}
