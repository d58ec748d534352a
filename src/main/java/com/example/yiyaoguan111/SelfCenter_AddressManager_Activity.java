/*
 * Lists the user's saved delivery addresses and records the one the user picks for checkout.
 * setupView reads the token and the caller's extras, then binds the views and click listeners.
 * Each onResume and onRestart runs AreaHand: its doTask fills getUserAreaEntity with the server
 * reply, and its updateUI turns that reply into the list adapter or an empty-state image. Picking
 * a row writes its receiver id to the cache under jiesuan_address_id and closes the screen. The
 * add button opens the new-address form, and the close button and back key both close with a
 * slide-out animation.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.example.yiyaoguan111.adapter.AddmengAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetUserAreaEntity;
import com.example.yiyaoguan111.entity.GetUserAreaListEntity;
import com.example.yiyaoguan111.model.GetUserAreaModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Explain 地址管理
 */
public class SelfCenter_AddressManager_Activity extends BaseNewActivity
		implements OnClickListener {

	private ImageButton addaddmg_close;
	private RelativeLayout addAddress;
	private MyListView myListView;
	private List<GetUserAreaListEntity> list;
	private AddmengAdapter adapter;
	private String sessionId = "";
	GetUserAreaModel getUserAreaModel;
	GetUserAreaEntity getUserAreaEntity;
	// 地址id,商品id,优惠码名称
	private String address_id, id, youhuijuanname;
	private String isInvoice = "2";// 是否索取发票
	private String invoiceTitle = "个人";// 发票抬头

	@Override
	public void setupView() {
		sessionId = CacheUtils.getString(
				context, StringUtil.TOKEN, "");
		// Both branches overwrite the field defaults: with extras present, any absent key gives
		// null, and without extras every value becomes an empty string.
		if (this.getIntent().getExtras() != null) {
			address_id = this.getIntent().getExtras()
					.getString("address_id");
			id = this.getIntent().getExtras().getString("id");
			youhuijuanname = this.getIntent().getExtras()
					.getString("youhuijuanname");
			isInvoice = this.getIntent().getExtras()
					.getString("isInvoice");
			invoiceTitle = this.getIntent().getExtras()
					.getString("invoiceTitle");
		} else {
			address_id = "";
			id = "";
			youhuijuanname = "";
			isInvoice = "";
			invoiceTitle = "";
		}
		addAddress = getRelativeLayout(R.id.addressmang_addbtn);
		myListView = (MyListView) findViewById(R.id.addressmang_listview);
		addaddmg_close = getImageButton(R.id.addaddmg_close);
		myListView.setDividerHeight(0);

		addAddress.setOnClickListener(this);
		addaddmg_close.setOnClickListener(this);
	}

	@Override
	public void setContent() {
		setContentView(R.layout.addressmangen);
	}


	@Override
	protected void onResume() {
		super.onResume();
		new AreaHand(context).execute();
		// The listener indexes into list, which updateUI sets only when the server returned at
		// least one address.
		myListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				String s = list.get(arg2).getAddress();
				String iphone = list.get(arg2).getPhone();
			
				String address_id = list.get(arg2).getReceiverId();
			
				// The chosen address is passed on through this cache entry; the screen sets no
				// activity result.
				CacheUtils.putString(context,
						StringUtil.jiesuan_address_id, address_id);
				finish();
				overridePendingTransition(R.anim.slide_out_up, R.anim.slide_out_down);

			}
		});

	}


	@Override
	public void setModel() {
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addaddmg_close:
			finish();
			overridePendingTransition(R.anim.slide_out_up, R.anim.slide_out_down);
			break;
		case R.id.addressmang_addbtn:

			Intent intent = new Intent(context,
					AddAddressMeng_FromJieSuan.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
			if (adapter != null) {
				// Emptying the adapter's rows before the form returns lets the refresh on restart
				// fill them again from the server instead of showing old rows.
				adapter.getList().clear();
			}
			break;

		}

	}

	class AreaHand extends HandlerHelp {


		public AreaHand(Context context) {
			super(context);
			getUserAreaModel = new GetUserAreaModel(
					context);
		}

		@Override
		public void updateUI() {
			if (getUserAreaEntity != null) {
				LOG.i("地址管理",""+getUserAreaEntity.getList());
			}
			if (getUserAreaEntity != null) {
				// A status other than "1" leaves the screen unchanged. For "1", a non-empty list
				// feeds a new adapter that also gets the incoming address_id, and an empty list
				// shows the no-data image and text.
				if (getUserAreaEntity.getStatusCode().equals("1")) {
					if (getUserAreaEntity.getList() != null
							&& getUserAreaEntity.getList().size() > 0) {
						list = new ArrayList<GetUserAreaListEntity>();
						list = getUserAreaEntity.getList();
						adapter = new AddmengAdapter(
								context,
								getUserAreaEntity.getList(),address_id,"1",SelfCenter_AddressManager_Activity.this);
						myListView.setAdapter(adapter);
					} else {
						getImageView(R.id.myshop_car_wuimg).setVisibility(
								View.VISIBLE);
						getTextView(R.id.myshop_car_wutv).setVisibility(
								View.VISIBLE);
					}
				}
			} else {
				// A null entity means no usable reply was received, and a toast reports it.
				ActivityUtil.showToast(context, "网络请求错误");
			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			getUserAreaEntity = getUserAreaModel
					.RequestGetUserAreaInfo(sessionId);
		}


		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		new AreaHand(context).execute();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled here, and it closes with the same animation as the
		// close button; repeat events from a held key go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			overridePendingTransition(R.anim.slide_out_up, R.anim.slide_out_down);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
