/*
 * Shows one brand's product list under three tabs, lets the user follow or unfollow that brand,
 * and shows a cart badge with the item count. setupView reads the brand name and id from the
 * intent, highlights the first tab and loads its fragment. It also starts two requests, one for
 * the follow state and one for the cart count. Each request is a HandlerHelp subclass: its doTask
 * stores a result entity in an outer field, and its updateUI reads that field back to update the
 * views. The cart count is fetched again from onRestart and from a broadcast receiver; the follow
 * state is fetched again from onRestart. `flag` records the last known follow state and decides
 * whether a tap on the follow icon adds or cancels.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddMemberFavoriteBrandEntity;
import com.example.yiyaoguan111.entity.CancelMemberFavoriteBrandEntity;
import com.example.yiyaoguan111.entity.GetCartSumURIServiceEntity;
import com.example.yiyaoguan111.entity.GetIfMemberFavoriteBrandEntity;
import com.example.yiyaoguan111.fragment.JiaGe_YouXian_Fragment;
import com.example.yiyaoguan111.fragment.Show_XianHuo_Fragment;
import com.example.yiyaoguan111.fragment.ZheKou_YouXian_Fragment;
import com.example.yiyaoguan111.model.AddMemberFavoriteBrandModel;
import com.example.yiyaoguan111.model.CancelMemberFavoriteBrandModel;
import com.example.yiyaoguan111.model.GetCartSumURIServiceModel;
import com.example.yiyaoguan111.model.GetIfMemberFavoriteBrandModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 品牌档
 * 
 */
public class PinPaiActivity extends BaseNewActivity {

	/**
	 * Tab labels and the title. The selected tab is drawn in newblue and the other two in black;
	 * every tab click resets all three colours.
	 */
	private TextView xianshixianhuo, zhekouyouxian, jiageyouxian, title_center_tv;// 自有现货，折扣优先，价格优先，标题

	private ImageButton back, fenxiang;// 标题左右两个按钮

	/**
	 * Follow icon. It shows yuding when the brand is not followed and yudingxuanzhong when it is,
	 * and the handlers below switch between the two.
	 */
	private ImageView guanzhu;
	
	/**
	 * Static reference set in setupView and passed to ActivityUtil.finishEnd when the screen
	 * closes by the title button or the back key.
	 */
	static Activity activity ;

	/**
	 * True when the brand is known to be followed. GuanzhuHandler, AddMyHandler and QuXiaoHandler
	 * set it, and the follow click reads it to choose between cancelling and adding.
	 */
	private boolean flag = false;

	/**
	 * Shown as the title and used as the share text in setShareContent; it is an empty string when
	 * the intent has no extras.
	 */
	String pinpainame;// 品牌名

	/**
	 * Brand id from the intent, sent with every follow query, add and cancel request; it is an
	 * empty string when there are no extras.
	 */
	String bId;
	
	private ImageButton  xuanfumshoppCar;// 底部购物车按钮

	private Button xuanfumLove;

	private Button xuanfumMezm;

	 private RelativeLayout xuanfu_window_gouwuche_yuandian_count;
	
	private TextView xuanfu_window_home_gouwuche_count;
	
	/**
	 * Each model below is created in the constructor of its handler, and each entity is written by
	 * that handler's doTask. These fields are shared with the outer class, so starting a new
	 * handler of the same kind replaces them.
	 */
	private GetCartSumURIServiceModel getCartSumURIServiceModel;
	
	private GetCartSumURIServiceEntity getCartSumURIServiceEntity;

	private AddMemberFavoriteBrandEntity addMemberFavoriteBrandEntity;

	private AddMemberFavoriteBrandModel addMemberFavoriteBrandModel;

	private GetIfMemberFavoriteBrandEntity getIfMemberFavoriteBrandEntity;

	private GetIfMemberFavoriteBrandModel getIfMemberFavoriteBrandModel;

	private CancelMemberFavoriteBrandEntity cancelMemberFavoriteBrandEntity;

	private CancelMemberFavoriteBrandModel cancelMemberFavoriteBrandModel;
	
	private RelativeLayout xuanfuwindow ;
	
	/**
	 * Login token from the cache, or "" when absent. An empty value sends the follow click to the
	 * login screen instead of to the server.
	 */
	private String sessionId = "";
	
	/**
	 * Device value from ActivityUtil.getPhoneInfo(context, 1), sent with the cart-count request.
	 * It stays null if that call throws NameNotFoundException.
	 */
	private String uuid;

	/**
	 * Target URL that setShareContent gives to every platform's share content.
	 */
	private String web_url;
	
	@Override
	public void setModel() {
	}

	@Override
	public void setupView() {
		activity = this;
		// The token is read before the handlers below are created, because each handler copies
		// sessionId into its constructor.
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		try {
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Without extras, name and id fall back to empty strings, so the title is blank and
		// requests carry an empty brand id.
		if (this.getIntent().getExtras() != null) {

			pinpainame = this.getIntent().getExtras().getString("pinpainame");// 接受要带过来的品牌值

			bId = this.getIntent().getExtras().getString("pinpaiid");// 接受要带过来的品牌的Id

		} else {
			pinpainame = "";
			bId = "";
		}

		title_center_tv = (TextView) findViewById(R.id.title_center_tv);// 标题

		title_center_tv.setText(pinpainame);

		xianshixianhuo = (TextView) findViewById(R.id.show_xianhuo);// 现货、、价格、、、等按钮的设置

		// The first tab starts highlighted so that it matches the fragment loaded at the end of
		// this method.
		xianshixianhuo.setTextColor(getResources().getColor(R.color.newblue));

		zhekouyouxian = (TextView) findViewById(R.id.zhekou_youxian);// 折扣优先

		zhekouyouxian.setTextColor(getResources().getColor(R.color.black));

		jiageyouxian = (TextView) findViewById(R.id.jiage_youxian);// 价格优先

		jiageyouxian.setTextColor(getResources().getColor(R.color.black));

		back = (ImageButton) findViewById(R.id.title_left_ib);// 标题左上角

		fenxiang = (ImageButton) findViewById(R.id.title_right_ib);// 标题右上角

		fenxiang.setImageResource(R.drawable.fenxiang);// 将分享图标设置上去

		guanzhu = (ImageView) findViewById(R.id.title_left_guanzhu);// 标题左边右第一个图标，关注
		guanzhu.setImageResource(R.drawable.yuding);
		// 隐藏分享，显示关注
		fenxiang.setVisibility(View.GONE);
		// The share button is hidden here, so its click case below runs only if the button is made
		// visible again.
		guanzhu.setVisibility(View.VISIBLE);
		//检查是否关注
		new GuanzhuHandler(context,sessionId).execute();
		
		//底部创建一个购物车
		xuanfuwindow = (RelativeLayout) findViewById(R.id.xuanfuwindow);
		xuanfumshoppCar = (ImageButton) findViewById(R.id.xuanfu_window_home_all_mecar_btn);// 底部购物车按钮
		xuanfu_window_gouwuche_yuandian_count = (RelativeLayout) findViewById(R.id.xuanfu_window_gouwuche_yuandian_count);
		xuanfu_window_home_gouwuche_count = (TextView) findViewById(R.id.xuanfu_window_home_gouwuche_count);
		// The cart overlay is shown right away; the count badge inside it is shown or hidden later
		// by SelectCarCountHandler.updateUI.
		xuanfuwindow.setVisibility(View.VISIBLE);
		//查询购物车数量
		new SelectCarCountHandler(this, sessionId, uuid).execute();
		
		
		// The receiver listens for the "288" action to refresh the cart count. It is unregistered
		// in onDestroy, so registration and unregistration must stay paired.
		IntentFilter filter = new IntentFilter();
		filter.addAction("288");
		receiver = new MyBroadCast();
		registerReceiver(receiver, filter);
		
		
		// 设置监听
		xuanfumshoppCar.setOnClickListener(onclick);
		guanzhu.setOnClickListener(onclick);
		fenxiang.setOnClickListener(onclick);
		back.setOnClickListener(onclick);
		xianshixianhuo.setOnClickListener(onclick);
		zhekouyouxian.setOnClickListener(onclick);
		jiageyouxian.setOnClickListener(onclick);

		// Initial content; it must be the same fragment type as the tab coloured newblue above.
		initFragment(new Show_XianHuo_Fragment());// 默认加载的fragment
	}

	@Override
	public void setContent() {
		setContentView(R.layout.pinpai_activity);
	}

	@Override
	public boolean getIntentValue() {
		// Always returns true, whatever the intent holds.
		return true;
	}

	/**
	 * 初始化fragment
	 * 
	 * @param fragment
	 */
	public void initFragment(Fragment fragment) {
		// replace removes whatever fragment is in pinpai_framelayout, so each tab click builds a
		// fresh fragment rather than reusing the earlier one.
		FragmentManager orderFragment = getSupportFragmentManager();
		FragmentTransaction orderTrans = orderFragment.beginTransaction();
		orderTrans.replace(R.id.pinpai_framelayout, fragment);
		orderTrans.commit();

	}

	/**
	 * 监听
	 */
	View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_left_ib:
				PinPaiActivity.this.finish();
				ActivityUtil.finishEnd(activity);
				break;

			case R.id.title_left_guanzhu:
				// A null or empty token means the user is not logged in, so no request is sent and
				// the login screen is opened instead.
				if (sessionId == null || sessionId.equals("")) {
					SelfCenter_Login_Activity.upActivity(PinPaiActivity.this);
				
				}else{
				// The wait dialog is closed in every branch of AddMyHandler.updateUI and
				// QuXiaoHandler.updateUI, including when the entity is null.
				dialog.showDialog();
				if (flag) {// 已关注后点击取消关注

					new QuXiaoHandler(context, sessionId).execute();

				} else {
					new AddMyHandler(context, sessionId).execute();
				}
				}
				break;

			case R.id.title_right_ib:// 分享
				// Dims the window to half opacity. A second click while the popup exists dismisses
				// it; otherwise a new popup is built and shown at the bottom of pinpai_man.
				backgroundAlpha(0.5f);
				if (popupWindow != null) {
					popupWindow.dismiss();
				} else {
					initPopupWindow();
					// 设置popupWindow显示的位置，参数依次是参照View，对齐方式，x轴的偏移量，y轴的偏移量
					popupWindow.showAtLocation((View) findViewById(R.id.pinpai_man),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
				break;

			case R.id.xuanfu_window_home_all_mecar_btn:// 购物车按钮
				MobclickAgent.onEvent(PinPaiActivity.this, "Product_list_TSpeedButton9");
				// isFastClick filters rapid repeat taps, so a quick double tap opens the cart
				// screen only once.
				if (!ActivityUtil.isFastClick()) {
					goMeShopCar();
				}
				break;

			case R.id.show_xianhuo:
				// Each tab case loads its own fragment and recolours all three labels, so exactly
				// one label is newblue after the click.
				initFragment(new Show_XianHuo_Fragment());// 系统默认显示是现货
				xianshixianhuo.setTextColor(getResources().getColor(
						R.color.newblue));

				zhekouyouxian.setTextColor(getResources().getColor(
						R.color.black));

				jiageyouxian.setTextColor(getResources()
						.getColor(R.color.black));
				break;

			case R.id.zhekou_youxian:
				initFragment(new ZheKou_YouXian_Fragment());

				xianshixianhuo.setTextColor(getResources().getColor(
						R.color.black));

				zhekouyouxian.setTextColor(getResources().getColor(
						R.color.newblue));

				jiageyouxian.setTextColor(getResources()
						.getColor(R.color.black));
				break;

			case R.id.jiage_youxian:
				initFragment(new JiaGe_YouXian_Fragment());
				xianshixianhuo.setTextColor(getResources().getColor(
						R.color.black));

				zhekouyouxian.setTextColor(getResources().getColor(
						R.color.black));

				jiageyouxian.setTextColor(getResources().getColor(
						R.color.newblue));
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 设置窗口背景透明度
	 */
	public void backgroundAlpha(float f) {
		// Sets the alpha of the whole window: 0.5f dims it behind the share popup and 1f restores
		// it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = f;
		getWindow().setAttributes(lp);
	}

	/**
	 * 分享弹出窗的控件
	 */
	private ImageView qq, weixin, pengyou, xinlang, qqz, fuzhi;// 内容

	private PopupWindow popupWindow;

	private View popView;

	/**
	 * 弹出底部弹出窗
	 */
	public void initPopupWindow() {
		// 创建底部分享弹出窗

		popView = getLayoutInflater().inflate(R.layout.popuwind, null);

		// The last constructor argument makes the popup focusable, so it takes touch and key input
		// while it is shown.
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		
		// 设置popupWindow显示的位置，参数依次是参照View，对齐方式，x轴的偏移量，y轴的偏移量
		popupWindow.showAtLocation((View) findViewById(R.id.title_left_ib), Gravity.BOTTOM, 0, 0);

		// popview内部点击事件

		qq = (ImageView) popView.findViewById(R.id.info_share_qq);

		weixin = (ImageView) popView.findViewById(R.id.info_share_weixinhaoyou);

		pengyou = (ImageView) popView.findViewById(R.id.fenxiangpengyouquan);

		xinlang = (ImageView) popView.findViewById(R.id.info_share_xinlang);

		qqz = (ImageView) popView.findViewById(R.id.info_share_qqz);

		fuzhi = (ImageView) popView.findViewById(R.id.info_share_fuzhi);

		qq.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Every platform button follows the same order: dismiss, restore full opacity,
				// then set the field to null. Setting null makes the next share click build a new
				// popup instead of only dismissing the old one.
				popupWindow.dismiss();
				backgroundAlpha(1f);
				popupWindow = null;
				performShare(SHARE_MEDIA.QQ);// QQ分享
			}
		});

		weixin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				popupWindow.dismiss();
				backgroundAlpha(1f);
				popupWindow = null;
				performShare(SHARE_MEDIA.WEIXIN);// 微信分享
			}
		});

		pengyou.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				popupWindow.dismiss();
				backgroundAlpha(1f);
				popupWindow = null;
				performShare(SHARE_MEDIA.WEIXIN_CIRCLE);// 微信朋友圈分享
			}
		});

		xinlang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				popupWindow.dismiss();
				backgroundAlpha(1f);
				popupWindow = null;
				performShare(SHARE_MEDIA.SINA);// 新浪微博分享
			}
		});

		qqz.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				popupWindow.dismiss();
				backgroundAlpha(1f);
				popupWindow = null;
				performShare(SHARE_MEDIA.QZONE);// QQZone分享
			}
		});

		// The copy button only closes the popup and restores the window; it starts no share.
		fuzhi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				popupWindow.dismiss();
				backgroundAlpha(1f);
				popupWindow = null;
			}
		});

		// 设置监听
		popView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// A touch anywhere on the popup view closes it, and returning false lets the touch
				// still reach the child views.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					backgroundAlpha(1f);
					popupWindow = null;
				}
				return false;
			}
		});

	}

	/**
	 * 实现几大分享平台
	 */
	private final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	/**
	 * Posts the content currently set on mController to the chosen platform. The result listener
	 * only builds a status string.
	 */
	private void performShare(SHARE_MEDIA platform) {
		mController.postShare(this, platform, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				String showText = platform.toString();
				// An eCode of 200 counts as success; any other code counts as failure.
				if (eCode == 200) {
					showText += "平台分享成功";
				} else {
					showText += "平台分享失败";
				}
			}
		});
	}

	/**
	 * 各个平台的初始化设置
	 */
	private void configPlatforms() {

		// 在此处只是简单的使用新浪微博平台。
		mController.getConfig().setSsoHandler(new SinaSsoHandler());

		// Sina SSO is registered first, then QQ with QZone, then both WeChat targets, all on the
		// same mController.
		addQQQZonePlatform();

		addWXPlatform();

	}

	/**
	 * @功能描述 : 添加微信平台分享
	 */
	private void addWXPlatform() {
		// Two handlers are built from the same app id and secret. The second is switched to
		// moments sharing by setToCircle(true), so friend and moments sharing are registered
		// separately.
		String appId = StringUtil.WEIXINID;// 微信
		String appSecret = StringUtil.WEIXINKEY;
		// 添加微信好友
		UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
		wxHandler.addToSocialSDK();
		// 添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * @功能描述 :添加qq和qq空间
	 */
	private void addQQQZonePlatform() {
		// QQ and QZone share one app id and key. Only the QQ handler gets an explicit target URL
		// here.
		String appId = StringUtil.QQID;// qq
		String appKey = StringUtil.QQKEY;
		// 添加QQ支持, 并且设置QQ分享内容的target url
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);
		qqSsoHandler.setTargetUrl("http://www.shop.example/zt/app/#");
		qqSsoHandler.addToSocialSDK();
		// 添加QZone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, appId,appKey);
		qZoneSsoHandler.addToSocialSDK();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** SSO授权回调 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		// SSO login results come back through onActivityResult. The request code picks the
		// matching SSO handler, and nothing happens when none is registered for that code.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 为分享设置内容 --统一设置
	 */
	private void setShareContent() {

		// 添加QZone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,
				StringUtil.QQID, StringUtil.QQKEY);
		// The same brand name, title, icon and web_url are set for five platforms, one content
		// object each, so a change to the share text means editing every block.
		qZoneSsoHandler.addToSocialSDK();

		// 设置分享内容
		mController.setShareContent(pinpainame);

		WeiXinShareContent weixinContent = new WeiXinShareContent();// 微信分享
		weixinContent.setShareContent(pinpainame);
		weixinContent.setTargetUrl(web_url);// 点击分享内容URL跳转地址
		weixinContent.setTitle("健康商城");
		weixinContent.setShareMedia(new UMImage(this, R.drawable.icon));// 分享图片
		mController.setShareMedia(weixinContent);

		/**
		 * 微信朋友圈
		 */
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(pinpainame);
		circleMedia.setTargetUrl(web_url);
		circleMedia.setTitle("健康商城");
		circleMedia.setShareMedia(new UMImage(this, R.drawable.icon));
		mController.setShareMedia(circleMedia);

		/**
		 * Qqzone
		 */
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(pinpainame);
		qzone.setTargetUrl(web_url);
		qzone.setTitle("健康商城");
		qzone.setShareMedia(new UMImage(this, R.drawable.icon));
		mController.setShareMedia(qzone);

		/**
		 * Qq
		 */
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(pinpainame);
		qqShareContent.setTargetUrl(web_url);
		qqShareContent.setTitle("健康商城");
		qqShareContent.setShareMedia(new UMImage(this, R.drawable.icon));
		mController.setShareMedia(qqShareContent);

		/**
		 * 新浪
		 */
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setShareContent(pinpainame);
		sinaContent.setTargetUrl(web_url);
		sinaContent.setTitle("健康商城");
		sinaContent.setShareMedia(new UMImage(this, R.drawable.icon));// 分享图片
		mController.setShareMedia(sinaContent);

	}

	/**
	 * 跳到购物车
	 */
	private void goMeShopCar() {
	    // Opens the cart screen with an empty string as its second argument.
	    MyShopCarActivity.upActivity(this, "");
	}
	
	/**
	 * Entry point for other screens: the brand name and id go in under the exact keys that
	 * setupView reads back.
	 */
	public static void upActivity(Activity activity,String pinpainame,String pinpaiid){
		Intent intent = new Intent(activity,PinPaiActivity.class);
		intent.putExtra("pinpainame", pinpainame);
		intent.putExtra("pinpaiid", pinpaiid);
		activity.startActivity(intent);
		ActivityUtil.finishEnd(activity);
	}
	
	/**
	 * 监听手机的返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event is handled (repeat count 0), so a held key does not
		// trigger finish again. Returning true consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
		finish();
		ActivityUtil.finishEnd(activity);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Adds the brand to the user's followed brands. The session id is copied when the handler is
	 * built, and bId is read when doTask runs.
	 */
	class AddMyHandler extends HandlerHelp {

		private String sessionid;

		public AddMyHandler(Context context,String sessionid) {
			super(context);

			this.sessionid = sessionid;
			// 获得model实例
		addMemberFavoriteBrandModel = new AddMemberFavoriteBrandModel(
					context);

		}

		@Override
		public void updateUI() {
			// Status "1" marks the brand as followed and shows a success toast, "2" asks the user
			// to log in, "0" shows an error toast, and any other code only closes the dialog.
			if (addMemberFavoriteBrandEntity != null) {// 有数据的情况下
				if (addMemberFavoriteBrandEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					guanzhu.setImageResource(R.drawable.yudingxuanzhong);
					flag = true;
					ActivityUtil.showToast(context, "添加关注成功");
				} else if (addMemberFavoriteBrandEntity.getStatusCode().equals("2")) {
					dialog.closeDialog();
					ActivityUtil.showToast(context, "请先登录");
				} else if (addMemberFavoriteBrandEntity.getStatusCode().equals("0")){
					dialog.closeDialog();
					ActivityUtil.showToast(context, "错误");
				}else{
					dialog.closeDialog();
				}

			} else {
				dialog.closeDialog();
		}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Stores the result in the shared field that updateUI checks for null.
			addMemberFavoriteBrandEntity = addMemberFavoriteBrandModel.RequestAddMemberFavoriteBrandInfo(sessionid,bId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		
		}
	}

	/**
	 * One wait dialog for the whole screen, shared by the add and cancel handlers and the follow
	 * click.
	 */
	WaitDialog dialog = new WaitDialog(this);
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in setupView.
		unregisterReceiver(receiver);
	}
	
	@Override
	protected void onRestart() {
		// Coming back from another screen, for example after logging in, the token, device value,
		// follow state and cart count are all refreshed.
		super.onRestart();
		//设置sessionid和uuid
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		try {
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		//查询是否关注
		new GuanzhuHandler(context, sessionId).execute();
		//查询购物车数量
		new SelectCarCountHandler(this, sessionId, uuid).execute();
	}
	
	// 收到广播后刷新底部购物车数量
	private class MyBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			// Re-reads the token before querying, so a login made elsewhere is used for the new
			// count. The uuid read in setupView or onRestart is reused.
			if (action.equals("288")) {
				// 说明要更新底部的购物车数量值了
				sessionId = CacheUtils.getString(PinPaiActivity.this, StringUtil.TOKEN, "");

				// 获取购物车数量的的handlerhelp实例
				new SelectCarCountHandler(PinPaiActivity.this.context,
						PinPaiActivity.this.sessionId, PinPaiActivity.this.uuid).execute();
			}
		}
	}
	
	/**
	 * Assigned in setupView; it must be non-null by the time onDestroy unregisters it.
	 */
	private MyBroadCast receiver;
	
	// 获取购物车数量
		class SelectCarCountHandler extends HandlerHelp {

			private String sessionid;
			
			private String uuid;

			/**
			 * Copies the session and device values used by doTask, and creates the shared cart-sum
			 * model.
			 */
			public SelectCarCountHandler(Context context, String sessionid,String uuid) {
				super(context);

				this.sessionid = sessionid;
				this.uuid = uuid;
				// 获得model实例
				getCartSumURIServiceModel = new GetCartSumURIServiceModel(
						context);

			}

			@Override
			public void updateUI() {
				// The badge is hidden when the status is "1" and the sum is null or "0". Otherwise
				// it is shown with the count. The status "0" shows an error toast, and any other
				// status changes nothing.
				if (getCartSumURIServiceEntity != null) {// 有数据的情况下
					if (getCartSumURIServiceEntity.getStatusCode().equals("1")) {

						if (getCartSumURIServiceEntity.getSum() != null
								&& !getCartSumURIServiceEntity.getSum().equals("0")) {

							try {
								String num = ActivityUtil.getPhoneInfo(PinPaiActivity.this, 3);
								if (num.equals("2014812")) {// 等于
									xuanfu_window_gouwuche_yuandian_count
											.setVisibility(View.VISIBLE);

									// The count is capped for display: a sum of "42" shows as 42,
									// and "150" parses to 150, which is above 99, so it shows as
									// "99+". Both branches of the num check apply this same rule.
									if (Integer.parseInt(getCartSumURIServiceEntity
											.getSum()) <= 99) {
										xuanfu_window_home_gouwuche_count
												.setText(getCartSumURIServiceEntity
														.getSum());
									} else {
										xuanfu_window_home_gouwuche_count
												.setText("99+");
									}

								} else if (!num.equals("2014812")) {// 不等于
									xuanfu_window_gouwuche_yuandian_count
											.setVisibility(View.VISIBLE);

									if (Integer.parseInt(getCartSumURIServiceEntity
											.getSum()) <= 99) {
										xuanfu_window_home_gouwuche_count
												.setText(getCartSumURIServiceEntity
														.getSum());
									} else {
										xuanfu_window_home_gouwuche_count
												.setText("99+");
									}

								}

							} catch (PackageManager.NameNotFoundException e) {

								e.printStackTrace();

							}

						} else {
							xuanfu_window_gouwuche_yuandian_count
									.setVisibility(View.GONE);
						}

					} else if (getCartSumURIServiceEntity.getStatusCode().equals("0")) {
						ActivityUtil.showToast(context, "错误");

					} 

				}

			}

			@Override
			public void doTask(Message msg) throws Exception {
				LOG.i("oopoppppppppppp", "接收到了---" + uuid);
				// The request uses the sessionid and uuid captured in the constructor, not the
				// outer fields at run time.
				getCartSumURIServiceEntity = getCartSumURIServiceModel
						.RequestGetCartSumURIService(sessionid, uuid);

			}

			@Override
			public void doTaskAsNoNetWork(Message msg) throws Exception {
			}
		}
		
		// 查询是否已关注
		class GuanzhuHandler extends HandlerHelp {

			private String sessionid;

			/**
			 * Queries whether the current user already follows brand bId, and creates the shared
			 * query model.
			 */
			public GuanzhuHandler(Context context, String sessionid) {
				super(context);

				this.sessionid = sessionid;
				// 获得model实例
				getIfMemberFavoriteBrandModel = new GetIfMemberFavoriteBrandModel(
						context);

			}

			@Override
			public void updateUI() {
				// Status "3" means followed and "1" means not followed; each sets the icon and
				// flag. Statuses "0" and "2", and a null entity, leave both unchanged.
				if (getIfMemberFavoriteBrandEntity != null) {// 有数据的情况下
					if (getIfMemberFavoriteBrandEntity.getStatusCode().equals("3")) {// 3已关注
						guanzhu.setImageResource(R.drawable.yudingxuanzhong);
						flag = true;
					} else if (getIfMemberFavoriteBrandEntity.getStatusCode().equals("1")) {
						guanzhu.setImageResource(R.drawable.yuding);
						flag = false;
					} else if (getIfMemberFavoriteBrandEntity.getStatusCode().equals("0")) {
					} else if (getIfMemberFavoriteBrandEntity.getStatusCode().equals("2")) {
					}

				}

			}

			@Override
			public void doTask(Message msg) throws Exception {
				getIfMemberFavoriteBrandEntity = getIfMemberFavoriteBrandModel
						.RequestAddReturnInfo(sessionid, bId);

			}

			@Override
			public void doTaskAsNoNetWork(Message msg) throws Exception {
			}
		}
		
		// 取消关注
				class QuXiaoHandler extends HandlerHelp {

					private String sessionid;

					/**
					 * Removes the brand from the user's followed brands. It is used only when flag
					 * is true at the time of the click.
					 */
					public QuXiaoHandler(Context context, String sessionid) {
						super(context);

						this.sessionid = sessionid;
						// 获得model实例
						cancelMemberFavoriteBrandModel = new CancelMemberFavoriteBrandModel(
								context);

					}

					@Override
					public void updateUI() {
						// Only status "1" switches the icon back and clears flag. Every other
						// outcome, including a null entity, just closes the wait dialog.
						if (cancelMemberFavoriteBrandEntity != null) {// 有数据的情况下
							if (cancelMemberFavoriteBrandEntity.getStatusCode().equals("1")) {
								
								dialog.closeDialog();
								guanzhu.setImageResource(R.drawable.yuding);// 换回未关注图片
								flag = false;
								
							} else if (cancelMemberFavoriteBrandEntity.getStatusCode().equals("0")) {
								
								dialog.closeDialog();
							} else if (cancelMemberFavoriteBrandEntity.getStatusCode().equals("2")) {
								dialog.closeDialog();
							}else{
								dialog.closeDialog();
							}
						}else{
							dialog.closeDialog();
						}

					}

					@Override
					public void doTask(Message msg) throws Exception {
						// Uses the same bId as the add and query handlers, so all three act on the
						// brand passed in the intent.
						cancelMemberFavoriteBrandEntity = cancelMemberFavoriteBrandModel
								.RequestCancelMemberFavoriteBrandInfo(sessionid, bId);

					}

					@Override
					public void doTaskAsNoNetWork(Message msg) throws Exception {
					}
				}
}
