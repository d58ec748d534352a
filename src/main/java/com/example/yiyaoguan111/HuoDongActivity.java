/*
 * Shows the products of one promotion, chosen by the promId and promName extras, in a
 * pull-to-refresh list backed by BaoYouAdapter, with a floating cart button that carries an
 * item-count badge. setupView reads the stored token, the extras and the phone identifier, then
 * initView binds the views and registers a receiver. setModel uses those views, so it needs them
 * bound first; it wires the listeners and starts the first loads. HuoDongHandler fetches pages of
 * 10 items through the shared pageNo and entity fields, and SelectCarCountHandler fetches the cart
 * total for the badge. A header pull resets pageNo and a footer pull advances it.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.BaoYouAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetCartSumURIServiceEntity;
import com.example.yiyaoguan111.entity.GetPromotionProductPageEntity;
import com.example.yiyaoguan111.entity.GetPromotionProductPageListEntity;
import com.example.yiyaoguan111.model.GetCartSumURIServiceModel;
import com.example.yiyaoguan111.model.Getpromotionproductpage_V2_Model;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

/**
 * 优惠活动的界面
 * 
 */
public class HuoDongActivity extends BaseNewActivity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener,
		ViewPager.OnPageChangeListener {
	private ListView xlistview;
	private BaoYouAdapter adapter;
	private ImageButton back;
	private ImageView return_dingbu;
	WaitDialog dialog;
	/**
	 * 1-based page requested next: a header refresh resets it to 1, a footer refresh adds 1, and
	 * an empty page takes 1 back off, so a page-3 request that returns nothing leaves it at 2.
	 */
	private int pageNo = 1; // 查询的页数
	/**
	 * Phone identifier from getPhoneInfo(..., 1); it stays null if that lookup throws, and the
	 * broadcast receiver refreshes it.
	 */
	private String uuid;

	// 设置页面标题和购物车按钮
	private TextView title_center_tv;
	private ImageButton title_right_ib;
	/**
	 * Empty-state view, shown only when a load brings nothing and the adapter holds no items
	 * either.
	 */
	private LinearLayout wupinglun;// 没有商品的时候显示的

	// 悬浮窗口的属性和控件
	private RelativeLayout xuanfuwindow, xuanfu_window_gouwuche_yuandian_count;
	private TextView xuanfu_window_home_gouwuche_count;
	private ImageButton xuanfumshoppCar;

	private String sessionId = "";
	private String promId = "";
	private String promName = "";
	// model
	private Getpromotionproductpage_V2_Model getpromotionproductpage_V2_Model;
	/**
	 * Latest page reply, written by HuoDongHandler.doTask and read by its updateUI; it lives on
	 * the activity, so every handler instance shares it.
	 */
	private GetPromotionProductPageEntity getPromotionProductPageEntity;

	// 注册广播
	private MyBroadCast receiver;

	// 网络状体出现的按钮和线形布局
	Button return_data;
	LinearLayout wuwangluo_linear;
	PullToRefreshView mPullToRefreshView;

	private GetCartSumURIServiceEntity getCartSumURIServiceEntity;
	private GetCartSumURIServiceModel getCartSumURIServiceModel;

	@Override
	public void setupView() {
		sessionId = CacheUtils.getString(this, StringUtil.TOKEN, "");
		dialog = new WaitDialog(this);
		dialog.showDialog();
		// Missing extras give empty strings; if extras exist but lack a key, Bundle.getString
		// returns null instead.
		if (getIntent().getExtras() != null) {
			promId = getIntent().getExtras().getString("promId");
			promName = getIntent().getExtras().getString("promName");
		} else {
			promId = "";
			promName = "";
		}

		try {
			// A failure is only logged, which leaves uuid null for the adapter and the cart
			// requests.
			uuid = ActivityUtil.getPhoneInfo(this, 1);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// initView must run here, before setModel, because setModel dereferences the list, buttons
		// and panels bound there.
		initView();
	}

	private void initView() {
		return_data = (Button) findViewById(R.id.return_data);
		wuwangluo_linear = (LinearLayout) findViewById(R.id.wuwangluo_linear);

		wupinglun = (LinearLayout) findViewById(R.id.wupinglun);
		return_dingbu = (ImageView) findViewById(R.id.return_dingbu);

		// 下拉刷新头布局
		xlistview = (ListView) findViewById(R.id.baoyou_xlistview);
		xlistview.setDividerHeight(0);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

		// 悬浮窗口
		xuanfuwindow = (RelativeLayout) findViewById(R.id.xuanfuwindow);
		xuanfumshoppCar = (ImageButton) findViewById(R.id.xuanfu_window_home_all_mecar_btn);
		xuanfu_window_gouwuche_yuandian_count = (RelativeLayout) findViewById(R.id.xuanfu_window_gouwuche_yuandian_count);
		xuanfu_window_home_gouwuche_count = (TextView) findViewById(R.id.xuanfu_window_home_gouwuche_count);
		xuanfuwindow.setVisibility(View.VISIBLE);

		// 页面标题标题栏
		title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
		title_right_ib.setVisibility(View.GONE);
		title_center_tv = (TextView) findViewById(R.id.title_center_tv);
		title_center_tv.setText(promName);
		back = (ImageButton) findViewById(R.id.title_left_ib);

		// 广播
		IntentFilter filter = new IntentFilter();
		// Only the action string "288" is registered; MyBroadCast checks it again before acting.
		filter.addAction("288");
		receiver = new MyBroadCast();
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		// receiver is nulled after unregistering so a later pass cannot unregister it twice, which
		// would throw IllegalArgumentException.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}

	@Override
	public void setContent() {
		setContentView(R.layout.huodong_activity);

	}

	@Override
	public void setModel() {
		xlistview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The return-to-top image appears once the first visible row index reaches 8; for
				// example, row 8 at the top shows it and row 7 hides it again.
				if (visibleItemCount > 0 && firstVisibleItem >= 8) {
					return_dingbu.setVisibility(View.VISIBLE);
				} else {
					return_dingbu.setVisibility(View.GONE);
				}
			}
		});
		return_dingbu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Umeng analytics event tagged "top", recorded before the jump back to row 0.
				MobclickAgent.onEvent(HuoDongActivity.this, "top");
				xlistview.setSelection(0);
			}
		});
		// The adapter starts empty; HuoDongHandler.updateUI later fills or extends its list.
		adapter = new BaoYouAdapter(this, uuid, sessionId, this);
		xlistview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the adapter list directly, which matches only while the
				// ListView has no header views.
				ShangPin_InfoActivity.upActivity(HuoDongActivity.this,
						adapter
								.getOblist().get(position).getPname(),
						adapter
								.getOblist().get(position).getPid());
			}
		});
		return_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry repeats the initial load, requesting the product page for the current
				// pageNo and the cart count.
				if (ActivityUtil.NetworkAvailable(HuoDongActivity.this)) {
					wuwangluo_linear.setVisibility(View.GONE);
					new HuoDongHandler(HuoDongActivity.this).execute();
					new SelectCarCountHandler(HuoDongActivity.this, sessionId,
							uuid).execute();
				} else {
					dialog.closeDialog();
					wuwangluo_linear.setVisibility(View.VISIBLE);
				}
			}
		});

		// First load: with a network, request the page and the cart count; without one, close the
		// wait dialog opened in setupView and show the offline panel.
		if (ActivityUtil.NetworkAvailable(this)) {
			wuwangluo_linear.setVisibility(View.GONE);
			new HuoDongHandler(this).execute();
			new SelectCarCountHandler(HuoDongActivity.this, sessionId, uuid)
					.execute();
		} else {
			dialog.closeDialog();
			wuwangluo_linear.setVisibility(View.VISIBLE);
		}

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		xuanfumshoppCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				MyShopCarActivity.upActivity(HuoDongActivity.this, "");
			}
		});
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onFooterRefresh(final PullToRefreshView view) {
		// The dialog opens at once, but the request starts only after a 1000 ms delay posted on
		// the refresh view.
		dialog.showDialog();
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (ActivityUtil.NetworkAvailable(HuoDongActivity.this)) {
					// pageNo advances before the request so that doTask asks for the next page;
					// updateUI undoes the step if that page is empty.
					pageNo = pageNo + 1;
					new HuoDongHandler(HuoDongActivity.this).execute();
				} else {
					dialog.closeDialog();
					ActivityUtil.showToast(HuoDongActivity.this,
							getResources().getString(R.string.network));
				}
				// The footer spinner is released as soon as the request is started, not when its
				// reply arrives.
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onHeaderRefresh(final PullToRefreshView view) {
		dialog.showDialog();
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (ActivityUtil.NetworkAvailable(HuoDongActivity.this)) {
					// Resetting to 1 makes updateUI replace the adapter list instead of appending
					// to it.
					pageNo = 1;
					new HuoDongHandler(HuoDongActivity.this).execute();
				} else {
					dialog.closeDialog();
					ActivityUtil.showToast(HuoDongActivity.this,
							getResources().getString(R.string.network));
				}
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	/**
	 * Entry point for other screens; the two extras it sets are read back in setupView.
	 */
	public static void upActivity(Activity activity, String promId,
			String promName) {
		Intent intent = new Intent(activity, HuoDongActivity.class);
		intent.putExtra("promId", promId);
		intent.putExtra("promName", promName);
		activity.startActivity(intent);
	}

	/**
	 * Loads one page of promotion products: doTask stores the reply in the outer entity field, and
	 * updateUI then merges it into the adapter.
	 */
	class HuoDongHandler extends HandlerHelp {

		public HuoDongHandler(Context context) {
			super(context);
			// Each new handler replaces the outer model field with a model built on its own
			// context.
			getpromotionproductpage_V2_Model = new Getpromotionproductpage_V2_Model(
					context);
		}

		@Override
		public void updateUI() {
			if (getPromotionProductPageEntity != null) {
				String statusCode = getPromotionProductPageEntity
						.getStatusCode();
				// Status 1 is success; 0 and -1 show an error or an out-of-stock toast and close
				// the dialog.
				if (statusCode.equals("1")) {
					dialog.closeDialog();
					wupinglun.setVisibility(View.GONE);
					if (getPromotionProductPageEntity.getList() != null
							&& getPromotionProductPageEntity.getList().size() > 0) {
						// Page 1 replaces the adapter list and later pages are appended, so page 2
						// adds up to 10 items after those of page 1.
						if (pageNo == 1) {
							adapter.setOblist(getPromotionProductPageEntity
									.getList());
						} else {
							adapter.getOblist().addAll(
									getPromotionProductPageEntity.getList());
						}
						adapter.notifyDataSetChanged();
					} else {
						if (adapter.getOblist() != null
								&& adapter.getOblist().size() > 0) {
							wupinglun.setVisibility(View.GONE);
						} else {
							wupinglun.setVisibility(View.VISIBLE);
						}
						// An empty page rolls pageNo back so that the next footer pull asks for
						// the same page again; after an empty page 1 it drops to 0, and the next
						// footer pull asks for page 1.
						pageNo = pageNo - 1;
						ActivityUtil.showToast(HuoDongActivity.this, "没有更多商品了!");
					}
				} else if (statusCode.equals("0")) {
					ActivityUtil.showToast(HuoDongActivity.this, "错误");
					dialog.closeDialog();
				} else if (statusCode.equals("-1")) {
					ActivityUtil.showToast(HuoDongActivity.this, "库存不足");
					dialog.closeDialog();
				}

			} else {
				// With no reply at all, close the dialog and show the empty view only if nothing
				// was loaded earlier.
				dialog.closeDialog();
				if (adapter.getOblist() != null && adapter.getOblist().size() > 0) {
					wupinglun.setVisibility(View.GONE);
				} else {
					wupinglun.setVisibility(View.VISIBLE);
				}
			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Requests page pageNo of promId with a page size of "10", both sent as strings.
			getPromotionProductPageEntity = getpromotionproductpage_V2_Model
					.RequestGetPromotionProductPageInfo(promId,
							new StringBuilder(String.valueOf(pageNo))
									.toString(), "10");
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

	}

	/**
	 * Reacts to the "288" broadcast by rereading the token and the phone identifier and refreshing
	 * only the cart badge; the product list is not reloaded.
	 */
	private class MyBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("288")) {
				sessionId = CacheUtils.getString(HuoDongActivity.this,
						StringUtil.TOKEN, "");
				try {
					uuid = ActivityUtil.getPhoneInfo(HuoDongActivity.this, 1);
				} catch (PackageManager.NameNotFoundException e1) {
					e1.printStackTrace();
				}
				// The fresh sessionId and uuid are passed in because the handler copies its values
				// when it is constructed.
				new SelectCarCountHandler(HuoDongActivity.this.context,
						sessionId, uuid).execute();
			}
		}

	}

	// 查询购物车数量的请求子线程类
	class SelectCarCountHandler extends HandlerHelp {
		// 1 设置变量
		private String sessionid;
		/**
		 * Shadows the activity's uuid, so a running request keeps the value it was created with.
		 */
		private String uuid;

		public SelectCarCountHandler(Context context, String sessionid,
				String uuid) {
			super(context);
			this.sessionid = sessionid;
			this.uuid = uuid;
			// Like HuoDongHandler, each instance replaces the shared model field.
			getCartSumURIServiceModel = new GetCartSumURIServiceModel(context);
		}

		// 主线程获取结果，更新UI界面
		@Override
		public void updateUI() {
			if (getCartSumURIServiceEntity != null) {
				String statusCode = getCartSumURIServiceEntity.getStatusCode();
				// --------------2_更新UI
				if (statusCode.equals("1")) {
					// A null or "0" total hides the badge; any other total shows it.
					if (getCartSumURIServiceEntity.getSum() != null
							&& !getCartSumURIServiceEntity.getSum().equals("0")) {
						try {
							if (ActivityUtil.getPhoneInfo(
									HuoDongActivity.this, 3).equals("2014812")) {
								xuanfu_window_gouwuche_yuandian_count
										.setVisibility(View.VISIBLE);
								// Totals up to 99 are shown as sent and larger ones as "99+", so 5
								// shows "5" and 120 shows "99+".
								if (Integer.parseInt(getCartSumURIServiceEntity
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
				} else if (statusCode.equals("0")) {
					// Status 0 shows an error toast; any other code leaves the badge as it was.
					ActivityUtil.showToast(HuoDongActivity.this.context, "错误");
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// 3_业务加载
			LOG.i("oopoppppppppppp", "接收到了" + sessionid + "---" + uuid);
			// The result goes to the outer field that updateUI reads afterward.
			getCartSumURIServiceEntity = getCartSumURIServiceModel
					.RequestGetCartSumURIService(sessionid, uuid);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
	}
}
