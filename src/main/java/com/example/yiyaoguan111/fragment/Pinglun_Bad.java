/*
 * Lists one product's "bad" reviews in a paged ListView, with pull-down to reload and pull-up to
 * load more. getInstance puts the product id into the arguments, and onActivityCreated reads it
 * back, using an empty string when there are no arguments. onActivityCreated then shows the wait
 * dialog and lets initView start the first request. Each GetHandler's doTask stores page
 * pagerNumber in the shared entity field. Its updateUI replaces or appends the adapter's rows and
 * toggles the empty-state panel. Neither refresh path checks the network before sending a request.
 */
package com.example.yiyaoguan111.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.adapter.PinLunInfoAdapter;
import com.example.yiyaoguan111.entity.GetPingLunAjaxURIServiceEntity;
import com.example.yiyaoguan111.model.GetPingLunAjaxURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.PullToRefreshView;
import com.example.yiyaoguan111.view.PullToRefreshView.OnFooterRefreshListener;
import com.example.yiyaoguan111.view.PullToRefreshView.OnHeaderRefreshListener;

public class Pinglun_Bad extends Fragment implements OnHeaderRefreshListener,OnFooterRefreshListener{

	/**
	 * The id travels in the arguments Bundle under "productid", the key that onActivityCreated
	 * reads back.
	 */
	public static Pinglun_Bad getInstance(String productid) {
		Pinglun_Bad fragment = new Pinglun_Bad();
		Bundle args = new Bundle();
		args.putString("productid", productid);
		fragment.setArguments(args);
		return fragment;
	}
	
	private ListView xlistview;
	private PinLunInfoAdapter adapter;
	/**
	 * Last response, written by doTask and read by updateUI; a null value is handled as a failed
	 * load.
	 */
	private GetPingLunAjaxURIServiceEntity 	getPingLunAjaxURIServiceEntity;  
	private GetPingLunAjaxURIServiceModel	getPingLunAjaxURIServiceModel;   
	
	private int pagerNumber = 1; //页数
	private String productid; //商品id
	private LinearLayout pinlun_wupinglun;
	
	PullToRefreshView mPullToRefreshView;
	WaitDialog dialog;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dialog = new WaitDialog(getActivity());
		// Shown before the first request that initView starts; updateUI closes it on each of its
		// branches.
		dialog.showDialog();		
		if (getArguments() != null) {
			productid = getArguments().getString("productid");
		} else {
			productid = "";
		}
		// initView fills the views and starts the first request; initContent then attaches the
		// adapter that updateUI fills.
		initView();
		initData();
		initContent();
	}
	
	private void initContent() {
		adapter = new PinLunInfoAdapter(getActivity());
		xlistview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	private void initData() {
	}
	
	private void initView() {
		xlistview = (ListView)getView().findViewById(R.id.pinglun_xlistview);
        // A divider height of 0 removes the gap between review rows.
        xlistview.setDividerHeight(0);
		mPullToRefreshView = (PullToRefreshView)getView().findViewById(R.id.main_pull_refresh_view);
		pinlun_wupinglun = (LinearLayout)getView().findViewById(R.id.pinlun_wupinglun);
		
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// The first load uses page 1, since pagerNumber starts at 1.
		new GetHandler(getActivity(),productid).execute();

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pinlun_fragment, null);
	}

	class GetHandler extends HandlerHelp {

		/**
		 * The handler keeps its own copy of the product id, taken when it was built.
		 */
		private String productid;
		public GetHandler(Context context,String productid) {
			super(context);
			this.productid = productid;
			// Every new handler replaces the outer model field.
			getPingLunAjaxURIServiceModel     = new GetPingLunAjaxURIServiceModel(context);
		}

		@Override
		public void updateUI() {
			if (getPingLunAjaxURIServiceEntity != null) {
				if (getPingLunAjaxURIServiceEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					if(getPingLunAjaxURIServiceEntity.getList() != null && getPingLunAjaxURIServiceEntity.getList().size() > 0){
						// Page 1 replaces the rows and later pages append: two pages of rows leave
						// both pages listed.
						if(pagerNumber == 1){
							adapter.setList(getPingLunAjaxURIServiceEntity.getList());
						}else{
							adapter.getList().addAll(getPingLunAjaxURIServiceEntity.getList());
						}
						adapter.notifyDataSetChanged();
						pinlun_wupinglun.setVisibility(View.GONE);
					}else{
						// An empty page keeps the rows already listed and shows the empty panel
						// only when there are none.
						ActivityUtil.showToast(getActivity(), "没有更多评论!");
						if (adapter.getList()!=null&&adapter.getList().size()>0) {
							pinlun_wupinglun.setVisibility(View.GONE);
						} else {
							pinlun_wupinglun.setVisibility(View.VISIBLE);
						}
					}
				}else {
					dialog.closeDialog();
				    // Any status other than "1" shows the empty panel, even if rows are already
				    // listed.
				    pinlun_wupinglun.setVisibility(View.VISIBLE);
				}
			} else {
				   dialog.closeDialog();
				   pinlun_wupinglun.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// "bad" selects the kind of review; the page goes out as a decimal string.
			getPingLunAjaxURIServiceEntity = getPingLunAjaxURIServiceModel.RequestGetPingLunAjaxURIService(productid, pagerNumber+"", "bad");
		}
		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
	}
	
	/**
	 * 上拉
	 */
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
				// Incremented before the handler is built, so doTask requests the next page.
				pagerNumber++;
				new GetHandler(getActivity(),productid).execute();
				// The footer indicator is dismissed right after the request starts, not when it
				// ends.
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}

	/**
	 * 下拉
	 */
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
				// Resetting to page 1 makes updateUI replace the rows instead of appending.
				pagerNumber = 1;
				new GetHandler(getActivity(),productid).execute();
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}
	
}
