package com.example.yiyaoguan111.util;

/**
 * 多个类共用的常量：缓存键、第三方平台的编号和评论的默认文字
 *
 */
public class StringUtil {
	/**
	 * 公共请求参数的缓存键（WelcomeActivity写入，各个service读取）
	 */
	public static final String PHONE_TYPE = "phone_type";
	public static final String NET_TYPE = "net_type";
	public static final String SYSTEM_TYPE = "system_type";
	public static final String CLIENT_TYPE = "client_type";
	public static final String CHANNEL_SN = "channel_sn";
	public static final String CHANNEL_NAME = "channel_name";
	public static final String RESOLUTION = "resolution";
	public static final String UUID = "uuid";
	public static final String CLIENT_VERSION = "client_version";
	/**
	 * 登录后的会话和用户名
	 */
	public static final String TOKEN = "token";
	public static final String USERNAME = "username";
	/**
	 * ACache的保存时间（秒）
	 */
	public static final int CACHE_TIME = 60 * 60;
	/**
	 * 健康分类数据的md5
	 */
	public static final String KEY = "health_category_key";
	/**
	 * 定位得到的经纬度
	 */
	public static final String JW_LIN = "jw_lin";
	/**
	 * 请求的来源和第三方登录的类型
	 */
	public static final String SOURCE = "android";
	public static final String UIDTYPE_WEIXIN = "weixin";
	/**
	 * 分享和支付平台的编号：这里不保存任何真实的key
	 */
	public static final String WEIXINID = "";
	public static final String WEIXINKEY = "";
	public static final String QQID = "";
	public static final String QQKEY = "";
	/**
	 * 微信支付的订单号的缓存键
	 */
	public static final String WX_OD_ID = "wx_od_id";
	/**
	 * 环信客服：appkey、客服账号、用户账号的前缀和密码
	 */
	public static final String HUANXIN_APPKEY = "yiyaoguan#kefu";
	public static final String HUANXIN_KEFU = "yiyaoguan_kefu";
	public static final String HUANXIN_IDHEAD = "yyg";
	public static final String HUANXIN_PWD = "yyg123456";
	/**
	 * 添加地址时填写内容的缓存键
	 */
	public static final String ADDRESS_NAME = "address_name";
	public static final String ADDRESS_PHONE = "address_phone";
	public static final String ADDRESS_YOUBIAN = "address_youbian";
	public static final String ADDRESS_INFO = "address_info";
	public static final String ADDRESS_MOREN = "address_moren";
	/**
	 * 结算页面所选内容的缓存键
	 */
	public static final String jiesuan_address_id = "jiesuan_address_id";
	public static final String jiesuan_youhuijuan_id = "jiesuan_youhuijuan_id";
	public static final String jiesuan_youhuijuan_name = "jiesuan_youhuijuan_name";
	public static final String jiesuan_fapiao = "jiesuan_fapiao";
	public static final String jiesuan_fapiao_title = "jiesuan_fapiao_title";
	/**
	 * 评论的默认文字
	 */
	public static final String PUNGLUN0 = "宝贝收到了，质量很好，和描述的一样。";
	public static final String PUNGLUN1 = "发货很快，包装完好，好评。";
	public static final String PUNGLUN2 = "药品是正品，效期很新，放心。";
	public static final String PUNGLUN3 = "客服很耐心，解答了用药的问题。";
	public static final String PUNGLUN4 = "价格实惠，下次还会再来。";
	public static final String PUNGLUN5 = "物流给力，第二天就到了。";
	public static final String PUNGLUN6 = "用了几天，效果不错。";
	public static final String PUNGLUN7 = "包装严实，说明书齐全。";
	public static final String PUNGLUN8 = "一直在这里买，值得信赖。";
	public static final String PUNGLUN9 = "东西不错，推荐给家人了。";
}
