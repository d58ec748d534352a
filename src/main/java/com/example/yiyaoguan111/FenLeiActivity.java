/*
 * Shows one category's products under a title taken from the launching intent. Three sort tabs
 * each swap a new list fragment into one frame and turn the chosen tab blue. A floating cart
 * button opens the cart, and a badge over it shows the cart's item count. The count is fetched by
 * SelectCarCountHandler once in setupView and again whenever a broadcast with action "288"
 * arrives; the handler's doTask stores the reply in a shared field that its updateUI reads. The
 * receiver registered in setupView is removed in onDestroy.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetCartSumURIServiceEntity;
import com.example.yiyaoguan111.fragment.FenLei_JiaGe_YouXian_Fragment;
import com.example.yiyaoguan111.fragment.FenLei_Show_XianHuo_Fragment;
import com.example.yiyaoguan111.fragment.FenLei_ZheKou_YouXian_Fragment;
import com.example.yiyaoguan111.model.GetCartSumURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

public class FenLeiActivity extends BaseNewActivity {

	private LinearLayout pinpai_man;
	private TextView title_center_tv;
	private ImageButton back;
	private ImageButton title_right_ib;

	private String sessionId = "";
	private String uuid;
	private String fenleiname;
	private String fenleiID;

	//购物车跳转
	private RelativeLayout xuanfuwindow;
	private ImageButton xuanfumshoppCar;
	private RelativeLayout xuanfu_window_gouwuche_yuandian_count;
	private TextView xuanfu_window_home_gouwuche_count;//购物车数量
	private Button xuanfumLove;
	private Button xuanfumMezm;
	private TextView xianshixianhuo;
	private TextView zhekouyouxian;
	private TextView jiageyouxian;

	//购物车广播
	private MyBroadCast receiver;

	@Override
	public void setupView() {
		// When no token is cached this is an empty string, and the cart query below still runs
		// with it.
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		try {
			// If the lookup throws, uuid stays null and is passed on to every cart query as is.
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Without extras the title and id become empty strings; with extras, a missing key gives
		// null instead.
		if(getIntent().getExtras()!=null){
			fenleiname = getIntent().getExtras().getString("fenleiname");
			fenleiID = getIntent().getExtras().getString("fenleiID");

		}else{
			fenleiname = "";
			fenleiID = "";
		}


			pinpai_man = (LinearLayout) findViewById(R.id.pinpai_man);
			title_center_tv = (TextView) findViewById(R.id.title_center_tv);
			title_center_tv.setText(fenleiname);
			//显示现货
			xianshixianhuo = (TextView) findViewById(R.id.show_xianhuo);
			xianshixianhuo.setTextColor(getResources().getColor(
					R.color.newblue));
			//折扣优先
			zhekouyouxian = (TextView) findViewById(R.id.zhekou_youxian);
			zhekouyouxian.setTextColor(getResources().getColor(
					R.color.black));
			//价格优先
			jiageyouxian = (TextView) findViewById(R.id.jiage_youxian);
			jiageyouxian.setTextColor(getResources()
					.getColor(R.color.black));

			title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
			back = (ImageButton) findViewById(R.id.title_left_ib);
			title_right_ib.setVisibility(View.GONE);

		xuanfuwindow = (RelativeLayout) findViewById(R.id.xuanfuwindow);
		xuanfumshoppCar = (ImageButton) findViewById(R.id.xuanfu_window_home_all_mecar_btn);
		xuanfu_window_gouwuche_yuandian_count = (RelativeLayout) findViewById(R.id.xuanfu_window_gouwuche_yuandian_count);
		xuanfu_window_home_gouwuche_count = (TextView) findViewById(R.id.xuanfu_window_home_gouwuche_count);

		xuanfuwindow.setVisibility(View.VISIBLE);
		//查询购物车数量
		new SelectCarCountHandler(this, sessionId, uuid)
				.execute();

		//购物车广播
		IntentFilter filter=new IntentFilter();
		// The receiver is registered at run time for this one action, and onReceive checks the
		// action again before acting.
		filter.addAction("288");//动态注册一个广播接受者
		receiver = new MyBroadCast();
		registerReceiver( receiver, filter );

		xuanfumshoppCar.setOnClickListener(onclick);
		back.setOnClickListener(onclick);
		xianshixianhuo.setOnClickListener(onclick);
		zhekouyouxian.setOnClickListener(onclick);
		jiageyouxian.setOnClickListener(onclick);
		// Loads the default tab only after all listeners are set; the colours set above already
		// mark it as chosen.
		initFragment(new FenLei_Show_XianHuo_Fragment());
	}
	/**
	 * Refreshes the cart badge each time the "288" broadcast arrives while this activity is
	 * registered.
	 */
	private class MyBroadCast extends BroadcastReceiver{

		public void onReceive(Context arg0, Intent intent) {
			if(intent.getAction().equals("288")){
				// Reads the token again instead of using the field, so a token cached after this
				// screen opened is sent with the query.
				sessionId = CacheUtils.getString(FenLeiActivity.this, StringUtil.TOKEN, "");
				//查询购物车数量
				new SelectCarCountHandler(context, sessionId, uuid)
						.execute();
			}
		}

	}
	@Override
	public void setContent() {
		setContentView(R.layout.pinpai_activity);
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void setModel() {
	}

	/**
	 * Each tab case swaps in a new fragment and recolours all three tabs, so exactly one tab is
	 * blue afterwards.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 关闭当前页面
			case R.id.title_left_ib:
				finish();
				// Calls finishEnd after finish, the same pair used by the back-key handler.
				ActivityUtil.finishEnd(FenLeiActivity.this);
				break;

			case R.id.xuanfu_window_home_all_mecar_btn:
				MobclickAgent.onEvent(FenLeiActivity.this, "Product_list_TSpeedButton8");
				// The click is logged to analytics even when isFastClick rejects it and the cart
				// is not opened.
				if (!ActivityUtil.isFastClick()) {
					goMeShopCar();
				}
				break;


			case R.id.show_xianhuo:
				initFragment(new FenLei_Show_XianHuo_Fragment());
				xianshixianhuo.setTextColor(getResources().getColor(
						R.color.newblue));
				zhekouyouxian.setTextColor(getResources().getColor(
						R.color.black));
				jiageyouxian.setTextColor(getResources().getColor(
						R.color.black));
				break;
			case R.id.zhekou_youxian:
				initFragment(new FenLei_ZheKou_YouXian_Fragment());
				xianshixianhuo.setTextColor(getResources().getColor(
						R.color.black));
				zhekouyouxian.setTextColor(getResources().getColor(
						R.color.newblue));
				jiageyouxian.setTextColor(getResources().getColor(
						R.color.black));
				break;
			case R.id.jiage_youxian:
				initFragment(new FenLei_JiaGe_YouXian_Fragment());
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


	// fragment管理初始化
	public void initFragment(Fragment mFragment) {
		// replace removes whatever fragment is in pinpai_framelayout, and each tab click passes a
		// new instance, so a tab's earlier list state is not kept; commit schedules the change
		// rather than running it at once.
		FragmentManager orderFragment = getSupportFragmentManager();
		FragmentTransaction orderTrans = orderFragment.beginTransaction();
		orderTrans.replace(R.id.pinpai_framelayout, mFragment);
		orderTrans.commit();
	}

	//进入购物车
	private void goMeShopCar() {
		// 进入购物车
		MyShopCarActivity.upActivity(FenLeiActivity.this,"");
	}

	// 查询购物车数量
	private GetCartSumURIServiceEntity getCartSumURIServiceEntity;
	private GetCartSumURIServiceModel getCartSumURIServiceModel;

	/**
	 * Carries the session and device id for one cart-count query; its constructor replaces the
	 * shared model before any task runs.
	 */
	class SelectCarCountHandler extends HandlerHelp {
		private String sessionid;
		private String uuid;

		public SelectCarCountHandler(Context context, String sessionid,
									 String uuid) {
			super(context);
			this.sessionid = sessionid;
			this.uuid = uuid;
			getCartSumURIServiceModel = new GetCartSumURIServiceModel(context);
		}

		@Override
		public void updateUI() {
			// For status "1", a sum of "5" shows the badge with "5", "150" parses to 150, which is
			// over 99, so the badge reads "99+", and "0" or null hides it.
			if (getCartSumURIServiceEntity != null) {
				// 查询成功
				if (getCartSumURIServiceEntity.getStatusCode().equals("1")) {
					if (getCartSumURIServiceEntity.getSum() != null
							&& !getCartSumURIServiceEntity.getSum().equals("0")) {
						try {
							if (ActivityUtil.getPhoneInfo(
									FenLeiActivity.this,
									3).equals(
									"2014812")) {
								xuanfu_window_gouwuche_yuandian_count
										.setVisibility(View.VISIBLE);
								if (Integer
										.parseInt(getCartSumURIServiceEntity
												.getSum()) <= 99) {
									xuanfu_window_home_gouwuche_count
											.setText(getCartSumURIServiceEntity
													.getSum());
								} else {
									xuanfu_window_home_gouwuche_count
											.setText("99+");
								}
							} else {
								xuanfu_window_gouwuche_yuandian_count
										.setVisibility(View.VISIBLE);
								if (Integer
										.parseInt(getCartSumURIServiceEntity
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
				} else if (getCartSumURIServiceEntity.getStatusCode().equals(
						"0")) {
					ActivityUtil.showToast(FenLeiActivity.this.context, "错误");
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			LOG.i("oopoppppppppppp", "接收到了" + sessionid + "---" + uuid);
			getCartSumURIServiceEntity = getCartSumURIServiceModel
					.RequestGetCartSumURIService(sessionid, uuid);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in setupView.
		unregisterReceiver( receiver );
	}
	/**
	 * Starts this screen with the name, id and type as extras, then calls finishEnd on the caller;
	 * setupView reads only the name and id.
	 */
	public static void upActivity(Activity activity, String fenleiname, String fenleiID, String type) {
		Intent intent = new Intent(activity, FenLeiActivity.class);
		intent.putExtra("fenleiname", fenleiname);
		intent.putExtra("fenleiID", fenleiID);
		intent.putExtra("type", type);
		activity.startActivity(intent);
		ActivityUtil.finishEnd(activity);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event closes the screen; held-key repeats and other keys go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			ActivityUtil.finishEnd(FenLeiActivity.this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
