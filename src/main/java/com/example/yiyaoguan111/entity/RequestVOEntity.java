/*
 * Holds a payment request as eighteen text fields, ten with a z prefix and eight with a w prefix,
 * with plain getters and setters and a constructor that takes all of them. Its fields match
 * OrderRequestVO name for name, yet the two types are unrelated, so copying between them means
 * moving each field by hand.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or renaming a field stops earlier serialized forms from being read back.
 */
public class RequestVOEntity implements Serializable {
	/**
	 * Values in the z group are stored exactly as passed, and no field is checked for presence or
	 * format.
	 */
	private String zout_trade_no;       //订单号
	private String zsubject;			//商品的标题
	private String zpayment_type;		//类型
	private String zseller_id;			//商户容好的id
	/**
	 * A String, so the amount keeps whatever decimal format the caller supplied.
	 */
	private String ztotal_fee;			//交易金额
	private String zbody;				//商品的描述
	/**
	 * Kept as raw text, and this class does not interpret its unit or value.
	 */
	private String zit_b_pay;			//超时时间
	private String zextern_token;		//授权令牌
	private String znotify_url;			//服务器异步通知页面路径
	private String zorderId;			//订单的ID
	
	private String  wappid;				//商家向财付通申请的商家id
	private String  wpartnerid;
	private String  wprepayid;			//id
	private String  wpackages;			//暂填写固定值
	private String  wnoncestr;			//随机字符串
	private String  wtimestamp;			//时间戳
	/**
	 * Set from outside; nothing here derives it from the other w-group fields.
	 */
	private String  wsign;				//签名
	/**
	 * Independent of zorderId; the two order ids are stored and read separately.
	 */
	private String  worderId;			//订单ID
	public String getZout_trade_no() {
		return zout_trade_no;
	}
	public void setZout_trade_no(String zout_trade_no) {
		this.zout_trade_no = zout_trade_no;
	}
	public String getZsubject() {
		return zsubject;
	}
	public void setZsubject(String zsubject) {
		this.zsubject = zsubject;
	}
	public String getZpayment_type() {
		return zpayment_type;
	}
	public void setZpayment_type(String zpayment_type) {
		this.zpayment_type = zpayment_type;
	}
	public String getZseller_id() {
		return zseller_id;
	}
	public void setZseller_id(String zseller_id) {
		this.zseller_id = zseller_id;
	}
	public String getZtotal_fee() {
		return ztotal_fee;
	}
	public void setZtotal_fee(String ztotal_fee) {
		this.ztotal_fee = ztotal_fee;
	}
	public String getZbody() {
		return zbody;
	}
	public void setZbody(String zbody) {
		this.zbody = zbody;
	}
	public String getZit_b_pay() {
		return zit_b_pay;
	}
	public void setZit_b_pay(String zit_b_pay) {
		this.zit_b_pay = zit_b_pay;
	}
	public String getZextern_token() {
		return zextern_token;
	}
	public void setZextern_token(String zextern_token) {
		this.zextern_token = zextern_token;
	}
	public String getZnotify_url() {
		return znotify_url;
	}
	public void setZnotify_url(String znotify_url) {
		this.znotify_url = znotify_url;
	}
	public String getZorderId() {
		return zorderId;
	}
	public void setZorderId(String zorderId) {
		this.zorderId = zorderId;
	}
	public String getWappid() {
		return wappid;
	}
	public void setWappid(String wappid) {
		this.wappid = wappid;
	}
	public String getWpartnerid() {
		return wpartnerid;
	}
	public void setWpartnerid(String wpartnerid) {
		this.wpartnerid = wpartnerid;
	}
	public String getWprepayid() {
		return wprepayid;
	}
	public void setWprepayid(String wprepayid) {
		this.wprepayid = wprepayid;
	}
	public String getWpackages() {
		return wpackages;
	}
	public void setWpackages(String wpackages) {
		this.wpackages = wpackages;
	}
	public String getWnoncestr() {
		return wnoncestr;
	}
	public void setWnoncestr(String wnoncestr) {
		this.wnoncestr = wnoncestr;
	}
	public String getWtimestamp() {
		return wtimestamp;
	}
	public void setWtimestamp(String wtimestamp) {
		this.wtimestamp = wtimestamp;
	}
	public String getWsign() {
		return wsign;
	}
	public void setWsign(String wsign) {
		this.wsign = wsign;
	}
	public String getWorderId() {
		return worderId;
	}
	public void setWorderId(String worderId) {
		this.worderId = worderId;
	}
	/**
	 * Parameters follow the field order, the z group first and then the w group. All eighteen are
	 * Strings, so a shifted argument still compiles: the eleventh argument always lands in wappid
	 * and the eighteenth in worderId.
	 */
	public RequestVOEntity(String zout_trade_no, String zsubject,
			String zpayment_type, String zseller_id, String ztotal_fee,
			String zbody, String zit_b_pay, String zextern_token,
			String znotify_url, String zorderId, String wappid,
			String wpartnerid, String wprepayid, String wpackages,
			String wnoncestr, String wtimestamp, String wsign, String worderId) {
		super();
		this.zout_trade_no = zout_trade_no;
		this.zsubject = zsubject;
		this.zpayment_type = zpayment_type;
		this.zseller_id = zseller_id;
		this.ztotal_fee = ztotal_fee;
		this.zbody = zbody;
		this.zit_b_pay = zit_b_pay;
		this.zextern_token = zextern_token;
		this.znotify_url = znotify_url;
		this.zorderId = zorderId;
		this.wappid = wappid;
		this.wpartnerid = wpartnerid;
		this.wprepayid = wprepayid;
		this.wpackages = wpackages;
		this.wnoncestr = wnoncestr;
		this.wtimestamp = wtimestamp;
		this.wsign = wsign;
		this.worderId = worderId;
	}
	/**
	 * Leaves all eighteen fields null, and callers fill them in through the setters.
	 */
	public RequestVOEntity() {
		super();
	}
}
