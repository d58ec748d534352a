/*
 * Shows a category's products in a paged grid, fetched page by page from one of two models
 * depending on the intent's "type" extra: "0" uses MyHandler with GetCategoryProductModel, and "1"
 * uses FuZhuHandler with GetCategoryAssistModel. Both handlers share the same fields: doTask
 * stores the response in getCategoryProductEntity, and updateUI either replaces or extends the
 * adapter's list depending on pageNo. A header pull resets pageNo to 1, and a footer pull
 * increments it. Each reload runs through the same type check, so a missing or unknown type starts
 * no request.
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

public class FenLei_JiaGe_YouXian_Fragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	
	GridView mGridView;
	PullToRefreshView mPullToRefreshView;//下拉刷新
	FenLei_GrideviewAdapter adapter;
	/**
	 * Holds only the most recent page returned by either handler; the adapter's list holds the
	 * accumulated grid contents.
	 */
	private List<GetCategoryProductListEntity> list;
	/**
	 * Shared by both handlers, so only one response is kept at a time; updateUI reads whatever
	 * doTask last stored here.
	 */
	private GetCategoryProductEntity getCategoryProductEntity;
	WaitDialog dialog;
	private GetCategoryProductModel getCategoryProductModel;
	private RelativeLayout view_fenlei_fragment_gv;
	String CId;
	/**
	 * Selects the data source: "0" runs MyHandler, "1" runs FuZhuHandler, and any other value,
	 * including null, runs neither.
	 */
	String type;
	String ptype;
	LinearLayout wuwangluo_linear;//无网络显示的LinearLayout
	Button return_data;//重新刷新
	private ImageView return_dingbu;//返回顶部
	private LinearLayout wupinglun;
	/**
	 * 1-based page index sent with every request; updateUI replaces the grid when it is 1 and
	 * appends otherwise.
	 */
	int pageNo = 1;
	private GetCategoryAssistModel getCategoryAssistModel;
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		dialog = new WaitDialog(this.getActivity());
		// Without extras both fields become "", which matches neither type, so no request starts.
		// If extras exist but lack a key, Bundle.getString returns null, and the type checks allow
		// for that.
		if (getActivity().getIntent().getExtras() != null) {
		    CId = getActivity().getIntent().getExtras().getString("fenleiID");
		    type =  getActivity().getIntent().getExtras().getString("type");
		}else {
		    CId = "";
		    type = "";
			
		}
		// initView must run first because initData and initContent use the views it looks up.
		// getView() is already set here because onCreateView has run.
		initView();
		initData();
		initContent();
	}

	private void initContent() {
    	return_dingbu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mGridView.setSelection(0);
				return_dingbu.setVisibility(View.GONE);
			}
		});
    	
    	mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// For example, firstVisibleItem 14 shows the return-to-top image and 13 hides it;
				// visibleItemCount > 0 keeps it hidden while the grid shows nothing.
				if (firstVisibleItem >= 14 && visibleItemCount > 0) {
					// 滚动到第14项及以后时显示返回顶部图片
					return_dingbu.setVisibility(View.VISIBLE);
				} else {
					return_dingbu.setVisibility(View.GONE);
				}
			}

		});
		// updateUI and the item click listener both read this adapter's list, so every request
		// result goes through it.
		adapter = new FenLei_GrideviewAdapter(getActivity(), this.getActivity());
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				// arg2 is the tapped grid position, used directly as an index into the adapter's
				// list to pass that product's name and pid.
				ShangPin_InfoActivity.upActivity(getActivity(),adapter.getOblist().get(arg2).getName(),adapter.getOblist().get(arg2).getPid());
				
			}
		});
		mPullToRefreshView.setOnHeaderRefreshListener(this);
	    mPullToRefreshView.setOnFooterRefreshListener(this);
	}

	private void initData() {
		if (ActivityUtil.NetworkAvailable(getActivity())) {
			dialog.showDialog();
			wuwangluo_linear.setVisibility(View.GONE);
			// With the network up, only the dialog is shown and the request is left to the
			// handler; with no network, the no-network layout is shown instead.
			if (type != null && type.equals("0")) {
				new MyHandler(getActivity()).execute();
			}else if (type != null && type.equals("1")) {
				new FuZhuHandler(getActivity()).execute();
			}
		}else {
			wuwangluo_linear.setVisibility(View.VISIBLE);
		}
		
		// The retry button repeats the initial load with whatever pageNo currently holds; it does
		// not reset it to 1.
		return_data.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if (v != null) {
					if (ActivityUtil.NetworkAvailable(getActivity())) {
						dialog.showDialog();
						wuwangluo_linear.setVisibility(View.GONE);
						if (type != null && type.equals("0")) {
							new MyHandler(getActivity()).execute();
						}else if (type != null && type.equals("1")) {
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
		view_fenlei_fragment_gv = (RelativeLayout) getView().findViewById(R.id.view_fenlei_fragment_gv);
		return_dingbu = (ImageView) getView().findViewById(R.id.return_dingbu);
		wupinglun = (LinearLayout) getView().findViewById(R.id.wupinglun);
		mPullToRefreshView = (PullToRefreshView) getView().findViewById(R.id.main_pull_refresh_view);
		mGridView = (GridView) getView().findViewById(R.id.gridview);
		wuwangluo_linear = (LinearLayout) getView().findViewById(R.id.wuwangluo_linear);
		return_data = (Button) getView().findViewById(R.id.return_data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gridview_all, null);
	}
	
	class MyHandler extends HandlerHelp
	{
		
		public MyHandler(Context context) {
			super(context);
			// A new handler is built for each load, so the model is recreated each time and stored
			// in the outer field that doTask uses.
			getCategoryProductModel = new GetCategoryProductModel(context);
			
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// The page number is sent as a string, e.g. pageNo 2 becomes "2"; the other literal
			// arguments are passed unchanged.
			getCategoryProductEntity = getCategoryProductModel
					.RequestGetCategoryProductInfo(CId, "3",pageNo+"","10");
		}
		
		/**
		 * Only status "1" can change the grid; the other branches just close the wait dialog and,
		 * for a null entity, update the empty-state view.
		 */
		public void updateUI() {
			if (getCategoryProductEntity != null) {
				
				if (getCategoryProductEntity.getStatusCode().equals("1")) {
					
					dialog.closeDialog();
					list = getCategoryProductEntity.getList();
					if (list != null && list.size()>0) {
						wupinglun.setVisibility(View.GONE);
						// On page 1 the adapter's list is replaced, so a header refresh discards
						// old items; on page 3, ten new items would be added after the existing
						// ones.
						if (pageNo == 1) {
							
							adapter.setOblist(list);
						}else {
							adapter.getOblist().addAll(list);
						}
						adapter.notifyDataSetChanged();
					} else {
						// An empty page keeps the current grid; the empty-state view appears only
						// when the adapter has no items at all.
						ActivityUtil.showToast(getActivity(), "没有更多商品了!");
						if (adapter.getOblist().size()>0 && adapter.getOblist() != null) {
							wupinglun.setVisibility(view_fenlei_fragment_gv.GONE);
						}else {
							wupinglun.setVisibility(view_fenlei_fragment_gv.VISIBLE);
						}
					}
				}else if (getCategoryProductEntity.getStatusCode().equals("0")) {
					dialog.closeDialog();
					
				}else if (getCategoryProductEntity.getStatusCode().equals("2")) {
					dialog.closeDialog();
				}
			} else {
				// With no response, the grid keeps its items, and the empty-state view follows
				// whether any are loaded.
				dialog.closeDialog();
				if (adapter.getOblist().size()>0 && adapter.getOblist() != null) {
					wupinglun.setVisibility(view_fenlei_fragment_gv.GONE);
				}else {
					wupinglun.setVisibility(view_fenlei_fragment_gv.VISIBLE);
				}
			}
		}
		
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		dialog.showDialog();
		// The return-to-top image is shown at once, before any new page arrives.
		return_dingbu.setVisibility(View.VISIBLE);
		// The load starts 1000 ms after the pull, on the refresh view's handler queue.
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				// the fragment has left its screen: its wait ends, and there is nothing to load into
				if (getActivity() == null) {
					dialog.closeDialog();
					return;
				}
				// 加载
				if (ActivityUtil.NetworkAvailable(getActivity())) {
					// Incremented before the handler is built, so doTask requests the next page,
					// e.g. 1 becomes 2 and updateUI appends.
					pageNo++;
					if (type != null && type.equals("0")) {
						new MyHandler(getActivity()).execute();
					}else if (type != null && type.equals("1")) {
						new FuZhuHandler(getActivity()).execute();
					}
				}else {
					dialog.closeDialog();
					ActivityUtil.showToast(getActivity(), getResources().getString(R.string.network));
				}
				// The footer indicator is cleared right after the request is started, not when its
				// response arrives.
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
				// 加载
				if (ActivityUtil.NetworkAvailable(getActivity())) {
					// Resetting to 1 makes updateUI replace the grid instead of appending.
					pageNo = 1;
					if (type != null && type.equals("0")) {
						new MyHandler(getActivity()).execute();
					}else if (type != null && type.equals("1")) {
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
	
	/**
	 * Follows the same steps as MyHandler; only the model it calls differs.
	 */
	class FuZhuHandler extends HandlerHelp
	{
		
		public FuZhuHandler(Context context) {
			super(context);
			getCategoryAssistModel = new GetCategoryAssistModel(context);
			
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}

		@Override
		public void doTask(Message msg) throws Exception {
			getCategoryProductEntity = getCategoryAssistModel
					.RequestGetCategoryProductInfo(CId, "3", pageNo+"", "10");
		}
		
		/**
		 * Uses the same status handling as MyHandler.updateUI, so page 1 replaces and later pages
		 * append.
		 */
		public void updateUI() {
			if (getCategoryProductEntity != null) {
				
				if (getCategoryProductEntity.getStatusCode().equals("1")) {
					
					dialog.closeDialog();
					list = getCategoryProductEntity.getList();
					if (list != null && list.size()>0) {
						wupinglun.setVisibility(View.GONE);
						if (pageNo == 1) {
							
							adapter.setOblist(list);
						}else {
							adapter.getOblist().addAll(list);
						}
						adapter.notifyDataSetChanged();
					} else {
						ActivityUtil.showToast(getActivity(), "没有更多商品了!");
						if (adapter.getOblist().size()>0 && adapter.getOblist() != null) {
							wupinglun.setVisibility(view_fenlei_fragment_gv.GONE);
						}else {
							wupinglun.setVisibility(view_fenlei_fragment_gv.VISIBLE);
						}
					}
				}else if (getCategoryProductEntity.getStatusCode().equals("0")) {
					
					dialog.closeDialog();
					
				}else if (getCategoryProductEntity.getStatusCode().equals("2")) {
					dialog.closeDialog();
				}
			} else {
				dialog.closeDialog();
				if (adapter.getOblist().size()>0 && adapter.getOblist() != null) {
					wupinglun.setVisibility(view_fenlei_fragment_gv.GONE);
				}else {
					wupinglun.setVisibility(view_fenlei_fragment_gv.VISIBLE);
				}
			}
		}
		
	}



}
