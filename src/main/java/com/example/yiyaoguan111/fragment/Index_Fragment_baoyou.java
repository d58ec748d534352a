/*
 * Shows a paged list of promotion products in a pull-to-refresh list, with a "back to top" button
 * and a no-network retry panel. Once the activity exists, it reads the cached token and device
 * info, finds the views, builds the adapter and, if the network is up, starts the first request.
 * Pulling down resets pageNo to 1 and pulling up increments it; after a one-second delay, both
 * start a BaoYouHandler. That handler's doTask stores the response in a shared field, and its
 * updateUI then either replaces the adapter list (page 1) or appends to it (later pages).
 */
package com.example.yiyaoguan111.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.ShangPin_InfoActivity;
import com.example.yiyaoguan111.adapter.BaoYouAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetPromotionProductPageEntity;
import com.example.yiyaoguan111.entity.GetPromotionProductPageListEntity;
import com.example.yiyaoguan111.model.GetPromotionProductPageModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.view.PullToRefreshView;
import com.umeng.analytics.MobclickAgent;

public class Index_Fragment_baoyou extends Fragment implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, ViewPager.OnPageChangeListener {
	/**
	 * Stays null if getPhoneInfo throws NameNotFoundException, and is passed to the adapter as is.
	 */
	private String uuid;
	Button return_data;
	private TextView tv;
	PullToRefreshView mPullToRefreshView;
	private ListView xlistview;
	LinearLayout wuwangluo_linear;
	private LinearLayout wupinglun;
	private BaoYouAdapter adapter;
	private GetPromotionProductPageModel getPromotionProductPageModel;
	private GetPromotionProductPageEntity getPromotionProductPageEntity;
	private ImageView return_dingbu;
	/**
	 * The 1-based page requested next, shared by both pull handlers and BaoYouHandler; doTask
	 * reads it when the request is sent, not when it was queued.
	 */
	private int pageNo;
	private String sessionId;
	public Index_Fragment_baoyou() {
		super();
		pageNo = 1;sessionId= "";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must run before initContent, because the adapter receives sessionId and uuid only once,
		// at construction.
		sessionId = CacheUtils.getString(getActivity(), StringUtil.TOKEN, "");
		try {
			uuid = ActivityUtil.getPhoneInfo(getActivity(), 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// initView has to come first, since initContent uses every view it looks up.
		initView();
		initContent();

	}

	/**
	 * Relies on getView(), so it only works after onCreateView has returned the inflated layout.
	 */
	private void initView() {
		return_data = (Button) getView().findViewById(R.id.return_data);
		wuwangluo_linear = (LinearLayout) getView().findViewById(
				R.id.wuwangluo_linear);
		wupinglun = (LinearLayout) getView().findViewById(R.id.wupinglun);
		return_dingbu = (ImageView) getView().findViewById(R.id.return_dingbu);
		xlistview = (ListView) getView().findViewById(R.id.baoyou_xlistview);
		xlistview.setDividerHeight(0);
		mPullToRefreshView = (PullToRefreshView) getView().findViewById(
				R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

	}

	private void initContent() {

		xlistview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// For example, firstVisibleItem 8 shows the button and 7 hides it; requiring
				// visibleItemCount > 0 keeps it hidden while the list is still empty.
				if (visibleItemCount > 0 && firstVisibleItem >= 8) {
					return_dingbu.setVisibility(View.VISIBLE);
				} else {
					return_dingbu.setVisibility(View.GONE);
				}
			}
		});

		return_dingbu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "top");// TOP-返回顶部
				xlistview.smoothScrollToPosition(0);
			}
		});
		
		adapter = new BaoYouAdapter(getActivity(), uuid, sessionId,getActivity());
		xlistview.setAdapter(adapter);
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position is used directly as the index into the adapter's list, so it
				// matches only while that list is what the ListView shows.
				ShangPin_InfoActivity.upActivity(getActivity(),
						adapter
						.getOblist().get(position).getPname(),
						adapter
						.getOblist().get(position).getPid());
			}
		});

		return_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A retry keeps the current pageNo, so it requests the same page again rather than
				// resetting to 1.
				if (ActivityUtil.NetworkAvailable(getActivity())) {
					wuwangluo_linear.setVisibility(View.GONE);
					new BaoYouHandler(getActivity()).execute();
				} else {
					wuwangluo_linear.setVisibility(View.VISIBLE);
				}

			}
		});
		if (ActivityUtil.NetworkAvailable(getActivity())) {
			wuwangluo_linear.setVisibility(View.GONE);
			new BaoYouHandler(getActivity()).execute();
		} else {
			wuwangluo_linear.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated without a parent, so the root's layout params are not resolved
		// against the container.
		View view = inflater.inflate(R.layout.index_fragment_baoyou, null);
		return view;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
	}

	// 上拉加载
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The load is deferred by 1000 ms, and onFooterRefreshComplete runs right after the
		// request is started, whether or not the network check passed.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// the fragment has left its screen: there is nothing to load into
				if (getActivity() == null) {
					return;
				}
				if (ActivityUtil.NetworkAvailable(getActivity())) {
					// The increment happens before execute, so doTask asks for the new page; for
					// example, going from 1 to 2 makes updateUI append rather than replace.
					pageNo++;
					new BaoYouHandler(getActivity()).execute();
				} else {
					ActivityUtil.showToast(getActivity(), getResources()
							.getString(R.string.network));
				}
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}

	// 下拉刷新
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// the fragment has left its screen: there is nothing to load into
				if (getActivity() == null) {
					return;
				}
				if (ActivityUtil.NetworkAvailable(getActivity())) {
					// Setting pageNo back to 1 makes updateUI replace the whole list instead of
					// appending.
					pageNo = 1;
					new BaoYouHandler(getActivity()).execute();
				} else {
					ActivityUtil.showToast(getActivity(), getResources()
							.getString(R.string.network));
				}
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A recreated view therefore starts again from page 1, matching the new adapter built in
		// initContent.
		pageNo = 1;
	}

	/**
	 * Each instance creates a fresh model and stores it in the fragment's field; doTask writes the
	 * result into getPromotionProductPageEntity, and updateUI then reads it back, so both steps
	 * share fragment state rather than passing values.
	 */
	class BaoYouHandler extends HandlerHelp {

		public BaoYouHandler(Context context) {
			super(context);
			getPromotionProductPageModel = new GetPromotionProductPageModel(
					context);
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// pageNo is sent as text, so page 2 becomes "2".
			getPromotionProductPageEntity = getPromotionProductPageModel.RequestGetPromotionProductPageInfo(
					"26", pageNo + "", "10");
		}

		@Override
		public void updateUI() {
			if (getPromotionProductPageEntity != null) {
				if (getPromotionProductPageEntity.getStatusCode().equals("1")) {
					wupinglun.setVisibility(View.GONE);
					// The null check runs before size(), so a null list is handled like an empty
					// page.
					if (getPromotionProductPageEntity.getList() != null
							&& getPromotionProductPageEntity.getList().size() > 0) {
						// Page 1 replaces the list and later pages add to its end;
						// notifyDataSetChanged then redraws either way.
						if (pageNo == 1) {
							adapter.setOblist(getPromotionProductPageEntity
									.getList());
						} else {
							adapter.getOblist().addAll(
									getPromotionProductPageEntity.getList());
						}
						adapter.notifyDataSetChanged();
					} else {
						if (adapter.getOblist().size() > 0 && adapter.getOblist() !=null) {
							wupinglun.setVisibility(View.GONE);
						}else{
							wupinglun.setVisibility(View.VISIBLE);
						}
						// Steps pageNo back after an empty page, so the next pull-up asks for the
						// same page again; for example, if page 3 is empty, pageNo returns to 2
						// and the next pull requests 3.
						pageNo--;
						ActivityUtil.showToast(getActivity(), "没有更多商品了!");
					}
				} else if (getPromotionProductPageEntity.getStatusCode().equals(
						"0")) {
					// Status codes "0" and "-1" only show a toast and leave the list untouched;
					// any other code besides "1" does nothing at all.
					ActivityUtil.showToast(getActivity(), "错误");
				} else if (getPromotionProductPageEntity.getStatusCode().equals(
						"-1")) {
					ActivityUtil.showToast(getActivity(), "库存不足");
				}

			} else {
				// When there is no entity at all, the empty panel is shown only if the adapter
				// holds no items.
				if (adapter.getOblist().size() > 0 && adapter.getOblist() !=null) {
					wupinglun.setVisibility(View.GONE);
				}else{
					wupinglun.setVisibility(View.VISIBLE);
				}
			}

		}

		/**
		 * Nothing is done when there is no network.
		 */
		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

	}

}
