/*
 * Shows the signed-in user's medical records as a list fetched from the server in pages of 20,
 * where pulling down reloads page one and pulling up loads the next page. setupView reads the
 * session token, binds the views and starts the first request, and setModel attaches the adapter,
 * the row-tap handler and both refresh listeners. Each request goes through the inner handler:
 * doTask stores the response in prescription_V2_Entity, and updateUI reads it. The shared
 * pageNumber is set by the refresh callbacks and onRestart before a request starts, and updateUI
 * checks it to decide whether to replace or append the rows.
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

import com.example.yiyaoguan111.adapter.SelfCenter_BingLi_Adapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.Prescription_V2_Entity;
import com.example.yiyaoguan111.entity.Prescription_V2_PrescriptionListEntity;
import com.example.yiyaoguan111.model.Prescription_V2_Model;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class SelfCenter_BingLi_Activity extends BaseNewActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {
private TextView title_center_tv;
private Button title_right_tijiao_btn;
private ImageButton title_left_ib;
private ImageButton title_right_ib;
private ListView self_center_bingli_listview;
private ImageView bingli_wupinglun;
private TextView bingli_wuzi;
/**
 * A 1-based page index sent to the server; 1 makes updateUI replace the list, and any higher value
 * makes it append.
 */
private int pageNumber = 1;
private SelfCenter_BingLi_Adapter adapter;
/**
 * The token stored by CacheUtils under StringUtil.TOKEN, or "" when none is stored; onRestart
 * reads it again.
 */
private String sessionId = "";
private Prescription_V2_Model prescription_V2_Model;
private Prescription_V2_Entity prescription_V2_Entity;
PullToRefreshView mPullToRefreshView;
/**
 * Shown in setupView and closed at the start of the handler's updateUI.
 */
WaitDialog dialog = new WaitDialog(this);

@Override
public void setupView()
{
	dialog.showDialog();
	sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");//用户标记
	LOG.i("病例",sessionId);
	initView();
	onClickModle();
}

private void onClickModle()
{
	title_left_ib.setOnClickListener(this);
	title_right_tijiao_btn.setOnClickListener(this);
}

private void initView()
{
	title_right_ib = getImageButton(R.id.title_right_ib);
	title_left_ib = getImageButton(R.id.title_left_ib);
	title_center_tv = getTextView(R.id.title_center_tv);
	title_right_tijiao_btn = getButton(R.id.title_right_tijiao_btn);
	self_center_bingli_listview = (ListView) findViewById(R.id.self_center_bingli_listview);
	bingli_wupinglun = getImageView(R.id.bingli_wupinglun);
	bingli_wuzi = getTextView(R.id.bingli_wuzi);
	title_right_ib.setVisibility(View.GONE);
	title_left_ib.setVisibility(View.VISIBLE);
	title_left_ib.setOnClickListener(this);
	title_center_tv.setText("病历");
	title_right_tijiao_btn.setVisibility(View.VISIBLE);
	title_right_tijiao_btn.setText("添加");
	mPullToRefreshView = (PullToRefreshView) findViewById(R.id.bingli_pull_refresh_view);
	prescription_V2_Entity = new Prescription_V2_Entity();
	// Starts the first-page request only after every view it touches in updateUI has been looked
	// up.
	new Shouhou_DingdanHandler(context).execute();
}

@Override
public void setContent()
{
	setContentView(R.layout.self_center_bingli);
}

@Override
public void setModel()
{
	adapter = new SelfCenter_BingLi_Adapter(context);
	self_center_bingli_listview.setAdapter(adapter);
	self_center_bingli_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
		{
			Intent it = new Intent(context,SelfCenter_BingLi_ReturnInfo_Activity.class);
			// Passes the tapped row's id under the key "id", which the detail screen reads from
			// its extras.
			it.putExtra("id",adapter.getItem(position).getId());
			startActivity(it);
			ActivityUtil.finishEnd(SelfCenter_BingLi_Activity.this);
			// Empties the adapter's backing list as this screen is left.
			adapter.getList().clear();
		}
	});
	mPullToRefreshView.setOnHeaderRefreshListener(this);
	mPullToRefreshView.setOnFooterRefreshListener(this);
}

@Override
public boolean getIntentValue()
{
	return true;
}

@Override
public void onClick(View v)
{
	switch (v.getId())
	{
	case R.id.title_left_ib:
		finish();
		ActivityUtil.finishEnd(this);//设定界面切换动画
		break;
	case R.id.title_right_tijiao_btn:
		Intent intent = new Intent(this, PhotoShopActivity.class);
		intent.putExtra("fromActivity", "1");
		startActivity(intent);
		break;
	default:
		break;
}

}

@Override
//上拉加载下一页
public void onFooterRefresh(PullToRefreshView view)
{
	// Waits 1000 ms, then advances the page and starts the request; the footer spinner is
	// dismissed in the same run that starts the request.
	mPullToRefreshView.postDelayed(new Runnable() {
		@Override
		public void run()
		{	
			// After the first load, pageNumber becomes 2 and is sent as the string "2", with the
			// page size "20".
			pageNumber++;
			new Shouhou_DingdanHandler(context).execute();
			mPullToRefreshView.onFooterRefreshComplete();
		}
	}, 1000);
}

@Override
//下拉重新加载第一页
public void onHeaderRefresh(PullToRefreshView view)
{
	mPullToRefreshView.postDelayed(new Runnable() {
		@Override
		public void run()
		{
			// Resetting to 1 makes updateUI clear the existing rows and replace them instead of
			// appending.
			pageNumber=1;
			new Shouhou_DingdanHandler(context).execute();
			mPullToRefreshView.onHeaderRefreshComplete();
		}
	}, 1000);
}
	
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) //按下返回键
{
	// Only the first back-key event is handled, and held-key repeats fall through; returning true
	// consumes the event.
	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) 
	{
		finish();
		ActivityUtil.finishEnd(this);		
		return true;
	}
	return super.onKeyDown(keyCode, event);
	
}

class Shouhou_DingdanHandler extends HandlerHelp
{

	public Shouhou_DingdanHandler(Context context) 
	{
		super(context);
		// Each new handler also replaces the shared model field before its task runs.
		prescription_V2_Model = new Prescription_V2_Model(context);
	}

	@Override
	public void doTask(Message msg) throws Exception 
	{			
		// pageNumber + "" turns the int into a string, for example 3 becomes "3"; the page size is
		// always "20".
		prescription_V2_Entity = prescription_V2_Model
				.RequestPrescription_V2_EntityInfo(sessionId, pageNumber + "",
						"20");
	  
	}

	@Override
	public void doTaskAsNoNetWork(Message msg) throws Exception 
	{
	
	}

	@Override
	public void updateUI() 
	{
		// The dialog closes whatever the result; a null result, such as from a failed request,
		// leaves the UI unchanged.
		dialog.closeDialog();
		if(prescription_V2_Entity == null)
		{
			return;
		}
		// Status "1" updates the list and status "0" shows an error toast; any other status leaves
		// the screen as it is.
		if (prescription_V2_Entity.getStatusCode().equals("1"))
		{
			//加载内容
			if(prescription_V2_Entity.getPrescriptionList() != null && prescription_V2_Entity.getPrescriptionList().size() > 0)
			{
				//数据处理（适配到最新详情列表中）
				bingli_wupinglun.setVisibility(View.GONE);
				bingli_wuzi.setVisibility(View.GONE);
				List<Prescription_V2_PrescriptionListEntity> list = new ArrayList<Prescription_V2_PrescriptionListEntity>();
				list = prescription_V2_Entity.getPrescriptionList();
				// On page 1, for example with 20 rows, the old rows are dropped and these 20
				// become the list; on page 2 with 5 rows, they are added after the existing 20,
				// making 25.
				if (pageNumber == 1) 
				{
					adapter.getList().clear();
					adapter.setList(list);
				} else {
					adapter.getList().addAll(list);
				}
				adapter.notifyDataSetChanged();
				LOG.i("Handler","刷新");
			}
			else if(pageNumber != 1 && adapter.getList().size() > 0 && adapter.getList() != null)
			{
				//为空，判断List中有无值，有，显示原界面；无，显示没有内容界面 
				self_center_bingli_listview.setVisibility(View.VISIBLE);
			    // A later page came back empty while rows are already shown, so the rows stay and
			    // the empty-state image and text stay hidden; pageNumber keeps its incremented
			    // value.
			    bingli_wupinglun.setVisibility(View.GONE);
			    bingli_wuzi.setVisibility(View.GONE);
			}
			else
			{
				//为空，判断List中有无值，有，显示原界面；无，显示没有内容界面 
				adapter.getList().clear();
				// Reached when page 1 is empty, or when a later page is empty and no rows are
				// held: the rows are cleared and the empty-state image and text are shown.
				adapter.notifyDataSetChanged();
				self_center_bingli_listview.setVisibility(View.VISIBLE);
			    bingli_wupinglun.setVisibility(View.VISIBLE);
			    bingli_wuzi.setVisibility(View.VISIBLE);
			}
		}
		else if(prescription_V2_Entity.getStatusCode().equals("0"))
		{
			ActivityUtil.showToast(context, "内部错误");
		}
		
		}
	}

@Override
protected void onRestart() 
{
	super.onRestart();
	LOG.i("onRestart", "病例");
	// Reloads page 1 with the current token whenever the user comes back to this screen, so the
	// list matches the server again.
	adapter.notifyDataSetChanged();
	sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
	pageNumber = 1;
	new Shouhou_DingdanHandler(context).execute();
}

}
