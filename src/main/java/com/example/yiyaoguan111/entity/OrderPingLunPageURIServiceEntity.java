package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of OrderPingLunPageURIService (OrderPingLunPageURIServiceAPI).
 */
public class OrderPingLunPageURIServiceEntity implements Serializable {

	private List<OrderPingLunPageURIServiceListEntity> list;

	public List<OrderPingLunPageURIServiceListEntity> getList() {
		return list;
	}

}
