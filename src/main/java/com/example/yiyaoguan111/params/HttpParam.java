/*
 * Abstract parameter base whose subclasses must supply a resource and a file path.
 */
package com.example.yiyaoguan111.params;

/**
 * query data,  dto
 *
 */
public abstract class HttpParam extends BaseHttpParam{
	
	public abstract String getResource();
	
	public abstract String getFilePath();
	
}
