/*
 * Takes a feedback message and a contact phone from the user and submits them through a background
 * request. Pressing the submit view runs Btn, which reads both inputs into fields, refuses an
 * empty message with a toast, and otherwise shows the wait dialog and starts MyHandle. MyHandle's
 * doTask sends the request and stores the reply in entity, and its updateUI then closes the
 * dialog, reports the result, and closes the screen on success. The fields content, user_id,
 * form_phone and entity, and the dialog, are shared between Btn and MyHandle, so Btn must fill
 * them before the handler runs.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.FeelBackAddURIServiceEntity;
import com.example.yiyaoguan111.model.FeelBackAddURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;

public class SelfCenter_Setting_Ideal_Activity extends BaseNewActivity implements View.OnClickListener{
    private Intent intent;
    private EditText self_center_setting_ideal_et,self_center_setting_ideal_tel_et;
    private String content,user_id,form_phone;
    private String net_type, system_type, equipment, client_type, qudao_sn, qudao_name, fenbielv, client_version,phoneNumber;
    private FeelBackAddURIServiceModel model;
    private FeelBackAddURIServiceEntity entity;
    private TextView title_center_tv,tianjiaofankui;
    private ImageButton title_left_ib;
    private ImageButton title_right_ib;
    /**
     * One dialog is shared: Btn shows it before starting MyHandle, and MyHandle.updateUI closes
     * it.
     */
    WaitDialog dialog = new WaitDialog(this);
    @Override
    public void setupView() {
        // initView must come first, because onClickModle registers listeners on views that
        // initView looks up; swapping them would call setOnClickListener on null.
        initView();
        onClickModle();
    }

    private void onClickModle() {
        title_left_ib.setOnClickListener(this);
        tianjiaofankui.setOnClickListener(this);
    }

    private void initView() {
        tianjiaofankui= getTextView(R.id.tianjiaofankui);
        title_right_ib= getImageButton(R.id.title_right_ib);
        title_center_tv = getTextView(R.id.title_center_tv);
        title_left_ib = getImageButton(R.id.title_left_ib);
        self_center_setting_ideal_et = getEdit(R.id.self_center_setting_ideal_et);
        self_center_setting_ideal_tel_et = getEdit(R.id.self_center_setting_ideal_tel_et);
        title_center_tv.setText("意见反馈");
        title_right_ib.setVisibility(View.GONE);
    }
    /**
     * Runs when the submit view is clicked, and each click rebuilds every request field from the
     * current inputs and device state.
     */
    private void Btn(){
        LOG.i("点击登陆", "OK");
        user_id="";
        content = self_center_setting_ideal_et.getText().toString().trim();
        form_phone = self_center_setting_ideal_tel_et.getText().toString().trim();
        if (ActivityUtil.isWifiConnected(context)) {
            net_type = "WIFI";
        } else {
            net_type = "NET";
        }
        // If NameNotFoundException is thrown, system_type and equipment keep their earlier values,
        // which are null on the first click.
        try {
            system_type = ActivityUtil.getPhoneInfo(context, 2);
            equipment = ActivityUtil.getPhoneInfo(context, 3);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        client_type = "Android";
        qudao_sn = ActivityUtil.QUDAO;
        qudao_name = ActivityUtil.QUDAO_NAME;
        // Joins width and height with "*", so a helper that returns 1080 and 1920 gives
        // "1080*1920".
        fenbielv = ActivityUtil.getWindowsWidthAndHeight(this, "W") + "*"
                + ActivityUtil.getWindowsWidthAndHeight(this, "H");
        client_version = "1.1.0";
        // A message of only spaces trims to "" and gets the toast, so no dialog opens and no
        // request is started.
        if (self_center_setting_ideal_et.getText().toString().trim() != null && !self_center_setting_ideal_et.getText().toString().trim().equals("")) {
            dialog.showDialog();
            new MyHandle(context).execute();
        } else {
            ActivityUtil.showToast(context, "反馈意见不能为空");
        }

    }
    @Override
    public void setContent() {
        setContentView(R.layout.self_center_setting_ideal);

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
            case R.id.title_left_ib:
                finish();
                ActivityUtil.finishEnd(SelfCenter_Setting_Ideal_Activity.this);
                break;
            case R.id.tianjiaofankui:
                Btn();
                break;
        }
    }

    /**
     * Each instance builds a new model in its constructor; doTask leaves the reply in the
     * activity's entity field, and updateUI reads it from there.
     */
    class MyHandle extends HandlerHelp {

        public MyHandle(Context context) {
            super(context);
            model = new FeelBackAddURIServiceModel(context);
        }

        @Override
        public void updateUI() {
            // The dialog is closed whatever the reply; any status other than "0" and "1" shows
            // nothing.
            dialog.closeDialog();
            // A null reply shows a request-error toast, while any status other than "0" or "1"
            // shows nothing and leaves the screen open.
            if (entity != null) {
                if (entity.getStatusCode().equals("0")) {
                    ActivityUtil.showToast(context, "内部错误");
                } else if (entity.getStatusCode().equals("1")) {
                    LOG.i("Activity", entity.getStatusCode());
                    ActivityUtil.showToast(context, "提交成功");
                    finish();
                    ActivityUtil.finishEnd(SelfCenter_Setting_Ideal_Activity.this);
                }
            } else {
                ActivityUtil.showToast(context, "数据请求错误");
            }
        }

        @Override
        public void doTask(Message msg) throws Exception {
            LOG.i("意见反馈请求：","+++");
            // The cached username is appended in brackets after a fixed label, so content "slow"
            // and username "abc" send "slow我的电话号码是：[abc]"; with nothing cached it ends in "[]".
            // form_phone is sent as a separate argument.
            entity = model.RequestFeelBackAddURIServiceInfo(user_id, content+"我的电话号码是："+"["+CacheUtils.getString(context, StringUtil.USERNAME, "")+"]", form_phone);
        }

        @Override
        public void doTaskAsNoNetWork(Message msg) throws Exception {

        }
    }
    /**
     * 输入字数超过限制时提示
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        // Holds the sequence handed to beforeTextChanged, which afterTextChanged then measures.
        private CharSequence temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A length of 300 or more shows the toast; 299 does not.
            if (temp.length() > 299) {
                Toast.makeText(SelfCenter_Setting_Ideal_Activity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    };
}
