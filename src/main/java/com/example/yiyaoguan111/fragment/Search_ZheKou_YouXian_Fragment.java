/*
 * Shows one page-by-page grid of search results for a keyword, requesting the search with product
 * type "2" and 10 items per page. onActivityCreated takes the keyword from the host activity's
 * intent, wires the views, starts the first load and hooks up scrolling, clicks and
 * pull-to-refresh. MyHandler's doTask writes the response into fullSearchEntity, and updateUI
 * turns that shared field into adapter contents. pageNo drives the paging: a header pull resets it
 * to 1, which replaces the grid, and each footer pull raises it by one, which appends. setValue
 * can change the keyword used by later requests.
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

import java.util.List;

/**
 * 搜索查询到的商品
 * 
 */
public class Search_ZheKou_YouXian_Fragment extends Fragment implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	// 上拉与下拉刷新空间
	PullToRefreshView mPullToRefreshView;
	// 空网络
	LinearLayout wuwangluo_linear;
	// button重新获取
	Button return_data;
	// 空内容
	private LinearLayout wupinglun;
	// 商品gridview
	GridView mGridView;
	// gridview数据适配器
	SearchResult_GrideviewAdapter adapter;
	/**
	 * Back-to-top button; onScroll toggles it and its own click hides it after jumping to the
	 * first item.
	 */
	private ImageView return_dingbu;
	// 加载数据进度条
	WaitDialog dialog;
	// 项目类型
	String ptype = "2";
	// 接口model
	private FullSearchModel fullSearchModel;
	// 返回数据对象
	private FullSearchEntity fullSearchEntity;
	// 数据集合
	private List<FullSearchListEntity> list;
	/**
	 * Set from the intent extras in onActivityCreated, or "" without extras, and replaceable
	 * through setValue.
	 */
	private String keyword;
	// 数据分页
	int pageNo = 1;

	/**
	 * Fragment lifecycle places this after onCreateView, so getView() is non-null here; initView
	 * has to run before initData and initContent, which both dereference the looked-up views.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dialog = new WaitDialog(getActivity());
		if (getActivity().getIntent().getExtras() != null) {
			keyword = getActivity().getIntent().getExtras().getString("keyword");
			
			LOG.i("zzzzzzzzzzzzzzzzzzzzzzzz", keyword);
		} else {
			keyword = "";
			LOG.i("keyword无*************", keyword);
		}
		initView();
		initData();
		initContent();
	}

	/**
	 * Only changes what the next doTask sends; items already in the grid stay until a request with
	 * pageNo 1 replaces them.
	 */
	public void setValue(String keyword) {
		this.keyword = keyword;
	}
	
	
	private void initContent() {

		// 回到顶部
		return_dingbu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mGridView.setSelection(0);
				return_dingbu.setVisibility(View.GONE);
			}
		});
		mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Example: scrolled so item 14 is the top-left cell, the button appears; back at
				// item 13 or above, it hides.
				if (visibleItemCount > 0 && firstVisibleItem >= 14) {
					return_dingbu.setVisibility(View.VISIBLE);
				} else {
					return_dingbu.setVisibility(View.GONE);
				}
			}
		});

		adapter = new SearchResult_GrideviewAdapter(getActivity(), getActivity());
		// 设置商品列表
		mGridView.setAdapter(adapter);
		// 商品列表设置点击事件
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The click position indexes the adapter's list directly, so the name and pid
				// passed on come from the item at that same position.
				ShangPin_InfoActivity.upActivity(getActivity(), adapter
						.getOblist().get(arg2).getName(),
						adapter.getOblist().get(arg2)
								.getPid());
			}
		});
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}

	/**
	 * 数据操作
	 */
	private void initData() {

		if (ActivityUtil.NetworkAvailable(getActivity())) {
			dialog.showDialog();
			wuwangluo_linear.setVisibility(View.GONE);
			// pageNo starts at 1 here, so this first response fills the adapter through setOblist.
			new MyHandler(getActivity()).execute();
		} else {
			// 显示无网络页面
			wuwangluo_linear.setVisibility(View.VISIBLE);
		}
		// Retry button on the no-network panel; a retry keeps the current pageNo.
		return_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v != null) {
					// 检测网络
					if (ActivityUtil.NetworkAvailable(getActivity())) {
						dialog.showDialog();
						wuwangluo_linear.setVisibility(View.GONE);
						new MyHandler(getActivity()).execute();
					} else {
						// 显示无网络页面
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
		wuwangluo_linear = (LinearLayout) getView().findViewById(
				R.id.wuwangluo_linear);
		return_data = (Button) getView().findViewById(R.id.return_data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gridview_all, null);
		return view;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		dialog.showDialog();
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// the fragment has left its screen: its wait ends, and there is nothing to load into
				if (getActivity() == null) {
					dialog.closeDialog();
					return;
				}
				// 检测网络
				if (ActivityUtil.NetworkAvailable(getActivity())) {
					// Incremented before execute so doTask sends the new page; from page 1, one
					// footer pull requests page 2.
					pageNo++;
					new MyHandler(getActivity()).execute();
				} else {
					dialog.closeDialog();
					ActivityUtil.showToast(getActivity(),
							getResources().getString(R.string.network));
				}
				// Called once the request has been started, not when it finishes.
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
				// 检测网络
				if (ActivityUtil.NetworkAvailable(getActivity())) {
					// Going back to page 1 makes updateUI swap in a fresh list rather than add to
					// the old one.
					pageNo = 1;
					new MyHandler(getActivity()).execute();
				} else {
					dialog.closeDialog();
					ActivityUtil.showToast(getActivity(),
							getResources().getString(R.string.network));
				}
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	/**
	 * The constructor assigns the fragment's fullSearchModel, and doTask and updateUI share
	 * results through the fragment's fullSearchEntity field.
	 */
	class MyHandler extends HandlerHelp {

		public MyHandler(Context context) {
			super(context);
			fullSearchModel = new FullSearchModel(context);
		}

		@Override
		public void updateUI() {
			if (fullSearchEntity != null) {
				if (fullSearchEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					list = fullSearchEntity.getList();
					LOG.i("&&&&&&&&&&&&&&&&&&&&&&&&", (list != null ? list.size() : 0) + "");
					// A page with items replaces the list when pageNo is 1 and appends otherwise;
					// notifyDataSetChanged then redraws the grid.
					if (list != null && list.size() > 0) {
						if (pageNo == 1) {
							adapter.setOblist(list);
						} else {
							adapter.getOblist().addAll(list);
						}
						adapter.notifyDataSetChanged();
					} else {
						// An empty page gives this toast; the empty panel stays hidden as long as
						// earlier pages left items in the adapter.
						ActivityUtil.showToast(getActivity(), "没有更多商品了!");
						if (adapter.getOblist() != null
								&& adapter.getOblist().size() > 0) {
							wupinglun.setVisibility(View.GONE);
						} else {
							wupinglun.setVisibility(View.VISIBLE);
						}
					}

				} else {
					// Any status other than "1" closes the dialog and shows the empty panel only
					// if the adapter holds no items.
					dialog.closeDialog();
					if (adapter.getOblist() != null
							&& adapter.getOblist().size() > 0) {
						wupinglun.setVisibility(View.GONE);
					} else {
						wupinglun.setVisibility(View.VISIBLE);
					}
				}
			} else {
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
			// Sends the current keyword and pageNo, with type "2" and page size 10.
			fullSearchEntity = fullSearchModel.RequestFullSearch(keyword, "2", pageNo
					+ "", "10");
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}
}
