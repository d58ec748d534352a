/*
 * Shows a two-pane screen of care plans: a left list of categories and a right list of the plans
 * in the selected category. setModel checks the network, shows the wait dialog and runs
 * RequestHealthPlanHandler. That handler fetches the entity in doTask, then fills the left list
 * and the first category's plans in updateUI. A left click swaps the right list's data, and a
 * right click opens HealthPlanDetailActivity for that plan. The click handlers share
 * getHealthCategoryEntity and both adapters with the handler, so they rely on a completed load.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.GetHealthIndexAdapter;
import com.example.yiyaoguan111.adapter.GetHealthValueAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetHealthCategoryEntity;
import com.example.yiyaoguan111.model.GetHealthCategoryModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;

public class GetHealthCategoryActivity extends BaseNewActivity {
	/**
	 * Built as a field with this activity. It is shown before loading and closed in updateUI or at
	 * once when offline.
	 */
	WaitDialog dialog=new WaitDialog(this);
	private ListView health_left_index,health_right_value;
	private LinearLayout wuwangluo_linear;
	private Button return_data;
	private GetHealthIndexAdapter healthIndexAdapter;
	private GetHealthValueAdapter healthValueAdapter;
	private GetHealthCategoryModel getHealthCategoryModel;
	private GetHealthCategoryEntity getHealthCategoryEntity;
	private ImageButton title_left_ib, title_right_ib;
	private TextView title_center_tv;
	private RelativeLayout health_right_item;
	/**
	 * Starts empty. setupView fills it from the cache, and each request reads the cache again
	 * using the current value as the fallback.
	 */
	private String key="";

	@Override
	public void setContent() {
		this.setContentView(R.layout.activity_gethealthcategory);
	}

	@Override
	public void setupView() {

	
		key=CacheUtils.getString(context, StringUtil.KEY, "");
		
		initView();
	}

	private void initView() {
		
		
		health_left_index=getListView(R.id.health_left_index);
		health_right_value=getListView(R.id.health_right_value);
		wuwangluo_linear=getLinearLayout(R.id.wuwangluo_linear);
		return_data=getButton(R.id.return_data);
		
		title_left_ib = getImageButton(R.id.title_left_ib);
		title_left_ib.setOnClickListener(onClickListener);
		title_center_tv = getTextView(R.id.title_center_tv);
		title_center_tv.setText("健康照顾方案");
		title_right_ib = getImageButton(R.id.title_right_ib);
		title_right_ib.setVisibility(View.GONE);
		
		
		health_right_item = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_gethealth_right_item, null);
	
		
	}

	
	@Override
	public boolean getIntentValue() {
		// Returns true without reading any extras, since upActivity passes none.
		return true;
	}

	@Override
	public void setModel() {
		// Only the offline branch closes the dialog here. On the online path it stays open until
		// the handler's updateUI closes it.
		dialog.showDialog();
		if(ActivityUtil.NetworkAvailable(context)){
			wuwangluo_linear.setVisibility(View.GONE);
			health_left_index.setVisibility(View.VISIBLE);
			health_right_value.setVisibility(View.VISIBLE);
			//网络正常，请求服务器数据
			new RequestHealthPlanHandler(context).execute();
		}else{
			dialog.closeDialog();
			wuwangluo_linear.setVisibility(View.VISIBLE);
			health_left_index.setVisibility(View.GONE);
			health_right_value.setVisibility(View.GONE);
		}
	
		
		// Position indexes the loaded category list, so tapping the third row (position 2) shows
		// getCategory().get(2).getPlanList() on the right. The right adapter is built once and
		// then reused through refresh.
		health_left_index.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				if (view != null) {
					// 网络连接判断。
					if (ActivityUtil
							.NetworkAvailable(context)) {
						dialog.showDialog();
						wuwangluo_linear.setVisibility(View.GONE);
						health_left_index.setVisibility(View.VISIBLE);
						health_right_value.setVisibility(View.VISIBLE);
						if (healthValueAdapter == null) {
							healthValueAdapter = new GetHealthValueAdapter(context,
									getHealthCategoryEntity.getCategory().get(position).getPlanList());
						} else {
							healthValueAdapter.refresh(getHealthCategoryEntity.getCategory().get(position).getPlanList());
						}
						health_right_value.setAdapter(healthValueAdapter);
						dialog.closeDialog();
					} else {
						wuwangluo_linear.setVisibility(View.VISIBLE);
						health_left_index.setVisibility(View.GONE);
						health_right_value.setVisibility(View.GONE);
					}
					// Runs after both branches, so the highlighted row moves even when the network
					// check fails.
					healthIndexAdapter.setSelectItem(position);
					healthIndexAdapter.notifyDataSetInvalidated();
				}
			}
			
		});
		
		// Reads the plan at this position from the adapter's current list. That list is the one
		// last passed by the constructor or refresh, so it matches the category shown.
		health_right_value.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(GetHealthCategoryActivity.this,HealthPlanDetailActivity.class);
				intent.putExtra("Detail_Url", healthValueAdapter.getPlanList().get(position).getUrl());
				intent.putExtra("Detail_shareUrl", healthValueAdapter.getPlanList().get(position).getShare_url());
				intent.putExtra("Detail_name", healthValueAdapter.getPlanList().get(position).getName());
				intent.putExtra("Detail_Shareimgurl", healthValueAdapter.getPlanList().get(position).getShare_img());
				intent.putExtra("Detail_shareContent", healthValueAdapter.getPlanList().get(position).getShare_discribe());
				
				startActivity(intent);
			}
		});
		
		// Retry control: repeats the setModel network check and request, toggling the no-network
		// layout against the two lists.
		return_data.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (ActivityUtil
						.NetworkAvailable(context)) {
					
					wuwangluo_linear.setVisibility(View.GONE);
					health_left_index.setVisibility(View.VISIBLE);
					health_right_value.setVisibility(View.VISIBLE);
					new RequestHealthPlanHandler(context).execute();
					
				}else {
					dialog.closeDialog();
					wuwangluo_linear.setVisibility(View.VISIBLE);
					health_left_index.setVisibility(View.GONE);
					health_right_value.setVisibility(View.GONE);
				}
			}
		});
	}
	
	/**
	 * Title back button: finishes the activity and then hands it to ActivityUtil.finishEnd.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			GetHealthCategoryActivity.this.finish();
			ActivityUtil.finishEnd(GetHealthCategoryActivity.this);
		}
	};
	
	
	
	
	
	/**
	 * Each instance creates a new model in its constructor. doTask fills the shared entity field,
	 * and updateUI turns it into adapters. The no-network hook does nothing.
	 */
	class RequestHealthPlanHandler extends HandlerHelp {

	

		public RequestHealthPlanHandler(Context context) {
			super(context);
			getHealthCategoryModel=new GetHealthCategoryModel(context);
		}

		@Override
		public void doTask(Message arg0) throws Exception {
			// Reads the cache on every request, so a key stored after setupView ran is picked up.
			key = CacheUtils.getString(context, StringUtil.KEY,key);
			getHealthCategoryEntity=getHealthCategoryModel.RequestGetHealthCategoryEntity(key);
		}

		@Override
		public void doTaskAsNoNetWork(Message arg0) throws Exception {
			
		}

		@Override
		public void updateUI() {
			dialog.closeDialog();
			// A null entity gets the generic toast. Status "1" fills the lists, "0" shows an error
			// toast, and any other status leaves the screen unchanged.
			if (getHealthCategoryEntity == null) {
				ActivityUtil.showToast(context, "网络异常，请稍后重试");
			} else {
				if (getHealthCategoryEntity.getStatusCode().equals("1")) {
					
					// An empty or null category list leaves both panes as they were.
					if (getHealthCategoryEntity.getCategory()!=null&&getHealthCategoryEntity.getCategory().size()>0) {
						
						LOG.i("getHealthCategoryEntity.getCategory()===不为空", getHealthCategoryEntity.getCategory().size()+"");
						healthIndexAdapter=new GetHealthIndexAdapter(getHealthCategoryEntity.getCategory(),context);
						health_left_index.setAdapter(healthIndexAdapter);
					
						healthIndexAdapter.notifyDataSetInvalidated();
						// Highlights row 0 so the highlight matches the right pane, which is
						// filled from category 0 below.
						healthIndexAdapter.setSelectItem(0);
						
						// The right pane is replaced only when the first category has at least one
						// plan. Otherwise any earlier right adapter stays attached.
						if ( getHealthCategoryEntity.getCategory().get(0).getPlanList()!=null&& 
								getHealthCategoryEntity.getCategory().get(0).getPlanList().size()>0) {
							
						
						healthValueAdapter = new GetHealthValueAdapter(context,
								getHealthCategoryEntity.getCategory().get(0).getPlanList());
						health_right_value.setAdapter(healthValueAdapter);
						
						}
					}	
				} else if (getHealthCategoryEntity.getStatusCode().equals("0")) {
					
					ActivityUtil.showToast(context,
							"内部错误");
					
				}
				
			}
		}
	}
	
	/**
	 * 启动该Activity的上一个Activity
	 * 
	 * @param activity
	 */
	public static void upActivity(Activity activity) {
		// Plain intent with no extras, which fits getIntentValue not reading any.
		Intent intent = new Intent(activity, GetHealthCategoryActivity.class);
		activity.startActivity(intent);
	}
	
}
