package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Serializable description of one delivery option, with id, isflag, name and instro all kept as
 * strings. Note that isflag is text rather than a boolean, so comparisons must be made on its
 * string value. Instances appear as elements of CdeliveryListURLServiceEntity's list.
 */
public class DeliveryWayListEntity implements Serializable {
	
	private String id;
	private String isflag;
	private String name;
	private String instro;
	public void setId(String id) {
		this.id = id;
	 }
	 public String getId() {
		 return id;
	 }
	 public void setIsflag(String isflag) {
		 this.isflag = isflag;
	 }
	 public String getIsflag() {
		 return isflag;
	 }
	 public void setName(String name) {
		 this.name = name;
	 }
	 public String getName() {
		 return name;
	 }
	 public void setInstro(String instro) {
		 this.instro = instro;
	 }
	 public String getInstro() {
		 return instro;
	 }
	/**
	 * Stores the four strings in the order id, isflag, name, instro.
	 */
	public DeliveryWayListEntity(String id, String isflag, String name,
			String instro) {
		super();
		this.id = id;
		this.isflag = isflag;
		this.name = name;
		this.instro = instro;
	}
	public DeliveryWayListEntity() {
		super();
	}
	
	

	
	

	
	
	
	
}
