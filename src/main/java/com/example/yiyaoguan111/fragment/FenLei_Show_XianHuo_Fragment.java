/*
 * Shows a pull-to-refresh grid of products for the category whose ID and type arrive as activity
 * extras, and opens a product's detail screen on tap. The type picks the loader: "0" runs
 * MyHandler, which reuses pages cached in ACache under a key built from the category ID and page
 * number, while "1" runs FuZhuHandler, which always asks its model. Both handlers write the shared
 * getCategoryProductEntity and then read it in updateUI. pageNo decides whether a result replaces
 * the adapter's list (page 1) or is appended to it. Header refresh sets it to 1 and footer refresh
 * increments it.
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
import com.example.yiyaoguan111.cache.ACache;
import com.example.yiyaoguan111.entity.GetCategoryProductEntity;
import com.example.yiyaoguan111.entity.GetCategoryProductListEntity;
import com.example.yiyaoguan111.model.GetCategoryAssistModel;
import com.example.yiyaoguan111.model.GetCategoryProductModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.PullToRefreshView;

import java.util.List;

/**
 * Registers itself as both refresh listeners in initContent, so pulls on the refresh view call
 * onHeaderRefresh and onFooterRefresh below.
 */
public class FenLei_Show_XianHuo_Fragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener{
	
	GridView mGridView;
	PullToRefreshView mPullToRefreshView;
	FenLei_GrideviewAdapter adapter;
	WaitDialog dialog;
	
	//实时请求接口的实体类数据
	private List<GetCategoryProductListEntity> list; 
	//分类接口调用
	private GetCategoryAssistModel getCategoryAssistModel;
	/**
	 * Holds the latest response. Whichever handler runs its doTask writes it, and that handler's
	 * updateUI reads it. Offline, it may still hold an older result.
	 */
	private GetCategoryProductEntity getCategoryProductEntity;
	//分类实时接口调用
	private GetCategoryProductModel getCategoryProductModel;
	//分类接口的ID
	String CId;
	//加载页码
	int pageNo = 1;
	private ImageView return_dingbu;
	//无网络针对按钮
	LinearLayout wuwangluo_linear;
	/**
	 * Only "0" and "1" start a request. A null or any other value matches neither branch, so
	 * nothing loads.
	 */
	String type;
	private RelativeLayout view_fenlei_fragment_gv;
	Button return_data;
	/**
	 * Empty-result view. It is made visible only when a load brings nothing and the adapter holds
	 * no items either.
	 */
	private LinearLayout wupinglun;
	

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dialog = new  WaitDialog(getActivity());
		//获取传递过来的分类ID。分类
		if(getActivity().getIntent().getExtras()!=null){
		      CId=getActivity().getIntent().getExtras().getString("fenleiID");
		      type=getActivity().getIntent().getExtras().getString("type");
		      
		}else{
			 CId="";
			 type="";
		}
		// initView must come first, because initData and initContent use the views it finds.
		initView();
		initData();
		initContent();
		
	}


	private void initContent() {
		
		return_dingbu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mGridView.setSelection(0);
				return_dingbu.setVisibility(View.GONE);
			}
		});
		mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
				
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Shows the back-to-top button once the first visible position reaches 14: at 14
				// it appears, at 13 it hides. The visibleItemCount check keeps it hidden while the
				// grid is empty.
				if (visibleItemCount >0 && firstVisibleItem >= 14) {
					return_dingbu.setVisibility(View.VISIBLE);
				}else{
					return_dingbu.setVisibility(View.GONE);
				}
				
			}
		});
		adapter = new FenLei_GrideviewAdapter(getActivity(), getActivity());
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped position, used as an index into the adapter's list to pass
				// that product's name and pid.
				ShangPin_InfoActivity.upActivity(getActivity(),adapter.getOblist().get(arg2).getName(),adapter.getOblist().get(arg2).getPid());
			}
		});
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}

	
	private void initData() {
		
		//执行加载
		if(ActivityUtil.NetworkAvailable(getActivity())){
			dialog.showDialog();
			wuwangluo_linear.setVisibility(View.GONE);
			if(type!=null && type.equals("0")){
				new MyHandler(getActivity()).execute();
			}else if(type!=null && type.equals("1")){
				new FuZhuHandler(getActivity()).execute();
			}			
		}else{
			wuwangluo_linear.setVisibility(View.VISIBLE);
		}
		//执行加载
		return_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The retry button repeats the initial load with the current pageNo, which it does
				// not reset.
				if(v!=null){
					if(ActivityUtil.NetworkAvailable(getActivity())){
						dialog.showDialog();
						wuwangluo_linear.setVisibility(View.GONE);
						if(type!=null && type.equals("0")){
							new MyHandler(getActivity()).execute();
						}else if(type!=null && type.equals("1")){
							new FuZhuHandler(getActivity()).execute();
					 }				
					}else{
						wuwangluo_linear.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
	
	private void initView() {
		this.view_fenlei_fragment_gv=(RelativeLayout)getView().findViewById(R.id.view_fenlei_fragment_gv);
		this.return_dingbu=(ImageView)getView().findViewById(R.id.return_dingbu);
		this.wupinglun=(LinearLayout)getView().findViewById(R.id.wupinglun);
		mPullToRefreshView =(PullToRefreshView)getView().findViewById(R.id.main_pull_refresh_view);
		mGridView =(GridView)getView().findViewById(R.id.gridview);
		this.wuwangluo_linear=(LinearLayout)getView().findViewById(R.id.wuwangluo_linear);
		this.return_data=(Button)getView().findViewById(R.id.return_data);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gridview_all, null);
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		dialog.showDialog();
		// Loading starts 1000 ms after the pull.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// the fragment has left its screen: its wait ends, and there is nothing to load into
				if (getActivity() == null) {
					dialog.closeDialog();
					return;
				}
			   if(ActivityUtil.NetworkAvailable(getActivity())){
				    // Incremented only when the network is available, so an offline pull does not
				    // skip a page.
				    pageNo++;
					if(type!=null && type.equals("0")){
						new MyHandler(getActivity()).execute();
					}else if(type!=null && type.equals("1")){
						new FuZhuHandler(getActivity()).execute();
					}
			   }else{
				   dialog.closeDialog();
				   ActivityUtil.showToast(getActivity(), getResources().getString(R.string.network));
			   }
			   // Called right after a handler is started or the offline toast is shown, not after
			   // updateUI. The wait dialog is closed separately, by the handlers.
			   mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}
	
	  
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		dialog.showDialog();
		//向内部嵌套的adapter填充数据
		mPullToRefreshView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// the fragment has left its screen: its wait ends, and there is nothing to load into
				if (getActivity() == null) {
					dialog.closeDialog();
					return;
				}
				if(ActivityUtil.NetworkAvailable(getActivity())){
					// Resetting to 1 makes updateUI replace the adapter's list instead of
					// appending to it.
					pageNo = 1;
					if(type!=null && type.equals("0")){
						new MyHandler(getActivity()).execute();
					}else if(type!=null && type.equals("1")){
						new FuZhuHandler(getActivity()).execute();
					}
				}
				else{
					dialog.closeDialog();
					ActivityUtil.showToast(getActivity(), getResources().getString(R.string.network));
				}
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	//列表数据
	class MyHandler extends HandlerHelp {

		public MyHandler(Context context) {
			super(context);
			// Each new handler builds a fresh model and stores it in the fragment's field.
			getCategoryProductModel=new GetCategoryProductModel(context);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
					 // Reads the page cached under the same key that doTask writes. When nothing
					 // is cached, the shared entity keeps whatever the previous load left in it.
					 if(ACache.get(getActivity()).getAsObject("getCategoryProductEntity"+CId+pageNo)!=null){
						 //读取出来的这个list的集合是进入到实体类中的属性当中去的
						 getCategoryProductEntity=(GetCategoryProductEntity)ACache.get(getActivity()).getAsObject("getCategoryProductEntity"+CId+pageNo);
					 }   
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// On a cache miss it requests page pageNo with the fixed arguments "1" and "10", and
			// stores the result for StringUtil.CACHE_TIME. On a hit the cached page is reused and
			// no request is made.
			if(ACache.get(getActivity()).getAsObject("getCategoryProductEntity"+CId+pageNo)==null){
				getCategoryProductEntity=getCategoryProductModel.RequestGetCategoryProductInfo(CId, "1",pageNo+"","10");
		        ACache.get(getActivity()).put("getCategoryProductEntity"+CId+pageNo, getCategoryProductEntity,StringUtil.CACHE_TIME);
			}  
			else{
				getCategoryProductEntity=(GetCategoryProductEntity)ACache.get(getActivity()).getAsObject("getCategoryProductEntity"+CId+pageNo);
			}
		}

		@Override
		public void updateUI() {
			// A null entity still closes the dialog, and shows the empty view only if the grid has
			// nothing to display.
			if(getCategoryProductEntity!=null){
				// Status "1" fills the grid. "0" and "2" only close the dialog and leave the grid
				// unchanged.
				if (getCategoryProductEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					list =getCategoryProductEntity.getList();
					//数据填充
					if(list !=null&&list.size()>0){
						//需要向适配器的list集合去进行赋值
						if(pageNo==1){
							adapter.setOblist(list);
						}else{
							adapter.getOblist().addAll(list);
						}
						adapter.notifyDataSetChanged();
					}else{
						//数据为空
						 ActivityUtil.showToast(getActivity(), "没有更多商品了!");
						 // An empty page after earlier ones keeps the grid. For example, if page 3
						 // is empty after 20 items, only the toast appears and the empty view
						 // stays hidden.
						 if(adapter.getOblist()!=null && adapter.getOblist().size()>0){
							 wupinglun.setVisibility(View.GONE);
						 }else{
							 wupinglun.setVisibility(View.VISIBLE);
						 }
					}
				} else if (getCategoryProductEntity.getStatusCode().equals("0")) {
					dialog.closeDialog();
				} else if (getCategoryProductEntity.getStatusCode().equals("2")) {
					dialog.closeDialog();
				}
			}else{
				//关闭对话框
				dialog.closeDialog();
				if(adapter.getOblist()!=null && adapter.getOblist().size()>0){
					 wupinglun.setVisibility(View.GONE);
				 }else{
					 wupinglun.setVisibility(View.VISIBLE);
				 }
			}
			}
		}

	
	
	//辅助数据的
	class FuZhuHandler extends HandlerHelp {

		public FuZhuHandler(Context context) {
			super(context);
			// Stores its model in the fragment's field for doTask.
			getCategoryAssistModel=new GetCategoryAssistModel(context);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {}

		@Override
		public void doTask(Message msg) throws Exception {
				// No cache is consulted here: every call, including a header refresh, requests the
				// page again.
				getCategoryProductEntity=getCategoryAssistModel.RequestGetCategoryProductInfo(CId, "1",pageNo+"","10");
				
		}
		@Override
		public void updateUI() {
			// Applies the same status and page rules as MyHandler's updateUI.
			if(getCategoryProductEntity!=null){
				if (getCategoryProductEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					list =getCategoryProductEntity.getList();
					//数据填充
					if(list !=null&&list.size()>0){
						//需要向适配器的list集合去进行赋值
						if(pageNo==1){
							adapter.setOblist(list);
						}else{
							adapter.getOblist().addAll(list);
						}
						adapter.notifyDataSetChanged();
					}else{
						//数据为空
						 ActivityUtil.showToast(getActivity(), "没有更多商品了!");
						 if(adapter.getOblist()!=null && adapter.getOblist().size()>0){
							 wupinglun.setVisibility(View.GONE);
						 }else{
							 wupinglun.setVisibility(View.VISIBLE);
						 }
					}
				} else if (getCategoryProductEntity.getStatusCode().equals("0")) {
					dialog.closeDialog();
				} else if (getCategoryProductEntity.getStatusCode().equals("2")) {
					dialog.closeDialog();
				}
			}else{
				//关闭对话框
				dialog.closeDialog();
				if(adapter.getOblist()!=null && adapter.getOblist().size()>0){
					 wupinglun.setVisibility(View.GONE);
				 }else{
					 wupinglun.setVisibility(View.VISIBLE);
				 }
			}
		}

		

	}
}
