/*
 * Lets the user change their password. On submit, Btn reads the three fields and the cached login
 * token, and checks that no field is empty and that the new password matches its repeat. It then
 * runs a UpPswHand handler. The handler sends MD5 hashes of the old and new passwords with the
 * token through UpPwdModel. On status "1" it opens the login screen and closes this one. The
 * handler shares activity fields with Btn: it reads lodpsw, newpsw and sessionid, and it writes
 * upPwdEntity, which updateUI reads.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.UpPwdEntity;
import com.example.yiyaoguan111.model.UpPwdModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;

/**
 * 描述:修改密码界面
 */
public class UpPasswordActivity extends BaseNewActivity implements
		View.OnClickListener {

	private ImageButton back;// 返回键
	private Button btn;// 提交
	private EditText lodpass, newpass, tonewpass;// 旧密码、新密码、重复密码
	/**
	 * Trimmed copies of the inputs, refilled by Btn on each submit; UpPswHand.doTask reads them,
	 * so they must be set before the handler runs.
	 */
	private String lodpsw, newpsw, tonewpas;// 旧密码、新密码、重复密码
	UpPwdModel upPwdModel;
	UpPwdEntity upPwdEntity;
	/**
	 * Login token from the cache, or an empty string when none is stored.
	 */
	private String sessionid = "";// 标识

	@Override
	public void setupView() {
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		lodpass = this
				.getEdit(R.id.uppassword_lodpassword);// 旧密码
		newpass = this.getEdit(R.id.uppassword_newpassword);// 新密码
		tonewpass = this.getEdit(R.id.uppassword_tonewpassword);// 重复密码
		btn = this.getButton(R.id.uppassword_btn);// 确定

		back = this.getImageButton(R.id.uppassword_back);// 返回键
		btn.setOnClickListener(this);
		back.setOnClickListener(this);

	}

	@Override
	public void setContent() {
		setContentView(R.layout.activity_uppassword);
	}

	@Override
	public void setModel() {
	}

	/**
	 * 检测输入内容
	 */
	private void Btn() {

		lodpsw = lodpass.getText().toString().trim();
		newpsw = newpass.getText().toString().trim();
		tonewpas = tonewpass.getText().toString().trim();

		// Read again on every submit, so the request carries whatever token is cached at that
		// moment.
		sessionid = CacheUtils
				.getString(context, StringUtil.TOKEN, "");

		if (lodpsw != null && !lodpsw.equals("")) {
			if (newpsw != null && !newpsw.equals("")) {
				if (tonewpas != null && !tonewpas.equals("")) {
					// Only the new password and its repeat are compared here; the old password
					// goes to the server as entered.
					if (newpsw.equals(tonewpas)) {
						// Started only when all three fields are non-empty and the two new entries
						// are equal.
						new UpPswHand(context).execute();
					} else {
						ActivityUtil.showToast(context, "密码不一致");
					}
				} else {
					ActivityUtil.showToast(context, "重复密码不能为空");
				}
			} else {
				ActivityUtil.showToast(context, "新密码不能为空");
				if (newpsw.length() < 6 || newpsw.length() > 12) {
					ActivityUtil.showToast(context, "密码在6-12位");
				}
			}

		} else {
			ActivityUtil.showToast(context, "旧密码不能为空");
			if (lodpsw.length() < 6 || lodpsw.length() > 12) {
				ActivityUtil.showToast(context, "密码在6-12位");
			}

		}

	}

	/**
	 * 修改密码回调
	 */
	class UpPswHand extends HandlerHelp {

		public UpPswHand(Context context) {
			super(context);
			// The model is built per handler, so upPwdModel stays null until the first valid
			// submit.
			upPwdModel = new UpPwdModel(context);
		}

		@Override
		public void updateUI() {
			// A null entity means doTask produced no result, reported to the user as a failed
			// request.
			if (upPwdEntity != null) {
				// Status "0" is shown as an internal error, "1" is success, and any other code is
				// reported as unknown.
				if (upPwdEntity.getStatusCode().equals("0")) {
					ActivityUtil.showToast(UpPasswordActivity.this.context, "内部错误");
				} else if (upPwdEntity.getStatusCode().equals("1")) {
					// On success the user goes to the login screen with an empty "phone" extra,
					// and this screen is closed.
					Intent intent = new Intent(UpPasswordActivity.this.context,
							SelfCenter_Login_Activity.class);
					intent.putExtra("phone", "");
					startActivity(intent);
					ActivityUtil.finishEnd(UpPasswordActivity.this);
				} else {
					ActivityUtil.showToast(UpPasswordActivity.this.context, "出现未知错误");
				}
			} else {
				ActivityUtil.showToast(UpPasswordActivity.this.context, "未能请求数据");
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Both passwords are hashed with ActivityUtil.md5 before sending, and the cached token
			// goes along unchanged.
			upPwdEntity = upPwdModel.RequestUpPwdInfo(ActivityUtil.md5(lodpsw),
					ActivityUtil.md5(newpsw), sessionid);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

	};

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.uppassword_btn:// 提交
			Btn();
			break;
		case R.id.uppassword_back:// 返回键
			finish();
			ActivityUtil.finishEnd(this);
			break;
		default:
			break;
		}
	}
}
