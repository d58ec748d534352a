/*
 * Shows the "best" comments for one product in a pull-to-refresh list, loaded one page at a time
 * from a remote model. The product id is passed in the fragment arguments set by getInstance, and
 * onActivityCreated reads it before wiring the views, the adapter and the first request. Each
 * request is a GetHandler. Its doTask stores the fetched entity in the fragment's shared field,
 * and its updateUI reads that field to replace or extend the adapter's list, depending on the
 * shared page counter. Header pulls reset the counter to 1 and footer pulls advance it, so page 1
 * replaces the list and later pages append to it.
 */
package com.example.yiyaoguan111.fragment;

import android.annotation.SuppressLint;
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

@SuppressLint("ValidFragment")
public class Pinlun_Best extends Fragment implements OnHeaderRefreshListener,
		OnFooterRefreshListener {
	private ListView xlistview;
	private PinLunInfoAdapter adapter;
	PullToRefreshView mPullToRefreshView;
	private GetPingLunAjaxURIServiceModel getPingLunAjaxURIServiceModel;
	private GetPingLunAjaxURIServiceEntity getPingLunAjaxURIServiceEntity;
	private String productid;
	WaitDialog dialog;
	private LinearLayout pinlun_wupinglun;
	/**
	 * The id is stored under the "productid" key, which onActivityCreated reads back; a fragment
	 * created without arguments falls back to an empty id.
	 */
	public static Pinlun_Best getInstance(String productid) {

		Pinlun_Best fragment = new Pinlun_Best();

		Bundle bundle = new Bundle();

		bundle.putString("productid", productid);
		fragment.setArguments(bundle);

		return fragment;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The wait dialog is shown before anything is loaded, and each branch of
		// GetHandler.updateUI closes it again.
		dialog = new WaitDialog(getActivity());
		dialog.showDialog();
		if (getArguments() != null) {
			productid = getArguments().getString("productid");
		}else{
			productid = "";
		}
		
		// initView must run first because it looks up the views and starts the first request with
		// the product id read just above.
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
		xlistview.setDividerHeight(0);
		mPullToRefreshView = (PullToRefreshView) getView().findViewById(R.id.main_pull_refresh_view);
		pinlun_wupinglun = (LinearLayout)getView().findViewById(R.id.pinlun_wupinglun);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// This first request runs while pagerNumber is still at its initial 1, so its result
		// replaces the adapter list.
		new GetHandler(getActivity(), productid).execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent, and initView looks up its views later through
		// getView().
		return inflater.inflate(R.layout.pinlun_fragment, null);
	}
	
	/**
	 * Each instance fetches one page and re-creates the model in the fragment field that doTask
	 * uses.
	 */
	class GetHandler extends HandlerHelp{
		private String productid;
		public GetHandler(Context context,String productid) {
			super(context);
			this.productid = productid;
			getPingLunAjaxURIServiceModel = new GetPingLunAjaxURIServiceModel(context);
		}
		@Override
		public void updateUI() {
			if (getPingLunAjaxURIServiceEntity!=null) {
				if (getPingLunAjaxURIServiceEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					if (getPingLunAjaxURIServiceEntity.getList()!=null&&getPingLunAjaxURIServiceEntity.getList().size()>0) {
						// Page 1 (the initial load or a header pull) replaces the list. For
						// example, after one footer pull pagerNumber is 2, and the new comments
						// are added after the existing ones.
						if (pagerNumber==1) {
							adapter.setList(getPingLunAjaxURIServiceEntity.getList());
						}else{
							adapter.getList().addAll(getPingLunAjaxURIServiceEntity.getList());
						}
						adapter.notifyDataSetChanged();
						pinlun_wupinglun.setVisibility(View.GONE);
					}else{
						ActivityUtil.showToast(
								getActivity(),
								"没有更多评论!");
						// When a page comes back empty, the no-comments placeholder stays hidden
						// if earlier pages already filled the list, and it is shown only when
						// nothing has been loaded.
						if (adapter.getList() != null
								&& adapter.getList().size() > 0) {
							pinlun_wupinglun.setVisibility(View.GONE);
						} else {
							pinlun_wupinglun.setVisibility(View.VISIBLE);
						}
					}
				}else{
					// A status other than "1" shows the placeholder even when comments from
					// earlier pages are still in the list.
					dialog.closeDialog();
					pinlun_wupinglun.setVisibility(View.VISIBLE);
				}
			}else{
				dialog.closeDialog();
				pinlun_wupinglun.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// pagerNumber is read when the task runs, and "best" selects the comment kind passed
			// to the model.
			getPingLunAjaxURIServiceEntity = getPingLunAjaxURIServiceModel.RequestGetPingLunAjaxURIService(productid,pagerNumber+"","best");
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}
		
	}

	/**
	 * Starts at 1; onHeaderRefresh sets it back to 1, and onFooterRefresh increments it before
	 * each request.
	 */
	private int pagerNumber = 1 ;
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		dialog.showDialog();
		// The request starts one second after the pull, and the footer is marked complete as soon
		// as the request has started, not when its result arrives.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// the fragment has left its screen: its wait ends, and there is nothing to load into
				if (getActivity() == null) {
					dialog.closeDialog();
					return;
				}
				pagerNumber++;
				new GetHandler(getActivity(), productid).execute();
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
				// Resetting to 1 makes updateUI replace the list instead of appending to it.
				pagerNumber = 1 ;
				new GetHandler(getActivity(), productid).execute();
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}
}
