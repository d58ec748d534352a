/*
 * Shows a two-pane product category screen, with top-level categories in the left list and the
 * subcategories of the selected one in the right list. setModel checks the network, then
 * GetIndexHandler loads the top-level categories and fills both panes from the first entry.
 * Tapping a left row starts GetRightValueHandler for that row's pid, which reads subcategories
 * from ACache or requests and caches them. Without network, both lists are hidden and the
 * no-network layout is shown, and its return_data button retries the top-level load. The handlers
 * talk to the activity through its entity, model, adapter and requestTag fields.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.yiyaoguan111.adapter.HomeFenleiIndexAdapter;
import com.example.yiyaoguan111.adapter.HomeFenleiValueAdapter;
import com.example.yiyaoguan111.cache.ACache;
import com.example.yiyaoguan111.entity.GetProductCategoryEntity;
import com.example.yiyaoguan111.entity.GetSubProductCategoryEntity;
import com.example.yiyaoguan111.model.GetProductCategoryModel;
import com.example.yiyaoguan111.model.GetSubProductCategoryModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;

public class HomeFenLeiActivity  extends  BaseNewActivity
{
	private ListView fenlei_left_index;
	private ListView fenlei_right_value;
	private HomeFenleiIndexAdapter indexadapter;
	private HomeFenleiValueAdapter valueAdapter;
	private GetProductCategoryEntity getProductCategoryEntity;
	private GetProductCategoryModel getProductCategoryModel;
	private GetSubProductCategoryEntity getSubProductCategoryEntity;
	private GetSubProductCategoryModel getSubProductCategoryModel;
	/**
	 * Built in the field initializer with this activity, shown by setModel and by left-row taps,
	 * and closed by the handlers' updateUI or by the offline branch of setModel.
	 */
	WaitDialog dialog = new WaitDialog(this);
	private LinearLayout wuwangluo_linear;
	private RelativeLayout  view_home_fenlei;
	private Button return_data;
	@Override
	public void setupView()
	{
		fenlei_left_index=(ListView)findViewById(R.id.fenlei_left_index);
		// Divider height 0 removes the separators between rows in both lists.
		fenlei_left_index.setDividerHeight(0);
		fenlei_right_value=(ListView)findViewById(R.id.fenlei_right_value);
		fenlei_right_value.setDividerHeight(0);
		wuwangluo_linear=(LinearLayout)findViewById(R.id.wuwangluo_linear);
		view_home_fenlei=(RelativeLayout)findViewById(R.id.view_home_fenlei);
		return_data=(Button)findViewById(R.id.return_data);
	}

	@Override
	public void setContent()
	{
		setContentView(R.layout.home_fenlei);
	}

	@Override
	public boolean getIntentValue()
	{
		return true;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void setModel()
	{
		// Shown before the network check, so the offline branch below has to close it again.
		dialog.showDialog();
		if (ActivityUtil.NetworkAvailable(context))
		{
			wuwangluo_linear.setVisibility(View.GONE);
			fenlei_left_index.setVisibility(View.VISIBLE);
			fenlei_right_value.setVisibility(View.VISIBLE);
			new GetIndexHandler(context).execute();
		}
		else
		{
			dialog.closeDialog();
			wuwangluo_linear.setVisibility(View.VISIBLE);
			fenlei_left_index.setVisibility(View.GONE);
			fenlei_right_value.setVisibility(View.GONE);
		}
		// indexadapter is only set once GetIndexHandler receives a non-empty list, so the left
		// list has rows to tap only after that.
		fenlei_left_index.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) 
			{
				if (view != null)
				{
					// pid of the tapped top-level category, used both as the request argument and
					// as part of the cache key for its subcategories.
					String pid=indexadapter.getList().get(position).getPid();
					if (ActivityUtil.NetworkAvailable(context))
					{
						dialog.showDialog();
						wuwangluo_linear.setVisibility(View.GONE);
						fenlei_left_index.setVisibility(View.VISIBLE);
						fenlei_right_value.setVisibility(View.VISIBLE);
						new GetRightValueHandler(context,pid).execute();
					}
					else
					{
						wuwangluo_linear.setVisibility(View.VISIBLE);
						fenlei_left_index.setVisibility(View.GONE);
						fenlei_right_value.setVisibility(View.GONE);
					}
					// The highlight moves to the tapped row even when offline, whether or not a
					// subcategory load starts.
					indexadapter.setSelectItem(position);
					indexadapter.notifyDataSetInvalidated();
				}
				
			}
			
		});
		
		return_data.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v)
			{
				// Retry from the no-network screen; unlike setModel it does not show the wait
				// dialog.
				if (ActivityUtil.NetworkAvailable(context))
				{
					wuwangluo_linear.setVisibility(View.GONE);
					fenlei_left_index.setVisibility(View.VISIBLE);
					fenlei_right_value.setVisibility(View.VISIBLE);
					new GetIndexHandler(context).execute();
				}
				else
				{ 
					wuwangluo_linear.setVisibility(View.VISIBLE);
					fenlei_left_index.setVisibility(View.GONE);
					fenlei_right_value.setVisibility(View.GONE);
				}
			}});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning false leaves every key event unhandled by this activity.
		return false;
	}
	
	class GetIndexHandler extends HandlerHelp
	{
		public GetIndexHandler(Context context)
		{
			super(context);
			// Each new handler replaces the shared model field.
			getProductCategoryModel = new GetProductCategoryModel(context);
		}

		@Override
		public void doTask(Message msg) throws Exception
		{
			// Stored in the activity field, which updateUI then reads.
			getProductCategoryEntity = getProductCategoryModel.RequestGetProductCategoryEntity();	
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception
		{
			
		}

		@Override
		public void updateUI()
		{
			// Any non-null result resets the retry counter, whatever its status code.
			if (getProductCategoryEntity != null)
			{
				requestTag=0;
				if (getProductCategoryEntity.getStatusCode().equals("1"))
				{
					dialog.closeDialog();
					if (getProductCategoryEntity.getList() != null&& getProductCategoryEntity
									.getList().size() > 0)
					{
						indexadapter = new HomeFenleiIndexAdapter(
								getProductCategoryEntity.getList(), context);
						fenlei_left_index.setAdapter(indexadapter);
						indexadapter.notifyDataSetInvalidated();
						// Row 0 is selected by default, matching the right pane that is filled
						// from entry 0's plist below.
						indexadapter.setSelectItem(0);
						
						// If the first category has no plist, the right list keeps whatever
						// adapter it had before.
						if(getProductCategoryEntity.getList().get(0).getPlist()!= null
								&& getProductCategoryEntity.getList().get(0).getPlist().size() > 0)
						{
							valueAdapter = new HomeFenleiValueAdapter(getProductCategoryEntity.getList().get(0).getPlist(), context,HomeFenLeiActivity.this);
							fenlei_right_value.setAdapter(valueAdapter);
						}
					} 
					
					
				}
				else
				{
					dialog.closeDialog();
				}
			}
			else
			{
				// retry the request when no result came back
				if (requestTag <=1)
				{
					requestTag++;
					new GetIndexHandler(context).execute();
				}
				else
				{
					requestTag=0;
					dialog.closeDialog();
				}
			}
			
		}
		
	}
	
	/**
	 * Counts consecutive null results from GetIndexHandler; reset to 0 on any result or once the
	 * retries stop.
	 */
	private int requestTag=0;
	
	class GetRightValueHandler extends HandlerHelp
	{
		private String pid;

		public GetRightValueHandler(Context context, String pid)
		{
			super(context);
			this.pid = pid;
			getSubProductCategoryModel = new GetSubProductCategoryModel(context);
		}

		@Override
		public void doTask(Message msg) throws Exception
		{
			// The key is a fixed prefix plus pid, so each top-level category gets its own entry,
			// kept for StringUtil.CACHE_TIME.
			if (ACache.get(context).getAsObject("getSubProductCategoryEntity"+pid) == null)
			{
				getSubProductCategoryEntity = getSubProductCategoryModel
						.RequestGetSubProductCategoryEntity(pid);
				ACache.get(context).put("getSubProductCategoryEntity"+pid,
						getSubProductCategoryEntity, StringUtil.CACHE_TIME); 
			}
			else
			{
				getSubProductCategoryEntity = (GetSubProductCategoryEntity) ACache
						.get(context).getAsObject("getSubProductCategoryEntity"+pid);
			}
			
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception
		{
			// Requests only when a cached entry exists for this pid; with no entry the entity
			// field keeps its previous value.
			if (ACache.get(context).getAsObject("getSubProductCategoryEntity"+pid) != null)
			{
				getSubProductCategoryEntity = getSubProductCategoryModel
						.RequestGetSubProductCategoryEntity(pid);
			}
			
		}

		@Override
		public void updateUI()
		{
			// Closed first so the dialog goes away whether or not the result is usable.
			dialog.closeDialog();
			if (getSubProductCategoryEntity != null)
			{

				// Any status other than "1" leaves the right pane unchanged.
				if (getSubProductCategoryEntity.getStatusCode().equals("1"))
				{
					if (getSubProductCategoryEntity.getList() != null&& getSubProductCategoryEntity
									.getList().size() >=0)
					{
						valueAdapter = new HomeFenleiValueAdapter(getSubProductCategoryEntity.getList(), context,HomeFenLeiActivity.this);
						fenlei_right_value.setAdapter(valueAdapter);
						valueAdapter.notifyDataSetChanged();
					} 
					
				}
			}
		}
		
	}

}
