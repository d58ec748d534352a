package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of detailPrescription-V2 (DetailPrescription_V2_API).
 */
public class DetailPrescription_V2_Entity implements Serializable {

	private String statusCode;
	private DstPrescription dstPrescription;

	public String getStatusCode() {
		return statusCode;
	}

	public DstPrescription getDstPrescription() {
		return dstPrescription;
	}

	/**
	 * The prescription itself.
	 */
	public static class DstPrescription implements Serializable {

		private List<String> imgUrlList;
		private String diseaseDescrip;
		private String ifhelp;

		public List<String> getImgUrlList() {
			return imgUrlList;
		}

		public String getDiseaseDescrip() {
			return diseaseDescrip;
		}

		public String getIfhelp() {
			return ifhelp;
		}
	}

}
