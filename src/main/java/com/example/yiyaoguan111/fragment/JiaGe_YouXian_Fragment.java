/*
 * Shows one brand's products in a paged grid, with pull-down to reload and pull-up to load the
 * next page. The brand id comes from the hosting activity's intent extra "pinpaiid". Each load
 * builds a new MyHandler: its doTask fetches page pageNo into the shared getBrandProductEntity
 * field, and its updateUI reads that field. updateUI then replaces the adapter's list on page 1 or
 * appends to it on later pages. The wait dialog opens before each load and is closed on each
 * branch of updateUI, or directly when no request is sent.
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

public class JiaGe_YouXian_Fragment extends Fragment implements OnHeaderRefreshListener,OnFooterRefreshListener {
	
	PullToRefreshView mPullToRefreshView;
	/**
	 * 1-based page index sent with every request; updateUI tests it against 1 to choose between
	 * replacing and appending.
	 */
	int pageNo = 1;
	private ImageView return_dingbu;
	private GetBrandProductModel getBrandProductModel;
	
	/**
	 * Last response, written by doTask and read by updateUI; updateUI treats null as a failed
	 * load.
	 */
	private GetBrandProductEntity	getBrandProductEntity;
	private List<GetBrandProductListEntity> list;
	
	/**
	 * Empty-state panel, shown only when a load ends empty or null while the adapter holds no
	 * items.
	 */
	private LinearLayout wupinglun;
	
	/**
	 * No-network panel; its return_data button retries the load.
	 */
	LinearLayout wuwangluo_linear;
	Button return_data;
	WaitDialog dialog;
	
	String bId;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dialog = new WaitDialog(getActivity());
		// Requires the launching intent to carry extras; the string under "pinpaiid" is sent as
		// the brand id with every page request.
		bId = getActivity().getIntent().getExtras().getString("pinpaiid");
		// initView must run first because initData and initContent use the view fields it fills.
		initView();
		initData();
		initContent();
	}
	
	private void initContent() {
		
		return_dingbu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Jumps to the first item and hides the button at once, without waiting for the
				// next scroll callback.
				mGridView.setSelection(0);
				return_dingbu.setVisibility(View.GONE);
			}
		});
		
		mGridView.setOnScrollListener(new OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The back-to-top button shows once the first visible index reaches 14: at index
				// 14 it is visible, at 13 it is hidden. A grid with no visible items keeps it
				// hidden.
				if (visibleItemCount > 0 && firstVisibleItem >= 14) {
					return_dingbu.setVisibility(View.VISIBLE);
				} else {
					return_dingbu.setVisibility(View.GONE);
				}
			}
		});
		
		
		adapter = new PinPai_GrideviewAdapter(getActivity(),getActivity());
		mGridView.setAdapter(adapter);
		
		mGridView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes adapter.getOblist() directly, so that list must be the one the
				// grid is showing; the item's name and pid open the detail screen.
				ShangPin_InfoActivity.upActivity(getActivity(), adapter.getOblist().get(position).getName(),
						adapter.getOblist().get(position).getPid());
			}
		});
		
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
	}
	
	private void initData() {
		// A request starts only when the network is available; otherwise the no-network panel
		// stays up until the retry button is pressed.
		if (ActivityUtil.NetworkAvailable(getActivity())) {
			dialog.showDialog();
			wuwangluo_linear.setVisibility(View.GONE);
			new MyHandler(getActivity()).execute();
		} else {
			wuwangluo_linear.setVisibility(View.VISIBLE);
		}
		
		// Retry repeats the same check and leaves pageNo unchanged, so it reloads the current page
		// number.
		return_data.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (v != null) {
					if (ActivityUtil.NetworkAvailable(getActivity())) {
						dialog.showDialog();
						wuwangluo_linear.setVisibility(View.GONE);
						new MyHandler(getActivity()).execute();
					} else {
						wuwangluo_linear.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
	}
	
	private void initView() {

		return_dingbu = (ImageView)getView().findViewById(R.id.return_dingbu);
		wupinglun = (LinearLayout)getView().findViewById(R.id.wupinglun);
		mPullToRefreshView = (PullToRefreshView)getView().findViewById(R.id.main_pull_refresh_view);
		mGridView = (GridView)getView().findViewById(R.id.gridview);
		wuwangluo_linear = (LinearLayout)getView().findViewById(R.id.wuwangluo_linear);
		return_data = (Button)getView().findViewById(R.id.return_data);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gridview_all, null);
	}

	GridView mGridView;
	PinPai_GrideviewAdapter adapter;
	String ptype;

	
	/**
	 * 上拉
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The dialog shows at once, but the request starts 1000 ms later from the view's message
		// queue.
		dialog.showDialog();
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// the fragment has left its screen: its wait ends, and there is nothing to load into
				if (getActivity() == null) {
					dialog.closeDialog();
					return;
				}
				if(ActivityUtil.NetworkAvailable(getActivity())){
					// Incremented before the handler is built, so doTask asks for the next page:
					// after page 1 has loaded, page 2 is fetched.
					pageNo++;
					new MyHandler(getActivity()).execute();
				}else{
					// No MyHandler runs on this path, so the dialog is closed here instead.
					dialog.closeDialog();
					ActivityUtil.showToast(getActivity(),getResources().getString(R.string.network));
				}
				// The footer indicator is dismissed as soon as the request is started, not when it
				// finishes.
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
				if(ActivityUtil.NetworkAvailable(getActivity())){
					// Resetting to page 1 makes updateUI replace the whole list instead of
					// appending.
					pageNo = 1;
					new MyHandler(getActivity()).execute();
				}else{
					dialog.closeDialog();
					ActivityUtil.showToast(getActivity(),getResources().getString(R.string.network));
				}
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
		
	}
	
	/**
	 * Each instance performs one page request.
	 */
	class MyHandler extends HandlerHelp {

		public MyHandler(Context context) {
			super(context);
			// Every new handler replaces the outer model field with a fresh model.
			getBrandProductModel = new GetBrandProductModel(context);
		}
		
		@Override
		public void updateUI() {
			if (getBrandProductEntity!=null) {
				// "1" is the only success status checked; any other status just closes the dialog
				// and keeps the current items.
				if (getBrandProductEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					list = getBrandProductEntity.getList();
					if (list!=null&&list.size()>0) {
						// Page 1 replaces the items, and later pages append to them. For example,
						// two pages of 10 items leave 20 items in the grid.
						if (pageNo==1) {
							adapter.setOblist(list);
						}else {
							adapter.getOblist().addAll(list);
							}
						adapter.notifyDataSetChanged();
					} else {
						// An empty page shows a toast. The empty-state panel appears only if the
						// adapter has nothing to show.
						ActivityUtil.showToast(getActivity(), "没有更多商品了!");
						if (adapter.getOblist()!=null&&adapter.getOblist().size()>0) {
							wupinglun.setVisibility(View.GONE);
						} else {
							wupinglun.setVisibility(View.VISIBLE);
						}
					}
				} else {
					dialog.closeDialog();
				}
		    } else {
		    	dialog.closeDialog();
		    	if (adapter.getOblist()!=null&&adapter.getOblist().size()>0) {
					wupinglun.setVisibility(View.GONE);
				} else {
					wupinglun.setVisibility(View.VISIBLE);
				}
		    }
		}

		@Override
		public void doTask( Message msg ) throws Exception {
			// pageNo goes out as a decimal string; the other literal arguments are fixed for every
			// call.
			getBrandProductEntity = getBrandProductModel.RequestGetBrandProductInfo(bId,"3",pageNo+"","10");
		}
		
		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
		
	}
	
}
