/*
 * Lets the user pick an area from a server-supplied list and passes the choice on to
 * AddAddressMeng. setModel runs MyHand once with an empty areaId. While a reply has no area, its
 * list is shown; tapping an item marks it as the only selected one and stores its id, and the next
 * button repeats the request with the selected id. Once a reply carries an area, the incoming
 * address extras are forwarded, and this activity and the one in AddAddressMeng.Myactivity are
 * finished.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.example.yiyaoguan111.adapter.GetAddressAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetAddress;
import com.example.yiyaoguan111.entity.GetAddressList;
import com.example.yiyaoguan111.model.GetAddressModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;

import java.util.ArrayList;
import java.util.List;

public class GetAddressActivity extends BaseNewActivity implements
		View.OnClickListener {
	private ListView listView;
	private Button clin, qust;

	GetAddress getAddress;
	GetAddressModel getAddressModel;
	private GetAddressAdapter adapter;

	private List<GetAddressList> list;
	/**
	 * Empty until an item is chosen; MyHand sends whatever this holds.
	 */
	private String areaId = "";

	private String phone, name, address, zipcode, isdedault, tag1, address_id,
			addinfo, addresss;

	@Override
	public void setupView() {
		// address_id is forwarded unchanged as the "address_id" extra once an area is chosen.
		if(getIntent().getExtras() != null){
			address_id = getIntent().getExtras().getString("address_id");
		}else{
			address_id = "";
		}
		
		name = getIntent().getExtras().getString("consignee");
		phone = getIntent().getExtras().getString("phone");
		addresss = getIntent().getExtras().getString("address");
		zipcode = getIntent().getExtras().getString("zipCode");
		isdedault = getIntent().getExtras().getString("moren");
		tag1 = getIntent().getExtras().getString("tags");
		addinfo = getIntent().getExtras().getString("addinfo");
		listView = getListView(R.id.getaddress_listview);
		listView.setDividerHeight(0);
		clin = getButton(R.id.getaddress_button_cancel);
		qust = getButton(R.id.getaddress_button_next);
		clin.setOnClickListener(this);
		qust.setOnClickListener(this);
		adapter = new GetAddressAdapter(context);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				LOG.i("GETADD", getAddress.getList().size() + "");
				// The id comes from getAddress's current list at the tapped position; updateUI
				// assigned list from that same getList() result.
				areaId = getAddress.getList().get(arg2).getId();
				GetAddressList add = list.get(arg2);
				// Tapping an already selected item changes nothing. Otherwise every item whose id
				// differs from the tapped one is cleared, e.g. tapping position 2 of three items
				// leaves only item 2 flagged; items sharing the tapped id keep their flag.
				if (!add.isFlag()) {
					add.setFlag(true);

					list.set(arg2, add);
					// 只保留当前点击项为选中状态
					for (int i = 0; i < list.size(); i++) {
						if (!list.get(arg2)
								.getId().equals(list.get(i).getId())) {
							add = list.get(i);
							add.setFlag(false);
							list.set(i, add);

						}
					}
					adapter.notifyDataSetChanged();
				}

			}
		});
	}

	@Override
	public void setContent() {
		setContentView(R.layout.activity_getaddress);
	}

	@Override
	public void setModel() {
		new MyHand(context).execute();
	}

	private void requst() {
		// If several items are flagged the last one wins; if none is, areaId keeps its previous
		// value.
		for (int i = 0; i < adapter.getList().size(); i++) {

			if (adapter.getList().get(i).isFlag()) {
				areaId = adapter.getList().get(i).getId();
			}

		}
		new MyHand(context).execute();
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getaddress_button_next:
			requst();
			break;
		case R.id.getaddress_button_cancel:
			this.finish();
			ActivityUtil.finishEnd(GetAddressActivity.this);
			break;
		}
	}

	class MyHand extends HandlerHelp {

		public MyHand(Context context) {
			super(context);
			getAddressModel = new GetAddressModel(context);
		}

		@Override
		public void updateUI() {
			LOG.i("GETADDRESS", getAddress + "");
			if (getAddress != null) {
				// Status codes other than "0" and "1" show nothing.
				if (getAddress.getStatusCode().equals("0")) {
					ActivityUtil.showToast(GetAddressActivity.this.context, "内部错误");
				} else if (getAddress.getStatusCode().equals("1")) {

					// With no area, the returned list replaces the adapter's data and the user can
					// pick again.
					if (getAddress.getArea() == null) {

						list = new ArrayList<GetAddressList>();
						list = getAddress.getList();
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					} else {
						LOG.i("得到值", "执行跳转");
						address = getAddress.getArea();

						Intent intent = new Intent(GetAddressActivity.this.context, AddAddressMeng.class);
						intent.putExtra("address", address);
						intent.putExtra("areaId", areaId);
						intent.putExtra("tag", "1");
						intent.putExtra("consignee", name);
						intent.putExtra("phone", phone);
						// This second "address" put replaces the first, so the started activity
						// receives addresss from the incoming extras, while the area text is kept
						// only in CacheUtils under "m".
						intent.putExtra("address", addresss);
						intent.putExtra("zipCode", zipcode);
						intent.putExtra("isDefault", isdedault);
						intent.putExtra("tags", tag1);
						intent.putExtra("address_id", address_id);
						intent.putExtra("addinfo", addinfo);
						CacheUtils.putString(GetAddressActivity.this.context, "m", address);
						startActivity(intent);
						finish();
						ActivityUtil.finishEnd(GetAddressActivity.this);
						// Also finishes the activity held in AddAddressMeng.Myactivity.
						AddAddressMeng.Myactivity.finish();
					}
				}
			} else {
				ActivityUtil.showToast(GetAddressActivity.this.context, "数据未能请求");
			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Requests with the current areaId, "" on the first call from setModel.
			getAddress = getAddressModel.RequestGetAddress(areaId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

	}
}
