/*
 * Shows one page-by-page grid of search results for the keyword passed to the host activity,
 * requesting the search with product type "1" and 10 items per page. onActivityCreated wires the
 * views, starts the first request when the network is up, and hooks up scrolling, item clicks and
 * pull-to-refresh. MyHandler's doTask stores the response in the shared field fullSearchEntity,
 * and its updateUI reads that field to fill the adapter. pageNo is shared state: a header pull
 * sets it to 1, which replaces the grid, and a footer pull raises it, which appends the next page.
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
public class Search_Show_XianHuo_Fragment extends Fragment implements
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
	 * Back-to-top button, shown by onScroll once the grid is scrolled far enough down and hidden
	 * again when tapped.
	 */
	private ImageView return_dingbu;
	// 加载数据进度条
	WaitDialog dialog;
	// 项目类型
	String ptype = "1";
	// 接口model
	private FullSearchModel fullSearchModel;
	// 返回数据对象
	private FullSearchEntity fullSearchEntity;
	// 数据集合
	private List<FullSearchListEntity> list;
	/**
	 * Search text taken from the activity's intent extras, or "" when there are no extras; doTask
	 * reads it at the time of each request.
	 */
	private String keyword;
	// 数据分页
	int pageNo = 1;


	/**
	 * Runs after onCreateView, so getView() is already inflated; initView must come first because
	 * initData and initContent use the views it looks up.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dialog = new WaitDialog(getActivity());
		if (getActivity().getIntent().getExtras() != null) {
			keyword = getActivity().getIntent().getExtras().getString("keyword");
			LOG.i("ddddddddddddddd", keyword);
		} else {
			keyword = "";
			LOG.i("keyword无*************", keyword);
		}
		initView();
		initData();
		initContent();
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
				// The threshold is an item index: with firstVisibleItem 14 the button shows, and
				// with 13 it hides, whatever totalItemCount is.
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
				// arg2 is the tapped grid position, used as an index into the adapter's current
				// list to open that item's detail page by name and pid.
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
			// The first load runs with pageNo still 1, so updateUI replaces the adapter list
			// rather than appending to it.
			new MyHandler(getActivity()).execute();
		} else {
			// 显示无网络页面
			wuwangluo_linear.setVisibility(View.VISIBLE);
		}
		// Retry button for the no-network panel; it repeats the same check and request, without
		// changing pageNo.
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
					// pageNo is raised before the request because doTask builds the page number
					// from this field, so two footer pulls from page 1 ask for page 3.
					pageNo++;
					new MyHandler(getActivity()).execute();
				} else {
					dialog.closeDialog();
					ActivityUtil.showToast(getActivity(),
							getResources().getString(R.string.network));
				}
				// The footer animation is ended right after the request is started, without
				// waiting for updateUI.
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
					// Resetting to 1 makes updateUI replace the grid contents instead of appending
					// to them.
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
	 * Each instance makes a new FullSearchModel for the given context, and it exchanges data with
	 * the fragment only through fullSearchEntity and pageNo.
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
					// Only a non-empty page touches the adapter, so an empty later page leaves the
					// items already loaded in place.
					if (list != null && list.size() > 0) {
						if (pageNo == 1) {
							adapter.setOblist(list);
						} else {
							adapter.getOblist().addAll(list);
						}
						adapter.notifyDataSetChanged();
					} else {
						// Shown for an empty page on any pageNo; the empty panel is then shown
						// only if the adapter has no items at all.
						ActivityUtil.showToast(getActivity(), "没有更多商品了!");
						if (adapter.getOblist() != null
								&& adapter.getOblist().size() > 0) {
							wupinglun.setVisibility(View.GONE);
						} else {
							wupinglun.setVisibility(View.VISIBLE);
						}
					}

				} else {
					// A status other than "1" keeps the current items, and the empty panel shows
					// only when nothing has been loaded yet.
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
			// Reads keyword and pageNo when the request is made, so a refresh that changes pageNo
			// before execute() asks for that page; the page size is fixed at 10.
			fullSearchEntity = fullSearchModel.RequestFullSearch(keyword, "1", pageNo
					+ "", "10");
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}
}
