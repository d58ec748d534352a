/*
 * Shows the home screen: a list of paged activity entries whose header holds an auto-advancing
 * looping banner with dot indicators, a grid of zones and a title. initView checks the network and
 * starts two HandlerHelp loaders: MyHandler fetches home info for the grid and banner, and
 * MyHandlerListView fetches one page of entries. Each loader's doTask fills a shared entity field
 * from ACache or its model, and its updateUI binds that field to the views. The banner moves
 * through HUADONG messages on mHandler, gated by mApplication.isRun and isDown. onResume starts
 * that loop, and onPause and a finger-down on a banner stop it. onActivityCreated needs the view
 * from onCreateView, because initView reads getView().
 */
package com.example.yiyaoguan111.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yiyaoguan111.BaseApplication;
import com.example.yiyaoguan111.FenLeiActivity;
import com.example.yiyaoguan111.GetHealthCategoryActivity;
import com.example.yiyaoguan111.HuoDongActivity;
import com.example.yiyaoguan111.PinPaiActivity;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.ShangPin_InfoActivity;
import com.example.yiyaoguan111.WEBActivity;
import com.example.yiyaoguan111.adapter.Home_gridview_Adapter;
import com.example.yiyaoguan111.adapter.Home_listview_adapter;
import com.example.yiyaoguan111.cache.ACache;
import com.example.yiyaoguan111.entity.GetHomePageActivityEntity;
import com.example.yiyaoguan111.entity.GetHomePageActivityListEntity;
import com.example.yiyaoguan111.entity.GetHomePageInfoEntity;
import com.example.yiyaoguan111.entity.GetHomePageInfoHPListEntity;
import com.example.yiyaoguan111.entity.GetHomePageInfoHPZQListEntity;
import com.example.yiyaoguan111.model.GetHomePageActivityModel;
import com.example.yiyaoguan111.model.GetHomePageInfoModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.PullToRefreshView;
import com.example.yiyaoguan111.viewpager.InfiniteLoopViewPager;
import com.example.yiyaoguan111.viewpager.InfiniteLoopViewPagerAdapter;
import com.example.yiyaoguan111.viewpager.MyPagerAdapter;
import com.example.yiyaoguan111.viewpager.MyViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Index_Fragment_jinritemai extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener{
	/**
	 * These are the values the banner touch listener writes into currentState. They share numbers
	 * with HUADONG, TIAOZHUAN and LUNBO, so LUNBO (2) equals SCROLL_STATE_SETTLING.
	 */
	public static final int SCROLL_STATE_DRAGGING = 1;
	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_SETTLING = 2;
	private BaseApplication mApplication;
	private InfiniteLoopViewPager viewPager;
	private GridView gridview;
	private ListView xlistview;
	private Context context;
	private Home_listview_adapter adapter;
	private LinearLayout wupinglun,dian_ll;
	private Home_gridview_Adapter gridview_adapter;
	private View headview;
	private ImageView return_dingbu;
	
	private TextView jinritemai_title;
	private InfiniteLoopViewPagerAdapter pagerAdapter;
	/**
	 * downX holds the x of the last finger-down on a banner image, or -1 before any touch is seen.
	 */
	private int downX=-1,  distance = -1;
	private boolean flag = true;
	private Handler mHandler;
	//滑动
	private final int HUADONG=0;
	//跳转
	private final int TIAOZHUAN=1;
	//轮播
	private final int LUNBO=2;
	/**
	 * Starts as LUNBO; on ACTION_MOVE the touch listener sets it to IDLE for moves under 3 px and
	 * to DRAGGING otherwise.
	 */
	private int currentState = LUNBO;
	/**
	 * Delay in milliseconds before each automatic banner advance; every HUADONG message schedules
	 * the next one after this delay.
	 */
	private int sleepTime = 3000;
	protected ImageLoader mImageLoader;
	protected DisplayImageOptions options;
	/**
	 * Banner entries from the home info cfList. updateUI replaces this list, and ClickListenner
	 * reads it by real position at click time.
	 */
	private List<GetHomePageInfoHPListEntity> LB_list = new ArrayList<GetHomePageInfoHPListEntity>();
	
	private List<GetHomePageInfoHPZQListEntity> data_list=new ArrayList<GetHomePageInfoHPZQListEntity>();
	
	
	/**
	 * Page of the entry list being requested, starting at 1. Header refresh resets it and footer
	 * refresh increments it. It is also part of the cache key, and it is decremented when a page
	 * comes back empty.
	 */
	private int pageNumber=1;
	private List<GetHomePageActivityListEntity> list;
	WaitDialog dialog;
	private GetHomePageInfoModel getHomePageInfoModel;
	private GetHomePageInfoEntity getHomePageInfoEntity;
	PullToRefreshView mPullToRefreshView;
	
	private GetHomePageActivityEntity getHomePageActivityEntity;
	private GetHomePageActivityModel getHomePageActivityModel;
	private TextView tv;
	Button return_data;
	LinearLayout wuwangluo_linear;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context=getActivity();
		mApplication = (BaseApplication) context.getApplicationContext();
		// HUADONG advances the banner one page with animation and re-posts itself while isRun is
		// true and isDown is false, so one message keeps a loop going every sleepTime. TIAOZHUAN
		// does not move the pager; it only restarts that loop.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				super.handleMessage(msg);
				switch(msg.what){
				case HUADONG:
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1,true);
					//加延迟
					if(mApplication.isRun && !mApplication.isDown){
						sendEmptyMessageDelayed(HUADONG, sleepTime);
						
					}
					break;
					
				case TIAOZHUAN:
					if(mApplication.isRun && !mApplication.isDown){
						sendEmptyMessageDelayed(HUADONG, sleepTime);
						
					}
					break;
				default:
					break;
				}
			}
		};
		// initView must run first, because initData attaches listeners to the views it looks up.
		initView();
		initData();
		
	}
	/**
	 * Wires the retry button, the back-to-top button and its scroll rule, and creates both
	 * adapters with their type-based click routing.
	 */
	private void initData(){
		return_data.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Retry repeats the startup load with both loaders; while still offline the
				// no-network panel stays visible.
				if(ActivityUtil.NetworkAvailable(getActivity())){
					wuwangluo_linear.setVisibility(View.GONE);
					new MyHandler(getActivity(),dian_ll).execute();
					new MyHandlerListView(getActivity()).execute();
				}else{
					wuwangluo_linear.setVisibility(View.VISIBLE);
				}
			}
		});
		return_dingbu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), "top");
				xlistview.smoothScrollToPosition(0);
			}
		});
		xlistview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Position 0 is the header view, so the top button appears once the first visible
				// position is 2 or more, which means scrolled past the header and the first entry.
				if(visibleItemCount>0&&firstVisibleItem>=2){
					return_dingbu.setVisibility(View.VISIBLE);
				}else{
					return_dingbu.setVisibility(View.GONE);
				}
				
			}
		});
		adapter= new Home_listview_adapter(getActivity());
		xlistview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Positions count the header, so clicks below getHeaderViewsCount belong to the
				// header and are ignored. arg2-1 maps to the adapter index given the single header
				// added in initView; for example, arg2 = 1 reads oblist index 0.
				if(arg2 < xlistview.getHeaderViewsCount()){
					return;
				}
				String name = adapter.getOblist().get(arg2-1).getName();
	        	String aid = adapter.getOblist().get(arg2-1).getAid();
	        	String type = adapter.getOblist().get(arg2-1).getType();
	        	
	        	Intent intent = new Intent();
	        	// Type codes route the click: "1" opens the category page with "0", "2" the brand
	        	// page with id and name extras, "3" the activity page, "4" a web page with the
	        	// html5 url, and "5" product detail; other codes do nothing.
	        	if(type.equals("1")){
	        		FenLeiActivity.upActivity(getActivity(), name, aid, "0");
	        	}else if(type.equals("2")){
	        		intent.setClass(getActivity(), PinPaiActivity.class);
	        		intent.putExtra("pinpaiid", aid);
	        		intent.putExtra("pinpainame", name);
	        		startActivity(intent);
	        	}else if(type.equals("3")){
	        		HuoDongActivity.upActivity(getActivity(), aid, name);
	        	}else if(type.equals("4")){
	        		intent.setClass(getActivity(), WEBActivity.class);
	        		intent.putExtra("name", name);
	        		intent.putExtra("webUrl", adapter.getOblist().get(arg2-1).getHtml5url());
	        		startActivity(intent);
	        	}else if(type.equals("5")){
	        		intent.setClass(getActivity(), ShangPin_InfoActivity.class);
	        		intent.putExtra("id", aid);
	        		startActivity(intent);
	        	}
			}
		});
		gridview_adapter=new Home_gridview_Adapter(getActivity());
		gridview.setAdapter(gridview_adapter);
		gridview_adapter.notifyDataSetChanged();
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				// The grid has no header, so arg2 indexes the list directly. Types "5", "4" and
				// "6" also call ActivityUtil.finishEnd after launching, and "6" opens the health
				// category page.
				String name = gridview_adapter.getList().get(arg2).getName();
	        	String aid = gridview_adapter.getList().get(arg2).getAid();
	        	String type = gridview_adapter.getList().get(arg2).getType();
	        	Intent intent = new Intent();
	        	if(type.equals("1")){
	        		FenLeiActivity.upActivity(getActivity(), name, aid, "0");
	        	}else if(type.equals("2")){
	        		intent.setClass(getActivity(), PinPaiActivity.class);
	        		intent.putExtra("pinpaiid", aid);
	        		intent.putExtra("pinpainame", name);
	        		startActivity(intent);
	        	}else if(type.equals("5")){
	        		ShangPin_InfoActivity.upActivity(getActivity(), "", aid);
	        		ActivityUtil.finishEnd(getActivity());
	        	}else if(type.equals("4")){
	        		WEBActivity.upActivity(getActivity(), name, gridview_adapter.getList().get(arg2).getHtml5url());
        			ActivityUtil.finishEnd(getActivity());
	        	}else if(type.equals("3")){
	        		HuoDongActivity.upActivity(getActivity(), aid, name);
	        	}else if(type.equals("6")){
	        		GetHealthCategoryActivity.upActivity(getActivity());
	        		ActivityUtil.finishEnd(getActivity());
	        	}
			}
		});
		
	}
	
	
	/**
	 * Finds views in the fragment layout and in the inflated list header. The pull-to-refresh
	 * container stays hidden until a list page succeeds.
	 */
	private void initView() {
		return_data=(Button) getView().findViewById(R.id.return_data);
		wuwangluo_linear=(LinearLayout) getView().findViewById(R.id.wuwangluo_linear);
		return_dingbu=(ImageView) getView().findViewById(R.id.return_dingbu);
		wupinglun=(LinearLayout) getView().findViewById(R.id.wupinglun);
		xlistview = (ListView) getView().findViewById(R.id.home_xlistview);
		xlistview.setDividerHeight(0);
		headview=getActivity().getLayoutInflater().inflate(R.layout.home_xlistview_head, null);
		viewPager=(InfiniteLoopViewPager) headview.findViewById(R.id.home_viewpager);
		gridview=(GridView) headview.findViewById(R.id.home_gridview);
		jinritemai_title=(TextView) headview.findViewById(R.id.jinritemai_title);
		dian_ll=(LinearLayout) headview.findViewById(R.id.dian_ll);
		mPullToRefreshView = (PullToRefreshView) getView().findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setVisibility(View.GONE);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		
		// The header is added here, before initData calls setAdapter; on older Android releases,
		// adding a header after setting an adapter throws.
		xlistview.addHeaderView(headview);
		if(ActivityUtil.NetworkAvailable(getActivity())){
			wuwangluo_linear.setVisibility(View.GONE);
			new MyHandler(getActivity(),dian_ll).execute();
			new MyHandlerListView(getActivity()).execute();
		}else{
			wuwangluo_linear.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		return inflater.inflate(R.layout.index_fragment_jinritemai, null);
	}
	/**
	 * Called from the banner adapter's constructor, so mImageLoader and options exist before
	 * instantiateItem uses them. RGB_565 uses 2 bytes per pixel instead of 4. The same placeholder
	 * is shown while loading, for an empty URI and on failure.
	 */
	protected void setImageLoader() {
		mImageLoader = BaseApplication.initImageLoader(getActivity());
		options = new DisplayImageOptions.Builder()
						.bitmapConfig(Bitmap.Config.RGB_565)
						.showStubImage(R.drawable.jiazaidituchang)
						.showImageForEmptyUri(R.drawable.jiazaidituchang)
						.showImageOnFail(R.drawable.jiazaidituchang)
						.cacheInMemory(true).cacheOnDisc(true)
						.build();
	}
	/**
	 * Finger-down clears every pending mHandler message, which halts auto-advance. Up or cancel
	 * posts HUADONG again after sleepTime. Returning false lets the click listener and the pager
	 * still receive the events.
	 */
	class LunboItemTouchListener implements View.OnTouchListener {
		int position;
		public LunboItemTouchListener(int position){
			this.position = position;
		}
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				downX = (int)event.getX();
				mHandler.removeCallbacksAndMessages(null);
				break;
				
				case MotionEvent.ACTION_MOVE:
					// Covers a move that arrives before any down has been recorded.
					if(downX == -1){
						downX = (int) event.getX();
					 }
					 int moveX = (int) event.getX();
					 if(Math.abs((moveX - downX)) < 3){
						 currentState = SCROLL_STATE_IDLE;
					 }else{
						 // For a move of 3 px or more, asks the view two levels up not to
						 // intercept, so the enclosing list does not take the horizontal swipe
						 // from the pager.
						 v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
						 currentState = SCROLL_STATE_DRAGGING;
					 }
					 break;
					 
				case MotionEvent.ACTION_CANCEL:
					mHandler.sendEmptyMessageDelayed(HUADONG, sleepTime);
					break;
			case MotionEvent.ACTION_UP:
				mHandler.sendEmptyMessageDelayed(HUADONG, sleepTime);
				break;
			}
			return false;
		}	
	}
	
	/**
	 * Opens the web page of the banner at its real position, reading url and name from LB_list
	 * when clicked.
	 */
	class ClickListenner implements View.OnClickListener{
		int position;
		public ClickListenner(int position){
			this.position=position;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent=new Intent(getActivity(),WEBActivity.class);
			intent.putExtra("webUrl", LB_list.get(position).getWebUrl());
			intent.putExtra("name",LB_list.get(position).getName());
			startActivity(intent);
		}
	}
	/**
	 * Supplies the real banner pages that InfiniteLoopViewPagerAdapter wraps. instantiateItem
	 * reads the pagerAdapter field, so updateUI assigns pagerAdapter before handing it to the
	 * pager.
	 */
	private class MyLoopViewPagerAdatper extends MyPagerAdapter {
		List<GetHomePageInfoHPListEntity> list;
		public MyLoopViewPagerAdatper(List<GetHomePageInfoHPListEntity> list){
			this.list = list;
			setImageLoader();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself as the page key, so identity comparison
			// matches page to view.
			return view == (View)object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Maps a wrapped position to a real one; with 3 banners, position 7 becomes 7 % 3 = 1.
			position %= pagerAdapter.getRealCount();
			ImageView iv = new ImageView(getActivity());
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			// The placeholder shows until the image loader replaces it.
			iv.setImageResource(R.drawable.jiazaidituchang);
			System.out.println("xingxingxingxingxing"+this.list.size());
			//图片加载
			mImageLoader.displayImage(this.list.get(position).getImgUrl(),iv,options);
			iv.setOnTouchListener(new LunboItemTouchListener(position));
			iv.setOnClickListener(new ClickListenner(position));
			container.addView(iv);
			return iv;
		}
		
	}
	/**
	 * Waits 1 s, then requests the next page if online, or shows a network toast. The spinner is
	 * completed after that delay either way, not when the data arrives. The null check covers the
	 * fragment having detached during the delay.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
            	// the fragment has left its screen: there is nothing to load into
            	if (getActivity() == null) {
            		return;
            	}
            	if(ActivityUtil.NetworkAvailable(getActivity())){
            		pageNumber++;
            		new MyHandlerListView(getActivity()).execute();
            	}else{
            		ActivityUtil.showToast(getActivity(), getResources().getString(R.string.network));
            	}
            	
                mPullToRefreshView.onFooterRefreshComplete();
            }
        }, 1000);
	}
	/**
	 * Resets to page 1 so updateUI replaces the list instead of appending. Only the entry list is
	 * reloaded; the banner and grid are not.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		 mPullToRefreshView.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	// the fragment has left its screen: there is nothing to load into
	            	if (getActivity() == null) {
	            		return;
	            	}
	            	if(ActivityUtil.NetworkAvailable(getActivity())){
	            		pageNumber=1;
	            		new MyHandlerListView(getActivity()).execute();	            		
	            	}else{
	            		ActivityUtil.showToast(getActivity(), 	getResources().getString(R.string.network));
	            	}
	                mPullToRefreshView.onHeaderRefreshComplete();
        }
        }, 1000);
	}
	/**
	 * Setting isRun false stops HUADONG from re-posting, and clearing the queue drops the pending
	 * advance. isRun lives on the application object, so other readers see it too.
	 */
	@Override
	public void onPause() {
		super.onPause();
		mApplication.isRun = false;
		mHandler.removeCallbacksAndMessages(null);
	}
	@Override
	public void onResume() {
		super.onResume();
		mApplication.isRun = true;
		// onPause emptied the queue, so this post restarts the banner loop after sleepTime.
		mHandler.sendEmptyMessageDelayed(HUADONG, sleepTime);
	}
	
	/**
	 * Index of the currently enabled dot in dian_ll; the page listener moves it.
	 */
	private int previousEnabledPointPosition = 0;
	/**
	 * Loads home info into getHomePageInfoEntity. The constructor sets the outer model field that
	 * doTask uses.
	 */
	class MyHandler extends HandlerHelp {
		LinearLayout dian_ll;
		Context context;
		public MyHandler(Context context,LinearLayout dian_ll ) {
			super(context);
			this.dian_ll=dian_ll;
			this.context=context;
			getHomePageInfoModel=new GetHomePageInfoModel(context);
		}

		@Override
		public void updateUI() {
			if (getHomePageInfoEntity!=null) {
				//专区
				data_list=getHomePageInfoEntity.getHp().getZqList();
				gridview_adapter.setList(data_list);
				gridview_adapter.notifyDataSetChanged();
				//广告
				LB_list=new ArrayList<GetHomePageInfoHPListEntity>();
				LB_list=getHomePageInfoEntity.getHp().getCfList();
				// The banner and its dots are built only for a non-empty list; otherwise the pager
				// is hidden.
				if(LB_list!=null&&LB_list.size()>0){
					viewPager.setVisibility(View.VISIBLE);
					pagerAdapter = new InfiniteLoopViewPagerAdapter(new MyLoopViewPagerAdatper(LB_list));
					viewPager.setInfinateAdapter(mHandler, pagerAdapter);
					LOG.i("view添加前***********", LB_list.size()+"");
					// Appends one dot per banner to dian_ll: 20 by 20 pixels, with a 10 px left
					// margin on all but the first, each added disabled.
					for(int i = 0; i < LB_list.size(); i++) {
						LOG.i("view添加中***********", i+""+getActivity());
						ImageView v = new ImageView(context);
						LOG.i("view对象1********", v+"");
						v.setBackgroundResource(R.drawable.topnews_point_bg);
						//创建布局管理对象
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20,20);
						if(i != 0){
							params.leftMargin = 10;
						}
						v.setLayoutParams(params);
						v.setEnabled(false);
						LOG.i("view对象2********", v+"");
						LOG.i("dian_ll********", dian_ll+"");
						dian_ll.addView(v);
					}
					LOG.i("view添加后***********", "添加完毕");
					previousEnabledPointPosition = 0;
					// Dot 0 starts enabled to match the first real page.
					dian_ll.getChildAt(previousEnabledPointPosition).setEnabled(true);
					pagerAdapter.notifyDataSetChanged();
					// Keeps up to four pages on each side of the current one alive.
					viewPager.setOffscreenPageLimit(4);
					viewPager.setOnPageChangeListener(new MyViewPager.OnPageChangeListener() {
						@Override
						public void onPageSelected(int position) {
							// With 3 banners, position 5 gives real index 2; the previous dot is
							// disabled and dot 2 is enabled.
							int realPosition = position % pagerAdapter.getRealCount();
							dian_ll.getChildAt(previousEnabledPointPosition).setEnabled(false);
							dian_ll.getChildAt(realPosition).setEnabled(true);
							previousEnabledPointPosition = realPosition;
						}
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
						@Override
						public void onPageScrollStateChanged(int state) {}
					});
				}else {
					viewPager.setVisibility(View.GONE);
				}
			}
			
		}

		/**
		 * Reads the cache first and calls the model only when the fixed key is empty, so a cached
		 * copy is used even online until StringUtil.CACHE_TIME expires. A fresh result is stored
		 * under the same key.
		 */
		@Override
		public void doTask(Message msg) throws Exception {
			if(ACache.get(context).getAsObject("getHomePageInfoEntity")==null){
				getHomePageInfoEntity=getHomePageInfoModel.getHomePageInfo();
				 ACache.get(context).put("getHomePageInfoEntity", getHomePageInfoEntity, StringUtil.CACHE_TIME);
			}else{
				getHomePageInfoEntity=(GetHomePageInfoEntity) ACache.get(context).getAsObject("getHomePageInfoEntity");
			}
			
		}
		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			// Offline, only a cached copy can fill the entity; otherwise the field keeps whatever
			// it held.
			if(ACache.get(context).getAsObject("getHomePageInfoEntity")!=null){
				getHomePageInfoEntity=(GetHomePageInfoEntity) ACache.get(context).getAsObject("getHomePageInfoEntity");
			}
			
		}
	}
	//拿到外面的ListView
	class MyHandlerListView extends HandlerHelp {
		/**
		 * pageNumber is read in doTask and updateUI, not captured here, so a change between the
		 * calls changes which page is requested and how it is bound.
		 */
		public MyHandlerListView(Context context) {
			super(context);
			getHomePageActivityModel=new GetHomePageActivityModel(context);
		}

		@Override
		public void updateUI() {
			// Status "1" shows the list container. On page 1, the first entry's name becomes the
			// header title and that entry is dropped before the rest replace the adapter contents;
			// later pages are appended. For example, 10 entries on page 1 give the title plus 9
			// rows.
			if(getHomePageActivityEntity!=null){
				if (getHomePageActivityEntity.getStatusCode().equals("1")) {
					mPullToRefreshView.setVisibility(View.VISIBLE);
					wupinglun.setVisibility(View.GONE);
					list =getHomePageActivityEntity.getList();
					if (list != null && list.size() > 0) {
						if(pageNumber == 1){
							jinritemai_title.setText(list.get(0).getName());
							list.remove(0);
							adapter.getOblist().clear();
							adapter.setOblist(list);
						}else{
							adapter.getOblist().addAll(list);
						}
						adapter.notifyDataSetChanged();
						// The top button is hidden after a fresh first page and shown after an
						// appended page.
						if(pageNumber == 1){
							return_dingbu.setVisibility(View.GONE);
						}else{
							return_dingbu.setVisibility(View.VISIBLE);
						}
					} else {
						// An empty page keeps the list visible if rows already exist, else shows
						// the empty panel. Decrementing pageNumber undoes the footer increment, so
						// the next footer refresh asks for the same page. An empty page 1 leaves
						// it at 0, and the next footer refresh asks for page 1 again.
						if (adapter.getOblist().size() > 0 && adapter.getOblist() != null) {
							wupinglun.setVisibility(View.GONE);
							mPullToRefreshView.setVisibility(View.VISIBLE);
						} else {
							wupinglun.setVisibility(View.VISIBLE);
							mPullToRefreshView.setVisibility(View.GONE);
						}
						pageNumber--;
						ActivityUtil.showToast(getActivity(), "没有更多商品了!");
					}
				} else if (getHomePageActivityEntity.getStatusCode().equals("0")) {

				}
			}else{
				// With no entity at all, the same rule picks between the list and the empty panel
				// based on existing rows.
				if (adapter.getOblist().size() > 0 && adapter.getOblist() != null) {
					wupinglun.setVisibility(View.GONE);
					mPullToRefreshView.setVisibility(View.VISIBLE);
				} else {
					wupinglun.setVisibility(View.VISIBLE);
					mPullToRefreshView.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Each page has its own cache key, for example "getHomePageActivityEntity2" for page
			// 2. A fetch asks the model for that page with page size "10".
			if(ACache.get(context).getAsObject("getHomePageActivityEntity"+pageNumber)==null){
				getHomePageActivityEntity = getHomePageActivityModel.RequestApplyReturnInfo(pageNumber +"", "10");
				 ACache.get(context).put("getHomePageActivityEntity"+pageNumber, getHomePageActivityEntity, StringUtil.CACHE_TIME);
			}else{
				getHomePageActivityEntity=(GetHomePageActivityEntity) ACache.get(context).getAsObject("getHomePageActivityEntity"+pageNumber);
			}
			
		}
		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			// Offline, a cached page fills the entity; otherwise the field keeps its previous
			// result.
			if(ACache.get(context).getAsObject("getHomePageActivityEntity"+pageNumber)!=null){
				getHomePageActivityEntity=(GetHomePageActivityEntity) ACache.get(context).getAsObject("getHomePageActivityEntity"+pageNumber);
			}
			
		}
	}

}
