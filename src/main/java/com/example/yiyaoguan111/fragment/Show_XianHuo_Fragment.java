/*
 * Shows a paged grid of products for the brand id that the host activity's intent carries under
 * "pinpaiid", loading ten per request through GetBrandProductModel. onActivityCreated looks up the
 * views, starts the first request when a network is available, then wires up the grid, its adapter
 * and the pull-to-refresh listeners. Each request builds a MyHandler: its doTask stores the
 * response in the shared getBrandProductEntity field, and its updateUI reads that field back. The
 * shared pageNo field decides whether a response replaces the grid (page 1) or is appended to it.
 * Header pulls reset pageNo to 1, and footer pulls advance it.
 */
package com.example.yiyaoguan111.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.example.yiyaoguan111.adapter.PinPai_GrideviewAdapter;
import com.example.yiyaoguan111.entity.GetBrandProductEntity;
import com.example.yiyaoguan111.entity.GetBrandProductListEntity;
import com.example.yiyaoguan111.model.GetBrandProductModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.PullToRefreshView;
import com.example.yiyaoguan111.view.PullToRefreshView.OnFooterRefreshListener;
import com.example.yiyaoguan111.view.PullToRefreshView.OnHeaderRefreshListener;

import java.util.List;

public class Show_XianHuo_Fragment extends Fragment implements OnHeaderRefreshListener,
		OnFooterRefreshListener {

	PullToRefreshView mPullToRefreshView;
	GridView mGridView;
	private ImageView return_dingbu;
	private LinearLayout wupinglun;
	private GetBrandProductModel getBrandProductModel;
	/**
	 * Written by MyHandler.doTask and read by MyHandler.updateUI, so it holds whatever response
	 * was fetched last.
	 */
	private GetBrandProductEntity getBrandProductEntity;
	private List<GetBrandProductListEntity> list;
	PinPai_GrideviewAdapter adapter;
	WaitDialog dialog;
	LinearLayout wuwangluo_linear;
	Button return_data;
	String ptype;
	String bId;
	/**
	 * Page that the next doTask requests. The value 1 makes updateUI replace the adapter's list,
	 * and any higher value makes it append. After a first load and two footer pulls it is 3.
	 */
	int pageNo = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dialog = new WaitDialog(getActivity());
		Intent intent = getActivity().getIntent();
		// getExtras() returns null when the intent carries no extras, so the host activity has to
		// supply "pinpaiid" before this fragment is created.
		bId = intent.getExtras().getString("pinpaiid");
		// initView must fill the view fields first, because initData and initContent use them
		// straight away.
		initView();
		initData();
		initContent();
	}

	private void initContent() {
		return_dingbu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Jumps back to the first item and hides the button at once, without waiting for
				// the next scroll callback.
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
				// The back-to-top button appears only when the first visible item is at index 14
				// or later, that is, once the first 14 products have scrolled away. An empty grid
				// has no visible items, so the button stays hidden.
				if (visibleItemCount > 0 && firstVisibleItem >= 14) {
					return_dingbu.setVisibility(View.VISIBLE);
				} else {
					return_dingbu.setVisibility(View.GONE);
				}
			}
		});

		adapter = new PinPai_GrideviewAdapter(getActivity(), getActivity());
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// position indexes the adapter's own list, which updateUI replaces or extends, so
				// the name and pid come from the same list the grid draws.
				ShangPin_InfoActivity.upActivity(getActivity(),adapter.getOblist()
						.get(position).getName(), adapter.getOblist()
						.get(position).getPid());

			}
		});
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

	}

	private void initData() {
		boolean netWorkState = ActivityUtil.NetworkAvailable(getActivity());// 判断是否有网络
		// The no-network panel is visible only while the last check failed. Its return_data button
		// repeats the same check and request.
		if (netWorkState) {
			dialog.showDialog();
			wuwangluo_linear.setVisibility(View.GONE);
			MyHandler handler = new MyHandler(getActivity());
			handler.execute();
		} else {
			wuwangluo_linear.setVisibility(View.VISIBLE);
		}
		return_data.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != v) {
					boolean netWorkState = ActivityUtil
							.NetworkAvailable(getActivity());// 判断是否有网络
					if (netWorkState) {
						dialog.showDialog();
						wuwangluo_linear.setVisibility(View.GONE);
						MyHandler handler = new MyHandler(getActivity());
						handler.execute();
					} else {
						wuwangluo_linear.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	private void initView() {

		return_dingbu = (ImageView) getView()
				.findViewById(R.id.return_dingbu);
		wupinglun = (LinearLayout) getView().findViewById(R.id.wupinglun);
		mPullToRefreshView = (PullToRefreshView) getView().findViewById(R.id.main_pull_refresh_view);
		mGridView = (GridView) getView().findViewById(R.id.gridview);
		wuwangluo_linear=(LinearLayout)getView().findViewById(R.id.wuwangluo_linear);
		return_data=(Button)getView().findViewById(R.id.return_data);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gridview_all, null);
		return view;
	}

	@Override
	public void onFooterRefresh(final PullToRefreshView view) {
		// The dialog opens at once, but the request starts only after a one-second delay posted on
		// the refresh view. The footer spinner is finished in that runnable whether or not a
		// request was started.
		dialog.showDialog();
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				// the fragment has left its screen: its wait ends, and there is nothing to load into
				if (getActivity() == null) {
					dialog.closeDialog();
					return;
				}
				boolean netWorkState = ActivityUtil.NetworkAvailable(getActivity());//判断是否有网络
				if(netWorkState){
					// pageNo advances before the request, so doTask asks for the next page and
					// updateUI appends it. Without a network, pageNo is left unchanged.
					pageNo++;
					MyHandler handler = new MyHandler(getActivity());
					handler.execute();
				}else{
					dialog.closeDialog();
					ActivityUtil.showToast(getActivity(), getResources().getString(R.string.network));
				}
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onHeaderRefresh(final PullToRefreshView view) {
		dialog.showDialog();
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				// the fragment has left its screen: its wait ends, and there is nothing to load into
				if (getActivity() == null) {
					dialog.closeDialog();
					return;
				}
				boolean netWorkState = ActivityUtil.NetworkAvailable(getActivity());//判断是否有网络
				if(netWorkState){
					// Resetting pageNo to 1 makes updateUI replace the grid's list instead of
					// adding to it.
					pageNo = 1;
					MyHandler handler = new MyHandler(getActivity());
					handler.execute();
				}else{
					dialog.closeDialog();
					ActivityUtil.showToast(getActivity(), getResources().getString(R.string.network));
				}
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	class MyHandler extends HandlerHelp {

		public MyHandler(Context context) {
			super(context);
			// Each handler creates a new model and stores it in the outer field, so doTask uses
			// the model of the latest handler.
			getBrandProductModel = new GetBrandProductModel(context);
		}

		@Override
		public void updateUI() {
			if (null != getBrandProductEntity) {
				// Only status code "1" counts as success. Any other code just closes the dialog
				// and leaves the grid as it is.
				if (getBrandProductEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					list = getBrandProductEntity.getList();
					if (null != list && list.size() > 0) {
						// Page 1 swaps in the new list. Later pages are added to the current one:
						// for example, page 3 with 10 items grows a 20-item grid to 30.
						if (pageNo == 1) {
							adapter.setOblist(list);
						} else {
							adapter.getOblist().addAll(list);
						}
						adapter.notifyDataSetChanged();
					} else {
						// An empty or null page leaves the grid unchanged. wupinglun becomes
						// visible only if the adapter holds no items at all.
						ActivityUtil.showToast(getActivity(), "没有更多商品了!");
						if (adapter.getOblist().size() > 0
								&& adapter.getOblist() != null) {
							wupinglun.setVisibility(View.GONE);

						} else {
							wupinglun.setVisibility(View.VISIBLE);
						}
					}
				} else {
					dialog.closeDialog();
				}
			} else {
				// A null response still closes the dialog and applies the same item-count rule to
				// wupinglun.
				dialog.closeDialog();
				if (adapter.getOblist().size() > 0
						&& adapter.getOblist() != null) {
					wupinglun.setVisibility(View.GONE);

				} else {
					wupinglun.setVisibility(View.VISIBLE);
				}
			}

		}

		@Override
		public void doTask(Message msg) throws Exception {

			// Requests 10 items of page pageNo for brand bId, with "1" as the second argument.
			// ZheKou_YouXian_Fragment differs only in passing "2" here.
			getBrandProductEntity = getBrandProductModel.RequestGetBrandProductInfo(
					bId, "1", String.valueOf(pageNo), "10");
		}

		/**
		 * Nothing runs on this path, because every caller checks connectivity before calling
		 * execute.
		 */
		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

	}

}
