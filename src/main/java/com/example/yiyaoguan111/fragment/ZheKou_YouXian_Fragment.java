/*
 * Shows a paged grid of products for the brand id that the host activity's intent carries under
 * "pinpaiid", ten per request through GetBrandProductModel, with "2" as the request's second
 * argument. onActivityCreated finds the views, fires the first request if a network is present,
 * and then attaches the adapter, scroll, tap and pull-to-refresh listeners. MyHandler ties a
 * request together: doTask writes the response into the shared getBrandProductEntity field, and
 * updateUI reads it. The shared pageNo field selects between replacing the grid (page 1) and
 * appending to it, and header and footer pulls reset or advance that field.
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

public class ZheKou_YouXian_Fragment extends Fragment implements OnHeaderRefreshListener,OnFooterRefreshListener{
	
	PullToRefreshView mPullToRefreshView;
	GridView mGridView;
	private ImageView return_dingbu;
	private LinearLayout wupinglun;
	private GetBrandProductModel getBrandProductModel;
	/**
	 * Filled by MyHandler.doTask and consumed by MyHandler.updateUI, so it always holds the most
	 * recently fetched response.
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
	 * Page that the next doTask asks for. At 1 updateUI replaces the adapter's list, and above 1
	 * it appends. A header pull sets it to 1, and each footer pull adds one, so two footer pulls
	 * after the first load make it 3.
	 */
	int pageNo=1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dialog = new WaitDialog(getActivity());
		Intent intent = getActivity().getIntent();
		// getExtras() is null when the intent has no extras, so "pinpaiid" must be supplied by the
		// host activity.
		bId = intent.getExtras().getString("pinpaiid");
		// The view fields set by initView are used immediately by initData and initContent, so it
		// has to run first.
		initView();
		initData();
		initContent();
	}

	private void initContent() {
		return_dingbu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Scrolls to the first item and hides the button right away, rather than waiting
				// for the scroll listener to do it.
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
				// The back-to-top button is shown only while the first visible item has index 14
				// or more. With no visible items, as in an empty grid, it stays hidden.
				if(visibleItemCount>0&&firstVisibleItem>=14){
					return_dingbu.setVisibility(View.VISIBLE);
				}else{
					return_dingbu.setVisibility(View.GONE);
				}
			}
		});
		
		adapter = new PinPai_GrideviewAdapter(getActivity(),getActivity());
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				
            // position refers to the adapter's list, the same list updateUI fills, so the opened
            // product matches the tapped cell.
            ShangPin_InfoActivity.upActivity(getActivity(),adapter.getOblist().get(position).getName(), adapter.getOblist().get(position).getPid());

			}
		});
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);

	}

	private void initData() {
		boolean netWorkState = ActivityUtil.NetworkAvailable(getActivity());//判断是否有网络
		// The no-network panel shows only when this check fails. Tapping return_data retries the
		// same check and request.
		if(netWorkState){
			dialog.showDialog();
			wuwangluo_linear.setVisibility(View.GONE);
			MyHandler  handler=new MyHandler(getActivity());
			handler.execute();
		}else{
			wuwangluo_linear.setVisibility(View.VISIBLE);
		}
		return_data.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(null!=v){
					boolean netWorkState = ActivityUtil.NetworkAvailable(getActivity());//判断是否有网络
					if(netWorkState){
						dialog.showDialog();
						wuwangluo_linear.setVisibility(View.GONE);
						MyHandler  handler=new MyHandler(getActivity());
						handler.execute();
					}else{
						wuwangluo_linear.setVisibility(View.VISIBLE);
					}
		       }
		    }
		});
	}

	private void initView() {

		return_dingbu = (ImageView) getView().findViewById(R.id.return_dingbu);
		wupinglun=(LinearLayout)getView().findViewById(R.id.wupinglun);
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
		// The dialog shows at once, and the request waits for a one-second post on the refresh
		// view. The footer spinner is completed in the same runnable in every case.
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
					// Incrementing pageNo first makes doTask fetch the following page and makes
					// updateUI append it. A missing network leaves pageNo as it was.
					pageNo++;
					MyHandler  handler=new MyHandler(getActivity());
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
					// Going back to page 1 makes updateUI replace the grid's items instead of
					// appending.
					pageNo=1;
					MyHandler  handler=new MyHandler(getActivity());
					handler.execute();
				}else{
					dialog.closeDialog();
					ActivityUtil.showToast(getActivity(), getResources().getString(R.string.network));
				}
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}
	
class MyHandler  extends HandlerHelp{
		
	    public MyHandler(Context context) {
			super(context);
			// Every handler replaces the outer model field with a new model built from its
			// context.
			getBrandProductModel=new  GetBrandProductModel(context);
		}
		
	    @Override
	    public void updateUI() {
	    	if(null!=getBrandProductEntity){
	    		// Success means status code "1". Other codes only close the dialog, and the grid
	    		// keeps its current items.
	    		if(getBrandProductEntity.getStatusCode().equals("1")){
	    			dialog.closeDialog();
	    			list=getBrandProductEntity.getList();
	    			if(null!=list&&list.size()>0){
	    				// The first page replaces the list, and later pages extend it: for
	    				// example, page 2 with 10 items turns a 10-item grid into 20.
	    				if(pageNo==1){
	    					adapter.setOblist(list);
	    				}else{
	    					adapter.getOblist().addAll(list);
	    				}
	    				adapter.notifyDataSetChanged();
	    			}else{
	    				// An empty or null page adds nothing. wupinglun is shown only when the
	    				// adapter has no items.
	    				ActivityUtil.showToast(getActivity(), "没有更多商品了!");
	    				if(adapter.getOblist().size()>0&&adapter.getOblist()!=null){
	    					wupinglun.setVisibility(View.GONE);
	    					
						}else{
	    					wupinglun.setVisibility(View.VISIBLE);
	    				}
	    			}
	    		}else{
	    			dialog.closeDialog();
	    		}
	    	}else{
	    		// With no response stored, the dialog still closes, and wupinglun follows the same
	    		// item-count rule.
	    		dialog.closeDialog();
	    		if(adapter.getOblist().size()>0&&adapter.getOblist()!=null){
					wupinglun.setVisibility(View.GONE);
					
				}else{
					wupinglun.setVisibility(View.VISIBLE);
				}
	    	}
			
		}

		@Override
		public void doTask(Message msg) throws Exception {
			
			// Asks for 10 items of page pageNo for brand bId. The second argument "2" is the only
			// difference from Show_XianHuo_Fragment's request, which passes "1".
			getBrandProductEntity=getBrandProductModel.RequestGetBrandProductInfo(bId, "2", String.valueOf(pageNo), "10");
		}

		/**
		 * Left empty, because connectivity is checked by every caller before execute.
		 */
		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
		
	}


}
