/*
 * Pages through the user's orders, fifteen per request, with pull-down refresh and pull-up
 * loading, and opens an order's detail screen on tap. setupView shows a wait dialog and binds the
 * views, and initView starts the first request. setModel then attaches the adapter and pull
 * listeners to those views, so it depends on setupView running first. Every request goes through
 * SelfCenter_All_DingdanHandler: doTask fetches page pageNumber into getAllOrderEntity, and
 * updateUI closes the dialog and either replaces or extends the adapter's list. pageNumber is the
 * state shared by the refresh callbacks, onRestart and the handler.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.SelfCenter_AllDingdan_Adapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetAllOrderEntity;
import com.example.yiyaoguan111.entity.GetAllOrderListEntity;
import com.example.yiyaoguan111.model.GetAllOrderModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.PullToRefreshView;
import com.example.yiyaoguan111.view.PullToRefreshView.OnFooterRefreshListener;
import com.example.yiyaoguan111.view.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Explain 全部订单界面
 */
public class SelfCenter_All_Dingdan_Activity extends BaseNewActivity implements
		OnFooterRefreshListener, OnHeaderRefreshListener, OnClickListener {

	private TextView title_center_tv;
	private ImageButton title_left_ib;
	private ImageButton title_right_ib;
	private Button title_right_tijiao_btn;
	private ListView self_center_all_dingdan_listview;
	private ImageView self_center_all_dingdan_picture;
	private SelfCenter_AllDingdan_Adapter adapter;
	/**
	 * One-based page to request next. At 1 the adapter's list is replaced; at any higher number
	 * the new rows are appended.
	 */
	private int pageNumber = 1;
	private String sessionId = "";
	private GetAllOrderModel getAllOrderModel;
	private GetAllOrderEntity getAllOrderEntity;
	PullToRefreshView mPullToRefreshView;
	private ImageView alldingdan_wupinglun;
	private TextView alldingdan_wuzi;
	/**
	 * Shown in setupView and closed in updateUI, so it stays up until the first reply is handled.
	 */
	WaitDialog dialog = new WaitDialog(SelfCenter_All_Dingdan_Activity.this);

	@Override
	public void setupView() {
		dialog.showDialog();
		sessionId = CacheUtils.getString(
				context, StringUtil.TOKEN, "");
		initView();
		onClickModle();
	}

	private void onClickModle() {
		title_left_ib.setOnClickListener(this);
	}

	private void initView() {
		alldingdan_wupinglun = getImageView(R.id.alldingdan_wupinglun);
		alldingdan_wuzi = getTextView(R.id.alldingdan_wuzi);
		title_right_ib = getImageButton(R.id.title_right_ib);
		title_left_ib = getImageButton(R.id.title_left_ib);
		title_center_tv = getTextView(R.id.title_center_tv);
		title_right_tijiao_btn = getButton(R.id.title_right_tijiao_btn);
		self_center_all_dingdan_listview = (ListView) findViewById(R.id.self_center_all_dingdan_listview);
		title_right_ib.setVisibility(View.GONE);
		title_left_ib.setVisibility(View.VISIBLE);
		title_center_tv.setText("全部订单");
		title_right_tijiao_btn.setVisibility(View.GONE);
		self_center_all_dingdan_listview.setDividerHeight(30);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.self_center_all_dingdan_pull_refresh_view);

		// A non-null placeholder until doTask replaces it with the server reply.
		getAllOrderEntity = new GetAllOrderEntity();
		new SelfCenter_All_DingdanHandler(context).execute();

	}

	@Override
	public void setContent() {
		setContentView(R.layout.self_center_all_dingdan);
	}

	@Override
	public void setModel() {
		adapter = new SelfCenter_AllDingdan_Adapter(context);
		self_center_all_dingdan_listview.setAdapter(adapter);

		// 点击每一项跳转到订单详情

		self_center_all_dingdan_listview
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						Intent it = new Intent(context,
								OrderDetailInfoActivity.class);
						// The detail screen gets the id, status and sn of the tapped order, each
						// read from the adapter item at that position.
						it.putExtra("orderid", adapter.getItem(position).getId());
						it.putExtra("status",
								adapter.getItem(position).getStatus());
						it.putExtra("ordersn", adapter.getItem(position).getSn());
						startActivity(it);
						ActivityUtil.finishEnd(SelfCenter_All_Dingdan_Activity.this);
						// Clearing the list here works together with onRestart, which reloads page
						// 1 when the user comes back.
						adapter.getList().clear();
					}
				});


		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

	}
	
	class SelfCenter_All_DingdanHandler extends HandlerHelp {
		

		public SelfCenter_All_DingdanHandler(Context context) {
			super(context);
			getAllOrderModel = new GetAllOrderModel(
					context);
		}

		@Override
		public void updateUI() {
			dialog.closeDialog();
			// Only status "1" changes the list; a null entity or any other status leaves the rows
			// as they were, with the dialog already closed.
			if (getAllOrderEntity != null) {
				if (getAllOrderEntity.getStatusCode().equals("1")) {
					if (getAllOrderEntity.getList() != null
							&& getAllOrderEntity.getList().size() > 0) {
						alldingdan_wupinglun.setVisibility(View.GONE);
						List<GetAllOrderListEntity> list = new ArrayList<GetAllOrderListEntity>();
						list = getAllOrderEntity.getList();
						// Example: after two pull-ups pageNumber is 3, doTask asks for page "3"
						// with size "15", and those rows are appended after the 30 already shown.
						if (pageNumber == 1) {
							adapter.getList().clear();
							adapter.setList(list);
						} else {
							adapter.getList().addAll(list);
						}
						adapter.notifyDataSetChanged();
					} else if (pageNumber != 1 && adapter.getList().size() > 0
							&& adapter.getList() != null) {
						// An empty later page, with rows already shown, keeps those rows and hides
						// the empty-state views.
						self_center_all_dingdan_listview.setVisibility(View.VISIBLE);
						alldingdan_wupinglun.setVisibility(View.GONE);
						alldingdan_wuzi.setVisibility(View.GONE);
					} else {
						// Otherwise, on an empty first page or when no rows are held, the list is
						// emptied and the no-orders message is shown.
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						self_center_all_dingdan_listview.setVisibility(View.VISIBLE);
						alldingdan_wupinglun.setVisibility(View.VISIBLE);
						alldingdan_wuzi.setVisibility(View.VISIBLE);
						alldingdan_wuzi.setText("暂无订单");
					}

				}
			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			getAllOrderEntity = getAllOrderModel.RequestAddReturnInfo(
					sessionId, pageNumber + "", "15");

		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
	}
	

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_ib:
			this.finish();
			ActivityUtil.finishEnd(this);
			break;
		default:
			break;
		}
	}

	/**
	 * 上提加载
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// After a one-second delay the page is advanced and requested, and the footer indicator is
		// reset right after the request starts.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				pageNumber++;
				new SelfCenter_All_DingdanHandler(context).execute();
				mPullToRefreshView.onFooterRefreshComplete();
			}

		}, 1000);

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Resetting to 1 makes updateUI replace the whole list instead of appending to it.
				pageNumber = 1;
				new SelfCenter_All_DingdanHandler(context).execute();
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			ActivityUtil.finishEnd(this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/*
	 * 重新回到界面时从第一页重新加载订单
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		adapter.notifyDataSetChanged();
		// The token is read again so the reload uses whatever is cached now, and pageNumber goes
		// back to 1 so the first page replaces the list.
		sessionId = CacheUtils.getString(
				context, StringUtil.TOKEN, "");
		pageNumber = 1;
		new SelfCenter_All_DingdanHandler(context).execute();
	}
}
