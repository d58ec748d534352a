/*
 * Shows product search results for a keyword in a pull-to-refresh grid, loaded one page at a time
 * from a remote search model. onActivityCreated takes the keyword from the host activity's intent.
 * Then initView looks up the views, initData starts the first request or shows the no-network
 * panel, and initContent wires the grid, its adapter and the refresh listeners. Each MyHandler
 * stores its result in the shared fullSearchEntity field in doTask, and updateUI reads that field
 * to replace the grid data on page 1 or append to it on later pages. Header pulls reset pageNo to
 * 1, and footer pulls advance it.
 */
package com.example.yiyaoguan111.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.ShangPin_InfoActivity;
import com.example.yiyaoguan111.adapter.SearchResult_GrideviewAdapter;
import com.example.yiyaoguan111.entity.FullSearchEntity;
import com.example.yiyaoguan111.entity.FullSearchListEntity;
import com.example.yiyaoguan111.model.FullSearchModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.PullToRefreshView;
import com.example.yiyaoguan111.view.PullToRefreshView.OnFooterRefreshListener;
import com.example.yiyaoguan111.view.PullToRefreshView.OnHeaderRefreshListener;

import java.util.List;

public class Search_JiaGe_YouXian_Fragment extends Fragment implements
		OnHeaderRefreshListener, OnFooterRefreshListener {

	GridView mGridView;
	SearchResult_GrideviewAdapter adapter;

	String ptype = "3";
	/**
	 * The page requested by the next MyHandler; a header refresh sets it to 1, and a footer
	 * refresh increments it before requesting.
	 */
	int pageNo = 1;
	PullToRefreshView mPullToRefreshView;
	private String keyword;
	private ImageView return_dingbu;
	private LinearLayout wupinglun;
	private FullSearchModel fullSearchModel;
	private FullSearchEntity fullSearchEntity;
	private List<FullSearchListEntity> list;
    WaitDialog dialog ;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		   dialog = new WaitDialog(getActivity());
		   // Without intent extras the search runs with an empty keyword.
		   if (getActivity().getIntent().getExtras() == null) {
	            keyword = "";
	            LOG.i("keyword无*************", keyword);
		   }else{
			   keyword = getActivity().getIntent().getExtras().getString("keyword");
			   LOG.i("jjjjjjjjjjjjjjjjjjjjjjjjjjjjj", keyword);
		   }
		   
		// The order matters: initData uses wuwangluo_linear and return_data, which only initView
		// assigns.
		initView();
		initData();
		initContent();
	}
	/**
	 * Replaces the keyword used by later requests, because doTask reads the field when it runs;
	 * this method starts no request itself.
	 */
	public void setValue(String value) {
		keyword=value;
	}
	private void initContent() {
		return_dingbu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mGridView.setSelection(0);
				return_dingbu.setVisibility(View.GONE);

			}
		});

		mGridView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The back-to-top button appears once the first visible cell is at position 14 or
				// beyond: firstVisibleItem 13 hides it and 14 shows it. A grid with no visible
				// cells (visibleItemCount 0) always hides it.
				if (visibleItemCount > 0 && firstVisibleItem >= 14) {
					return_dingbu.setVisibility(View.VISIBLE);
				} else {
					return_dingbu.setVisibility(View.GONE);
				}
			}
		});
		adapter = new SearchResult_GrideviewAdapter(getActivity(), getActivity());
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes the adapter's list, so the tapped cell opens the detail
				// screen with that item's name and pid.
				ShangPin_InfoActivity.upActivity(getActivity(), adapter.getOblist().get(position).getName(), adapter.getOblist().get(position).getPid());
			}
		});
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}
	private void initData() {
		// With no network, only the no-network panel is shown; no request or wait dialog starts.
		// The retry button below repeats the same check.
		if (ActivityUtil.NetworkAvailable(getActivity())) {
			dialog.showDialog();
			wuwangluo_linear.setVisibility(View.GONE);
			new MyHandler(getActivity()).execute();
		} else {
			wuwangluo_linear.setVisibility(View.VISIBLE);
		}
	 return_data.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v!=null) {
				if (ActivityUtil.NetworkAvailable(getActivity())) {
				dialog.showDialog();
				wuwangluo_linear.setVisibility(View.GONE);
				// A retry leaves pageNo unchanged, so it requests whatever page the last refresh
				// set.
				new MyHandler(getActivity()).execute();
			} else {
				wuwangluo_linear.setVisibility(View.VISIBLE);
		         }
			}
			
		}
	});
	}

	private void initView() {
		return_dingbu = (ImageView) getView().findViewById(R.id.return_dingbu);
		wupinglun = (LinearLayout) getView().findViewById(R.id.wupinglun);
		mPullToRefreshView = (PullToRefreshView) getView().findViewById(
				R.id.main_pull_refresh_view);
		mGridView = (GridView) getView().findViewById(R.id.gridview);
		wuwangluo_linear = (LinearLayout) getView().findViewById(R.id.wuwangluo_linear);
		return_data = (Button) getView().findViewById(R.id.return_data);
	}
	 /**
	  * Assigned in initView: the panel shown when no network is available, and the button that
	  * retries the load.
	  */
	 LinearLayout wuwangluo_linear;
	 Button return_data;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.gridview_all, null);

		return rootView;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		dialog.showDialog();
		// The load starts one second after the pull, and the network check happens at that point.
		// Without a network, pageNo is left unchanged, so the next pull asks for the same page.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// the fragment has left its screen: its wait ends, and there is nothing to load into
				if (getActivity() == null) {
					dialog.closeDialog();
					return;
				}
				if (ActivityUtil.NetworkAvailable(getActivity())) {
					pageNo++;
					new MyHandler(getActivity()).execute();
				}else{
					dialog.closeDialog();
					ActivityUtil.showToast(getActivity(), getResources().getString(R.string.network));
				}
				// Called right after the request starts, so the footer indicator ends before the
				// results arrive.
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
					pageNo = 1;
					new MyHandler(getActivity()).execute();
				}else{
					dialog.closeDialog();
					ActivityUtil.showToast(getActivity(), getResources().getString(R.string.network));
				}
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);

	}

	class MyHandler extends HandlerHelp {

		/**
		 * Each request re-creates the search model in the fragment field that doTask uses.
		 */
		public MyHandler(Context context) {
			super(context);
			 fullSearchModel = new FullSearchModel(context);
		}

		@Override
		public void updateUI() {
			if (fullSearchEntity!=null) {
				if (fullSearchEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					list=fullSearchEntity.getList();
					if (list != null && list.size() > 0) {
						// Page 1 replaces the grid data. For example, after one footer pull pageNo
						// is 2, and the returned items are appended after those already shown.
						if (pageNo == 1) {
							adapter.setOblist(list);
						} else {
							adapter.getOblist().addAll(list);
						}
						adapter.notifyDataSetChanged();
					} else {
						ActivityUtil.showToast(getActivity(), "没有更多商品了!");
						if (adapter.getOblist() != null
								&& adapter.getOblist().size() > 0) {
							wupinglun.setVisibility(View.GONE);
						} else {
							wupinglun.setVisibility(View.VISIBLE);
						}
					}
				}else{
					// A status other than "1", like a missing result, shows the empty placeholder
					// only when the grid has no items yet, so earlier results stay visible.
					dialog.closeDialog();
					if (adapter.getOblist() != null
							&& adapter.getOblist().size() > 0) {
						wupinglun.setVisibility(View.GONE);
					} else {
						wupinglun.setVisibility(View.VISIBLE);
					}
				}
			}else{
				dialog.closeDialog();
				if (adapter.getOblist() != null
						&& adapter.getOblist().size() > 0) {
					wupinglun.setVisibility(View.GONE);
				} else {
					wupinglun.setVisibility(View.VISIBLE);
				}
			
			}
			
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// keyword and pageNo are read when the task runs, so an earlier setValue or refresh is
			// reflected; "3" and "10" are passed as fixed values.
			fullSearchEntity = fullSearchModel.RequestFullSearch(keyword, "3",pageNo+"","10");		
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}
}
