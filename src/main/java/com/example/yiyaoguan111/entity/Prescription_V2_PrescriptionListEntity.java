package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * One entry of Prescription_V2_Entity.prescriptionList.
 */
public class Prescription_V2_PrescriptionListEntity implements Serializable {

	private String createDate;
	private String diseaseDescrip;
	private String imageUrl;
	private String id;

	public String getCreateDate() {
		return createDate;
	}

	public String getDiseaseDescrip() {
		return diseaseDescrip;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getId() {
		return id;
	}

}
