/*
 * Shows the personal center screen: it reads the cached token and user name, switches between a
 * logged-in layout (name, points, sign-in row) and a logged-out layout (login and register
 * buttons), and routes taps on each row to its own screen. When a token is present, a
 * jifennameHandler request fills memberpointEntity with the member's point data, and its updateUI
 * then sets the point total, the sign-in label and the health leader row that initView hid.
 * Account rows open only with a non-empty token and otherwise go to the login screen; most routes
 * also call ActivityUtil.finishEnd on this screen. onRestart repeats the token check so that a
 * login or logout done elsewhere shows when the user comes back.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.MemberpointEntity_V2;
import com.example.yiyaoguan111.model.MemberpointModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

public class MyCenterActivity extends BaseNewActivity implements View.OnClickListener{
	
	/**
	 * Static reference set to the instance in setupView, so other code can reach this screen; it
	 * keeps pointing at whichever instance last ran setupView.
	 */
	public static Activity activity;
	private ImageButton title_right_ib;
	private ImageButton title_left_ib;
	private TextView title_center_tv;
	private LinearLayout self_center_all_dingdan_ll;
	private LinearLayout self_center_bingli_ll;
	private LinearLayout self_center_shouhou_ll;
	private LinearLayout self_center_daizhifu_ll;
	private LinearLayout self_center_daishouhuo_ll;
	private LinearLayout self_center_daipinglun;
	private LinearLayout self_center_product_healthy_leader_ll;
	private LinearLayout self_center_product_shoucang_ll;
	private LinearLayout self_center_pinpai_guanzhu_ll;
	private LinearLayout self_center_address_manager_ll;
	private Button self_center_login_btn;
	private Button self_center_register_btn;
	private LinearLayout self_center_youhuiquan_ll;
	private LinearLayout self_center_ideal_tv;
	private MemberpointModel memberpointModel;
	private MemberpointEntity_V2 memberpointEntity;
	/**
	 * Cached login token; null or empty means logged out. Every gated branch in onClick checks it,
	 * and it is refreshed from the cache in initView and onRestart.
	 */
	private String sessionId = "";
	private TextView self_center_username;
	private TextView jifen_sum;
	private LinearLayout self_center_jifen;
	private TextView self_center_qiandao;
	private RelativeLayout self_center_qiandao_rl;
	/**
	 * Shared by several onClick branches; other branches declare a local Intent that shadows it.
	 */
	private Intent intent;
	
	@Override
	public void setupView() {
		activity = this;
		initView();
		// Must run after initView, because it dereferences the views that initView assigned;
		// display-only views such as self_center_jifen and self_center_qiandao_rl get no listener.
		onClickModle();
	}
	
	private void onClickModle() {
		title_right_ib.setOnClickListener(this);
		self_center_all_dingdan_ll.setOnClickListener(this);
		self_center_shouhou_ll.setOnClickListener(this);
		self_center_pinpai_guanzhu_ll.setOnClickListener(this);
		self_center_register_btn.setOnClickListener(this);
		self_center_login_btn.setOnClickListener(this);
		self_center_qiandao.setOnClickListener(this);
		self_center_product_shoucang_ll.setOnClickListener(this);
		self_center_address_manager_ll.setOnClickListener(this);
		self_center_youhuiquan_ll.setOnClickListener(this);
		self_center_daizhifu_ll.setOnClickListener(this);
		self_center_daishouhuo_ll.setOnClickListener(this);
		self_center_daipinglun.setOnClickListener(this);
		self_center_product_healthy_leader_ll.setOnClickListener(this);
		self_center_bingli_ll.setOnClickListener(this);
		self_center_ideal_tv.setOnClickListener(this);
	}

	/**
	 * 初始化控件
	 * 
	 */
	private void initView() {
		// Read first so the visibility branch at the end can use it; the default "" makes the
		// screen treat the user as logged out.
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		title_right_ib = getImageButton(R.id.title_right_ib);
		title_left_ib = getImageButton(R.id.title_left_ib);
		title_left_ib.setVisibility(View.GONE);
		title_center_tv = getTextView(R.id.title_center_tv);
		self_center_all_dingdan_ll = getLinearLayout(R.id.self_center_all_dingdan_ll);
		self_center_shouhou_ll = getLinearLayout(R.id.self_center_shouhou_ll);
		title_center_tv.setText("个人中心");
		self_center_username = getTextView(R.id.self_center_username);
		jifen_sum = getTextView(R.id.jifen_sum);
		// Falls back to the label 未登陆 when no user name is cached.
		self_center_username.setText(CacheUtils.getString(context,
				StringUtil.USERNAME, "未登陆"));
		self_center_jifen = getLinearLayout(R.id.self_center_jifen);
		self_center_qiandao = getTextView(R.id.self_center_qiandao);
		self_center_register_btn = getButton(R.id.self_center_register_btn);
		self_center_login_btn = getButton(R.id.self_center_login_btn);
		
		self_center_product_healthy_leader_ll = getLinearLayout(R.id.self_center_product_healthy_leader_ll);
		// Stays hidden until a point response with isJklxShow of 0 makes it visible.
		self_center_product_healthy_leader_ll.setVisibility(View.GONE);
		self_center_bingli_ll = getLinearLayout(R.id.self_center_bingli_ll);
		self_center_pinpai_guanzhu_ll = getLinearLayout(R.id.self_center_pinpai_guanzhu_ll);
		self_center_product_shoucang_ll = getLinearLayout(R.id.self_center_product_shoucang_ll);
		self_center_address_manager_ll = getLinearLayout(R.id.self_center_address_manager_ll);
		self_center_youhuiquan_ll = getLinearLayout(R.id.self_center_youhuiquan_ll);
		self_center_daizhifu_ll = getLinearLayout(R.id.self_center_daizhifu_ll);
		self_center_daishouhuo_ll = getLinearLayout(R.id.self_center_daishouhuo_ll);
		self_center_daipinglun = getLinearLayout(R.id.self_center_daipinglun);
		self_center_qiandao_rl = getRelativeLayout(R.id.self_center_qiandao_rl);
		self_center_ideal_tv = getLinearLayout(R.id.self_center_ideal_tv);
		
		// Logged in: show the name, points and sign-in row, start the points request and hide
		// login/register. Logged out: the reverse, and no request is sent.
		if (sessionId != null && !sessionId.equals("")) {
			self_center_username.setVisibility(View.VISIBLE);
			self_center_jifen.setVisibility(View.VISIBLE);
			self_center_qiandao_rl.setVisibility(View.VISIBLE);
			LOG.i("登录后*********", "进入积分请求");
			new jifennameHandler(context).execute();
			self_center_register_btn.setVisibility(View.GONE);
			self_center_login_btn.setVisibility(View.GONE);
		} else {
			self_center_username.setVisibility(View.GONE);
			self_center_jifen.setVisibility(View.GONE);
			self_center_qiandao_rl.setVisibility(View.GONE);
			self_center_register_btn.setVisibility(View.VISIBLE);
			self_center_login_btn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setContent() {
		setContentView(R.layout.self_center);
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
		// Rows that need an account check sessionId and otherwise call
		// SelfCenter_Login_Activity.upActivity; settings, sign-in, register, health leader and
		// feedback open without that check.
		switch (v.getId()) {
		case R.id.title_right_ib:
			//个人中心--设置
			MobclickAgent.onEvent(this, "else_button");
			intent = new Intent(MyCenterActivity.this, SelfCenter_Setting_Activity.class);
			startActivity(intent);
			ActivityUtil.finishEnd(this);
			break;
		case R.id.self_center_qiandao:
			//个人中心--签到
			MobclickAgent.onEvent(this, "sign_in");
			intent = new Intent(MyCenterActivity.this, SelfCenter_qiandao_Activity.class);
			startActivity(intent);
			ActivityUtil.finishEnd(this);
			break;
		case R.id.self_center_register_btn:
			intent = new Intent(MyCenterActivity.this, SelfCenter_Register_Activity.class);
			startActivity(intent);
			ActivityUtil.finishEnd(this);
			break;
		case R.id.self_center_login_btn:
			// Unlike most routes, this one does not call finishEnd on this screen.
			SelfCenter_Login_Activity.upActivity(this);
			break;
		case R.id.self_center_daizhifu_ll:
			if (sessionId != null && !sessionId.equals("")) {
				Intent intent = new Intent(MyCenterActivity.this, SelfCenter_DaiZhiFu_Activity.class);
				startActivity(intent);
				ActivityUtil.finishEnd(this);
			} else {
				SelfCenter_Login_Activity.upActivity(this);
			}
			break;
		case R.id.self_center_daishouhuo_ll:
			if (sessionId != null && !sessionId.equals("")) {
				Intent intent = new Intent(MyCenterActivity.this, SelfCenter_DaiShouHuo_Activity.class);
				startActivity(intent);
				ActivityUtil.finishEnd(this);
			} else {
				SelfCenter_Login_Activity.upActivity(this);
			}
			break;
		case R.id.self_center_daipinglun:
			if (sessionId != null && !sessionId.equals("")) {
				Intent intent = new Intent(MyCenterActivity.this, DaipinglunActivity.class);
				startActivity(intent);
				ActivityUtil.finishEnd(this);
			} else {
				SelfCenter_Login_Activity.upActivity(this);
			}
			break;
		case R.id.self_center_all_dingdan_ll:
			//个人中心--所有订单
			if (sessionId != null && !sessionId.equals("")) {
				intent = new Intent(MyCenterActivity.this, SelfCenter_All_Dingdan_Activity.class);
				startActivity(intent);
				ActivityUtil.finishEnd(this);
			} else {
				SelfCenter_Login_Activity.upActivity(this);
			}
			break;
		case R.id.self_center_shouhou_ll:
			//个人中心--售后
			if (sessionId != null && !sessionId.equals("")) {
				intent = new Intent(MyCenterActivity.this, SelfCenter_ShouHou_Activity.class);
				startActivity(intent);
				ActivityUtil.finishEnd(this);
			} else {
				SelfCenter_Login_Activity.upActivity(this);
			}
			break;
		case R.id.self_center_product_healthy_leader_ll: {
			//个人中心--健康领袖
			Intent intent = new Intent(MyCenterActivity.this, SelfCenter_HealthyLingxiu_Activity.class);
			intent.putExtra("name", "健康领袖");
			// The URL comes from the last point response stored in memberpointEntity; this row
			// only becomes visible after updateUI handles such a response.
			intent.putExtra("jklxUrl", memberpointEntity.getJklxUrl());
			startActivity(intent);
			// No finishEnd call here, unlike most routes.
			break;
		}
		case R.id.self_center_product_shoucang_ll:
			//个人中心--商品收藏
			if(!ActivityUtil.isFastClick()){
				if (sessionId != null && !sessionId.equals("")) {
					Intent intent1 = new Intent(MyCenterActivity.this, SelfCenter_ProductShouCang_Activity.class);
					startActivity(intent1);
					ActivityUtil.finishEnd(this);
				} else {
					SelfCenter_Login_Activity.upActivity(this);
				}
			}
			break;
		case R.id.self_center_pinpai_guanzhu_ll:
			//个人中心--品牌关注
			if (sessionId != null && !sessionId.equals("")) {
				intent = new Intent(MyCenterActivity.this, SelfCenter_PinPaiGuanZhu_Activity.class);
				startActivity(intent);
				ActivityUtil.finishEnd(this);
			} else {
				SelfCenter_Login_Activity.upActivity(this);
			}
			break;
		case R.id.self_center_address_manager_ll:
			//个人中心--地址管理
			if (sessionId != null && !sessionId.equals("")) {
				Intent address = new Intent(MyCenterActivity.this, MyContenAddress.class);
				startActivity(address);
				ActivityUtil.finishEnd(this);
			} else {
				SelfCenter_Login_Activity.upActivity(this);
			}
			break;
		case R.id.self_center_youhuiquan_ll:
			//个人中心--优惠券
			if (sessionId != null && !sessionId.equals("")) {
				Intent youhui = new Intent(MyCenterActivity.this, SelfCenter_YouHuiQuan_Activity.class);
				startActivity(youhui);
				ActivityUtil.finishEnd(this);
			} else {
				SelfCenter_Login_Activity.upActivity(this);
			}
			break;
		case R.id.self_center_bingli_ll:
			//个人中心--病例
			if (sessionId != null && !sessionId.equals("")) {
				Intent bingli = new Intent(MyCenterActivity.this, SelfCenter_BingLi_Activity.class);
				startActivity(bingli);
				ActivityUtil.finishEnd(this);
			} else {
				SelfCenter_Login_Activity.upActivity(this);
			}
			break;
		case R.id.self_center_ideal_tv:
			//个人中心--意见反馈
			MobclickAgent.onEvent(this, "feedback");
			// Feedback opens without a login check and without finishEnd.
			intent = new Intent(MyCenterActivity.this, SelfCenter_Setting_Ideal_Activity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Overrides the Activity key handling without calling super and reports every key press as
		// not consumed.
		return false;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads the token and name because they may have changed while another screen was on
		// top, for example after the login route. The branch below mirrors initView, so each
		// return by a logged-in user sends a new points request.
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		self_center_username.setText(CacheUtils.getString(context,
				StringUtil.USERNAME, "未登陆"));
		if (sessionId != null && !sessionId.equals("")) {
			self_center_username.setVisibility(View.VISIBLE);
			self_center_jifen.setVisibility(View.VISIBLE);
			self_center_qiandao_rl.setVisibility(View.VISIBLE);
			LOG.i("登录后*********", "进入积分请求");
			new jifennameHandler(context).execute();
			self_center_register_btn.setVisibility(View.GONE);
			self_center_login_btn.setVisibility(View.GONE);
		} else {
			self_center_username.setVisibility(View.GONE);
			self_center_jifen.setVisibility(View.GONE);
			self_center_qiandao_rl.setVisibility(View.GONE);
			self_center_register_btn.setVisibility(View.VISIBLE);
			self_center_login_btn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 请求积分信息并刷新积分、签到状态
	 * 
	 */
	class jifennameHandler extends HandlerHelp {
		/**
		 * Builds a new MemberpointModel into the outer field each time a request object is
		 * created, that is once per initView or onRestart with a token.
		 */
		public jifennameHandler(Context context) {
			super(context);
			memberpointModel = new MemberpointModel(context);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Stores the response on the outer field for updateUI to read. The sessionId used is
			// the field's value at the moment this runs.
			memberpointEntity = memberpointModel
					.RequestMemberpointInfo(sessionId);
		}

		@Override
		public void updateUI() {
			// A null response changes nothing on screen. Only status 1 updates views; 0, 2 and 3
			// are only logged, and any other code is ignored.
			if (memberpointEntity != null) {
				if (memberpointEntity.getStatusCode().equals("1")) {
					LOG.i("签到设置前******************",memberpointEntity.getSignSuccess());
					jifen_sum.setText(memberpointEntity.getPointSum());
					LOG.i("签到设置后******************",memberpointEntity.getSignSuccess());
					// A signSuccess of 1 shows 已签到; any other value shows 签到.
					if (memberpointEntity.getSignSuccess().equals("1")) {
						self_center_qiandao.setText("已签到");
					} else {
						self_center_qiandao.setText("签到");
					}
					
					// A value of 1 hides the health leader row and 0 shows it; any other value
					// leaves its visibility unchanged.
					if (memberpointEntity.getIsJklxShow().equals("1")) {
						self_center_product_healthy_leader_ll.setVisibility(View.GONE);
					} else if (memberpointEntity.getIsJklxShow().equals("0")){
						self_center_product_healthy_leader_ll.setVisibility(View.VISIBLE);
					}
					
				} else if (memberpointEntity.getStatusCode().equals("0")) {
					LOG.i("积分", "操作异常");
				} else if (memberpointEntity.getStatusCode().equals("2")) {
					LOG.i("积分", "sessionId不能为空");
				} else if (memberpointEntity.getStatusCode().equals("3")) {
					LOG.i("积分", "非法用户");
				}
			}

		}
	}
}
