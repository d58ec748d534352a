/*
 * Shows a paged list of orders waiting for a comment, fetched through DaiPinglunURIServiceModel
 * with the cached login token. Each load creates a new DaipinglunHandler. Its doTask fetches the
 * page given by pageNumber into daiPinglunURIServiceEntity, and its updateUI closes the wait
 * dialog. updateUI then either replaces the adapter's list (page 1), appends to it (later pages)
 * or shows the empty-state image and text. Pulling up the footer advances pageNumber, while
 * pulling down the header and onRestart reset it to 1. The Back key and the title's left button
 * both finish the activity.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.Daipinglun_Adapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.DaiPinglunURIServiceEntity;
import com.example.yiyaoguan111.entity.DaiPinglunURIServiceListEntity;
import com.example.yiyaoguan111.model.DaiPinglunURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class DaipinglunActivity extends BaseNewActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener{
	    private Activity mActivity = this;
		private ImageView daipinglun_picture;
		private ImageView daipinglun_wupinglun;
		private TextView daipinglun_wuzi;
	    private ImageButton title_left_ib,title_right_ib;
	    private Button title_right_tijiao_btn;
	    private TextView title_center_tv;
	    private ListView daipinglun_listview;
	    private Daipinglun_Adapter	adapter;
	    /**
	     * The page number is 1-based. Page 1 makes updateUI replace the list, and any other page
	     * makes it append.
	     */
	    private int pageNumber=1;
	    /**
	     * Login token read from CacheUtils; it is empty when none is stored.
	     */
	    private String sessionId="";

	 
		PullToRefreshView mPullToRefreshView;
		WaitDialog dialog = new WaitDialog(this);
		
		//调用接口用到的属性
		private DaiPinglunURIServiceEntity daiPinglunURIServiceEntity;
		private DaiPinglunURIServiceModel daiPinglunURIServiceModel;

	public void setupView() {
		// The dialog stays up until a response reaches updateUI.
		dialog.showDialog();
		
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		getIntent();
		initView();
		onClickModle();
		
	}
	
	public void initView() {
		title_right_ib=getImageButton(R.id.title_right_ib);
		title_left_ib=getImageButton(R.id.title_left_ib);
		title_center_tv=getTextView(R.id.title_center_tv);
		title_right_tijiao_btn=getButton(R.id.title_right_tijiao_btn);
		daipinglun_listview=(ListView) findViewById(R.id.daipinglun_listview);
		daipinglun_wupinglun=getImageView(R.id.daipinglun_wupinglun);
		daipinglun_wuzi=getTextView(R.id.daipinglun_wuzi);
		//标题栏
		title_right_ib.setVisibility(View.GONE);
		title_left_ib.setVisibility(View.VISIBLE);
		title_center_tv.setText("待评论订单");
		title_right_tijiao_btn.setVisibility(View.GONE);
		
		daipinglun_listview.setDividerHeight(30);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.daipinglun_pull_refresh_view);
		// The entity starts non-null, and each doTask call overwrites it with the response.
		daiPinglunURIServiceEntity=new DaiPinglunURIServiceEntity();
		
		// First load, for page 1.
		new DaipinglunHandler(context).execute();
		
	}
	
	public void onClickModle() {
		title_left_ib.setOnClickListener(this);
	}


	@Override
	public void setContent() {
		setContentView(R.layout.daipinglun);
	}

	@Override
	public void setModel() {
		// The adapter must exist before updateUI handles a successful response, because each of
		// its branches there calls adapter.getList().
		adapter=new Daipinglun_Adapter(context,mActivity);
		System.out.println("入adapter==============");
		daipinglun_listview.setAdapter(adapter);	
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
			ActivityUtil.finishEnd(this);
			break;

		default:
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {


			mPullToRefreshView.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Runs after a one-second delay. The page is advanced before the request so
					// that doTask asks for the next page.
					pageNumber++;
					
					System.out.println("--=-====-==-=-=--==-=-"+pageNumber);
					
					new DaipinglunHandler(context).execute();


					// The footer indicator is released as soon as the request is started, not when
					// its response arrives.
					mPullToRefreshView.onFooterRefreshComplete();
				}
			}, 1000);		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {


			mPullToRefreshView.postDelayed(new Runnable() {
				@Override
				public void run() {

					// Setting the page back to 1 makes updateUI replace the list instead of
					// appending to it.
					pageNumber = 1;
					
					new DaipinglunHandler(context).execute();

					mPullToRefreshView.onHeaderRefreshComplete();
				}
			}, 1000);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 捕获java手机按键码
		// Ignoring repeat events stops a held Back key from finishing the activity more than once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			this.finish();// 结束程序，增加返回上一个activity，而不是退出程序代码
			ActivityUtil.finishEnd(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	
	//重新启动 代码：
	@Override
	protected void onRestart() {
		super.onRestart();
		adapter.notifyDataSetChanged();
		// Re-reads the token and reloads page 1, so the request uses the value cached now and the
		// list is rebuilt from the start.
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		pageNumber = 1;
		new DaipinglunHandler(context).execute();
	}
	class DaipinglunHandler extends HandlerHelp {
		public DaipinglunHandler(Context context) {
			super(context);
			// Each new handler replaces the shared model instance.
			daiPinglunURIServiceModel=new DaiPinglunURIServiceModel(context);
		}

		@Override
		public void updateUI() {
			dialog.closeDialog();
			// A null response, or a status other than "1", leaves the list and the views
			// unchanged.
			if (daiPinglunURIServiceEntity != null) {
				// The dialog is closed once the request returns, whatever its status.
				if (daiPinglunURIServiceEntity.getStatusCode().equals("1")) {
					if (daiPinglunURIServiceEntity.getList() != null
							&& daiPinglunURIServiceEntity.getList().size() > 0) {
						LOG.i("请求回来的集合有数据************", daiPinglunURIServiceEntity.getList().size()+"");
						daipinglun_wupinglun.setVisibility(View.GONE);
						List<DaiPinglunURIServiceListEntity> list = new ArrayList<DaiPinglunURIServiceListEntity>();
						list = daiPinglunURIServiceEntity.getList();
						// For example, with 10 items per page, page 1 leaves 10 rows, page 2
						// appends to give 20, and pulling down again goes back to the 10 rows of
						// page 1.
						if (pageNumber == 1) {
							adapter.getList().clear();
							adapter.setList(daiPinglunURIServiceEntity.getList());
						} else {
							adapter.getList().addAll(daiPinglunURIServiceEntity.getList());
						}
						adapter.notifyDataSetChanged();
					
					} else if (pageNumber != 1 && adapter.getList().size() > 0
							&& adapter.getList() != null) {
						daipinglun_listview.setVisibility(View.VISIBLE);
						daipinglun_wupinglun.setVisibility(View.GONE);
						daipinglun_wuzi.setVisibility(View.GONE);
					} else {
						// An empty first page clears the list and shows the placeholder image and
						// text.
						adapter.getList().clear();
						adapter.notifyDataSetChanged();
						daipinglun_listview.setVisibility(View.VISIBLE);
						daipinglun_wupinglun.setVisibility(View.VISIBLE);
						daipinglun_wuzi.setVisibility(View.VISIBLE);
						daipinglun_wuzi.setText("暂无待评论订单");
						
					}
				}
			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			// pageNumber is sent as a decimal string, and the result replaces the shared entity
			// that updateUI reads.
			daiPinglunURIServiceEntity = daiPinglunURIServiceModel.RequestGetUserAreaInfo(sessionId,pageNumber+"");
		
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}
	}

}
