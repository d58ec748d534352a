/*
 * Shows the signed-in user's coupons and lets them redeem a coupon code typed into a pop-up
 * dialog. setupView reads the cached session token, binds the views, shows the wait dialog and
 * starts ChaXunYongHuYouHuiJuanHandler, whose doTask stores the server reply in
 * getCouponServiceEntity for its updateUI to render. Confirming a code starts TianJiaHandler,
 * which sends the code with the same token; on status "1" it starts the list query again so the
 * new coupon appears. Both handlers share the one wait dialog, and each of them closes it when its
 * request ends, except a successful redemption, which leaves that to the follow-up query.
 */
package com.example.yiyaoguan111;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.UserYouHuiJuanAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddCouponEntity;
import com.example.yiyaoguan111.entity.GetCouponServiceEntity;
import com.example.yiyaoguan111.model.AddCouponModel;
import com.example.yiyaoguan111.model.GetCouponServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;

public class SelfCenter_YouHuiQuan_Activity extends BaseNewActivity {
	/**
	 * Empty until setupView reads the cached token; both handlers send this value with every
	 * request.
	 */
	private String sessionId ="";
	private AddCouponEntity addCouponEntity;
	private AddCouponModel addCouponModel;
	private GetCouponServiceEntity getCouponServiceEntity;
	private GetCouponServiceModel getCouponServiceModel;
	private UserYouHuiJuanAdapter adapter;
	private ListView listview;
	/**
	 * 页面控件
	 */
	private Button title_right_tijiao_btn;
	private TextView tianjiayouhuijuan;
	private TextView quxiao;
	private TextView queding;
	private EditText duihuanma;
	private TextView title_center_tv;
	private ImageButton back,title_right_ib;
	private ImageView youhuijuan_wu;
	private TextView youhuijuan_tv1;
	private TextView youhuijuan_tv2;
	/**
	 * Built when the field is initialised and shared by both handlers: it is shown before each
	 * request and closed in their updateUI.
	 */
	WaitDialog dialog = new WaitDialog(this);
	/**
	 * Static reference to the instance most recently set up, assigned in setupView; it stays set
	 * after that instance finishes, until another one overwrites it.
	 */
	static Activity MyActivity;
	@Override
	public void setupView() {
		// Every branch of the coupon query's updateUI closes this dialog, so it does not stay open
		// after the first load.
		dialog.showDialog();
		MyActivity = this;
		sessionId=CacheUtils.getString(context, StringUtil.TOKEN, "");
		youhuijuan_wu = (ImageView) findViewById(R.id.youhuijuan_wu);
		youhuijuan_tv1 =  (TextView) findViewById(R.id.youhuijuan_tv1);
		youhuijuan_tv2 =  (TextView) findViewById(R.id.youhuijuan_tv2);
		listview = (ListView) findViewById(R.id.youhuijuan_listview);
		listview.setDividerHeight(0);
		title_center_tv =(TextView) findViewById(R.id.title_center_tv);
		title_center_tv.setText("优惠券");
		title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
		title_right_ib.setVisibility(View.GONE);
		title_right_tijiao_btn =(Button) findViewById(R.id.title_right_tijiao_btn);
		title_right_tijiao_btn.setVisibility(View.VISIBLE);
		title_right_tijiao_btn.setText("使用说明");
		back = (ImageButton) findViewById(R.id.title_left_ib);
		tianjiayouhuijuan = (TextView)findViewById(R.id.tianjiayouhuijuan);
		// Started only after the list and empty-state views are bound, because updateUI writes to
		// them.
		new ChaXunYongHuYouHuiJuanHandler(this).execute();
		back.setOnClickListener(onclick);
		title_right_tijiao_btn.setOnClickListener(onclick);
		tianjiayouhuijuan.setOnClickListener(onclick);
	}
	OnClickListener onclick =new OnClickListener() {
		
		@SuppressLint("InflateParams") @SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_left_ib:
				finish();
				ActivityUtil.finishEnd(SelfCenter_YouHuiQuan_Activity.this);
				break;
			case R.id.title_right_tijiao_btn:
				Intent intent2 = new Intent(SelfCenter_YouHuiQuan_Activity.this, YouHuiJuanShiYongShuoMingActivity.class);
				startActivity(intent2);
				break;
			case R.id.tianjiayouhuijuan:
				// Nothing happens when ActivityUtil reports a fast click, so rapid taps do not
				// stack several input dialogs.
				if (!ActivityUtil.isFastClick()) {
					LayoutInflater li = LayoutInflater.from(context);
					View view = li.inflate(R.layout.tianjiayouhuijuandialog, null);
				
					final AlertDialog alert = new AlertDialog.Builder(SelfCenter_YouHuiQuan_Activity.this).setView(view).create();
					quxiao = (TextView) view 
			                 .findViewById(R.id.tianjiayouhuijuan_quxiao);
					queding = (TextView) view 
			                 .findViewById(R.id.tianjiayouhuijuan_queding);
					duihuanma = (EditText) view 
			                 .findViewById(R.id.youhuijuan_duihuanma);
					// Places the inflated layout with zero spacing on every side; this deprecated
					// overload is why the method suppresses deprecation warnings.
					alert.setView(view, 0, 0, 0, 0);
					alert.show();
					alert.setCanceledOnTouchOutside(false); // 点击外面区域不会让dialog消失
					quxiao.setOnClickListener(new OnClickListener() {
					           public void onClick(View v) {
					                   alert.cancel();
					             }
					       });
					queding.setOnClickListener(new OnClickListener() {
						
						@Override
						public void  onClick(View v) {
							// Whitespace-only input trims to "" and gets the reminder toast
							// instead of a request.
							String code = duihuanma.getText().toString().trim();
							if (code!= null && !code.equals("")) {
								// The wait dialog is shown before the request and the input dialog
								// is cancelled right away, so only the wait dialog is visible
								// while the code is checked.
								dialog.showDialog();
								new TianJiaHandler(context, code).execute();
								alert.cancel();
							}else {
								ActivityUtil.showToast(context, "请填写优惠券");
							}
							
							
						}
					});
				}
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void setContent() {
		setContentView(R.layout.youhuijuan_listview);
		
	}

	@Override
	public void setModel() {
		
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}
	/**
	 * Redeems one code: the constructor replaces the shared AddCouponModel, and doTask stores the
	 * reply in addCouponEntity for updateUI to read.
	 */
	class TianJiaHandler extends HandlerHelp{
    	String code = "";
		public TianJiaHandler(Context context,String code) {
			super(context);
			this.code = code;
			addCouponModel = new AddCouponModel(context);
		}

		@Override
		public void updateUI() {
			// Status "1" shows a success toast and reloads the list. Each of "2", "0" and "-1" to
			// "-5" closes the wait dialog and shows its own message. Any other status, or no
			// reply, closes the dialog without a message.
			if (addCouponEntity!=null) {
				if (addCouponEntity.getStatusCode().equals("1")) {
					ActivityUtil.showToast(context, "添加成功");
					// The wait dialog stays open here on purpose; the reload's updateUI closes it.
					new ChaXunYongHuYouHuiJuanHandler(context).execute();
				}else if(addCouponEntity.getStatusCode().equals("2")){
					dialog.closeDialog();
					ActivityUtil.showToast(context, "无效");
				}else if(addCouponEntity.getStatusCode().equals("-2")){
					dialog.closeDialog();
					ActivityUtil.showToast(context, "优惠劵已使用");
				}else if(addCouponEntity.getStatusCode().equals("-1")){
					dialog.closeDialog();
					ActivityUtil.showToast(context, "优惠券不存在");
				}else if(addCouponEntity.getStatusCode().equals("-3")){
					dialog.closeDialog();
					ActivityUtil.showToast(context, "优惠券未启用");
				}else if(addCouponEntity.getStatusCode().equals("-4")){
					dialog.closeDialog();
					ActivityUtil.showToast(context, "为到开启使用日期");
				}else if(addCouponEntity.getStatusCode().equals("-5")){
					dialog.closeDialog();
					ActivityUtil.showToast(context, "优惠券已过期");
				}else if(addCouponEntity.getStatusCode().equals("0")){
					dialog.closeDialog();
					ActivityUtil.showToast(context, "对不起！出错误了");
				}else {
					dialog.closeDialog();
				}
			}else {
				dialog.closeDialog();
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			addCouponEntity = addCouponModel.RequestAddCouponInfo(sessionId, code);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
			
		}
    	
    }
	/**
	 * Loads the user's coupons. doTask fills getCouponServiceEntity, and updateUI picks between
	 * the list and the empty-state image and texts.
	 */
	class ChaXunYongHuYouHuiJuanHandler extends HandlerHelp{

		public ChaXunYongHuYouHuiJuanHandler(Context context) {
			super(context);
			getCouponServiceModel = new GetCouponServiceModel(context);
		}

		@Override
		public void updateUI() {
			// For status "1", a non-empty list hides the empty-state views and an empty or null
			// list shows them. Any other status only closes the dialog and leaves the screen as it
			// was. No reply shows the empty state.
			if (getCouponServiceEntity != null) {
				if (getCouponServiceEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					if(getCouponServiceEntity.getList()!=null&&getCouponServiceEntity.getList().size()>0){
						// A new adapter is built on every load, so a reload after a redemption
						// replaces the whole list rather than adding to it.
						adapter = new UserYouHuiJuanAdapter(context, getCouponServiceEntity.getList());
						listview.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						youhuijuan_wu.setVisibility(View.INVISIBLE);
						youhuijuan_tv1.setVisibility(View.INVISIBLE);
						youhuijuan_tv2.setVisibility(View.INVISIBLE);
					}else {
						youhuijuan_wu.setVisibility(View.VISIBLE);
						youhuijuan_tv1.setVisibility(View.VISIBLE);
						youhuijuan_tv2.setVisibility(View.VISIBLE);
					}
				}else {
					dialog.closeDialog();
				}
			}else {
				dialog.closeDialog();
				youhuijuan_wu.setVisibility(View.VISIBLE);
				youhuijuan_tv1.setVisibility(View.VISIBLE);
				youhuijuan_tv2.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			getCouponServiceEntity = getCouponServiceModel.RequestGetCouponServiceInfo(sessionId);
			
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}

	}
}
