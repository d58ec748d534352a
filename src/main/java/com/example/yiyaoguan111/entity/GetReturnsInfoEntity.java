package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getReturnsInfo (GetReturnsInfoAPI).
 */
public class GetReturnsInfoEntity implements Serializable {

	private ReturnInfo obj;
	private String statusCode;

	public ReturnInfo getObj() {
		return obj;
	}

	public String getStatusCode() {
		return statusCode;
	}

	/**
	 * The return itself, with its order and products.
	 */
	public static class ReturnInfo implements Serializable {

		private String osn;
		private String oDate;
		private String paymentMethodName;
		private String rsn;
		private String description;
		private String rDate;
		private String consignee;
		private String phone;
		private String area;
		private String priceSum;
		private String remarks;
		private String logisticsInfo;
		private String status;
		private List<GetReturnsInfoListEntity> plist;

		public String getOsn() {
			return osn;
		}

		public String getoDate() {
			return oDate;
		}

		public String getPaymentMethodName() {
			return paymentMethodName;
		}

		public String getRsn() {
			return rsn;
		}

		public String getDescription() {
			return description;
		}

		public String getrDate() {
			return rDate;
		}

		public String getConsignee() {
			return consignee;
		}

		public String getPhone() {
			return phone;
		}

		public String getArea() {
			return area;
		}

		public String getPriceSum() {
			return priceSum;
		}

		public String getRemarks() {
			return remarks;
		}

		public String getLogisticsInfo() {
			return logisticsInfo;
		}

		public String getStatus() {
			return status;
		}

		public List<GetReturnsInfoListEntity> getPlist() {
			return plist;
		}

		public void setList(List<GetReturnsInfoListEntity> plist) {
			this.plist = plist;
		}
	}

}
