/*
 * Pairs a status code with a list of Prescription_V2_PrescriptionListEntity entries; both are set
 * through the constructor or the setters and returned unchanged.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class Prescription_V2_Entity implements Serializable {
	private String statusCode;
	private List<Prescription_V2_PrescriptionListEntity> prescriptionList;
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public List<Prescription_V2_PrescriptionListEntity> getPrescriptionList() {
		return prescriptionList;
	}
	public void setPrescriptionList(
			List<Prescription_V2_PrescriptionListEntity> prescriptionList) {
		this.prescriptionList = prescriptionList;
	}
	/**
	 * The list is kept by reference, not copied, so changes the caller makes afterwards appear
	 * through the getter.
	 */
	public Prescription_V2_Entity(String statusCode,
			List<Prescription_V2_PrescriptionListEntity> prescriptionList) {
		super();
		this.statusCode = statusCode;
		this.prescriptionList = prescriptionList;
	}
	public Prescription_V2_Entity() {
		super();
	}
	
}
