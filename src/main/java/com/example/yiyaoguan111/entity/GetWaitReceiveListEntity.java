package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of GetWaitReceiveEntity.list.
 */
public class GetWaitReceiveListEntity implements Serializable {

	private String id;
	private String status;
	private String sn;
	private String amount;
	private String orderStatus;
	private String os;
	private List<GetWaitReceiveListEntityList> list;

	public String getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public String getSn() {
		return sn;
	}

	public String getAmount() {
		return amount;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOs() {
		return os;
	}

	public List<GetWaitReceiveListEntityList> getList() {
		return list;
	}

}
