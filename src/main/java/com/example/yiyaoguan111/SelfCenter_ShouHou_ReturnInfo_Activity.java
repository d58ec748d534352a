/*
 * Shows the detail of one after-sales return request. setModel reads orderId and retuId from the
 * launching intent, shows a wait dialog and runs ReturnInfoHand. Its doTask fetches the return
 * using the cached token and stores it in getReturnsInfoEntity. Its updateUI then closes the
 * dialog, checks the status code and, on success, calls upuis to fill the views found in setupView
 * and initView, and lists the returned items. Depending on logisticsInfo, the logistics row either
 * opens WuluiActivity to enter or edit shipping details, or shows the carrier and tracking number.
 * The entity field is state shared by upuis, Anims, onClick and the item listener, all of which
 * read it through getObj() once the request has filled it.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.ShouHuoInfoAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetReturnsInfoEntity;
import com.example.yiyaoguan111.entity.GetReturnsInfoListEntity;
import com.example.yiyaoguan111.model.GetReturnsInfoModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;

import java.util.List;

/**   售后类
 * @ClassName: SelfCenter_ShouHou_ReturnInfo_Activity
 * @Description:(退货  售后 申请单 详情界面)
 */
public class SelfCenter_ShouHou_ReturnInfo_Activity extends BaseNewActivity implements View.OnClickListener {
	private String MeyView;
	private ImageButton back;    
	private ShouHuoInfoAdapter adapter ;
	private List<GetReturnsInfoListEntity> list ;    //物品集合
	/**
	 * Holds the server response. It stays null until doTask stores a result, and every display
	 * method dereferences getObj() on it.
	 */
	GetReturnsInfoEntity getReturnsInfoEntity;
	private ListView listview ;
	/**
	 * Built during field initialization with this activity. It is shown in setModel and closed at
	 * the start of updateUI, whatever the response.
	 */
	WaitDialog waitDialog = new WaitDialog(SelfCenter_ShouHou_ReturnInfo_Activity.this);
	GetReturnsInfoModel getReturnsInfoModel;
	private ScrollView sview ;
	private LinearLayout listviewlinLayout ;
	private TextView shouhou_info_dingdan_nub ;    //订单编号
	private TextView shouhou_info_updan_time ;	   //下单时间
	private TextView shouhou_info_play_way ;       //支付方式
	private TextView shouhou_info_dingdan_anim ;   //订单状态
	private TextView shouhou_tuhuo_nub ;           //退货单编号
	private TextView shouhou_info_tui_ing_weiti ;  //退货描述
	private TextView shouhou_info_tui_ing_time ;   //退货时间
	private TextView shouhou_info_beizhu ;         // 退货备注
	private TextView shouhou_info_xinxi ;          //物流信息
	private TextView shouhou_info_danhao ;         //物流单号
	private TextView shouhou_info_onup ;		   //填写或编辑物流信息
	private LinearLayout shouhou_info_beizhu_bos ;
	private LinearLayout shouhuo_info_xinxi_bos ;
	private LinearLayout wuliu_info_danhao_bos ;
	private LinearLayout shouhou_info_onup_bos ;
	private TextView shouhou_info_user_name ;      //收货人
	private TextView shouhou_info_user_phone ;     //收货人电话
	private TextView shouhou_info_user_address ;   //收货地址
	private TextView shouhou_info_user_time ;      //操作时间 
	private TextView shouhou_info_mon_ying ;       //实退金额
	/**
	 * orderId and retuId come from the launching intent in setModel. They are sent with the
	 * request and passed on to WuluiActivity.
	 */
	private String orderId ;
	private String retuId ;
	private Intent intent = new Intent();
	@Override
	public void setupView() {
		listview = getListView(R.id.shouhou_info_listview);
		listviewlinLayout = getLinearLayout(R.id.shouhou_info_lin) ;
		back = getImageButton(R.id.shouhou_info_back_imageButton);
		back.setOnClickListener(this);
		initView();
	}
	private void initView() {
		shouhou_info_dingdan_nub = getTextView(R.id.shouhou_info_dingdan_nub);
		shouhou_info_updan_time = getTextView(R.id.shouhou_info_updan_time);
		shouhou_info_play_way = getTextView(R.id.shouhou_info_play_way);
		shouhou_info_dingdan_anim = getTextView(R.id.shouhou_info_dingdan_anim);
		shouhou_tuhuo_nub = getTextView(R.id.shouhou_tuhuo_nub);
		shouhou_info_tui_ing_weiti = getTextView(R.id.shouhou_info_tui_ing_weiti);
		shouhou_info_tui_ing_time = getTextView(R.id.shouhou_info_tui_ing_time);
		shouhou_info_beizhu = getTextView(R.id.shouhou_info_beizhu);
		shouhou_info_xinxi = getTextView(R.id.shouhou_info_xinxi);
		shouhou_info_danhao = getTextView(R.id.shouhou_info_danhao);
		shouhou_info_onup = getTextView(R.id.shouhou_info_onup);
		shouhou_info_beizhu_bos = getLinearLayout(R.id.shouhou_info_beizhu_bos);
		shouhuo_info_xinxi_bos = getLinearLayout(R.id.shouhuo_info_xinxi_bos);
		wuliu_info_danhao_bos = getLinearLayout(R.id.wuliu_info_danhao_bos);
		shouhou_info_onup_bos = getLinearLayout(R.id.shouhou_info_onup_bos);
		shouhou_info_user_name = getTextView(R.id.shouhou_info_user_name);
		shouhou_info_user_phone = getTextView(R.id.shouhou_info_user_phone);
		shouhou_info_user_address = getTextView(R.id.shouhou_info_user_address);
		shouhou_info_user_time = getTextView(R.id.shouhou_info_user_time);
		shouhou_info_mon_ying = getTextView(R.id.shouhou_info_mon_ying);
		// The scroll view wraps the item list. setListViewHeightBasedOnChildren gives the list its
		// full height, so only the outer scroll view scrolls.
		sview = (ScrollView) findViewById(R.id.sview);
		sview.setVerticalScrollBarEnabled(false); 
		sview.setHorizontalScrollBarEnabled(false);
	}
	private void upuis() {
		// Copies response fields directly into the text views. The operation-time view shows the
		// same rDate value as the return time.
		shouhou_info_dingdan_nub.setText(getReturnsInfoEntity.getObj().getOsn());
		shouhou_info_updan_time.setText(getReturnsInfoEntity.getObj().getoDate());  
		shouhou_info_play_way.setText(getReturnsInfoEntity.getObj().getPaymentMethodName());
		shouhou_info_dingdan_anim.setText(Anims());
		shouhou_tuhuo_nub.setText(getReturnsInfoEntity.getObj().getRsn());
		shouhou_info_tui_ing_weiti.setText(getReturnsInfoEntity.getObj().getDescription());
		shouhou_info_tui_ing_time.setText(getReturnsInfoEntity.getObj().getrDate());
		shouhou_info_user_name.setText(getReturnsInfoEntity.getObj().getConsignee());
		shouhou_info_user_phone.setText(getReturnsInfoEntity.getObj().getPhone());
		shouhou_info_user_address.setText(getReturnsInfoEntity.getObj().getArea());
		shouhou_info_user_time.setText(getReturnsInfoEntity.getObj().getrDate());
		// Two spaces are appended to the refund total, so a priceSum of 12.5 is shown as "12.5  ".
		shouhou_info_mon_ying.setText(getReturnsInfoEntity.getObj().getPriceSum()+"  ");
		// The remarks text is set only when remarks is non-null and non-empty. Otherwise the whole
		// remarks row is hidden.
		if(getReturnsInfoEntity.getObj().getRemarks()!=null&&!getReturnsInfoEntity.getObj().getRemarks().equals("")){
			shouhou_info_beizhu.setText(getReturnsInfoEntity.getObj().getRemarks());
		} else{
			shouhou_info_beizhu_bos.setVisibility(View.GONE);
		}
		// logisticsInfo chooses one of three layouts. "1" and "2" hide the info and number rows
		// and turn the action text into a prompt that opens WuluiActivity. Any other non-empty
		// value is parsed for display and the action row is hidden. A null or empty value hides
		// all three rows.
		if(getReturnsInfoEntity.getObj().getLogisticsInfo()!=null&&!getReturnsInfoEntity.getObj().getLogisticsInfo().equals("")){
			shouhou_info_xinxi.setText(getReturnsInfoEntity.getObj().getRemarks());
			if(getReturnsInfoEntity.getObj().getLogisticsInfo().equals("1")){//填写物流信息
				shouhuo_info_xinxi_bos.setVisibility(View.GONE);
				wuliu_info_danhao_bos.setVisibility(View.GONE);
				shouhou_info_onup.setText("填写物流信息");
				shouhou_info_onup.setOnClickListener(this);
			}else if(getReturnsInfoEntity.getObj().getLogisticsInfo().equals("2")){//编辑物流信息
				shouhuo_info_xinxi_bos.setVisibility(View.GONE);
				wuliu_info_danhao_bos.setVisibility(View.GONE);
				shouhou_info_onup.setText("编辑物流信息");
				shouhou_info_onup.setOnClickListener(this);
			}else{//物流信息与单号以逗号分隔
				// Any logisticsInfo other than "1" or "2" is read as two comma-separated parts:
				// the carrier text first, then the tracking number. A value like "X,123" shows "X"
				// and "123". Without a comma, the tracking number is left empty.
				String[] a = getReturnsInfoEntity.getObj().getLogisticsInfo().split(",");
				shouhou_info_onup_bos.setVisibility(View.GONE);
				shouhou_info_xinxi.setText(a[0]);
				if(a.length > 1){
					shouhou_info_danhao.setText(a[1]);
				}
			}
		} else {
			shouhuo_info_xinxi_bos.setVisibility(View.GONE);
			wuliu_info_danhao_bos.setVisibility(View.GONE);
			shouhou_info_onup_bos.setVisibility(View.GONE);
		}
		shouhou_info_onup.setOnClickListener(this);
	}
	/**
	 * Maps the status string to a label by exact match. For example, "5" gives 退款中. Any value
	 * outside "0" to "9", such as "10", gives the empty string.
	 */
	private String Anims(){
		String anim= getReturnsInfoEntity.getObj().getStatus();
		String str = "";
		if(anim.equals("1")){
			str = "已通过";
		} else if(anim.equals("0")) {
			str = "未处理";
		} else if(anim.equals("2")) {
			str = "未通过";
		} else if(anim.equals("3")) {
			str = "验货通过";
		} else if(anim.equals("4")) {
			str = "验货未通过";
		} else if(anim.equals("5")) {
			str = "退款中";
		} else if(anim.equals("6")) {
			str = "处理中";
		} else if(anim.equals("7")) {
			str = "验货中";
		} else if(anim.equals("8")) {
			str = "换货中";
		} else if(anim.equals("9")) {
			str = "结束";
		} 
		
		return str;
	}
	@Override
	public void setContent() {
		setContentView(R.layout.activity_shouhou_info_tuihuo_ing);
	}
	@Override
	public void setModel() {
		// Replaces the field's empty Intent with the one that started this activity. A missing
		// extra is read as null.
		intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		retuId = intent.getStringExtra("retuId");
		waitDialog.showDialog();
		// The request runs through ReturnInfoHand, and its result is handled in updateUI.
		new ReturnInfoHand(context).execute();
	}
	@Override
	public boolean getIntentValue() {
		return true;
	}	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.shouhou_info_back_imageButton:
			this.finish();
			ActivityUtil.finishEnd(this);
			break;
		// This case can only fire through the listener that upuis sets after a successful
		// response, so getObj() is already filled. It forwards retuId, logisticsInfo and orderId,
		// then finishes this screen so it is not left on the back stack.
		case R.id.shouhou_info_onup:
			Intent intent = new Intent(this,WuluiActivity.class);
			intent.putExtra("retuId", retuId) ;
			intent.putExtra("logisticsInfo", getReturnsInfoEntity.getObj().getLogisticsInfo()) ;
			intent.putExtra("orderId", orderId) ;
			LOG.i("售后详情", getReturnsInfoEntity.getObj().getLogisticsInfo());
			startActivity(intent);
			this.finish();
			ActivityUtil.finishEnd(this);
			break;
		default:
			break;
		}
		
	}

	/** 
	 * @Description: 监听返回键
	 * @return boolean    返回类型
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;
		// Only the first back-key event (repeat count 0) closes the screen, and returning true
		// consumes it. Held-key repeats and all other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			ActivityUtil.finishEnd(this);
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
	/** 
	 * @Description: 重新计算ListView的高度，解决ScrollView和ListView两个View都有滚动的效果，在嵌套使用时起冲突的问题
	 * @return void    返回类型
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		// Sums the height of each row measured without constraints, then adds one divider between
		// each pair of rows. For example, 3 rows of 100 px with 2 px dividers give 300 + 2*2 =
		// 304.
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// Each row is created fresh, with no recycled view, only so that it can be measured.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	class ReturnInfoHand extends HandlerHelp {

		public ReturnInfoHand(Context context) {
			super(context);
           // The constructor builds the model that doTask later calls, so the model exists before
           // any request is sent.
           getReturnsInfoModel = new GetReturnsInfoModel(context);
		}

		@Override
		public void updateUI() {
			// The wait dialog is closed whatever the outcome of the request.
			waitDialog.closeDialog();
			// A null entity shows a "not requested" toast. Otherwise statusCode "1" fills the
			// screen, "0" means an internal error, "2" means an invalid user, and anything else is
			// treated as unknown.
			if(getReturnsInfoEntity!=null){
			if(getReturnsInfoEntity.getStatusCode().equals("0")) {
				ActivityUtil.showToast(context, "内部错误");
			} else if(getReturnsInfoEntity.getStatusCode().equals("1")) {
				upuis();
			// The item list is set up only when plist is non-empty. The height is recomputed after
			// setAdapter because the measurement reads its rows from the adapter.
			if(getReturnsInfoEntity.getObj().getPlist() != null &&
					getReturnsInfoEntity.getObj().getPlist().size() > 0) {
				LOG.i("售后：：", getReturnsInfoEntity.getObj().getPlist().size()+"");
				adapter =  new ShouHuoInfoAdapter(context);
				adapter.setList(getReturnsInfoEntity.getObj().getPlist());
				listview.setAdapter(adapter);
				setListViewHeightBasedOnChildren(listview);
				
				//跳转到详情的监听
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// arg2 is the clicked position. It indexes the same plist that was given to
					// the adapter, so the product detail screen opens with that row's name and
					// pId.
					ShangPin_InfoActivity.upActivity(SelfCenter_ShouHou_ReturnInfo_Activity.this, getReturnsInfoEntity.getObj().getPlist().get(arg2).getName(),getReturnsInfoEntity.getObj().getPlist().get(arg2).getpId());
					
				
					}
				});
				}
			} else if(getReturnsInfoEntity.getStatusCode().equals("2")) {
				ActivityUtil.showToast(context, "无效用户");
			} else {
				ActivityUtil.showToast(context, "未知错误");
			}
		 	} else{
		 		ActivityUtil.showToast(context, "数据未请求");
		 	}
		}

		@Override
		public void doTask(Message arg0) throws Exception {
			// Sends the token cached under StringUtil.TOKEN, or "" when none is stored, together
			// with orderId and retuId. The result replaces getReturnsInfoEntity, which updateUI
			// then reads.
			getReturnsInfoEntity= getReturnsInfoModel.RequestGetReturnsInfoInfo(CacheUtils.getString(context, StringUtil.TOKEN, ""), orderId, retuId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

	}

}
