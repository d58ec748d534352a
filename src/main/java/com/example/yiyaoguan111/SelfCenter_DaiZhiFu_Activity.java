/*
 * Shows the signed-in user's unpaid orders as a paged list with pull-to-refresh at both ends.
 * setupView reads the session token from cache, binds the views and starts the first
 * DaiZhiFuHandler request, and setModel attaches the adapter and listeners. Every request shares
 * the activity's sessionId and pageNo fields: doTask fetches one page of ten into
 * getWaitPaymentEntity, and updateUI either replaces the adapter list (page 1) or appends to it
 * (later pages). Header refresh and onRestart reset pageNo to 1, footer refresh advances it, and
 * tapping an order opens its detail screen.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.Self_DaiZhifu_Adapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetWaitPaymentEntity;
import com.example.yiyaoguan111.entity.GetWaitPaymentListEntity;
import com.example.yiyaoguan111.model.GetWaitPaymentModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class SelfCenter_DaiZhiFu_Activity extends BaseNewActivity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	private ListView xlistview;
	private ImageButton back;
	/**
	 * Static reference to the most recently set-up instance, assigned in setupView.
	 */
	static Activity myActivity;
	private GetWaitPaymentEntity getWaitPaymentEntity;
	private GetWaitPaymentModel getWaitPaymentModel;
	/**
	 * Read from cache in setupView and again in onRestart; sent with every page request.
	 */
	private String sessionId = "";
	/**
	 * 1-based page index shared by all requests; updateUI reads it to choose between replacing and
	 * appending the list.
	 */
	private int pageNo = 1;
	private TextView title_center_tv;
	private ImageButton title_right_ib;
	PullToRefreshView mPullToRefreshView;
	private ImageView daizhiwu_wupinglun;// 无数据
	/**
	 * Shown once in setupView and closed at the start of every updateUI.
	 */
	WaitDialog waitdialog = new WaitDialog(this);
	private TextView zi;

	@Override
	public void setupView() {
		waitdialog.showDialog();
		myActivity = this;
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");

		title_center_tv = (TextView) findViewById(R.id.title_center_tv);
		title_center_tv.setText("待支付订单");
		title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
		title_right_ib.setVisibility(View.GONE);
		back = (ImageButton) findViewById(R.id.title_left_ib);
		xlistview = (ListView) findViewById(R.id.self_daizhifu_listview);
		xlistview.setDividerHeight(0);//去掉listview的分割线
		
		daizhiwu_wupinglun = (ImageView) findViewById(R.id.daizhiwu_wupinglun);
		zi = (TextView) findViewById(R.id.zi);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		getWaitPaymentEntity = new GetWaitPaymentEntity();
	
		
		// Loads page 1 with the token read above.
		new DaiZhiFuHandler(context).execute();
		

	}
	private Self_DaiZhifu_Adapter adapter;
	@Override
	public void setContent() {
		setContentView(R.layout.selfcenter_daizhifu_listview);
	}

	@Override
	public void setModel() {
		adapter=new Self_DaiZhifu_Adapter(context, sessionId, this);
		xlistview.setAdapter(adapter);
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes the adapter's backing list directly, so that list must
				// match what the ListView shows.
				String orderid = adapter.getList().get(position).getId();
				String status = adapter.getList().get(position).getStatus();
				String ordersn = adapter.getList().get(position).getSn();
				Intent intent = new Intent(SelfCenter_DaiZhiFu_Activity.this,
						OrderDetailInfoActivity.class);
				intent.putExtra("orderid", orderid);
				intent.putExtra("status", status);
				intent.putExtra("ordersn", ordersn);
				startActivity(intent);
				ActivityUtil.finishEnd(SelfCenter_DaiZhiFu_Activity.this);
				// Emptied after opening the detail screen; onRestart reloads page 1 when the user
				// returns here.
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
			}
		});
		

		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				ActivityUtil.finishEnd(SelfCenter_DaiZhiFu_Activity.this);
			}
		});
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}


	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Waits 1000 ms, then requests the next page; the footer indicator is completed right
		// after execute() is called, not when the data arrives.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				pageNo++;
				new DaiZhiFuHandler(context).execute();
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Back to page 1 so updateUI replaces the list instead of appending.
				pageNo = 1;
				
				new DaiZhiFuHandler(context).execute();
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// On return to the foreground the token is re-read and the list reloads from page 1.
		adapter.notifyDataSetChanged();
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		pageNo=1;
		new DaiZhiFuHandler(context).execute();
	}

	/**
	 * 
	 *查询待支付订单
	 * */
	class DaiZhiFuHandler extends HandlerHelp {
		public DaiZhiFuHandler(Context context) {
			super(context);
			// Each handler builds a fresh model and stores it in the activity field that doTask
			// uses.
			getWaitPaymentModel = new GetWaitPaymentModel(context);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Page size is fixed at "10" and pageNo is sent as text, e.g. page 3 becomes "3".
			getWaitPaymentEntity = getWaitPaymentModel.RequestFindPwdInfo(
					sessionId, "" + pageNo, "10");
		}

		@Override
		public void updateUI() {
			waitdialog.closeDialog();
			if (getWaitPaymentEntity != null) {
				// Only status code "1" is handled as success; any other code only shows a toast
				// and leaves the list as it was.
				if (getWaitPaymentEntity.getStatusCode().equals("1")) {
					if ((getWaitPaymentEntity.getList() != null)
							&& (getWaitPaymentEntity.getList().size() > 0)) {
						daizhiwu_wupinglun.setVisibility(View.GONE);
						List<GetWaitPaymentListEntity> list = new ArrayList<GetWaitPaymentListEntity>();
						list = getWaitPaymentEntity.getList();
						// Page 1 replaces the list; later pages append, e.g. ten rows plus a
						// second page of ten gives twenty.
						if(pageNo==1)
						{
						adapter.getList().clear();
						adapter.setList(list);
						}else
						{
							adapter.getList().addAll(list);
						}
						
						adapter.notifyDataSetChanged();
						
					} else if (pageNo != 1 && (adapter.getList() != null)
							&& (adapter.getList().size() > 0)) {
						xlistview.setVisibility(View.VISIBLE);
						daizhiwu_wupinglun.setVisibility(View.GONE);
						zi.setVisibility(View.GONE);
						
					} else {
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						xlistview.setVisibility(View.VISIBLE);
						daizhiwu_wupinglun.setVisibility(View.VISIBLE);
						zi.setVisibility(View.VISIBLE);
						zi.setText("暂无待支付订单");
						
					
					}
				} else {
					ActivityUtil.showToast(context, "加载失败，请稍后重试");
				}
			}else
			{
				daizhiwu_wupinglun.setVisibility(View.VISIBLE);
				zi.setVisibility(View.VISIBLE);
				zi.setText("暂无待支付订单");
				
			}
		}
	}
	/**
	 * Starts this screen from the given activity with no extras.
	 */
	public static void upActivity(Activity activity) {
		Intent intent = new Intent(activity, SelfCenter_DaiZhiFu_Activity.class);
		activity.startActivity(intent);
	}
}
