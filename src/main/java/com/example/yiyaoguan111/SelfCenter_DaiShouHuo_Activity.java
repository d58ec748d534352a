/*
 * Lists the user's orders awaiting receipt, five per request, with pull-to-refresh paging.
 * setupView shows a wait dialog, reads the session token from the cache, finds the views and
 * starts the first DaiShouHuoHandler. setModel then binds the adapter and click handlers, using
 * xlistview and sessionId from setupView. pageNo is the shared state: the footer refresh
 * increments it, and the header refresh and onRestart reset it to 1. updateUI replaces the
 * adapter's rows on page 1 and appends them on later pages.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.Self_DaiShuoHuoAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetWaitReceiveEntity;
import com.example.yiyaoguan111.entity.GetWaitReceiveListEntity;
import com.example.yiyaoguan111.model.GetWaitReceiveModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 待收货界面
 * 
 *
 */
public class SelfCenter_DaiShouHuo_Activity extends BaseNewActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{

	private ListView xlistview;
	private ImageView daishouhuo_wupinglun;
	private TextView zi;
	private Self_DaiShuoHuoAdapter adapter;
	private GetWaitReceiveEntity getWaitReceiveEntity;
	private List<GetWaitReceiveListEntity> list;
	/**
	 * A one-based page index. It is sent as a string alongside the fixed page size "5".
	 */
	private int pageNo = 1;
	private GetWaitReceiveModel getWaitReceiveModel;
	private TextView title_center_tv;
	private ImageButton title_right_ib,back;
	PullToRefreshView mPullToRefreshView;
	/**
	 * The cached token, defaulting to "" when nothing is stored under StringUtil.TOKEN.
	 */
	private String sessionId = "";
	WaitDialog dialog = new WaitDialog(this);
	
	@Override
	public void setupView() {
		// The dialog is opened before the first request, and updateUI closes it as its first step.
		dialog.showDialog();
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		title_center_tv = (TextView) findViewById(R.id.title_center_tv);
		title_center_tv.setText("待收货订单");
		title_right_ib = (ImageButton)findViewById(R.id.title_right_ib);
		title_right_ib.setVisibility(View.GONE);
		back = (ImageButton)findViewById(R.id.title_left_ib);
		xlistview = (ListView)findViewById(R.id.self_daishouhuo_listview);
		xlistview.setDividerHeight(0);
		daishouhuo_wupinglun = (ImageView)findViewById(R.id.daishouhuo_wupinglun);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		zi = (TextView)findViewById(R.id.daishouhuo_zi);
		
		new DaiShouHuoHandler(context).execute();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}

	@Override
	public void setContent() {
		setContentView(R.layout.daishouhuo_listview);
	}

	@Override
	public void setModel() {
		// The adapter receives the sessionId value read in setupView, so setupView must have run
		// before this.
		adapter = new Self_DaiShuoHuoAdapter(context, this,sessionId);
		xlistview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 indexes the adapter's own list, which is the list updateUI fills or appends
				// to.
				String orderid = adapter.getList().get(arg2).getId();
				String status = adapter.getList().get(arg2).getStatus();
				String ordersn = adapter.getList().get(arg2).getSn();
				Intent intent = new Intent(SelfCenter_DaiShouHuo_Activity.this, OrderDetailInfoActivity.class);
				intent.putExtra("orderid", orderid);
				intent.putExtra("ordersn", ordersn);
				intent.putExtra("status", status);
				startActivity(intent);
				ActivityUtil.finishEnd(SelfCenter_DaiShouHuo_Activity.this);
				// The rows are cleared after the detail screen is launched; onRestart reloads page
				// 1 on return.
				adapter.getList().clear();
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				ActivityUtil.finishEnd(SelfCenter_DaiShouHuo_Activity.this);
				
			}
		});
		
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	/**
	 * The constructor creates a fresh model and an empty entity. doTask then replaces that entity
	 * with the reply for the current pageNo.
	 */
	class DaiShouHuoHandler extends HandlerHelp{

		public DaiShouHuoHandler(Context context) {
			super(context);
			getWaitReceiveModel = new GetWaitReceiveModel(context);
			getWaitReceiveEntity = new GetWaitReceiveEntity();
		}
		
		
		@Override
		public void updateUI() {
				dialog.closeDialog();
				if(getWaitReceiveEntity!=null){
					// Only status "1" is handled as data; any other code just shows a
					// request-failed toast and leaves the list unchanged.
					if (getWaitReceiveEntity.getStatusCode().equals("1")) {
						// The null check runs before the size check, so a null list is treated
						// as an empty page.
						if (getWaitReceiveEntity.getList() != null && getWaitReceiveEntity.getList().size() > 0) {
							daishouhuo_wupinglun.setVisibility(View.GONE);
							list = new ArrayList<GetWaitReceiveListEntity>();
							list = getWaitReceiveEntity.getList();
							// With pageNo 1, the adapter's rows are replaced by this page. With
							// pageNo 3, the new rows are appended after the ten already loaded
							// from pages 1 and 2.
							if (pageNo == 1) {
								adapter.getList().clear();
								adapter.setList(list);
							} else {
								adapter.getList().addAll(list);
							}
							adapter.notifyDataSetChanged();
						} else {
							// An empty page after earlier pages keeps the existing rows. An empty
							// first page clears them and shows the empty-state image and text.
							if (pageNo != 1 && adapter.getList().size() > 0 && adapter.getList() != null) {
								xlistview.setVisibility(View.VISIBLE);
								daishouhuo_wupinglun.setVisibility(View.GONE);
								zi.setVisibility(View.GONE);
							} else{
								adapter.getList().clear();
								adapter.notifyDataSetChanged();
								xlistview.setVisibility(View.VISIBLE);
								daishouhuo_wupinglun.setVisibility(View.VISIBLE);
								zi.setVisibility(View.VISIBLE);
								zi.setText("暂无待收货订单");
							}
						}
					}else{
						ActivityUtil.showToast(context, "请求失败");
					}
				}else{
					// A null entity shows the empty-state image and text without touching the
					// adapter.
					daishouhuo_wupinglun.setVisibility(View.VISIBLE);
					zi.setVisibility(View.VISIBLE);
					zi.setText("暂无待支付订单");
				}
						
		    }
		
		@Override
		public void doTask(Message arg0) throws Exception {
			// pageNo is concatenated into a string, so page 2 is sent as "2", with a page size of
			// "5".
			getWaitReceiveEntity = getWaitReceiveModel.RequestFindPwdInfo(sessionId,pageNo+"","5");
			
		}

		@Override
		public void doTaskAsNoNetWork(Message arg0) throws Exception {
			
		}
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Waits one second, then advances the page and starts the request. The footer is marked
		// complete right after execute, before the reply arrives.
		mPullToRefreshView.postDelayed(new Runnable() {

            @Override
            public void run() {
            	
                pageNo += 1;
                new DaiShouHuoHandler(context).execute();
                mPullToRefreshView.onFooterRefreshComplete();
            }

        }, 1000);
		
	}


	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Resetting to page 1 makes updateUI replace the rows instead of appending.
                pageNo = 1;
				new DaiShouHuoHandler(context).execute();
                mPullToRefreshView.onHeaderRefreshComplete();
            }

        }, 1000);
		
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			ActivityUtil.finishEnd(this);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// The token is re-read from the cache and page 1 is fetched again, refilling the rows that
		// the item click cleared.
		adapter.notifyDataSetChanged();
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		pageNo = 1;
		new DaiShouHuoHandler(context).execute();
	}
}
