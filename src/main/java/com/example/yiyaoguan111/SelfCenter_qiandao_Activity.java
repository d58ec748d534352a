/*
 * Daily sign-in screen for earning points. On opening, setModel sends a sign-in request with the
 * cached token; only when that returns status "1" does it load the point totals and the grid of
 * reward products. Pulling the header or the footer waits one second and reloads only the totals
 * and the grid, without signing in again. Tapping a grid item opens the product detail page with
 * that item's name and pid.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.JiFenGridviewAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddsignEntity;
import com.example.yiyaoguan111.entity.SignSuccessEntity;
import com.example.yiyaoguan111.entity.SignSuccessListEntity;
import com.example.yiyaoguan111.model.AddsignModel;
import com.example.yiyaoguan111.model.SignSuccessModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.view.PullToRefreshView;
import com.example.yiyaoguan111.view.PullToRefreshView.OnFooterRefreshListener;
import com.example.yiyaoguan111.view.PullToRefreshView.OnHeaderRefreshListener;

import java.util.List;

public class SelfCenter_qiandao_Activity  extends BaseNewActivity implements OnHeaderRefreshListener, OnFooterRefreshListener{

	JiFenGridviewAdapter adapter;
	private String sessionId = "";
	 PullToRefreshView mPullToRefreshView;
	 GridView mGridView;
		private TextView tomorrowPoint_TV;
		private TextView PointSum_TV;
		private SignSuccessEntity signSuccessEntity;
		private SignSuccessModel signSuccessModel;
		private AddsignEntity addsignEntity;
		private AddsignModel addsignModel;
		private List<SignSuccessListEntity> list;
		private TextView title_center_tv;
		private ImageButton back,title_right_ib;

	@Override
	public void setupView() {
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mGridView = (GridView) findViewById(R.id.gridview);
		// ColorDrawable(0) is a fully transparent colour, so tapped cells show no highlight.
		mGridView.setSelector(new ColorDrawable(0));
		PointSum_TV =(TextView) findViewById(R.id.PointSum_TV);
		tomorrowPoint_TV =(TextView) findViewById(R.id.tomorrowPoint_TV);
		title_center_tv = (TextView) findViewById(R.id.title_center_tv);
		title_center_tv.setText("领积分");
		back = (ImageButton) findViewById(R.id.title_left_ib);
		title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
		title_right_ib.setVisibility(View.GONE);
		back.setOnClickListener(onclick);
		
	}
  
	 OnClickListener onclick =new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.title_left_ib:
					finish();
					ActivityUtil.finishEnd(SelfCenter_qiandao_Activity.this);
					break;
					default:
						break;
				}
			}
		};

	@Override
	public void setContent() {
		setContentView(R.layout.my_jifen_activity);
		
	}

	@Override
	public void setModel() {
		// The points load is chained behind the sign-in, so a reply other than "1" leaves the
		// totals and the grid empty until the user pulls to refresh. The grid and the refresh view
		// used below are bound in setupView, which must run first.
		new QianHandler(context).execute();
		adapter = new JiFenGridviewAdapter(context);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// arg2 is the tapped position and indexes the list that MyHandler last passed to
				// setOblist.
				String name = adapter.getOblist().get(arg2).getName();
				String id = adapter.getOblist().get(arg2).getPid();
					Intent intent = new Intent(SelfCenter_qiandao_Activity.this, ShangPin_InfoActivity.class);
					intent.putExtra("name", name);
					intent.putExtra("id", id);
					startActivity(intent);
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
	    public void onHeaderRefresh(PullToRefreshView view) {
	        // After 1000 ms it starts the reload and marks the refresh complete at once, without
	        // waiting for the server's reply.
	        mPullToRefreshView.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	new MyHandler(context).execute();
	                mPullToRefreshView.onHeaderRefreshComplete();
	            }
	        }, 1000);
	    }

	    @Override
	    public void onFooterRefresh(PullToRefreshView view) {
	        mPullToRefreshView.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	// The footer runs the same full reload as the header; there is no paging.
	            	new MyHandler(context).execute();
	                mPullToRefreshView.onFooterRefreshComplete();
	            }
	        }, 1000);
	    }
	    @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean rlt;
			// Only the first back event (repeat count 0) finishes the screen with
			// ActivityUtil.finishEnd, the same as the title back button. Repeats from a held key
			// go to the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				finish();
				ActivityUtil.finishEnd(this);
				rlt = true;
			}
			else {
				rlt = super.onKeyDown(keyCode, event);
			}
			return rlt;
		}

	/**
	 * Signs the user in. doTask stores the reply in addsignEntity, and updateUI starts MyHandler
	 * only on status "1". Any other reply, or none, shows nothing to the user.
	 */
	class QianHandler extends HandlerHelp{

		public QianHandler(Context context) {
			super(context);
			addsignModel = new AddsignModel(context);
		}

		@Override
		public void updateUI() {
			if (null!= addsignEntity) {
				if (addsignEntity.getStatusCode().equals("1")) {
					new MyHandler(context).execute();
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			addsignEntity = addsignModel.RequestAddsignInfo(sessionId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}
	}
	/**
	 * Loads the point total, tomorrow's reward and the product list into signSuccessEntity, then
	 * updateUI writes them to the screen.
	 */
	class MyHandler extends HandlerHelp{

		public MyHandler(Context context) {
			super(context);
			signSuccessModel = new SignSuccessModel(context);
		}

		@Override
		public void updateUI() {
			if (null!= signSuccessEntity) {
				// With a point sum of 120 this reads "我的积分120"; tomorrow's text becomes, for
				// example, "明天可领取10积分".
				PointSum_TV.setText("我的积分"+signSuccessEntity.getPointSum());
				tomorrowPoint_TV.setText("明天可领取" +signSuccessEntity.getTomorrowPoint()+"积分");
				list = signSuccessEntity.getList();
				// A null or empty list leaves the grid showing its previous items, while the two
				// totals above are still updated.
				if (list!=null&&list.size()>0) {
					adapter.setOblist(list);
					adapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			signSuccessEntity = signSuccessModel.RequestSignSuccessEntity(sessionId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}

	}

}
