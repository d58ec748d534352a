/*
 * Dialog-style screen for redeeming a coupon code. The confirm tap sends the trimmed code,
 * together with the cached session token, through AddCouponModel, and the returned status picks a
 * toast. On success it finishes the coupon list screen named by the "type" extra through that
 * screen's static instance, starts a fresh copy of it, and then closes itself.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddCouponEntity;
import com.example.yiyaoguan111.model.AddCouponModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;

public class TianJiaYouHuiJuanDailogActivity extends BaseNewActivity{

	private TextView queding;
	private TextView quxiao;
	private EditText duihuanma;
	private AddCouponEntity addCouponEntity;
	private AddCouponModel addCouponModel;
	/**
	 * Identifies which coupon list opened this dialog: "1" means the self-center list and any
	 * other value means YouHuiJuanActivity. It is "3" when the intent has no extras.
	 */
	private String type = "3";
	/**
	 * Login token read from the cache at setup, or "" when none is stored.
	 */
	private String sessionId = "";
	@Override
	public void setupView() {
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		if(getIntent().getExtras() != null){
			type = getIntent().getExtras().getString("type");
		}else{
			type = "3";
		}
		queding = (TextView)findViewById(R.id.tianjiayouhuijuan_queding);
		quxiao = (TextView)findViewById(R.id.tianjiayouhuijuan_quxiao);
		duihuanma = (EditText)findViewById(R.id.youhuijuan_duihuanma);
		queding.setOnClickListener(onclick);
		quxiao.setOnClickListener(onclick);
	}

	@Override
	public void setContent() {
		setContentView(R.layout.tianjiayouhuijuandialog);
	}

	@Override
	public void setModel() {
		
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}
	
	View.OnClickListener onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tianjiayouhuijuan_quxiao:
				finish();
				ActivityUtil.finishEnd(TianJiaYouHuiJuanDailogActivity.this);
				break;
			case R.id.tianjiayouhuijuan_queding:
				String code = duihuanma.getText().toString().trim();
				// A code that is empty after trimming shows a prompt and sends no request.
				if(code == null || code.equals("")){
					ActivityUtil.showToast(context, "请填写优惠券");
				}else{
					new TianJiaHandler(context,code).execute();
				}
				break;
			default:
				break;
			}
		}
	};

	class TianJiaHandler extends HandlerHelp {
		String code = "";

		/**
		 * Each confirm tap builds a new handler and a new model, and the code is captured at tap
		 * time.
		 */
		public TianJiaHandler(Context context, String code) {
			super(context);
			this.code = code;
			addCouponModel = new AddCouponModel(context);
		}

		@Override
		public void updateUI() {
			if (addCouponEntity != null) {
				// Only "1" counts as success. "2" and "-1" to "-5" each map to a specific
				// rejection toast, "0" to a generic error, and unknown codes show nothing.
				if (addCouponEntity.getStatusCode().equals("1")) {
					ActivityUtil.showToast(context, "添加成功");
					if(type.equals("1")){
						SelfCenter_YouHuiQuan_Activity.MyActivity.finish();
						Intent intent = new Intent(TianJiaYouHuiJuanDailogActivity.this,
								SelfCenter_YouHuiQuan_Activity.class);
						startActivity(intent);
						finish();
						ActivityUtil.finishEnd(TianJiaYouHuiJuanDailogActivity.this);
					}else{
						YouHuiJuanActivity.Myactivity.finish();
						Intent intent = new Intent(TianJiaYouHuiJuanDailogActivity.this,
								YouHuiJuanActivity.class);
						startActivity(intent);
						finish();
						ActivityUtil.finishEnd(TianJiaYouHuiJuanDailogActivity.this);
					}
				} else if (addCouponEntity.getStatusCode().equals("2")) {
					ActivityUtil.showToast(context, "无效");
				}else if(addCouponEntity.getStatusCode().equals("-2")){
					ActivityUtil.showToast(context, "优惠劵已使用");
				}else if(addCouponEntity.getStatusCode().equals("-1")){
					ActivityUtil.showToast(context, "优惠券不存在");
				}else if(addCouponEntity.getStatusCode().equals("-3")){
					ActivityUtil.showToast(context, "优惠券未启用");
				}else if(addCouponEntity.getStatusCode().equals("-4")){
					ActivityUtil.showToast(context, "为到开启使用日期");
				}else if(addCouponEntity.getStatusCode().equals("-5")){
					ActivityUtil.showToast(context, "优惠券已过期");
				}else if (addCouponEntity.getStatusCode().equals("0")) {
					ActivityUtil.showToast(context, "对不起！出错误了");
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// sessionId was read at setup, so a login that happens after the dialog opens is not
			// used here.
			addCouponEntity = addCouponModel.RequestAddCouponInfo(sessionId,code);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}

}
