/*
 * Shows the signed-in user's after-sales returns as a paged list that supports pull-to-refresh.
 * setupView shows the wait dialog and reads the cached token, then initView binds the views and
 * starts the first Shouhou_DingdanHandler request for page 1. setModel attaches the adapter, the
 * row click that opens the return detail screen, and the header and footer refresh listeners.
 * Shouhou_DingdanHandler sends the token, pageNumber and a page size of "10", stores the reply in
 * getMeReturnsEntity, and then in updateUI either replaces or appends the adapter rows, or shows
 * the empty state. pageNumber, sessionId and getMeReturnsEntity are shared between the activity
 * and its handler: a header refresh resets the page to 1 and a footer refresh advances it before
 * requesting again.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.SelfCenter_ShouHou_Adapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetMeReturnsEntity;
import com.example.yiyaoguan111.entity.GetMeReturnsListEntity;
import com.example.yiyaoguan111.model.GetMeReturnsModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class SelfCenter_ShouHou_Activity extends BaseNewActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,View.OnClickListener{
	private ImageButton title_right_ib, title_left_ib;
	private TextView title_center_tv,shouhou_wuzi;
	private Button title_right_tijiao_btn;
	private GetMeReturnsEntity getMeReturnsEntity;
	private GetMeReturnsModel getMeReturnsModel;
	private ImageView shouhou_wupinglun;
	private ListView self_center_shouhou_listview;				//listView
	private SelfCenter_ShouHou_Adapter adapter;					//售后adapter
	/**
	 * The page is counted from 1. It is sent by doTask and read again in updateUI to choose
	 * between replacing the rows and appending to them.
	 */
	private int pageNumber = 1;									//页数
	/**
	 * Filled from the cache in setupView, and stays "" when no token is cached.
	 */
	private String sessionId="";									//登录令牌
	WaitDialog dialog = new WaitDialog(this);
	PullToRefreshView mPullToRefreshView;						//上下拉组件
	@Override
	public void setupView() {
	// Only the first handler's updateUI closes this dialog; the refresh requests never reopen it.
	dialog.showDialog();
     sessionId=CacheUtils.getString(context, StringUtil.TOKEN, "");
     LOG.i("售后", sessionId);
	initView();
	onClickModle();
	}
	private void onClickModle() {
		title_left_ib.setOnClickListener(this);
	}
	private void initView() {
		title_right_ib=getImageButton(R.id.title_right_ib);
		title_left_ib=getImageButton(R.id.title_left_ib);
		title_center_tv=getTextView(R.id.title_center_tv);
		title_right_tijiao_btn=getButton(R.id.title_right_tijiao_btn);
		self_center_shouhou_listview = (ListView) findViewById(R.id.shouhou_listview);
		shouhou_wupinglun=getImageView(R.id.shouhou_wupinglun);
		shouhou_wuzi=getTextView(R.id.shouhou_wuzi);
		// The divider height is given in pixels.
		self_center_shouhou_listview.setDividerHeight(30);
		title_right_ib.setVisibility(View.GONE);
		title_left_ib.setVisibility(View.VISIBLE);
		title_left_ib.setOnClickListener(this);
		title_center_tv.setText("我的售后");
		title_right_tijiao_btn.setVisibility(View.GONE);
		mPullToRefreshView = (PullToRefreshView)findViewById(R.id.shouhou_pull_refresh_view);
		// Serves as a placeholder until the handler's doTask replaces it with the server reply.
		getMeReturnsEntity = new GetMeReturnsEntity();
		// Starts the request for page 1, since pageNumber starts at 1.
		new Shouhou_DingdanHandler(context).execute();
	}

	@Override
	public void setContent() {
		setContentView(R.layout.self_center_shouhou);
	}

	@Override
	public void setModel() {
		adapter=new SelfCenter_ShouHou_Adapter(context);
		self_center_shouhou_listview.setAdapter(adapter);
		self_center_shouhou_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The adapter position is used to read that row's order id and return id, which
				// are passed to the detail screen as "orderId" and "retuId".
				Intent it=new Intent(context,SelfCenter_ShouHou_ReturnInfo_Activity.class);
				it.putExtra("orderId", adapter.getItem(position).getOrdersId());
				it.putExtra("retuId", adapter.getItem(position).getRid());
				startActivity(it);
				ActivityUtil.finishEnd(SelfCenter_ShouHou_Activity.this);
			}
		});
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}
	@Override
	public boolean getIntentValue() {

		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_left_ib:
				finish();
				ActivityUtil.finishEnd(SelfCenter_ShouHou_Activity.this);
				break;
		}
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// After a one-second delay, the page advances, for example from 1 to 2, which asks for the
		// next 10 rows. The footer is marked complete as soon as the request starts, not when the
		// reply arrives.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				pageNumber += 1;
				new Shouhou_DingdanHandler(context).execute();
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);

	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resetting to page 1 makes updateUI replace the adapter contents instead of appending to
		// them.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				pageNumber = 1;
				new Shouhou_DingdanHandler(context).execute();
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);

	}
	/**
	 * The constructor replaces the shared model each time. updateUI relies on the adapter and
	 * views that setModel and initView have already set.
	 */
	class Shouhou_DingdanHandler extends HandlerHelp {

		public Shouhou_DingdanHandler(Context context) {
			super(context);
			getMeReturnsModel = new GetMeReturnsModel(context);
		}

		@Override
		public void updateUI() {
			dialog.closeDialog();
			if (getMeReturnsEntity != null) {
				if (getMeReturnsEntity.getStatusCode().equals("1")){//成功返回
					// An empty first page clears the list, so after a header refresh with no
					// results no old rows stay visible.
					if (getMeReturnsEntity.getList() != null && getMeReturnsEntity.getList().size()>0) {
						shouhou_wupinglun.setVisibility(View.GONE);//加载了数据不显示无评论图标和字样
						List<GetMeReturnsListEntity> list = new ArrayList<GetMeReturnsListEntity>();
						list = getMeReturnsEntity.getList();
						// Page 1 replaces the rows and later pages append them, so 10 rows already
						// shown plus a page 2 of 10 gives 20.
						if (pageNumber == 1) {
							adapter.getList().clear();
							adapter.setList(list);
						} else {
							adapter.getList().addAll(list);
						}
						adapter.notifyDataSetChanged();
					} else {
						// An empty reply for a later page, while rows are already shown, keeps the
						// list and hides the empty-state icon and text.
						if (pageNumber != 1 && adapter.getList().size()>0 && adapter.getList() != null) {
							self_center_shouhou_listview.setVisibility(View.VISIBLE);
							shouhou_wupinglun.setVisibility(View.GONE);//列表已有数据时，不显示无评论图标和字样
							shouhou_wuzi.setVisibility(View.GONE);
						}else {
							adapter.getList().clear();
							adapter.notifyDataSetChanged();
							self_center_shouhou_listview.setVisibility(View.VISIBLE);
							shouhou_wupinglun.setVisibility(View.VISIBLE);
							shouhou_wuzi.setVisibility(View.VISIBLE);
							shouhou_wuzi.setText("暂无售后订单");
						}
					}
				} else if (getMeReturnsEntity.getStatusCode().equals("0")) {//内部错误
					ActivityUtil.showToast(context, "内部错误");
				}else if (getMeReturnsEntity.getStatusCode().equals("2")) {//无效用户
					ActivityUtil.showToast(context, "无效用户");
				}

			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// The page number is sent as a decimal string with a fixed page size of "10".
			getMeReturnsEntity = getMeReturnsModel.RequestGetMeReturnsInfo(sessionId, pageNumber + "", "10");
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled here; repeated key events from a held button go to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			ActivityUtil.finishEnd(SelfCenter_ShouHou_Activity.this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
