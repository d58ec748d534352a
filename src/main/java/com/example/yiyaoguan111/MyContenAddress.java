/*
 * Lists the logged-in user's saved addresses. AreaHand requests them with the cached token, and
 * its updateUI either fills the ListView through Add_Adapter or shows the empty-state image and
 * text. The optional address_id extra is handed to the adapter. Tapping an entry opens
 * ShowAddressActivity with that entry's details, the add button opens AddAddressMeng, and
 * onRestart requests the list again.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.example.yiyaoguan111.adapter.Add_Adapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetUserAreaEntity;
import com.example.yiyaoguan111.entity.GetUserAreaListEntity;
import com.example.yiyaoguan111.model.GetUserAreaModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyContenAddress extends BaseNewActivity implements
		View.OnClickListener {
	private Button addAddress;
	private ListView listView;
	private ImageButton back;

	
	GetUserAreaModel getUserAreaModel;
	GetUserAreaEntity getUserAreaEntity;
	private Add_Adapter adapter;
	private List<GetUserAreaListEntity> list;
	/**
	 * Set to "" only when the intent carries no extras at all; if extras exist without this key,
	 * Bundle.getString leaves it null.
	 */
	private String address_id;//默认的id
	
	@Override
	public void setupView() {
		if(getIntent().getExtras()!=null){
			address_id=getIntent().getExtras().getString("address_id");
		}else{
			address_id="";
		}
		addAddress = getButton(R.id.addressmang_addbtn);
		listView = getListView(R.id.addressmang_listview);
		listView.setDividerHeight(0);
		back = getImageButton(R.id.addaddmg_left_back);
		addAddress.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	public void setContent() {
		setContentView(R.layout.addressmangen_jiesuan);
	}

	@Override
	public void setModel() {
		// Needs listView from setupView, since the item listener is attached to it. list stays
		// null until updateUI assigns it, and the list has no rows to tap before then.
		new AreaHand(context).execute();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				list.get(position).getAreaName();
				String address = list.get(position).getAreaName();
				list.get(position).getPhone();
				// This local shadows the address_id field; the tapped entry's receiver id is sent
				// as the areaId extra.
				String address_id=list.get(position).getReceiverId();
				
				Intent intent =new Intent(context,ShowAddressActivity.class);
				intent.putExtra("address", address);
				intent.putExtra("areaId", address_id);
				intent.putExtra("area", list.get(position).getArea());
				intent.putExtra("from", "mycenter");
				startActivity(intent);
				ActivityUtil.finishEnd(MyContenAddress.this);
				// Clears the list returned by the adapter after the next screen has been started.
				adapter.getList().clear();
				
			}
		});
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addressmang_addbtn:
			Intent intent = new Intent(context, AddAddressMeng.class);
			startActivity(intent);
			ActivityUtil.finishEnd(this);
			break;
		case R.id.addaddmg_left_back:
			// Back finishes the screen and then calls finishEnd, the same steps as the key handler
			// below.
			finish();
			ActivityUtil.finishEnd(this);
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads the list so that an address added or edited on another screen appears on return.
		new AreaHand(context).execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, not only back, closes this screen and is reported as consumed.
		finish();
		ActivityUtil.finishEnd(this);
		return true;
	}

	/**
	 * 获取地址信息
	 */
	class AreaHand extends HandlerHelp {

		public AreaHand(Context context) {
			super(context);
			getUserAreaModel = new GetUserAreaModel(context);
		}

		@Override
		public void updateUI() {
			LOG.i("地址管理", (getUserAreaEntity != null ? getUserAreaEntity.getList() : null) + "");
			if (getUserAreaEntity != null) {

				// Only status 1 changes the list. Any other status leaves the screen as it was and
				// shows no toast; only a null response shows 网络请求错误.
				if (getUserAreaEntity.getStatusCode().equals("1")) {

					if (getUserAreaEntity.getList() != null
							&& getUserAreaEntity.getList().size() > 0) {
						// The new ArrayList is replaced at once by the response's list, and that
						// list is the one handed to the adapter.
						list =new ArrayList<GetUserAreaListEntity>();
						list = getUserAreaEntity.getList();
						
						adapter = new Add_Adapter(context, list,address_id);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						getImageView(R.id.myshop_car_wuimg)
								.setVisibility(View.GONE);
						getTextView(R.id.myshop_car_wutv)
								.setVisibility(View.GONE); 
					} else {
						getImageView(R.id.myshop_car_wuimg).setVisibility(
								View.VISIBLE);
						getTextView(R.id.myshop_car_wutv).setVisibility(
								View.VISIBLE);
					}
				}
			} else {
				ActivityUtil.showToast(context, "网络请求错误");
			}

		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

		@Override
		public void doTask(Message msg) throws Exception {
			// The token is read when the request runs, so each reload uses the login currently in
			// the cache.
			getUserAreaEntity = getUserAreaModel.RequestGetUserAreaInfo(CacheUtils
					.getString(context, StringUtil.TOKEN, ""));
		}
	}
}
