/*
 * Collects the constants used to build server addresses: a host and path pieces for the router
 * endpoint, the image and web hosts, script file names, and a long set of method=name strings that
 * select a server operation. Two static helpers turn a product id into a web page address and a
 * share address on the web host. Every member is static, and every field is final, so the class
 * holds no state and needs no instance.
 */
package com.example.yiyaoguan111.params;

public class Urls {

	public static final String HOST = "router.pharmacy.example";
	public static final String WEBURL = "http://" + "www.pharmacy.example";

	public static final String IMAGE_HOST = "ui.pharmacy.example";
	public static final String PROTOCOL = "http";
	/**
	 * PORT, PROJECT and API take no part in WEB_SERVER_PATH, which is built from PROTOCOL, HOST
	 * and ROUTER only.
	 */
	public static final String PORT = "10002";
	public static final String PROJECT = "app";
	public static final String ROUTER = "sltRouter";
	public static final String API = "/api/";
	public static final String WEB_SERVER_PATH = PROTOCOL + "://" + HOST + "/"
			+ ROUTER + "?";
	public static final String WEB_IMAGE_PATH = "http://" + IMAGE_HOST;// 图片URL

	/**
	 * These entries are script file names, and EC a path with leading and trailing slashes, rather
	 * than method=name query pairs.
	 */
	public static final String GOODSINFO = "goods.php";// 商品详情
	public static final String list = "list.php";
	public static final String EC = "/ecshop/api/";
	public static final String goodsList = "goodList.php";// 商品列表
	public static final String postTmp = "posttmp.php";
	public static final String socerList = "socerList.php";
	/**
	 * 首页接口
	 */
	public static final String getHomePageInfo = "gethomepageinfo_V2";// 首页数据json

	/**
	 * Each of these is a complete key=value pair whose key is method; the value names an operation
	 * and keeps the exact spelling and case written here.
	 */
	public static final String register = "method=register";// 注册
	public static final String verify = "method=verify";// 短信验证
	public static final String login = "method=login";// 登录
	public static final String findPwd = "method=findPwd";// 找回密码
	public static final String resetPwd = "method=resetPwd";// 重制密码
	public static final String upPwd = "method=upPwd";// 修改密码
	public static final String receiverUporAdd = "method=receiverUporAdd";// 新增修改收获地址
	/**
	 * getArea and GetAddress near the end both use method=getAddress; GetAddress additionally
	 * fixes areaId to 1 after an ampersand.
	 */
	public static final String getArea = "method=getAddress";// 获取地址
	public static final String getArea1 = "method=getArea";// 获取地址
	public static final String getUserArea = "method=getUserArea";// 获取地址列表
	public static final String upDefault = "method=upDefault";// 设置默认地址
	public static final String DeleteOrder1 = "method=delUserArea";// 删除收货地址
	public static final String addReturnLogistics = "method=addReturnLogistics";// 退货物流
	public static final String addReturnLogistics1 = "method=getReturnsLogistics";// 退货物流
	public static final String getIfReturns = "method=getIfReturns";// 获取退货是否存在
	public static final String applyReturn = "method=applyReturn";// 申请退货
	public static final String addReturn = "method=addReturn";// 添加退货
	public static final String getMeReturns = "method=getMeReturns";// 退货列表
	public static final String getReturnsInfo = "method=getReturnsInfo";// 退货详情
	public static final String signSuccess = "method=signSuccess";// 确认收货
	public static final String DeleteOrder = "method=deleteOrder";// 删除订单
	public static final String OrderInfoURIService = "method=OrderInfoURIService";// 订单详情
	public static final String upOrder = "method=upOrder";// 取号接口
	public static final String GetPingLunAjaxURIService = "method=GetPingLunAjaxURIService";// ajax评论获取
	public static final String GetPingLunURIService = "method=GetPingLunURIService";// 评论获取
	public static final String KeyWordSearch = "method=keyWordSearch";// 热门搜索
	public static final String SearchCategory = "method=searchCategory";// 自动补齐
	public static final String GetCartSumURIService = "method=GetCartSumURIService";// 购物车数量（未登录）
	public static final String GetCartURIService = "method=GetCartURIService";// 购物车数量（已登录）
	/**
	 * Java names cannot contain hyphens, so a -V2 or -V3 suffix in a value appears as _V2 or _V3
	 * in the constant name.
	 */
	public static final String Getproduct_V2 = "method=getproduct-V2";// 极简商品详情
	public static final String UNIONLOGIN = "method=unionLogin";// 联合登录
	public static final String checkedCartItemURIService = "method=checkedCartItemURIService";// 选中购物车单个Item
	public static final String AgainChooseItemURIService = "method=againChooseItemURIService";// 取消选中购物车单个Item
	public static final String deleteCartItemURIService = "method=deleteCartItemURIService";// 删除购物车单个Item
	public static final String AddPingLunURIService = "method=AddPingLunURIService";// 提交评论
	public static final String cdeliveryListURLService = "method=cdeliveryListURLService-V2";// 物流查询
	/**
	 * upload is a script file name like the ones near the top, not a method= pair.
	 */
	public static final String upload = "upload.php";// 上传图片
	public static final String healthPlan_V3 = "method=HealthCatetory";// 健康计划
	public static final String getWaitReceive = "method=getWaitReceive";// 待收货
	public static final String getWaitPayment = "method=getWaitPayment";// 待付款
	public static final String getAllOrder = "method=getAllOrder";// 全部订单
	public static final String OrderPingLunPageURIService = "method=OrderPingLunPageURIService";// 待评价
	public static final String DaiPinglunURIService = "method=DaiPinglunURIService";// 已评价
	public static final String FeelBackAddURIService = "method=FeelBackAddURIService";// 意见反馈
	public static final String getPromotionProductPage = "method=getPromotionProductPage";
	public static final String createOrderService = "method=createOrderService-V2";
	public static final String getUpAndDownNav_V2 = "method=getUpAndDownNav-V2";
	public static final String gethomepageinfo_V2 = "method=gethomepageinfo-V2";
	public static final String getHomePageActivity = "method=getHomePageActivity";
	public static final String gethomepageinfo_V3 = "method=gethomepageinfo-V3";
	public static final String getHomeLeftService_V2 = "method=getHomeLeftService-V2";
	public static final String gethomepageactivity_V2 = "method=gethomepageactivity-V2";
	public static final String getCategoryProduct = "method=getCategoryProduct";
	public static final String getCategoryAssist = "method=getCategoryAssist";
	public static final String memberpoint = "method=memberpoint-V2";

	public static final String getPromotionBrand = "method=getPromotionBrand";
	public static final String getMemberFavoriteProductPage = "method=getMemberFavoriteProductPage";
	public static final String getMemberFavoriteBrandPage = "method=getMemberFavoriteBrandPage";
	public static final String getIfMemberFavoriteBrand = "method=getIfMemberFavoriteBrand";
	public static final String getIfMemberFavoriteProduct = "method=getIfMemberFavoriteProduct";
	public static final String cancelMemberFavoriteBrand = "method=cancelMemberFavoriteBrand";
	public static final String cancelMemberFavoriteProduct = "method=cancelMemberFavoriteProduct";
	public static final String getProductCategory = "method=getProductCategory-V2";

	public static final String getSubProductCategory = "method=getSubProductCategory-V2";

	public static final String addMemberFavoriteProduct = "method=addMemberFavoriteProduct";

	public static final String addMemberFavoriteBrand = "method=addMemberFavoriteBrand";

	public static final String addPrescription_V2 = "method=addPrescription-V2";

	public static final String prescription_V2 = "method=prescription-V2";

	public static final String delPrescription_V2 = "method=delPrescription-V2";

	public static final String ciaregister_V2 = "method=ciaregister-V2";

	public static final String getBrandProduct = "method=getBrandProduct";

	public static final String ciaverify_V2 = "method=ciaverify-V2";

	public static final String detailPrescription_V2 = "method=detailPrescription-V2";

	/**
	 * Its value is all lower case apart from V2, unlike getPromotionProductPage above, which is
	 * camel case and has no suffix.
	 */
	public static final String getPromotionProductPage_V2 = "method=getpromotionproductpage-V2";
	
	public static final String barCodeScan = "method=barCodeScan-V2";
	
	public static final String OrderConfirm = "method=orderConfirm";
	
	public static final String orderFreight = "method=orderFreight";
	
	public static final String getCouponService = "method=getCouponService";
	
	public static final String orderCouponCodeListService = "method=orderCouponCodeListService";
	
	public static final String orderPayService = "method=orderPayService";
	
	public static final String orderQueryResult = "method=orderQueryResult";
	
	/**
	 * The name uses underscores where the value has hyphens: batch-del-V2.
	 */
	public static final String batch_del_V2 = "method=batch-del-V2";
	
	public static final String addCoupon = "method=addCoupon";
	
	public static final String addsign = "method=addsign";
	
	public static final String HuanXinURIService = "method=HuanXinURIService";
	public static final String VersionURIService = "method=VersionURIService";
	
	public static final String AddCartURIService = "method=AddCartURIService";

	/**
	 * 获取WEB端商品显示URL
	 * 
	 * @param id
	 *            商品ID
	 * @return URL
	 */
	public static String getWebUrl(String id) {
		// For id 123 this returns WEBURL followed by /a1/a_123.html; the id is inserted as given,
		// so a null id becomes the text null.
		return WEBURL + "/a1/a_" + id + ".html";
	}

	/**
	 * 获取分享商品地址
	 * 按照规则，总是在商品ID前加上m_字样，表示手机端URL
	 * 
	 * @param id
	 *            商品ID
	 * @return
	 */
	public static String getShareUrl(String id) {
		// For id 123 this yields WEBURL then /p/m_123.html, the m_ prefix marking the mobile page.
		return WEBURL + "/p" + "/m_" + id + ".html";
	}

	
	public static final String addOrderService = "method=addOrderService";
	public static final String AlterCartURIService = "method=AlterCartURIService";

	public static final String FullSearch = "method=fullSearch";

	/**
	 * Holds two query pairs joined by an ampersand, method=getAddress and areaId=1, in one string.
	 */
	public static final String GetAddress = "method=getAddress&areaId=1";

}
