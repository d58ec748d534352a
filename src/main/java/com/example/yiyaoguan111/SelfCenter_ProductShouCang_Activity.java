/*
 * Shows the signed-in member's favorite products in a paged grid with pull-to-refresh, an edit
 * mode, and a floating cart button with a count badge. setupView binds views, reads the cached
 * token and device id, starts a cart-count request and registers a receiver for action "288".
 * setModel needs mGridView and mPullToRefreshView from setupView, so it must run after it. Each
 * onResume and pull-down fetches page 1 through MyHandler; pull-up fetches the next page. The
 * handlers, the click listener and the receiver share pageNo, flag, list, sessionId and uuid with
 * the rest of the activity.
 */
package com.example.yiyaoguan111;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.ShangpinShouCangAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetCartSumURIServiceEntity;
import com.example.yiyaoguan111.entity.GetCartURIServiceEntity;
import com.example.yiyaoguan111.entity.GetMemberFavoriteProductPageEntity;
import com.example.yiyaoguan111.entity.GetMemberFavoriteProductPageListEntity;
import com.example.yiyaoguan111.hx_activity.ChatActivity;
import com.example.yiyaoguan111.model.GetCartSumURIServiceModel;
import com.example.yiyaoguan111.model.GetCartURIServiceModel;
import com.example.yiyaoguan111.model.GetMemberFavoriteProductPageModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

//商品收藏页
public class SelfCenter_ProductShouCang_Activity extends BaseNewActivity implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	/**
	 * 1-based page number sent with each request. MyHandler.updateUI replaces the adapter's list
	 * when it is 1 and appends otherwise; onResume and pull-down reset it to 1, and pull-up
	 * increments it before the request.
	 */
	private int pageNo = 1; 
	GridView mGridView;
	PullToRefreshView mPullToRefreshView;
	private ImageButton back;
	private TextView title;
	private ImageButton shezhi;
	private Button wancheng;
	private Button bianji;
	private ShangpinShouCangAdapter adapter;
	

	private GetMemberFavoriteProductPageModel getMemberFavoriteProductPageModel;
	private GetMemberFavoriteProductPageEntity getMemberFavoriteProductPageEntity;
	private RelativeLayout yiguanzhupinpai;
	
	private List<GetMemberFavoriteProductPageListEntity> list;

	private LinearLayout wupinglun;
	private String sessionId="";
	private MyBroadCast receiver;
	/**
	 * 1 means browse mode, where tapping an item opens its detail page; 2 means edit mode, where
	 * item taps do nothing. Only the edit and done buttons change it.
	 */
	private int flag=1;
	private String uuid;
	WaitDialog dialog;

	private ImageView im_shouchang;
	
	// 关于悬浮窗的
	private LinearLayout mFloatLayout;
	private WindowManager.LayoutParams wmParams;
	private WindowManager mWindowManager;

	private RelativeLayout xuanfuwindow;
	private RelativeLayout  xuanfuwindow_gouwuche_yuandian_count;
	private TextView xuanfuwindow_home_gouwuche_count;

	private int flowX = 50;
	private int flowY = 100;
	
	private GetCartURIServiceEntity getCartURIServiceEntity;
	private GetCartSumURIServiceEntity getCartSumURIServiceEntity;
	private GetCartURIServiceModel getCartURIServiceModel;
	private GetCartSumURIServiceModel getCartSumURIServiceModel;
	private ImageButton xuanfuwindow_home_all_mecar_btn_tow;

	private RelativeLayout yiguanzhupinpai_yincang;


	View.OnClickListener onclick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			switch (v.getId())
			{

				case R.id.title_left_ib:
					finish();
					ActivityUtil.finishEnd(SelfCenter_ProductShouCang_Activity.this);
					break;
				// Edit: rebuilds the adapter from the current rows with mode argument 1 so nothing
				// is refetched, then shows only the done button in the title bar and hides back,
				// edit and the brand link.
				case R.id.title_right_tijiao_btn:
					flag = 2;
					list = adapter.getOblist();
					adapter = new ShangpinShouCangAdapter(context,list,1,uuid,sessionId);
					mGridView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					yiguanzhupinpai.setVisibility(View.GONE);
					back.setVisibility(View.GONE);
					bianji.setVisibility(View.GONE);
					wancheng.setVisibility(View.VISIBLE);
					wancheng.setText("完成");
					wancheng.setTextColor(getResources().getColor(R.color.black));
					break;
				// Done: mirrors the edit branch, passing mode argument 2 and restoring back, edit
				// and the brand link.
				case R.id.title_right_OK_btn:
					flag = 1;
					list = adapter.getOblist();
					adapter = new ShangpinShouCangAdapter(context,list,2,uuid,sessionId);
					mGridView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					back.setVisibility(View.VISIBLE);
					yiguanzhupinpai.setVisibility(View.VISIBLE);
					bianji.setVisibility(View.VISIBLE);
					wancheng.setVisibility(View.GONE);
					bianji.setText("编辑");
					bianji.setTextColor(getResources().getColor(R.color.black));
					break;
				case R.id.xuanfu_window_home_all_mecar_btn:
					MobclickAgent.onEvent(com.example.yiyaoguan111.SelfCenter_ProductShouCang_Activity.this, "Product_list_TSpeedButton10");
					// The fast-click check stops a double tap from opening the cart screen twice.
					if(!ActivityUtil.isFastClick()){
						goMeShopCar();
					}
					break;
				case R.id.yiguanzhupinpai:// 跳转 已关注品牌
					Intent it = new Intent(com.example.yiyaoguan111.SelfCenter_ProductShouCang_Activity.this, SelfCenter_PinPaiGuanZhu_Activity.class);
					startActivity(it);
					break;
				case R.id.im_shouchang:  // 跳转  客服
					Intent intent = new Intent(getApplicationContext(),ChatActivity.class);
					startActivity(intent);
					break;
			}
		}
	};


	@Override
	public void setupView() {
		// Falls back to an empty token when none is cached; the same value is sent with every
		// favorites and cart-count request.
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		dialog=new WaitDialog(this);
		try {
			// If the lookup throws, uuid keeps its previous value, which is null on the first
			// call.
			uuid = ActivityUtil.getPhoneInfo(context,1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		im_shouchang = (ImageView) findViewById(R.id.im_shouchang);
		
		
		xuanfuwindow = (RelativeLayout) findViewById(R.id.xuanfuwindow);
		xuanfuwindow_home_all_mecar_btn_tow = (ImageButton) findViewById(R.id.xuanfu_window_home_all_mecar_btn);
		xuanfuwindow_gouwuche_yuandian_count = (RelativeLayout) findViewById(R.id.xuanfu_window_gouwuche_yuandian_count);
		xuanfuwindow_home_gouwuche_count = (TextView) findViewById(R.id.xuanfu_window_home_gouwuche_count);
		xuanfuwindow.setVisibility(View.VISIBLE);
		// Fetches the cart count straight away so the floating badge is filled before any
		// favorites data arrives.
		new SelectCarCountHandler(SelfCenter_ProductShouCang_Activity.this,sessionId,uuid).execute();
		xuanfuwindow_home_all_mecar_btn_tow.setOnClickListener(onclick);
		
		
		IntentFilter filter = new IntentFilter();
		// "288" is the only action this screen listens for; the receiver is unregistered in
		// onDestroy.
		filter.addAction("288");
		receiver = new MyBroadCast();
		registerReceiver(receiver, filter);
		wupinglun = (LinearLayout)findViewById(R.id.wupinglun);
		
		title = (TextView) findViewById(R.id.title_center_tv);
		title.setText("商品收藏");
		wancheng = (Button) findViewById(R.id.title_right_OK_btn);
		bianji = (Button) findViewById(R.id.title_right_tijiao_btn);
		back = (ImageButton) findViewById(R.id.title_left_ib);
		shezhi = (ImageButton)findViewById(R.id.title_right_ib);
		yiguanzhupinpai = (RelativeLayout)findViewById(R.id.yiguanzhupinpai);
		
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mGridView = (GridView) findViewById(R.id.gridview);
		
		wancheng.setVisibility(View.GONE);
		shezhi.setVisibility(View.GONE);
		
		bianji.setVisibility(View.VISIBLE);
		bianji.setText("编辑");
		bianji.setTextColor(getResources().getColor(R.color.black));
		
		wancheng.setOnClickListener(onclick);
		back.setOnClickListener(onclick);
		yiguanzhupinpai.setOnClickListener(onclick);
		bianji.setOnClickListener(onclick);
		im_shouchang.setOnClickListener(onclick);
	}

	@Override
	public void setContent() {
		setContentView(R.layout.shangpin_shoucang_activity);
	}

	@Override
	public void setModel() {
		// Starts with an adapter that has no rows; the first rows arrive from the fetch in
		// onResume. The adapter keeps the uuid and sessionId read in setupView.
		adapter = new ShangpinShouCangAdapter(context,uuid,sessionId);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {
				// Only in browse mode. After opening the detail page, the rows are cleared so the
				// grid stays empty until onResume reloads page 1.
				if(flag==1){
					ShangPin_InfoActivity.upActivity(com.example.yiyaoguan111.SelfCenter_ProductShouCang_Activity.this,adapter.getOblist().get(arg2).getPname(),adapter.getOblist().get(arg2).getPid());
					adapter.getOblist().clear();
					adapter.notifyDataSetChanged();
				}
			}
		});
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}


	
	// 上拉加载
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The dialog shows at once, but the request starts only after a 1000 ms delay. The footer
		// is marked complete as soon as the request is started, not when it returns. When offline,
		// the dialog is closed and pageNo is left unchanged.
		dialog.showDialog();
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (ActivityUtil.NetworkAvailable(context)) {
					// The increment is not undone if the request fails, so the next pull-up asks
					// for the page after it.
					pageNo++;
					new MyHandler(context).execute();

				} else {
					dialog.closeDialog();
					ActivityUtil.showToast(com.example.yiyaoguan111.SelfCenter_ProductShouCang_Activity.this, "请检查网络");
				}
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);

	}

	// 下拉刷新
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Same delayed flow as pull-up, but it resets pageNo to 1 so the response replaces the
		// whole list.
		dialog.showDialog();
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (ActivityUtil.NetworkAvailable(context)) {
					pageNo = 1;
					new MyHandler(context).execute();

				} else {
					dialog.closeDialog();
					ActivityUtil.showToast(com.example.yiyaoguan111.SelfCenter_ProductShouCang_Activity.this, "请检查网络");
				}
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);

	}

	class MyHandler extends HandlerHelp {

		/**
		 * Each request builds a new model and stores it in the activity field that doTask reads.
		 */
		public MyHandler(Context context) {
			super(context);
			getMemberFavoriteProductPageModel=new GetMemberFavoriteProductPageModel(context);
		}

		@Override
		public void updateUI() {
			// The result takes one of three paths. With a null response, only the empty view is
			// toggled by whether the adapter still has rows. With status "1", non-empty rows
			// replace the list on page 1 or are appended on later pages; an empty page hides the
			// empty view if earlier rows exist. With any other status, only the dialog is closed.
			// For example, an empty page 3 after two full pages keeps the grid and hides the empty
			// view.
			if(getMemberFavoriteProductPageEntity!=null){
				if(getMemberFavoriteProductPageEntity.getStatusCode().equals("1")){
					dialog.closeDialog();
					list = getMemberFavoriteProductPageEntity.getList();
					if(list!=null&&list.size()>0){
						if(pageNo==1){
							adapter.setOblist(list);
						}else{
							adapter.getOblist().addAll(list);
						}
						adapter.notifyDataSetChanged();
					}else{
						if(adapter.getOblist()!=null&&adapter.getOblist().size()>0){
							wupinglun.setVisibility(View.GONE);
						}else{
							wupinglun.setVisibility(View.VISIBLE);	
						}
					}
				}else{
					dialog.closeDialog();
				}
			}else{
				if(adapter.getOblist()!=null&&adapter.getOblist().size()>0){
					wupinglun.setVisibility(View.GONE);
				}else{
					wupinglun.setVisibility(View.VISIBLE);	
				}
				dialog.closeDialog();
			}
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// The page size is fixed at 10; pageNo is sent as a string.
			getMemberFavoriteProductPageEntity=getMemberFavoriteProductPageModel.RequestGetMemberFavoriteProductPageInfo(sessionId,pageNo+"","10");
		}

	}

	// 广播
	private class MyBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent intent) {

			// Shows the empty view only when the extras carry "kong" with the value "kong";
			// missing extras or any other value hide it. The cart badge is re-queried in every
			// case.
			if (intent.getAction().equals("288")) { // 方法回调
				if(intent.getExtras()!=null){
					if(intent.getExtras().getString("kong")!=null&&intent.getExtras().getString("kong").equals("kong")){
						wupinglun.setVisibility(View.VISIBLE);
						
					}else{
						wupinglun.setVisibility(View.GONE);
					}
				}else{
					wupinglun.setVisibility(View.GONE);
				}
				new SelectCarCountHandler(SelfCenter_ProductShouCang_Activity.this.context,sessionId,uuid).execute();
			}

		}
	}

	private void goMeShopCar() {
		MyShopCarActivity.upActivity(com.example.yiyaoguan111.SelfCenter_ProductShouCang_Activity.this,"");
	}


	class SelectCarCountHandler extends HandlerHelp
	{
		private String sessionid;
		private String uuid;

		public SelectCarCountHandler(Context context,String sessionid,String uuid)
		{
			super(context);
			this.sessionid = sessionid;
			this.uuid = uuid;
			getCartSumURIServiceModel = new GetCartSumURIServiceModel(context);
		}

		@Override
		public void updateUI()
		{
			// A null or "0" sum hides the badge. Otherwise, "5" shows 5 and "120" shows "99+".
			// Status "0" shows an error toast, and any other status leaves the badge as it is.
			if(getCartSumURIServiceEntity!=null){
				if(getCartSumURIServiceEntity.getStatusCode().equals("1")){
					if((getCartSumURIServiceEntity.getSum()!=null)&&(!getCartSumURIServiceEntity.getSum().equals("0"))){
						xuanfuwindow_gouwuche_yuandian_count.setVisibility(View.VISIBLE);
						if(Integer.parseInt(getCartSumURIServiceEntity.getSum())<=99){
							xuanfuwindow_home_gouwuche_count.setText(getCartSumURIServiceEntity.getSum());
						}else{
							xuanfuwindow_home_gouwuche_count.setText("99+");
						}
					}else{
						xuanfuwindow_gouwuche_yuandian_count.setVisibility(View.GONE);
					}
				}else if(getCartSumURIServiceEntity.getStatusCode().equals("0")){
					ActivityUtil.showToast(SelfCenter_ProductShouCang_Activity.this.context, "错误");
				}
			}
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception
		{
		}

		@Override
		public void doTask(Message msg) throws Exception
		{
			getCartSumURIServiceEntity = getCartSumURIServiceModel.RequestGetCartSumURIService(sessionid, uuid);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in setupView, so the receiver lives only as long as the
		// activity.
		unregisterReceiver(receiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the token and device id on every return, so a token cached while another screen
		// was open is used for the reload.
		dialog.showDialog();
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		try {
			uuid = ActivityUtil.getPhoneInfo(context,1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Resetting to page 1 makes updateUI replace the rows rather than append them; this also
		// refills the list cleared when an item was opened.
		pageNo = 1;
		adapter.notifyDataSetChanged();
		new MyHandler(context).execute();
	}
}
