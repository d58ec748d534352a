/*
 * Shows a paged product grid for one category, loading ten items per page through one of two
 * models picked by the activity intent's "type" extra. onActivityCreated reads the extras, binds
 * views, starts the first load, then wires the listeners and creates the adapter. Pull-down resets
 * pageNo to 1 and pull-up raises it. Each load runs through a HandlerHelp subclass: its doTask
 * fills the shared getCategoryProductEntity field, and its updateUI replaces or extends the
 * adapter's list depending on pageNo.
 */
package com.example.yiyaoguan111.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.ShangPin_InfoActivity;
import com.example.yiyaoguan111.adapter.FenLei_GrideviewAdapter;
import com.example.yiyaoguan111.entity.GetCategoryProductEntity;
import com.example.yiyaoguan111.entity.GetCategoryProductListEntity;
import com.example.yiyaoguan111.model.GetCategoryAssistModel;
import com.example.yiyaoguan111.model.GetCategoryProductModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.PullToRefreshView;

import java.util.List;

/**
 * Implements both PullToRefreshView listeners, so the refresh view calls back onHeaderRefresh and
 * onFooterRefresh on this fragment.
 */
public class FenLei_ZheKou_YouXian_Fragment extends Fragment  implements com.example.yiyaoguan111.view.PullToRefreshView.OnHeaderRefreshListener, com.example.yiyaoguan111.view.PullToRefreshView.OnFooterRefreshListener  {

	GridView mGridView;
	private GetCategoryAssistModel getCategoryAssistModel;
	private GetCategoryProductEntity getCategoryProductEntity;
	private GetCategoryProductModel getCategoryProductModel;
	/**
	 * Holds only the most recent page returned; the adapter keeps the combined list shown in the
	 * grid.
	 */
	private List<GetCategoryProductListEntity> list;
	PullToRefreshView mPullToRefreshView;
	LinearLayout wupinglun;
	/**
	 * CId is sent as the first request argument, and type selects the handler: "0" uses MyHandler,
	 * "1" uses FuZhuHandler, and any other value sends no request.
	 */
	String CId;
	String ptype;
	String type;
	private ImageView return_dingbu;
	private RelativeLayout view_fenlei_fragment_gv;
	/**
	 * One-based page counter shared by both handlers; page 1 replaces the grid contents, and
	 * higher pages are appended to them.
	 */
	int pageNo=1;
	WaitDialog dialog;
	FenLei_GrideviewAdapter adapter;
	LinearLayout wuwangluo_linear;
	Button return_data;
	
	
	/**
	 * The dialog is created first because initData shows it, and initView must run before initData
	 * and initContent because both use the bound view fields. Without extras, CId and type become
	 * empty strings, which match neither handler.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dialog=new WaitDialog(getActivity());
		if (getActivity().getIntent().getExtras() != null) {
			CId=getActivity().getIntent().getExtras().getString("fenleiID");
			type=getActivity().getIntent().getExtras().getString("type");
		} else {
			CId="";
			type="";
		}
		initView();
		initData();
		initContent();
	}




	private void initContent() {
	
		return_dingbu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Jumps to the first item and hides the button at once rather than waiting for the
				// next onScroll call.
				mGridView.setSelection(0);  
				return_dingbu.setVisibility(View.GONE);
			}
		});
		
		mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				
				
				
			}
			
			// With firstVisibleItem 14 the button appears; at 13 or with no visible rows it is
			// hidden again.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// show the back-to-top button once scrolled past the first rows
				if (visibleItemCount > 0 && firstVisibleItem >= 14) {
					return_dingbu.setVisibility(View.VISIBLE);
				} else {
					return_dingbu.setVisibility(View.GONE);
				}
				
			}
		});
		
		adapter=new FenLei_GrideviewAdapter(getActivity(), getActivity());
		mGridView.setAdapter(adapter);
		
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the clicked position in the adapter's own list, so the matching item's
				// name and pid open the detail screen.
				ShangPin_InfoActivity.upActivity(getActivity(), adapter.getOblist().get(arg2).getName(), adapter.getOblist().get(arg2).getPid());
				
				
			}
		});
		
		
		
		//下拉刷新上拉加载
		mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
		
	}




	private void initData() {
		
		// Either starts a request for the current pageNo or shows the no-network panel instead.
		if (ActivityUtil.NetworkAvailable(getActivity())) {
			dialog.showDialog();
			wuwangluo_linear.setVisibility(View.GONE);
			if (type!=null&&type.equals("0")) {
				new MyHandler(getActivity()).execute();
			}else if (type!=null&&type.equals("1")) {
				new FuZhuHandler(getActivity()).execute();
			}
		}else {
			wuwangluo_linear.setVisibility(View.VISIBLE);
		}
		
		
		// Retry repeats the initial load without touching pageNo, so it requests the same page
		// again.
		return_data.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (v!=null) {
					if (ActivityUtil.NetworkAvailable(getActivity())) {
						dialog.showDialog();
						wuwangluo_linear.setVisibility(View.GONE);
						if (type!=null&&type.equals("0")) {
							new MyHandler(getActivity()).execute();
						}else if (type!=null&&type.equals("1")) {
							new FuZhuHandler(getActivity()).execute();
						}
					}else {
						wuwangluo_linear.setVisibility(View.VISIBLE);
					}
				}
				
			}
		});
		
		
		
	}




	private void initView() {
		view_fenlei_fragment_gv=(RelativeLayout)getView().findViewById(R.id.view_fenlei_fragment_gv);
		return_dingbu=(ImageView)getView().findViewById(R.id.return_dingbu);
		wupinglun=(LinearLayout)getView().findViewById(R.id.wupinglun);
		mPullToRefreshView=(PullToRefreshView)getView().findViewById(R.id.main_pull_refresh_view);
		mGridView=(GridView)getView().findViewById(R.id.gridview);
		wuwangluo_linear=(LinearLayout)getView().findViewById(R.id.wuwangluo_linear);
		return_data=(Button)getView().findViewById(R.id.return_data);
	}




	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.gridview_all, null);
	}

	
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		dialog.showDialog();
		// Acts after a 1000 ms delay on the refresh view's handler.
		mPullToRefreshView.postDelayed(new Runnable() {
			
			
			
			@Override
			public void run() {
				// the fragment has left its screen: its wait ends, and there is nothing to load into
				if (getActivity() == null) {
					dialog.closeDialog();
					return;
				}
				if (ActivityUtil.NetworkAvailable(getActivity())) {
					// pageNo rises only when the network is available, so a failed attempt does
					// not skip a page; for example, after page 1 a pull-up requests page 2 and
					// appends it.
					pageNo=pageNo+1;
					if (type!=null&&type.equals("0")) {
						new MyHandler(getActivity()).execute();
					}else if (type!=null&&type.equals("1")) {
						new FuZhuHandler(getActivity()).execute();
					}
				}else {
					dialog.closeDialog();
					ActivityUtil.showToast(getActivity(), getResources().getString(R.string.network));
				}
				// Runs in both branches, so the footer indicator is reset whether or not a request
				// was started.
				mPullToRefreshView.onFooterRefreshComplete();
				
			}
		}, 1000);
	}




	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		dialog.showDialog();
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				// the fragment has left its screen: its wait ends, and there is nothing to load into
				if (getActivity() == null) {
					dialog.closeDialog();
					return;
				}
				if (ActivityUtil.NetworkAvailable(getActivity())) {
					// Resetting to 1 makes updateUI replace the adapter's list instead of
					// appending to it.
					pageNo=1;
					if (type!=null&&type.equals("0")) {
						new MyHandler(getActivity()).execute();
					}else if (type!=null&&type.equals("1")) {
						new FuZhuHandler(getActivity()).execute();
					}
				}else {
					dialog.closeDialog();
					ActivityUtil.showToast(getActivity(), getResources().getString(R.string.network));
				}
				mPullToRefreshView.onHeaderRefreshComplete();
				
			}
		}, 1000);
		
		
	}
	
	
	
	
	
	
	
	
	class MyHandler extends HandlerHelp{

		public MyHandler(Context context) {
			super(context);
			// The model is stored in a fragment field and is rebuilt each time a handler is
			// created.
			getCategoryProductModel = new GetCategoryProductModel(context);

		}

		@Override
		public void updateUI() {
			
			// A null entity means no result; the empty-state view is shown only when the adapter
			// holds no items.
			if (getCategoryProductEntity!=null) {
				// Status "1" carries data; "0" and "2" only close the dialog.
				if (getCategoryProductEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					list = getCategoryProductEntity.getList();
					if (list!=null&&list.size()>0) {
						// For example, if page 3 returns 10 items and the grid already holds 20,
						// the grid ends with 30.
						if (pageNo==1) {
							adapter.setOblist(list);
						}else {
							adapter.getOblist().addAll(list);
						}
						
						adapter.notifyDataSetChanged();
					}else {
						// An empty page leaves the existing items in place and only toasts; the
						// empty-state view appears when nothing was loaded before.
						ActivityUtil.showToast(getActivity(), "没有更多商品了!");
						if (adapter.getOblist().size()>0&&adapter.getOblist()!=null) {
							wupinglun.setVisibility(View.GONE);
						}else {
							wupinglun.setVisibility(View.VISIBLE);
						}
					}
				} else if (getCategoryProductEntity.getStatusCode().equals("0")) {
					dialog.closeDialog();
				} else if (getCategoryProductEntity.getStatusCode().equals("2")) {
					dialog.closeDialog();
				}
			}else {
				dialog.closeDialog();
				if (adapter.getOblist().size()>0&&adapter.getOblist()!=null) {
					wupinglun.setVisibility(View.GONE);
				}else {
					wupinglun.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Sends CId, a fixed "2", the page number as a string such as "3", and page size "10",
			// storing the result for updateUI.
			getCategoryProductEntity = getCategoryProductModel.RequestGetCategoryProductInfo(CId, "2", ""+pageNo+"", "10");
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
		
	}
		

	
	
	
	
	
	class FuZhuHandler extends HandlerHelp{

		public FuZhuHandler(Context context) {
			super(context);
			// Uses the assist model but writes the same getCategoryProductEntity field, so its
			// updateUI follows the same rules as MyHandler's.
			getCategoryAssistModel = new GetCategoryAssistModel(context);

		}

		@Override
		public void updateUI() {
			if (getCategoryProductEntity!=null) {
				if (getCategoryProductEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					list = getCategoryProductEntity.getList();
					if (list!=null&&list.size()>0) {
						if (pageNo==1) {
							adapter.setOblist(list);
						}else {
							adapter.getOblist().addAll(list);
						}
						
						adapter.notifyDataSetChanged();
					}else {
						ActivityUtil.showToast(getActivity(), "没有更多商品了!");
						if (adapter.getOblist().size()>0&&adapter.getOblist()!=null) {
							wupinglun.setVisibility(View.GONE);
						}else {
							wupinglun.setVisibility(View.VISIBLE);
						}
					}
					
				} else if (getCategoryProductEntity.getStatusCode().equals("0")) {
					dialog.closeDialog();
				} else if (getCategoryProductEntity.getStatusCode().equals("2")) {
					dialog.closeDialog();
				}	
			}else {
				dialog.closeDialog();
				if (adapter.getOblist().size()>0&&adapter.getOblist()!=null) {
					wupinglun.setVisibility(View.GONE);
				}else {
					wupinglun.setVisibility(View.VISIBLE);
				}
			}
			
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Uses the same arguments as MyHandler's request, including the shared pageNo.
			getCategoryProductEntity = getCategoryAssistModel.RequestGetCategoryProductInfo(CId, "2", ""+pageNo+"", "10");
			
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}
		
	}



	
}
