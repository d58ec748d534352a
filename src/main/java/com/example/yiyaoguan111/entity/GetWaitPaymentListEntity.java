package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of GetWaitPaymentEntity.list.
 */
public class GetWaitPaymentListEntity implements Serializable {

	private String amount;
	private String createDate;
	private List<GetWaitPaymentListEntityList> list;
	private String id;
	private String status;
	private String sn;

	public String getAmount() {
		return amount;
	}

	public String getCreateDate() {
		return createDate;
	}

	public List<GetWaitPaymentListEntityList> getList() {
		return list;
	}

	public String getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public String getSn() {
		return sn;
	}

}
