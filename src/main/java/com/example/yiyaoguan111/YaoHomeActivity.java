/*
 * Runs the app's main screen as a TabActivity whose five tab contents (home, category, web page,
 * cart and personal center) are switched from a custom bottom bar of clickable layouts instead of
 * the TabHost's own indicators. On creation it joins the application's task stack, builds the
 * tabs, and starts two background requests: one fetches the bar's names and icon URLs as a four-
 * or five-entry list, the other fetches the cart count shown on a badge. The list length sets
 * TAGTAB, which decides how list indices map to bar items; the Tag1 to Tag5 methods switch tabs,
 * repaint the bar through the tab_img and tab_txt helpers, and record the current choice in the
 * matching boolean flags. The tab opened at start comes from the static TAB, mapped from "4" to
 * "8", and is applied only once the bar configuration arrives. Two broadcast receivers refresh the
 * cart count or jump to home, and leaving requires two back presses within two seconds.
 */
package com.example.yiyaoguan111;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetCartSumURIServiceEntity;
import com.example.yiyaoguan111.entity.GetHomeLeftServiceEntity;
import com.example.yiyaoguan111.model.GetCartSumURIServiceModel;
import com.example.yiyaoguan111.model.GetHomeLeftServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.AppUtils;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主页面显示，包括五个tab
 */
@SuppressLint("ResourceAsColor")
public class YaoHomeActivity extends TabActivity implements View.OnClickListener {

	/**
	 * Holds this same activity; it is passed to AppUtils together with the activity itself.
	 */
	private Context context;
	/**
	 * Assigned in initView; every Tag method switches tabs through it, so none of them may run
	 * before initView.
	 */
	private TabHost mTabHost;
	/**
	 * Each TAB_ constant is both the tab's tag and its indicator text, and the Tag methods select
	 * tabs by these strings.
	 */
	public static final String TAB_HOME = "TAB_HOME";// 首页
	public static final String TAB_CAR = "TAB_CAR";// 购物车
	public static final String TAB_MYCENT = "TAB_MYCENT";// 我的
	public static final String TAB_CLASS = "TAB_CLASS";// 分类
	/**
	 * The application context cast to BaseApplication; it owns the task stack this activity is
	 * pushed onto and removed from, and removeAll on the double-back exit.
	 */
	private BaseApplication application;
	public static final String TAB_WEB = "TAB_WEB";// h5

	/**
	 * Bar icons in display order: home, category, activity (web tab), cart, personal.
	 */
	private ImageView img_home;// tab图标
	private ImageView img_feilei;
	private ImageView img_huodong;
	private ImageView img_car;
	private ImageView img_wode;

	/**
	 * Bar labels in the same order as the icons; the server's names replace the default labels
	 * when present.
	 */
	private TextView txt_home; // 标题
	private TextView txt_feilei;
	private TextView txt_huodong;
	private TextView txt_car;
	private TextView txt_wode;
	/**
	 * Built in setImageLoader with a stub image for loading, empty URIs and failures, and memory
	 * and disc caching on; every remote icon load uses it.
	 */
	protected DisplayImageOptions options;

	/**
	 * The title bar's right button, which opens the scanner.
	 */
	private ImageButton title_erweima_image;// tab的最上面的title组件
	private ImageButton imageButtonLogo;

	/**
	 * Title bar and its search area; the home and category tabs show the title bar, and the web,
	 * cart and personal tabs hide it.
	 */
	private LinearLayout title_layout, title_Layout_sou; // tab title组件

	/**
	 * Badge text and its container; the container is hidden in findView and shown only when the
	 * count request returns a non-zero sum.
	 */
	private TextView car_num_tag; // 购物车数字
	private RelativeLayout car_tag;// 购物车数字标签

	/**
	 * Clickable bar items, one per tab in icon order; rad3 (the web tab) is hidden when the
	 * configuration has four entries.
	 */
	private RelativeLayout rad1, rad2, rad3, rad4, rad5;

	/**
	 * Set to null until LeftHodel's doTask stores the response; every tab method checks it and
	 * falls back to local drawables and labels while it is null.
	 */
	private GetHomeLeftServiceModel getHomeLeftServiceModel;// 左边Image模块
	private GetHomeLeftServiceEntity getHomeLeftServiceEntity;// 左边Image实体

	/**
	 * Written by SelectCarCountHandler.doTask and read back in its updateUI.
	 */
	private GetCartSumURIServiceEntity getCartSumURIServiceEntity;
	private GetCartSumURIServiceModel getCartSumURIServiceModel;

	/**
	 * Obtained from BaseApplication.initImageLoader in setImageLoader, before initView starts the
	 * request whose results it displays.
	 */
	protected ImageLoader mImageLoader;
	private String IMG_URL = "http://ui.shop.example";

	public static final String TAG = YaoHomeActivity.class.getSimpleName();// log
																			// 标签
	private Intent y_web;
	/**
	 * True means the four-entry layout and is the default before any configuration arrives. With
	 * four entries, index 0 is home, 1 category, 2 cart and 3 personal; with five, index 2 is the
	 * web tab, 3 cart and 4 personal.
	 */
	private boolean TAGTAB = true;
	/**
	 * Tracks which bar item is selected. Each Tag method calls the repaint helpers before updating
	 * these flags, so during the repaint they still name the previous selection, and only that
	 * item is reset to its unselected look.
	 */
	private boolean Tag1 = false, Tag2 = false, Tag3 = false, Tag4 = false,
			Tag5 = false;
	/**
	 * Static, so it is shared by every instance; true for two seconds after the first back press.
	 */
	private static Boolean isExit = false;
	/**
	 * Code of the tab to open, from "4" (home) to "8" (personal); static so upActivity can set it
	 * before the new instance reads it.
	 */
	private static String TAB = "4";

	/**
	 * Order matters here: the layout must be set before findView, and setImageLoader must run
	 * before initView, because initView starts the request whose updateUI draws icons with
	 * mImageLoader and options.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with AppManager in addition to the application's own task stack below.
		AppManager.getInstance().addActivity(this);
		/**
		 * 管理activity，放入到栈里 1、加入此栈，成为任务 2、判断是否是活的栈 放入到任务栈
		 */
		application = (BaseApplication) getApplicationContext();
		// The stack gets a weak reference, so it does not keep the activity alive; the same
		// reference object is removed again in onDestroy.
		contexts = new WeakReference<Activity>(this);
		application.pushTask(contexts);
		context = this;
		setContentView(R.layout.activity_yaohome);
		// A "yaotab" extra overrides the static tab code; openTab uses it only after the bar
		// configuration loads.
		if (getIntent().getExtras() != null) {
			TAB = getIntent().getExtras().getString("yaotab");
			LOG.i("首页creat", TAG);
		}
		setImageLoader();
		findView();
		initOnclik();
		initView();

	}

	/**
	 * Kept as a field so onDestroy can remove exactly the reference pushed in onCreate.
	 */
	private WeakReference<Activity> contexts = null;

	/**
	 * 初始化ImageLoder
	 */
	protected void setImageLoader() {
		// 初始化ImageLoader建议在Application中初始化（BaseApplication已做处理）
		mImageLoader = BaseApplication.initImageLoader(this);
		// 初始化DisplayImageOptions
		options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showStubImage(R.drawable.jiazaidituchang)
				.showImageForEmptyUri(R.drawable.jiazaidituchang)
				.showImageOnFail(R.drawable.jiazaidituchang).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	/**
	 * Looks up the bar, title and badge views, then registers two receivers for the custom actions
	 * "288" and "289". Each registration is a separate MyBroadCast instance, and both must be
	 * unregistered in onDestroy.
	 */
	@SuppressWarnings("deprecation")
	private void findView() {
		rad1 = (RelativeLayout) findViewById(R.id.home_tab_main);
		rad2 = (RelativeLayout) findViewById(R.id.home_tab_search);
		rad3 = (RelativeLayout) findViewById(R.id.home_tab_category);
		rad4 = (RelativeLayout) findViewById(R.id.home_tab_cart);
		rad5 = (RelativeLayout) findViewById(R.id.home_tab_personal);

		title_layout = (LinearLayout) findViewById(R.id.yaohome_title);
		title_Layout_sou = (LinearLayout) findViewById(R.id.yaohome_linearlayout_to_sousou);
		title_erweima_image = (ImageButton) findViewById(R.id.yaohome_title_imagebutton_rit);
		imageButtonLogo = (ImageButton) findViewById(R.id.yaohome_logo);

		car_tag = (RelativeLayout) findViewById(R.id.yaohome_car_lay_image);
		car_num_tag = (TextView) findViewById(R.id.yaohome_car_text);
		car_tag.setVisibility(View.GONE);

		img_home = (ImageView) this.findViewById(R.id.yaohome_tab_image_home);
		img_feilei = (ImageView) this
				.findViewById(R.id.yaohome_tab_image_feilei);
		img_huodong = (ImageView) this
				.findViewById(R.id.yaohome_tab_image_weizhi);
		img_car = (ImageView) this.findViewById(R.id.yao_image_car);
		img_wode = (ImageView) this.findViewById(R.id.yaohome_tab_image_cent);

		txt_home = (TextView) this.findViewById(R.id.yaohome_tab_txt_home);
		txt_feilei = (TextView) this.findViewById(R.id.yaohome_tab_txt_feilei);
		txt_huodong = (TextView) this.findViewById(R.id.yaohome_tab_txt_weizhi);
		txt_car = (TextView) this.findViewById(R.id.yaohome_tab_txt_car);
		txt_wode = (TextView) this.findViewById(R.id.yaohome_tab_txt_cent);

		// Both receivers share one class; onReceive tells them apart by the action string.
		IntentFilter filter = new IntentFilter();
		filter.addAction("288");
		receiver = new MyBroadCast();
		registerReceiver(receiver, filter);
		IntentFilter filtergg = new IntentFilter();
		filtergg.addAction("289");
		receivergg = new MyBroadCast();
		registerReceiver(receivergg, filtergg);
	}

	/**
	 * Sends the five bar items and the three title controls to onClick.
	 */
	private void initOnclik() {
		/** TAB 点击事件 **/
		rad1.setOnClickListener(this);
		rad2.setOnClickListener(this);
		rad3.setOnClickListener(this);
		rad4.setOnClickListener(this);
		rad5.setOnClickListener(this);
		/** TAB title点击事件 **/
		title_Layout_sou.setOnClickListener(this);
		title_erweima_image.setOnClickListener(this);
		imageButtonLogo.setOnClickListener(this);
	}

	/**
	 * Starts the bar-configuration request before the tabs exist. The tabs are then added in the
	 * order home, category, web, cart, personal, and the cart count is requested last.
	 */
	private void initView() {
		new LeftHodel(this).execute();
		mTabHost = getTabHost();
		Intent y_home = new Intent(this, HomeActivity.class);
		Intent y_class = new Intent(this, HomeFenLeiActivity.class);
		Intent y_web = new Intent(this, HomeWebActivity.class);
		Intent y_car = new Intent(this, MyShopCarActivity.class);
		Intent y_mycent = new Intent(this, MyCenterActivity.class);
		mTabHost.addTab(mTabHost.newTabSpec(TAB_HOME).setIndicator(TAB_HOME)
				.setContent(y_home));
		mTabHost.addTab(mTabHost.newTabSpec(TAB_CLASS).setIndicator(TAB_CLASS)
				.setContent(y_class));
		mTabHost.addTab(mTabHost.newTabSpec(TAB_WEB).setIndicator(TAB_WEB)
				.setContent(y_web));
		mTabHost.addTab(mTabHost.newTabSpec(TAB_CAR).setIndicator(TAB_CAR)
				.setContent(y_car));
		mTabHost.addTab(mTabHost.newTabSpec(TAB_MYCENT)
				.setIndicator(TAB_MYCENT).setContent(y_mycent));
		// Uses the cached token and uuid, both defaulting to an empty string when nothing is
		// cached.
		new SelectCarCountHandler(this, CacheUtils.getString(this,
				StringUtil.TOKEN, ""), CacheUtils.getString(this,
				StringUtil.UUID, "")).execute();
	}

	/**
	 * Dispatches on view id: the search area and scan button open other screens, and the logo and
	 * the five bar items select tabs.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yaohome_linearlayout_to_sousou:
			search();
			break;
		case R.id.yaohome_title_imagebutton_rit:
			saomiao();
			break;
		// The logo selects home and also broadcasts "yao_home_logo" for whichever receivers listen
		// for it.
		case R.id.yaohome_logo:
			Tag1();
			Intent intentyao_home = new Intent();
			intentyao_home.setAction("yao_home_logo");
			sendBroadcast(intentyao_home);
			break;
		case R.id.home_tab_main:
			Tag1();
			break;
		case R.id.home_tab_search:
			Tag2();
			break;
		case R.id.home_tab_category:
			Tag3();
			break;
		case R.id.home_tab_cart:
			Tag4();
			break;
		case R.id.home_tab_personal:
			Tag5();
			break;
		}
	}

	/**
	 * 搜索
	 */
	private void search() {
		// Opens search only when a network is available and otherwise shows a toast. After
		// starting the search screen it hands this activity to ActivityUtil.finishEnd.
		if (ActivityUtil.NetworkAvailable(this)) {
			Intent intent = new Intent(YaoHomeActivity.this,
					SousuoKeyResultActivity.class);
			startActivity(intent);
			ActivityUtil.finishEnd(YaoHomeActivity.this);
		} else {
			ActivityUtil.showToast(this, "请检查网络");
		}

	}

	/**
	 * 扫描
	 */
	private void saomiao() {
		// Opens the QR capture screen, then hands this activity to ActivityUtil.finishEnd, as
		// search does.
		Intent intent = new Intent(YaoHomeActivity.this,
				QRMipcaActivityCapture.class);
		startActivity(intent);
		ActivityUtil.finishEnd(YaoHomeActivity.this);
	}

	/**
	 * 广播接受者
	 */
	private MyBroadCast receiver;
	/**
	 * Second receiver, registered for the "289" action.
	 */
	private MyBroadCast receivergg;

	/**
	 * Handles the two actions registered in findView; any other action does nothing.
	 */
	private class MyBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// "288" re-runs the cart count request with the credentials cached at that moment, so
			// a count change made elsewhere shows on the badge.
			if (intent.getAction().equals("288")) {
				new SelectCarCountHandler(YaoHomeActivity.this, CacheUtils
						.getString(YaoHomeActivity.this, StringUtil.TOKEN, ""),
						CacheUtils.getString(YaoHomeActivity.this,
								StringUtil.UUID, "")).execute();
			} else if (intent.getAction().equals("289")) {
				// "289" brings the user back to the home tab.
				LOG.i("逛逛广播接受", "+++");
				Tag1();
			}

		}
	}

	/**
	 * Undoes onCreate and findView: both receivers are unregistered and the weak reference leaves
	 * the task stack.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		/** 关闭广播 **/
		unregisterReceiver(receiver);
		unregisterReceiver(receivergg);
		/** 从任务栈中移除 **/
		application.removeTask(contexts);

	}

	/**
	 * gps动态控制
	 */
	@SuppressWarnings("unused")
	private void openGpsSetting() {
		// If AppUtils reports GPS available, caches its position string under JW_LIN; otherwise
		// asks AppUtils to open the GPS settings.
		AppUtils appUtils = new AppUtils(this, context);
		if (appUtils.openGPSSetting()) {
			String JW = appUtils.getPGSData();
			CacheUtils.putString(this, StringUtil.JW_LIN, JW);
		} else {
			appUtils.OpenGpsSetting();
		}
	}

	// 监听back按钮
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back presses go to exitBy2Click; super.onKeyDown is not called for any key.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				exitBy2Click();
			}

			return false;

		}
		

		/**
		 * 双击退出函数
		 */
		private void exitBy2Click() {
			// First press sets isExit, shows a toast and schedules a Timer task that clears the
			// flag after 2000 ms. A press while the flag is set calls application.removeAll.
			// Example: presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s only show the toast
			// twice.
			if (!isExit) {
				isExit = true; // 准备退出
				// 提示
				ActivityUtil.showToast(this, "再按一次回到桌面");
				TimerTask tExit = null;
				tExit = new TimerTask() {
					@Override
					public void run() {
						isExit = false; // 取消退出
					}
				};
				// 延迟执行任务tExit
				Timer tExits = new Timer();
				tExits.schedule(tExit, 2000);
			} else {
				application.removeAll();
			}
		}

	/**
	 * 根据标志打开不同的tab
	 * 
	 * @param tag
	 */
	private void openTab(String tag) {
		// Maps tab codes to Tag methods: "4" home, "5" category, "6" web, "7" cart, "8" personal;
		// any other string falls back to home. Example: upActivity(a, "7") ends in Tag4 once the
		// configuration loads.
		if (tag.equals("4")) {
			Tag1();
		} else if (tag.equals("5")) {
			Tag2();
		} else if (tag.equals("6")) {
			Tag3();
		} else if (tag.equals("7")) {
			Tag4();
		} else if (tag.equals("8")) {
			Tag5();
		} else {
			Tag1();
		}
	}

	/**
	 * Five-entry repaint run by each Tag method before it switches the flags. For each entry with
	 * a non-empty unselected URL, it loads that URL only into the item whose flag is still true,
	 * returning the previously selected icon to its unselected image; entries with an empty URL
	 * get the local default drawable.
	 */
	private void tab_img_5() {
		if (getHomeLeftServiceEntity != null) {
			String image_home = getHomeLeftServiceEntity.getDown().get(0)
					.getNotSelImgUrl();
			String image_feilei = getHomeLeftServiceEntity.getDown().get(1)
					.getNotSelImgUrl();
			String image_action = getHomeLeftServiceEntity.getDown().get(2)
					.getNotSelImgUrl();
			String image_car = getHomeLeftServiceEntity.getDown().get(3)
					.getNotSelImgUrl();
			String image_cent = getHomeLeftServiceEntity.getDown().get(4)
					.getNotSelImgUrl();
			if (image_home != null && !image_home.equals("")) {
				if (Tag1)
					mImageLoader.displayImage(image_home, img_home, options);
				LOG.i("yao_home_img", "ok" + image_home);
			} else {
				img_home.setImageResource(R.drawable.zhuye);
			}

			if (image_feilei != null && !image_feilei.equals("")) {
				if (Tag2)
					mImageLoader.displayImage(image_feilei, img_feilei, options);
				LOG.i("yao_home_img", "ok" + image_feilei);
			} else {
				img_feilei.setImageResource(R.drawable.yao_fenlei);
			}
			if (image_action != null && !image_action.equals("")) {
				if (Tag3)
					mImageLoader.displayImage(image_action, img_huodong,
							options);
				LOG.i("yao_home_img", "ok" + image_action);
			} else {
				img_huodong.setImageResource(R.drawable.yao_fenlei);
			}
			if (image_car != null && !image_car.equals("")) {
				if (Tag4)
					mImageLoader.displayImage(image_car, img_car, options);
				LOG.i("yao_home_img", "ok" + image_car);
			} else {
				img_car.setImageResource(R.drawable.gouwucheyao);
			}
			if (image_cent != null && !image_cent.equals("")) {
				if (Tag5)
					mImageLoader.displayImage(image_cent, img_wode, options);
				LOG.i("yao_home_img", "ok" + image_cent);
			} else {
				img_wode.setImageResource(R.drawable.wodeyao);
			}

		}
	}

	/**
	 * Five-entry label repaint: it resets only the previously selected label to the normal colour
	 * 0xff3e3e3e and writes the default text where the server name is empty. Non-empty names were
	 * already written by tab_txt_5h.
	 */
	private void tab_txt_5() {
		if (getHomeLeftServiceEntity != null) {
			String homename = getHomeLeftServiceEntity.getDown().get(0)
					.getName();
			String homefeilei = getHomeLeftServiceEntity.getDown().get(1)
					.getName();
			String homeaction = getHomeLeftServiceEntity.getDown().get(2)
					.getName();
			String homecar = getHomeLeftServiceEntity.getDown().get(3)
					.getName();
			String homewode = getHomeLeftServiceEntity.getDown().get(4)
					.getName();
			if (homename != null && !homename.equals("")) {
				if (Tag1)
					txt_home.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homename);
			} else {
				txt_home.setText("首页");
			}
			if (homefeilei != null && !homefeilei.equals("")) {
				if (Tag2)
					txt_feilei.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homefeilei);
			} else {
				txt_feilei.setText("分类");
			}
			if (homeaction != null && !homeaction.equals("")) {
				if (Tag3)
					txt_huodong.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homeaction);
			} else {
				txt_huodong.setText("活动");
			}
			if (homecar != null && !homecar.equals("")) {
				if (Tag4)
					txt_car.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homecar);
			} else {
				txt_car.setText("购物车");
			}
			if (homewode != null && !homewode.equals("")) {
				if (Tag5)
					txt_wode.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homewode);
			} else {
				txt_wode.setText("我的");
			}

		}
	}

	/**
	 * Four-entry version of tab_img_5: index 2 feeds the cart icon and 3 the personal icon, and
	 * the web icon is left untouched because rad3 is hidden in this layout.
	 */
	private void tab_img_4() {
		if (getHomeLeftServiceEntity != null) {
			String image_home = getHomeLeftServiceEntity.getDown().get(0)
					.getNotSelImgUrl();
			String image_feilei = getHomeLeftServiceEntity.getDown().get(1)
					.getNotSelImgUrl();
			String image_car = getHomeLeftServiceEntity.getDown().get(2)
					.getNotSelImgUrl();
			String image_cent = getHomeLeftServiceEntity.getDown().get(3)
					.getNotSelImgUrl();
			if (image_home != null && !image_home.equals("")) {
				if (Tag1)
					mImageLoader.displayImage(image_home, img_home, options);
				LOG.i("yao_home_img", "ok" + image_home);
			} else {
				img_home.setImageResource(R.drawable.zhuye);
			}
			if (image_feilei != null && !image_feilei.equals("")) {
				if (Tag2)
					mImageLoader.displayImage(image_feilei, img_feilei, options);
				LOG.i("yao_home_img", "ok" + image_feilei);
			} else {
				img_feilei.setImageResource(R.drawable.yao_fenlei);
			}
			if (image_car != null && !image_car.equals("")) {
				if (Tag4)
					mImageLoader.displayImage(image_car, img_car, options);
				LOG.i("yao_home_img", "ok" + image_car);
			} else {
				img_car.setImageResource(R.drawable.gouwucheyao);
			}
			if (image_cent != null && !image_cent.equals("")) {
				if (Tag5)
					mImageLoader.displayImage(image_cent, img_wode, options);
				LOG.i("yao_home_img", "ok" + image_cent);
			} else {
				img_wode.setImageResource(R.drawable.wodeyao);
			}

		}
	}

	/**
	 * Four-entry version of tab_txt_5, with indices 2 and 3 feeding the cart and personal labels
	 * and the web label left as it is.
	 */
	private void tab_txt_4() {
		if (getHomeLeftServiceEntity != null) {
			String homename = getHomeLeftServiceEntity.getDown().get(0)
					.getName();
			String homefeilei = getHomeLeftServiceEntity.getDown().get(1)
					.getName();
			String homecar = getHomeLeftServiceEntity.getDown().get(2)
					.getName();
			String homewode = getHomeLeftServiceEntity.getDown().get(3)
					.getName();
			if (homename != null && !homename.equals("")) {
				if (Tag1)
					txt_home.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homename);
			} else {
				txt_home.setText("首页");
			}

			if (homefeilei != null && !homefeilei.equals("")) {
				if (Tag2)
					txt_feilei.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homefeilei);
			} else {
				txt_feilei.setText("分类");
			}

			if (homecar != null && !homecar.equals("")) {
				if (Tag4)
					txt_car.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homecar);
			} else {
				txt_car.setText("购物车");
			}
			if (homewode != null && !homewode.equals("")) {
				if (Tag5)
					txt_wode.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homewode);
			} else {
				txt_wode.setText("我的");
			}
		}
	}

	/**
	 * First paint after a five-entry configuration arrives. For each entry with a non-empty
	 * unselected URL it requests the selected image and then the unselected one on the same view,
	 * so the unselected URL is the last request for it. Only the unselected URL is checked for
	 * emptiness.
	 */
	private void tab_img_5h() {
		if (getHomeLeftServiceEntity != null) {
			String image_home = getHomeLeftServiceEntity.getDown().get(0)
					.getNotSelImgUrl();
			String image_feilei = getHomeLeftServiceEntity.getDown().get(1)
					.getNotSelImgUrl();
			String image_action = getHomeLeftServiceEntity.getDown().get(2)
					.getNotSelImgUrl();
			String image_car = getHomeLeftServiceEntity.getDown().get(3)
					.getNotSelImgUrl();
			String image_cent = getHomeLeftServiceEntity.getDown().get(4)
					.getNotSelImgUrl();

			// Selected-state URLs for the same five entries, in the same index order.
			String image_home1 = getHomeLeftServiceEntity.getDown().get(0)
					.getSelImgUrl();
			String image_feilei1 = getHomeLeftServiceEntity.getDown().get(1)
					.getSelImgUrl();
			String image_action1 = getHomeLeftServiceEntity.getDown().get(2)
					.getSelImgUrl();
			String image_car1 = getHomeLeftServiceEntity.getDown().get(3)
					.getSelImgUrl();
			String image_cent1 = getHomeLeftServiceEntity.getDown().get(4)
					.getSelImgUrl();
			if (image_home != null && !image_home.equals("")) {
				mImageLoader.displayImage(image_home1, img_home, options);
				mImageLoader.displayImage(image_home, img_home, options);
				LOG.i("yao_home_img", "ok" + image_home);
			} else {
				img_home.setImageResource(R.drawable.zhuye);
			}

			if (image_feilei != null && !image_feilei.equals("")) {
				mImageLoader.displayImage(image_feilei1, img_feilei, options);
				mImageLoader.displayImage(image_feilei, img_feilei, options);
				LOG.i("yao_home_img", "ok" + image_feilei);
			} else {
				img_feilei.setImageResource(R.drawable.yao_fenlei);
			}
			if (image_action != null && !image_action.equals("")) {
				mImageLoader.displayImage(image_action1, img_huodong, options);
				mImageLoader.displayImage(image_action, img_huodong, options);
				LOG.i("yao_home_img", "ok" + image_action);
			} else {
				img_huodong.setImageResource(R.drawable.yao_fenlei);
			}
			if (image_car != null && !image_car.equals("")) {

				mImageLoader.displayImage(image_car1, img_car, options);
				mImageLoader.displayImage(image_car, img_car, options);
				LOG.i("yao_home_img", "ok" + image_car);
			} else {
				img_car.setImageResource(R.drawable.gouwucheyao);
			}
			if (image_cent != null && !image_cent.equals("")) {
				mImageLoader.displayImage(image_cent1, img_wode, options);
				mImageLoader.displayImage(image_cent, img_wode, options);
				LOG.i("yao_home_img", "ok" + image_cent);
			} else {
				img_wode.setImageResource(R.drawable.wodeyao);
			}

		}
	}

	/**
	 * First label paint for five entries: it writes each server name in the normal colour, or the
	 * built-in default label when the name is null or empty.
	 */
	private void tab_txt_5h() {
		if (getHomeLeftServiceEntity != null) {
			String homename = getHomeLeftServiceEntity.getDown().get(0)
					.getName();
			String homefeilei = getHomeLeftServiceEntity.getDown().get(1)
					.getName();
			String homeaction = getHomeLeftServiceEntity.getDown().get(2)
					.getName();
			String homecar = getHomeLeftServiceEntity.getDown().get(3)
					.getName();
			String homewode = getHomeLeftServiceEntity.getDown().get(4)
					.getName();
			if (homename != null && !homename.equals("")) {
				txt_home.setText(homename);
				txt_home.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homename);
			} else {
				txt_home.setText("首页");
			}
			if (homefeilei != null && !homefeilei.equals("")) {
				txt_feilei.setText(homefeilei);
				txt_feilei.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homefeilei);
			} else {
				txt_feilei.setText("分类");
			}
			if (homeaction != null && !homeaction.equals("")) {
				txt_huodong.setText(homeaction);
				txt_huodong.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homeaction);
			} else {
				txt_huodong.setText("活动");
			}
			if (homecar != null && !homecar.equals("")) {
				txt_car.setText(homecar);
				txt_car.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homecar);
			} else {
				txt_car.setText("购物车");
			}
			if (homewode != null && !homewode.equals("")) {
				txt_wode.setText(homewode);
				txt_wode.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homewode);
			} else {
				txt_wode.setText("我的");
			}

		}
	}

	/**
	 * Four-entry version of tab_img_5h using indices 0 to 3 for home, category, cart and personal.
	 */
	private void tab_img_4h() {
		if (getHomeLeftServiceEntity != null) {
			String image_home = getHomeLeftServiceEntity.getDown().get(0)
					.getNotSelImgUrl();
			String image_feilei = getHomeLeftServiceEntity.getDown().get(1)
					.getNotSelImgUrl();
			String image_car = getHomeLeftServiceEntity.getDown().get(2)
					.getNotSelImgUrl();
			String image_cent = getHomeLeftServiceEntity.getDown().get(3)
					.getNotSelImgUrl();
			String image_home1 = getHomeLeftServiceEntity.getDown().get(0)
					.getSelImgUrl();
			String image_feilei1 = getHomeLeftServiceEntity.getDown().get(1)
					.getSelImgUrl();
			String image_car1 = getHomeLeftServiceEntity.getDown().get(2)
					.getSelImgUrl();
			String image_cent1 = getHomeLeftServiceEntity.getDown().get(3)
					.getSelImgUrl();
			if (image_home != null && !image_home.equals("")) {
				mImageLoader.displayImage(image_home1, img_home, options);
				mImageLoader.displayImage(image_home, img_home, options);
				LOG.i("yao_home_img", "ok" + image_home);
			} else {
				img_home.setImageResource(R.drawable.zhuye);
			}
			if (image_feilei != null && !image_feilei.equals("")) {
				mImageLoader.displayImage(image_feilei1, img_feilei, options);
				mImageLoader.displayImage(image_feilei, img_feilei, options);
				LOG.i("yao_home_img", "ok" + image_feilei);
			} else {
				img_feilei.setImageResource(R.drawable.yao_fenlei);
			}
			if (image_car != null && !image_car.equals("")) {
				mImageLoader.displayImage(image_car1, img_car, options);
				mImageLoader.displayImage(image_car, img_car, options);
				LOG.i("yao_home_img", "ok" + image_car);
			} else {
				img_car.setImageResource(R.drawable.gouwucheyao);
			}
			if (image_cent != null && !image_cent.equals("")) {
				mImageLoader.displayImage(image_cent1, img_wode, options);
				mImageLoader.displayImage(image_cent, img_wode, options);
				LOG.i("yao_home_img", "ok" + image_cent);
			} else {
				img_wode.setImageResource(R.drawable.wodeyao);
			}
		}
	}

	/**
	 * Four-entry version of tab_txt_5h; the web label is not touched.
	 */
	private void tab_txt_4h() {
		if (getHomeLeftServiceEntity != null) {
			String homename = getHomeLeftServiceEntity.getDown().get(0)
					.getName();
			String homefeilei = getHomeLeftServiceEntity.getDown().get(1)
					.getName();
			String homecar = getHomeLeftServiceEntity.getDown().get(2)
					.getName();
			String homewode = getHomeLeftServiceEntity.getDown().get(3)
					.getName();
			if (homename != null && !homename.equals("")) {
				txt_home.setText(homename);
				txt_home.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homename);
			} else {
				txt_home.setText("首页");
			}
			if (homefeilei != null && !homefeilei.equals("")) {
				txt_feilei.setText(homefeilei);
				txt_feilei.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homefeilei);
			} else {
				txt_feilei.setText("分类");
			}
			if (homecar != null && !homecar.equals("")) {
				txt_car.setText(homecar);
				txt_car.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homecar);
			} else {
				txt_car.setText("购物车");
			}
			if (homewode != null && !homewode.equals("")) {
				txt_wode.setText(homewode);
				txt_wode.setTextColor(0xff3e3e3e);
				LOG.i("TAG_YAOHOME", homewode);
			} else {
				txt_wode.setText("我的");
			}
		}
	}

	/**
	 * Resets all five labels to the normal colour; used by the Tag methods only when no
	 * configuration has loaded.
	 */
	private void TabTextColor() {
		txt_home.setTextColor(0xff3e3e3e);
		txt_feilei.setTextColor(0xff3e3e3e);
		txt_huodong.setTextColor(0xff3e3e3e);
		txt_car.setTextColor(0xff3e3e3e);
		txt_wode.setTextColor(0xff3e3e3e);
	}

	/**
	 * Resets all five icons to their local unselected drawables, the fallback when no
	 * configuration has loaded.
	 */
	private void TabImgColor() {
		img_home.setImageResource(R.drawable.zhuye);
		img_feilei.setImageResource(R.drawable.yao_fenlei);
		img_huodong.setImageResource(R.drawable.yao_fenlei);
		img_car.setImageResource(R.drawable.gouwucheyao);
		img_wode.setImageResource(R.drawable.wodeyao);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Cached flag CARTAGG is true between onStart and onPause.
		CacheUtils.putBoolean(this, "CARTAGG", true);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Analytics session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears CARTAGG when the screen leaves the foreground.
		CacheUtils.putBoolean(this, "CARTAGG", false);
		MobclickAgent.onPause(this);

	}

	/**
	 * Tab res
	 */
	private void Tag1() {
		title_layout.setVisibility(View.VISIBLE);
		mTabHost.setCurrentTabByTag(TAB_HOME);
		if (TAGTAB) {
			tab_img_4();
			tab_txt_4();
		} else {
			tab_img_5();
			tab_txt_5();
		}
		Tag1 = true;
		Tag2 = false;
		Tag3 = false;
		Tag4 = false;
		Tag5 = false;
		txt_home.setTextColor(0xff00a0b8);

		if (getHomeLeftServiceEntity != null) {
			if (getHomeLeftServiceEntity.getDown().get(0).getSelImgUrl() != null
					&& !getHomeLeftServiceEntity.getDown().get(0)
							.getSelImgUrl().equals("")) {
				mImageLoader.displayImage(getHomeLeftServiceEntity.getDown()
						.get(0).getSelImgUrl(), img_home, options);
				LOG.i("yao_home_img", "ok"
						+ getHomeLeftServiceEntity.getDown().get(0)
								.getSelImgUrl());
			} else {
				img_home.setImageResource(R.drawable.zhuye);
			}
		} else {
			TabTextColor();
			TabImgColor();
			txt_home.setTextColor(0xff00a0b8);
			img_home.setImageResource(R.drawable.zhuyedianji);
		}
	}

	/**
	 * Same steps as Tag1 for category, which is index 1 in both layouts.
	 */
	private void Tag2() {
		title_layout.setVisibility(View.VISIBLE);
		mTabHost.setCurrentTabByTag(TAB_CLASS);
		if (TAGTAB) {
			tab_img_4();
			tab_txt_4();
		} else {
			tab_img_5();
			tab_txt_5();
		}
		Tag2 = true;
		Tag1 = false;
		Tag3 = false;
		Tag4 = false;
		Tag5 = false;
		txt_feilei.setTextColor(0xff00a0b8);
		if (getHomeLeftServiceEntity != null) {
			if (getHomeLeftServiceEntity.getDown().get(1).getSelImgUrl() != null
					&& !getHomeLeftServiceEntity.getDown().get(1)
							.getSelImgUrl().equals("")) {
				mImageLoader.displayImage(getHomeLeftServiceEntity.getDown()
						.get(1).getSelImgUrl(), img_feilei, options);
				LOG.i("yao_home_img", "ok"
						+ getHomeLeftServiceEntity.getDown().get(1)
								.getSelImgUrl());
			} else {
				img_feilei.setImageResource(R.drawable.yao_fenlei);
			}
		} else {
			TabTextColor();
			TabImgColor();
			txt_feilei.setTextColor(0xff00a0b8);
			img_feilei.setImageResource(R.drawable.yao_homedianji);
		}
	}

	/**
	 * Repaints the bar and highlights the web item first. With configuration present, it caches
	 * entry 2's name and html5 URL under "yaohome_neme" and "yaohome_url" before switching tabs,
	 * and it hides the title bar last.
	 */
	private void Tag3() {
		if (TAGTAB) {
			tab_img_4();
			tab_txt_4();
		} else {
			tab_img_5();
			tab_txt_5();
		}
		Tag3 = true;
		Tag1 = false;
		Tag2 = false;
		Tag4 = false;
		Tag5 = false;
		txt_huodong.setTextColor(0xff00a0b8);
		if (getHomeLeftServiceEntity != null) {
			CacheUtils.putString(this, "yaohome_neme",
					getHomeLeftServiceEntity.getDown().get(2).getName());
			CacheUtils.putString(this, "yaohome_url",
					getHomeLeftServiceEntity.getDown().get(2).getHtml5url());
			if (getHomeLeftServiceEntity.getDown().get(2).getSelImgUrl() != null
					&& !getHomeLeftServiceEntity.getDown().get(2)
							.getSelImgUrl().equals("")) {
				mImageLoader.displayImage(getHomeLeftServiceEntity.getDown()
						.get(2).getSelImgUrl(), img_huodong, options);
				LOG.i("yao_home_img", "ok"
						+ getHomeLeftServiceEntity.getDown().get(2)
								.getSelImgUrl());
			} else {
				img_huodong.setImageResource(R.drawable.yao_fenlei);
			}
		} else {
			TabTextColor();
			TabImgColor();
			txt_huodong.setTextColor(0xff00a0b8);
			img_huodong.setImageResource(R.drawable.yao_homedianji);
		}
		// Switched only now: HomeWebActivity reads the cached url when the tab first creates it.
		mTabHost.setCurrentTabByTag(TAB_WEB);
		title_layout.setVisibility(View.GONE);
	}

	/**
	 * Switches to the cart and hides the title bar. The selected icon index follows the layout: 2
	 * with four entries and 3 with five. Example: a four-entry configuration reads down.get(2) for
	 * the cart icon.
	 */
	private void Tag4() {
		mTabHost.setCurrentTabByTag(TAB_CAR);
		title_layout.setVisibility(View.GONE);
		int tag = 0;
		if (TAGTAB) {
			tag = 2;
			tab_img_4();
			tab_txt_4();
		} else {
			tag = 3;
			tab_img_5();
			tab_txt_5();
		}
		Tag4 = true;
		Tag1 = false;
		Tag2 = false;
		Tag3 = false;
		Tag5 = false;
		txt_car.setTextColor(0xff00a0b8);
		if (getHomeLeftServiceEntity != null) {
			if (getHomeLeftServiceEntity.getDown().get(tag).getSelImgUrl() != null
					&& !getHomeLeftServiceEntity.getDown().get(tag)
							.getSelImgUrl().equals("")) {
				mImageLoader.displayImage(getHomeLeftServiceEntity.getDown()
						.get(tag).getSelImgUrl(), img_car, options);
				LOG.i("yao_home_img",
						"ok"
								+ getHomeLeftServiceEntity.getDown().get(tag)
										.getSelImgUrl());
			} else {
				img_car.setImageResource(R.drawable.gouwucheyao);
			}
		} else {
			TabTextColor();
			TabImgColor();
			txt_car.setTextColor(0xff00a0b8);
			img_car.setImageResource(R.drawable.gouwuchedianjiyao);
		}

	}

	/**
	 * Switches to the personal tab; its index is 3 with four entries and 4 with five. The title
	 * bar is hidden after the repaint.
	 */
	private void Tag5() {
		mTabHost.setCurrentTabByTag(TAB_MYCENT);
		int tag = 0;
		if (TAGTAB) {
			tag = 3;
			tab_img_4();
			tab_txt_4();
		} else {
			tag = 4;
			tab_img_5();
			tab_txt_5();
		}
		Tag5 = true;
		Tag1 = false;
		Tag2 = false;
		Tag3 = false;
		Tag4 = false;
		txt_wode.setTextColor(0xff00a0b8);
		if (getHomeLeftServiceEntity != null) {
			if (getHomeLeftServiceEntity.getDown().get(tag).getSelImgUrl() != null
					&& !getHomeLeftServiceEntity.getDown().get(tag)
							.getSelImgUrl().equals("")) {
				mImageLoader.displayImage(getHomeLeftServiceEntity.getDown()
						.get(tag).getSelImgUrl(), img_wode, options);
				LOG.i("yao_home_img",
						"ok"
								+ getHomeLeftServiceEntity.getDown().get(tag)
										.getSelImgUrl());
			} else {
				img_wode.setImageResource(R.drawable.zhuye);
			}
		} else {
			TabTextColor();
			TabImgColor();
			txt_wode.setTextColor(0xff00a0b8);
			img_wode.setImageResource(R.drawable.wodedianjiyao);
		}
		title_layout.setVisibility(View.GONE);
	}

	/**
	 * Starts YaoHomeActivity with the tab code as the "yaotab" extra and also stores it in the
	 * static TAB. The new instance then opens that tab when its configuration request completes.
	 */
	public static void upActivity(Activity activity, String tag) {
		Intent intente = new Intent(activity, YaoHomeActivity.class);
		intente.putExtra("yaotab", tag);
		activity.startActivity(intente);
		TAB = tag;
		LOG.i("YAOHOM——UP", TAB);
	}

	/**
	 * 显示Tabicon
	 */
	class LeftHodel extends HandlerHelp {

		/**
		 * Creates the model in the outer field; doTask below uses that model to fill
		 * getHomeLeftServiceEntity.
		 */
		public LeftHodel(Context mContext) {
			super(mContext);
			getHomeLeftServiceModel = new GetHomeLeftServiceModel(mContext);
		}

		/**
		 * Acts only on status code "1". Five entries show rad3, set TAGTAB false and paint with
		 * the 5h helpers; four entries hide rad3, set TAGTAB true and paint with the 4h helpers;
		 * any other size leaves the layout as it was. In every status-"1" case the pending TAB
		 * code is then opened.
		 */
		@Override
		public void updateUI() {
			if (getHomeLeftServiceEntity != null) {
				if (!getHomeLeftServiceEntity.getStatusCode().equals("0")) {
					if (getHomeLeftServiceEntity.getStatusCode().equals("1")) {
						if (getHomeLeftServiceEntity.getDown().size() == 5) {// 显示5个tab
							rad3.setVisibility(View.VISIBLE);
							TAGTAB = false;// 布局切换
							tab_txt_5h();
							tab_img_5h();
						} else if (getHomeLeftServiceEntity.getDown().size() == 4) {// 显示四个tab
							rad3.setVisibility(View.GONE);
							TAGTAB = true;// 布局切换
							tab_img_4h();
							tab_txt_4h();
						}
						openTab(TAB);
					}
				}
			}

		}

		/**
		 * Stores the response in the outer field, where updateUI and every Tag method read it.
		 */
		@Override
		public void doTask(Message msg) throws Exception {
			getHomeLeftServiceEntity = getHomeLeftServiceModel
					.RequestGetHomeLeftService();
		}

		/**
		 * No fallback request: the entity stays null, so the tabs keep their local icons and
		 * labels.
		 */
		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}

	// 购物车数字的显示
	@SuppressWarnings("deprecation")
	class SelectCarCountHandler extends HandlerHelp {

		/**
		 * Credentials captured at construction, so each refresh needs a new handler built with the
		 * latest cached values.
		 */
		private String sessionid;
		private String uuid;

		/**
		 * Also replaces the outer cart model each time a handler is built.
		 */
		public SelectCarCountHandler(Context mContext, String sessionid,
				String uuid) {
			super(mContext);
			this.sessionid = sessionid;
			this.uuid = uuid;
			getCartSumURIServiceModel = new GetCartSumURIServiceModel(mContext);
		}

		/**
		 * With status "1" and a sum other than null or "0", the badge is shown with the sum, or
		 * "99+" above 99. Example: "7" shows "7" and "150" shows "99+". A null or "0" sum hides
		 * the badge, and any other status leaves it unchanged.
		 */
		@Override
		public void updateUI() {
			if (getCartSumURIServiceEntity != null) {
				if (getCartSumURIServiceEntity.getStatusCode().equals("1")) {
					if (getCartSumURIServiceEntity.getSum() != null
							&& !getCartSumURIServiceEntity.getSum().equals("0")) {
						try {
							if (ActivityUtil.getPhoneInfo(
									YaoHomeActivity.this, 3).equals("2014812")) {
								car_tag.setVisibility(View.VISIBLE);
								if (Integer.parseInt(getCartSumURIServiceEntity
										.getSum()) <= 99)
									car_num_tag
											.setText(getCartSumURIServiceEntity
													.getSum());
								else
									car_num_tag.setText("99+");
							} else {
								car_tag.setVisibility(View.VISIBLE);
								if (Integer.parseInt(getCartSumURIServiceEntity
										.getSum()) <= 99)
									car_num_tag
											.setText(getCartSumURIServiceEntity
													.getSum());
								else
									car_num_tag.setText("99+");
							}
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					} else {
						car_tag.setVisibility(View.GONE);
					}
				} else if (getCartSumURIServiceEntity.getStatusCode().equals(
						"0")) {
				}
			}

		}

		/**
		 * Requests the cart sum for the captured session id and uuid and stores the response for
		 * updateUI.
		 */
		@Override
		public void doTask(Message msg) throws Exception {
			LOG.i("oopoppppppppppp", "接收到了" + sessionid + "---" + uuid);
			getCartSumURIServiceEntity = getCartSumURIServiceModel
					.RequestGetCartSumURIService(sessionid, uuid);

		}

		/**
		 * No fallback without a network, so the badge keeps its current state.
		 */
		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}
}
