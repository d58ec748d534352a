/*
 * Narrows a server-supplied area list through repeated requests and hands the final area text to
 * ShowAddressActivity. setModel runs MyHand once with an empty areaId. MyHand stores each response
 * in the shared getAddress field, and updateUI either refills the adapter or, when the response
 * carries an area, opens the result screen. Tapping a row flags it and records its id, and the
 * next button reruns MyHand for the flagged row.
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
import com.example.yiyaoguan111.entity.GetAddress;
import com.example.yiyaoguan111.entity.GetAddressList;
import com.example.yiyaoguan111.model.GetAddressModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;

import java.util.ArrayList;
import java.util.List;

public class MyGetAddressActivity extends BaseNewActivity implements View.OnClickListener{
	private ListView listView;
	private GetAddressAdapter adapter;
	private List<GetAddressList> list;
	private Button clin,qust;
	GetAddressModel getAddressModel;
	GetAddress getAddress;
	private String name,phone,address,addresss,isdedault,zipcode;
	private String area,area1;
	private String areaId="";
	@Override
	public void setupView() {
		// Both extras are required because getExtras() is used without a check. area is later
		// forwarded as the areaId extra, while area1 is forwarded as area but is overwritten by
		// each row tap.
		area=getIntent().getExtras().getString("areaId");
		area1=getIntent().getExtras().getString("area");
		listView=getListView(R.id.getaddress_listview);
		listView.setDividerHeight(0);
		clin= getButton(R.id.getaddress_button_cancel);
		qust= getButton(R.id.getaddress_button_next);
		clin.setOnClickListener(this);
		qust.setOnClickListener(this);
		adapter=new GetAddressAdapter(context);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LOG.i("GETADD",getAddress.getList().size()+"");
				// position indexes the last list response, which is the same list the adapter
				// shows.
				areaId=getAddress.getList().get(position).getId();
				area1=getAddress.getList().get(position).getId();
				GetAddressList add=list.get(position);
				// Only a tap on an unflagged row changes flags. It sets that row and clears every
				// row with a different id, so rows sharing the tapped id keep their flag.
				if(!add.isFlag()){
					add.setFlag(true);
					list.set(position, add);
					for (int i = 0; i < list.size(); i++) {
						if(!list.get(position).getId().equals(list.get(i).getId())){
							GetAddressList add2=list.get(i);
							add2.setFlag(false);
							list.set(i, add2);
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

	class MyHand extends HandlerHelp{

		public MyHand(Context context) {
			super(context);
			getAddressModel=new GetAddressModel(context);
		}

		@Override
		public void doTask(Message msg) throws Exception  {
			// areaId is empty on the first run and afterwards holds the id chosen by a tap or by
			// requst.
			getAddress=getAddressModel.RequestGetAddress(areaId);
		}

		@Override
		public void updateUI() {
			LOG.i("GETADDRESS", getAddress+"");
			if(getAddress!=null){
				// Status "0" shows an error toast, status "1" is handled below, and any other code
				// is ignored.
				if(getAddress.getStatusCode().equals("0")){
					ActivityUtil.showToast(MyGetAddressActivity.this.context, "内部错误");
				}else if(getAddress.getStatusCode().equals("1")){
					// With no area, the response is another list to choose from. With an area, the
					// choice is complete.
					if(getAddress.getArea()==null){
						list=new ArrayList<GetAddressList>();
						list=getAddress.getList();
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}else{
						LOG.i("得到值", "执行跳转");
						address=getAddress.getArea();
						Intent intent =new Intent(MyGetAddressActivity.this.context,ShowAddressActivity.class);
						intent.putExtra("address",address);
						intent.putExtra("areaId", area);
						intent.putExtra("area", area1);
						startActivity(intent);
						finish();
						ActivityUtil.finishEnd(MyGetAddressActivity.this);
						// After starting a new ShowAddressActivity, this also closes the instance
						// held in its static myaActivity.
						ShowAddressActivity.myaActivity.finish();
					}
				}
			}else{
				ActivityUtil.showToast(MyGetAddressActivity.this.context, "数据未能请求");
			}

		}


		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}
	}
	
	private void requst(){
		// When several rows are flagged the last one wins, because each match overwrites areaId.
		// When none is flagged, areaId keeps its previous value.
		for (int i = 0; i < adapter.getList().size(); i++) {
			if(adapter.getList().get(i).isFlag()){
				areaId=adapter.getList().get(i).getId();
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
		switch(v.getId()){
		case R.id.getaddress_button_next:
			requst();
			break;
		case R.id.getaddress_button_cancel:
			finish();
			ActivityUtil.finishEnd(this);
			break;
		}
	}
}
