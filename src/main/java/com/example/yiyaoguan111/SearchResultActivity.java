/*
 * Search results screen that reads a keyword, a suggestion flag and a source code from the
 * launching Intent, shows one of three result fragments picked by the tabs, and lets the user
 * search again. When the flag is "1", typing in the box starts SearchKeyHandler, and its reply
 * fills SearchResultKeyAdapter in the dropdown list. Picking a suggestion or pressing the
 * magnifier relaunches this activity with the new keyword and finishes the current one. A floating
 * cart button shows a count badge that SelectCarCountHandler loads at setup and again on each
 * matching broadcast, through the shared cart entity and model fields.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.YasiteAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetCartSumURIServiceEntity;
import com.example.yiyaoguan111.entity.KeyWordSearchEntity;
import com.example.yiyaoguan111.entity.KeyWordSearchListEntity;
import com.example.yiyaoguan111.fragment.Search_JiaGe_YouXian_Fragment;
import com.example.yiyaoguan111.fragment.Search_Show_XianHuo_Fragment;
import com.example.yiyaoguan111.fragment.Search_ZheKou_YouXian_Fragment;
import com.example.yiyaoguan111.hx_activity.ChatActivity;
import com.example.yiyaoguan111.model.GetCartSumURIServiceModel;
import com.example.yiyaoguan111.model.KeyWordSearchModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseNewActivity {

	private LinearLayout view_search_result;
	private TextView xianshixianhuo;
	private TextView zhekouyouxian;
	private TextView jiageyouxian;
	private ImageButton sousuo_fangdajing;
	private EditText et;
	private ImageButton back;
	private String keyword;
	/**
	 * Suggestion flag from the Intent: only "1" enables the keyword dropdown, and it is passed
	 * unchanged to every relaunch.
	 */
	private String isThink;
	private String fenleiname;
	private ListView search_key_lv;
	private ImageButton erweima;
	
	//悬浮窗
	private RelativeLayout xuanfuwindow;
	private ImageButton xuanfumshoppCar;
	private Button xuanfumMezm;
	private Button xuanfumLove;
	private RelativeLayout xuanfu_window_gouwuche_yuandian_count;
	private TextView xuanfu_window_home_gouwuche_count;
	
	private GetCartSumURIServiceEntity getCartSumURIServiceEntity;
	private GetCartSumURIServiceModel getCartSumURIServiceModel;
	
	//环信即时通讯
	private ImageView im_search;

	private String uuid;
	// 广播跟新缓存中值
	private MyBroadCast receiver;
	/**
	 * Source code from the Intent; the value 1 suppresses the dropdown for one text change only,
	 * because EditChangedListener resets it to 0 after each change.
	 */
	private int from;
	KeyWordSearchModel keyWordSearchModel;
	SearchResultKeyAdapter searchResultKeyAdapter;
	Search_JiaGe_YouXian_Fragment search_JiaGe_YouXian_Fragment;
	Search_Show_XianHuo_Fragment search_Show_XianHuo_Fragment;
	Search_ZheKou_YouXian_Fragment search_ZheKou_YouXian_Fragment;

	@Override
	public void setContent() {
		setContentView(R.layout.search_result);
	}

	/**
	 * Login token from CacheUtils, read again on each cart broadcast; empty string when nothing is
	 * cached.
	 */
	private String sessionId = "";

	@Override
	public void setupView() {
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		try {
			// If the lookup throws, uuid stays null and is still sent with the cart request.
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		et = (EditText) findViewById(R.id.searchresult_et);
		// Without extras the keyword is empty, the flag is "1" and from is 0, so the first edit
		// shows suggestions.
		if (getIntent().getExtras() != null) {
			keyword = getIntent().getExtras().getString("keyword");
			isThink = getIntent().getExtras().getString("isThink");
			from = getIntent().getExtras().getInt("from", 0);
			LOG.i("from************", from+"");
			
			LOG.i("isThink************跳转后", isThink+"");
			// The text is set before the watcher is added on the next lines, so prefilling the
			// keyword does not start a suggestion request.
			et.setText(keyword);
		}else{
			keyword="";
			isThink="1";
			from=0;
			LOG.i("keyword无*************", keyword);
		}
		et.addTextChangedListener(new EditChangedListener()); 
		view_search_result = (LinearLayout) findViewById(R.id.view_search_result);
		xianshixianhuo = (TextView) findViewById(R.id.search_show_xianhuo);
		// The selected tab is drawn in newblue and the others in black; the start state matches
		// the fragment loaded at the end of setupView.
		xianshixianhuo.setTextColor(getResources().getColor(R.color.newblue));
		zhekouyouxian = (TextView) findViewById(R.id.search_zhekou_youxian);
		zhekouyouxian.setTextColor(getResources().getColor(R.color.black));
		jiageyouxian = (TextView) findViewById(R.id.search_jiage_youxian);
		jiageyouxian.setTextColor(getResources().getColor(R.color.black));

		sousuo_fangdajing = (ImageButton) findViewById(R.id.sousuo_fangdajing);
		back = (ImageButton) findViewById(R.id.sousuo_title_left_ib);
		erweima = (ImageButton) findViewById(R.id.sousuo_title_right_erwei);
		search_key_lv= getListView(R.id.search_key_lv);

		im_search = (ImageView) findViewById(R.id.im_search);
		
		
		xuanfuwindow = (RelativeLayout) findViewById(R.id.xuanfuwindow);
		xuanfumshoppCar = (ImageButton) findViewById(R.id.xuanfu_window_home_all_mecar_btn);
		xuanfu_window_gouwuche_yuandian_count = (RelativeLayout)findViewById(R.id.xuanfu_window_gouwuche_yuandian_count);
		xuanfu_window_home_gouwuche_count = (TextView)findViewById(R.id.xuanfu_window_home_gouwuche_count);
		xuanfuwindow.setVisibility(View.VISIBLE);
		
		// First badge load; later loads come from MyBroadCast.
		new SelectCarCountHandler(SearchResultActivity.this,sessionId,uuid).execute();
		
		// 注册广播接收流失，对首页购物车缓存更新
		IntentFilter filter = new IntentFilter();
		// Registered here and unregistered in onDestroy, so the two calls must stay paired or the
		// receiver leaks or unregistering throws.
		filter.addAction("288");
		receiver = new MyBroadCast();
		registerReceiver(receiver, filter);
		
		xuanfumshoppCar.setOnClickListener(onclick);
		
		back.setOnClickListener(onclick);
		xianshixianhuo.setOnClickListener(onclick);
		zhekouyouxian.setOnClickListener(onclick);
		jiageyouxian.setOnClickListener(onclick);
		sousuo_fangdajing.setOnClickListener(onclick);
		erweima.setOnClickListener(onclick);
		im_search.setOnClickListener(onclick);
		
		initFragment(new Search_Show_XianHuo_Fragment());
	}

	/**
	 * Uses replace, so the container holds one result fragment at a time; each tab click builds a
	 * fresh instance, so fragment state is not kept across tab switches.
	 */
	public void initFragment(Fragment theFragment) {
		FragmentManager orderFragment = getSupportFragmentManager();
		FragmentTransaction orderTrans = orderFragment.beginTransaction();
		orderTrans.replace(R.id.search_result_framelayout, theFragment);
		orderTrans.commit();

	}
	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.xuanfu_window_home_all_mecar_btn:
				MobclickAgent.onEvent(SearchResultActivity.this,"Product_list_TSpeedButton11");
				// A click that ActivityUtil.isFastClick reports as too fast is ignored.
				if (ActivityUtil.isFastClick()) {}else{
					goMeShopCar();
				}
				
				break;
			case R.id.sousuo_title_left_ib:
				finish();
				ActivityUtil.finishEnd(SearchResultActivity.this);
				break;
				
			case R.id.sousuo_fangdajing:
				search_key_lv.setVisibility(View.GONE);
				keyword = et.getText().toString();
				LOG.i("放大镜****keyword", keyword);
				// An empty box only shows a toast; a non-empty one relaunches this screen with
				// from 0 and the current flag.
				if (keyword != null && !keyword.equals("")) {
					Intent intent = new Intent(SearchResultActivity.this,
							SearchResultActivity.class);
					intent.putExtra("keyword", keyword);
					intent.putExtra("from", 0);
					intent.putExtra("isThink", isThink);
					startActivity(intent);
					finish();
					ActivityUtil.finishEnd(SearchResultActivity.this);
				} else {
					ActivityUtil.showToast(context, "请输入搜索字段");
				}
				break;
			case R.id.sousuo_title_right_erwei:
				// Opens the QR capture screen without finishing this one.
				LOG.i("2222222222222222", "@@@@@@@@@@@@@@");
				Intent intent1 = new Intent(SearchResultActivity.this,QRMipcaActivityCapture.class);
				startActivity(intent1);
				
				break;
			case R.id.search_show_xianhuo:
				initFragment(new Search_Show_XianHuo_Fragment());
				xianshixianhuo
						.setTextColor(getResources().getColor(R.color.newblue));
				zhekouyouxian.setTextColor(getResources()
						.getColor(R.color.black));
				jiageyouxian
						.setTextColor(getResources().getColor(R.color.black));
				break;
			case R.id.search_zhekou_youxian:
				initFragment(new Search_ZheKou_YouXian_Fragment());
				xianshixianhuo
						.setTextColor(getResources().getColor(R.color.black));
				zhekouyouxian.setTextColor(getResources().getColor(
						R.color.newblue));
				jiageyouxian
						.setTextColor(getResources().getColor(R.color.black));

				break;
			case R.id.search_jiage_youxian:
				initFragment(new Search_JiaGe_YouXian_Fragment());
				xianshixianhuo
						.setTextColor(getResources().getColor(R.color.black));
				zhekouyouxian
						.setTextColor(getResources().getColor(R.color.black));
				jiageyouxian.setTextColor(getResources().getColor(
						R.color.newblue));

				break;

			// Opens chat and calls finishEnd without finish(), so this screen stays on the stack.
			case R.id.im_search:
				Intent im_intent = new Intent(getApplicationContext(),
						ChatActivity.class);
				startActivity(im_intent);
				ActivityUtil.finishEnd(SearchResultActivity.this);
				break;
			}
		}

	};

	@Override
	public void setModel() {
	}

	private void goMeShopCar(){
		MyShopCarActivity.upActivity(this, "");
	}

	/**
	 * Reloads the cart badge with a freshly read token whenever the registered action arrives.
	 */
	private class MyBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("288")) {
				sessionId = CacheUtils.getString(SearchResultActivity.this, StringUtil.TOKEN, "");
				new SelectCarCountHandler(SearchResultActivity.this.context,sessionId,uuid).execute();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	@Override
	public boolean getIntentValue() {
		return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes the screen; repeats from a held key go to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			ActivityUtil.finishEnd(SearchResultActivity.this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * The constructor replaces the shared cart model, doTask stores its reply in the shared cart
	 * entity, and updateUI reads that entity to set the badge.
	 */
	class SelectCarCountHandler extends HandlerHelp {
		private String sessionid;
		private String uuid;

		public SelectCarCountHandler(Context context, String sessionid,String uuid) {
			super(context);
			this.sessionid = sessionid;
			this.uuid = uuid;
			getCartSumURIServiceModel = new GetCartSumURIServiceModel(context);
		}
		@Override
		public void updateUI() {
			if (getCartSumURIServiceEntity != null) {
				// Status "1" updates the badge, "0" shows an error toast, and any other status
				// changes nothing.
				if (getCartSumURIServiceEntity.getStatusCode().equals("1")) {
					// A null or "0" sum hides the badge.
					if(getCartSumURIServiceEntity.getSum() != null&&!getCartSumURIServiceEntity.getSum().equals("0")){
						try {
							
							String VERSIONNAME=ActivityUtil.getPhoneInfo(SearchResultActivity.this, 3);
							// Both branches set the badge the same way.
							if(VERSIONNAME.equals("2014812")){
								xuanfu_window_gouwuche_yuandian_count.setVisibility(View.VISIBLE);
								
								// Counts above 99 are capped: a sum of "42" shows 42, and "150"
								// shows "99+".
								if(Integer.parseInt(getCartSumURIServiceEntity.getSum())<=99){
									xuanfu_window_home_gouwuche_count.setText(getCartSumURIServiceEntity.getSum());
								}else{
									xuanfu_window_home_gouwuche_count.setText("99+");
								} 
							}else{
								xuanfu_window_gouwuche_yuandian_count.setVisibility(View.VISIBLE);
								if(Integer.parseInt(getCartSumURIServiceEntity.getSum())<=99){
									xuanfu_window_home_gouwuche_count.setText(getCartSumURIServiceEntity.getSum());
								}else{
									xuanfu_window_home_gouwuche_count.setText("99+");
								} 
							}
				      	} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					}else{
						xuanfu_window_gouwuche_yuandian_count.setVisibility(View.GONE);
					}
				}else if(getCartSumURIServiceEntity.getStatusCode().equals("0")){
					ActivityUtil.showToast(SearchResultActivity.this.context, "错误");
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			LOG.i("oopoppppppppppp","接收到了"+sessionid+"---"+uuid);
			getCartSumURIServiceEntity = getCartSumURIServiceModel.RequestGetCartSumURIService(sessionid,uuid);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
	}
	
	/**
	 * Drives the suggestion dropdown from every edit of the search box.
	 */
	class EditChangedListener implements TextWatcher {  
		private CharSequence temp;// 监听前的文本    
		@Override    
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {    
			temp = s;    
		}    
		@Override    
		public void onTextChanged(CharSequence s, int start, int before, int count) { 
			
		}    
		@Override    
		public void afterTextChanged(Editable s) {
			et.setHint("请输入");
			// Empty text still sets keyword to "", and that value is what SearchKeyHandler sends.
			if(et.getText().toString()!=null&&!et.getText().toString().equals("")){
				keyword = et.getText().toString();
			}else{
				keyword = "";
			}
			// With from equal to 1 this edit is skipped; the reset at the end means the next edit
			// is handled.
			if(isThink!=null&&isThink.equals("1")&&from!=1){
				new SearchKeyHandler(context).execute();
				LOG.i("from输入框文本监听*********", from+"");
				search_key_lv.setVisibility(View.VISIBLE);
				// A new adapter is made on each edit, so a reply fills whichever adapter is
				// current when updateUI runs.
				searchResultKeyAdapter = new SearchResultKeyAdapter(context,SearchResultActivity.this);
				search_key_lv.setAdapter(searchResultKeyAdapter);
			}
			from=0;
		}    
	} 
	
	/**
	 * doTask queries suggestions for the keyword field as it stands when the task runs, and
	 * updateUI swaps the results into the current adapter.
	 */
	class SearchKeyHandler extends HandlerHelp {
		KeyWordSearchEntity keyWordSearchEntity;

		public SearchKeyHandler(Context context) {
			super(context);
			keyWordSearchModel = new KeyWordSearchModel(context);
		}

		@Override
		public void updateUI() {
			if (keyWordSearchEntity != null) {
				if (keyWordSearchEntity.getStatusCode().equals("1")) {
					if (keyWordSearchEntity.getList() != null
							&& keyWordSearchEntity.getList().size() > 0) {

						List<KeyWordSearchListEntity> list = new ArrayList<KeyWordSearchListEntity>();
						list = keyWordSearchEntity.getList();
						// The adapter's old list is cleared before the new one is set, so stale
						// entries never mix with the reply.
						searchResultKeyAdapter.getOblist().clear();
						searchResultKeyAdapter.setOblist(list);
						LOG.i("list!!!!!!!!!!!!!!!!!!!!!!!!!!", keyWordSearchEntity.getStatusCode());
						searchResultKeyAdapter.notifyDataSetChanged();
					}
				} else if (keyWordSearchEntity.getStatusCode().equals("0")) {
					ActivityUtil.showToast(SearchResultActivity.this.context, "系统繁忙，请稍后再试");
				} else if (keyWordSearchEntity.getStatusCode().equals("2")) {
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			keyWordSearchEntity = keyWordSearchModel.RequestKeyWordSearch(keyword);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
	}
	
	/**
	 * Feeds the dropdown from oblist, which starts empty, so the list shows nothing until a reply
	 * arrives.
	 */
	public class SearchResultKeyAdapter extends YasiteAdapter {
		List<KeyWordSearchListEntity> oblist = new ArrayList<KeyWordSearchListEntity>();
		private Intent intent;
		private Activity mActivity;
		public SearchResultKeyAdapter(Context context,Activity mActivity) {
			super(context);
			setImageLoader();
			this.mActivity = mActivity;
		}

		public SearchResultKeyAdapter(Context context,
				List<KeyWordSearchListEntity> oblist) {
			super(context);
			setImageLoader();
		}

		public List<KeyWordSearchListEntity> getOblist() {
			return oblist;
		}

		public void setOblist(List<KeyWordSearchListEntity> oblist) {
			this.oblist = oblist;
		}

		@Override
		public int getCount() {
			return oblist.size();
		}

		@Override
		public Object getItem(int position) {
			return oblist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position is used as the id, so ids are not stable across list replacements.
			return position;
		}

		@Override
		protected ViewHolder setHolder() {
			return new ViewHolderItem();
		}

		@Override
		protected void setupChildViews(View convertView, ViewHolder holder) {
			ViewHolderItem test = (ViewHolderItem) holder;
			test.search_key_item_tv = (TextView) convertView
					.findViewById(R.id.search_key_item_tv);
			test.search_key_item_tv_ll =(LinearLayout) convertView
					.findViewById(R.id.search_key_item_tv_ll);
		}

		@Override
		protected void setChildViewData(ViewHolder holder, int position,
				Object obj) {
			// Rows whose object is not a KeyWordSearchListEntity are left untouched.
			if (obj instanceof KeyWordSearchListEntity) {
				KeyWordSearchListEntity item = (KeyWordSearchListEntity) obj;
				ViewHolderItem test = (ViewHolderItem) holder;
				// A null name shows an empty row and gets no click listener.
				if (item.getName() != null) {
					test.search_key_item_tv.setText(item.getName());
					test.search_key_item_tv_ll.setOnClickListener(new ClickItem(item.getName()));
					
				} else {
					test.search_key_item_tv.setText("");
				}
			}
		}

		@Override
		protected void setLayoutResource(int arg0) {
			// Every row uses the same item layout whatever argument is passed.
			layoutId = R.layout.search_key_item;
		}

		class ViewHolderItem extends ViewHolder {
			private TextView search_key_item_tv;
			private LinearLayout  search_key_item_tv_ll;
		}
		
		/**
		 * Handles a tap on one suggestion: it fills the box, hides the list and relaunches the
		 * search for that name.
		 */
		class ClickItem implements View.OnClickListener {
			private String keyword1;
			
			public ClickItem(String name) {
				this.keyword1 = name;
			}
			@Override
			public void onClick(View v) {
				LOG.i("放大镜****keyword1", keyword1);
				// A non-empty name relaunches this screen like the magnifier does; an empty one
				// clears the box and shows a toast.
				if (keyword1 != null && !keyword1.equals("")) {
					et.setText(keyword1);
					search_key_lv.setVisibility(View.GONE);
					Intent intent = new Intent(SearchResultActivity.this,
							SearchResultActivity.class);
					intent.putExtra("keyword", keyword1);
					intent.putExtra("from", 0);
					intent.putExtra("isThink", isThink);
					startActivity(intent);
					finish();
					ActivityUtil.finishEnd(SearchResultActivity.this);
				} else {
					et.setText("");
					search_key_lv.setVisibility(View.GONE);
					ActivityUtil.showToast(SearchResultKeyAdapter.this.context, "请输入搜索字段");
				}

			}
		}
		
	}
	
}
