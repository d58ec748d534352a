/*
 * Lets a user enter the carrier and tracking number for a return and send them to the server.
 * initView seeds the two fields from the logisticsInfo extra. WuluiHand then asks the server for
 * the logistics already saved for retuId and, on status "1", overwrites both fields. Two text
 * watchers cap the carrier at maxGSNum characters and the tracking number at maxDHNum. Pressing OK
 * checks that both fields are non-blank, reads the token into sessionId and runs WuliuHand, whose
 * doTask result is read by its updateUI. The back button, the Back key and a successful save all
 * return to SelfCenter_ShouHou_ReturnInfo_Activity with orderId and retuId.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddReturnLogisticsEntity;
import com.example.yiyaoguan111.entity.GetReturnsLogisticsEntity;
import com.example.yiyaoguan111.model.AddReturnLogisticsModel;
import com.example.yiyaoguan111.model.GetReturnsLogisticsModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;

/**
 * 退货页面，物流信息填写
 */

public class WuluiActivity extends BaseNewActivity implements View.OnClickListener{
    /**
     * Token read from the cache in tijao just before WuliuHand runs. It stays empty until OK
     * passes validation, so WuluiHand reads the token itself.
     */
    private String sessionId="";//userID
    
    private AddReturnLogisticsModel addReturnLogisticsModel;// 添加退货物流Module
    private AddReturnLogisticsEntity addReturnLogisticsEntity;// 添加退货物流entity
    private GetReturnsLogisticsModel getReturnsLogisticsModel;// 获取退货物流Module
    private GetReturnsLogisticsEntity getReturnsLogisticsEntity;// 获取退货物流entity
    private ImageButton back;
    private TextView ok;
    private EditText gongsi,danhao;
    /**
     * Replaced with getIntent() at the start of initView; the navigation intents are separate
     * local variables.
     */
    private Intent intent = new Intent();
    private String retuId,orderId;//物流所需要的退货ID
    private String logisticsInfo;//物流状态
    private String expressNo,logistics;//物流或者物流单号
    private int maxGSNum = 10;//定义物流公司最多可输入字符的数量
    private int maxDHNum = 20;//定义快递单号最多可输入字符的数量

    @Override
    public void setupView() {
        initView();
    }

    private void initView() {
        intent = getIntent();
        // Both IDs are sent back to the return detail screen, and retuId also keys both server
        // requests.
        retuId=intent.getStringExtra("retuId");
        orderId=intent.getStringExtra("orderId");
        LOG.i("填写物流", retuId);
        // The values "1" and "2", null and the empty string all leave both fields blank; any other
        // value is read as a carrier and number pair.
        if ("1".equals(intent.getStringExtra("logisticsInfo"))) {
            expressNo = "";
            logistics="";      //物流单号置为空，物流
        }else if ("2".equals(intent.getStringExtra("logisticsInfo"))) {
            expressNo = "";
            logistics="";      //物流单号置为空，物流
        }else if(intent.getStringExtra("logisticsInfo") == null || intent.getStringExtra("logisticsInfo").equals("")){
            expressNo = "";
            logistics="";
        }else{
            // 格式为 "物流公司,快递单号"
            logisticsInfo = intent.getStringExtra("logisticsInfo");
            LOG.i("物流填写", logisticsInfo);
            if (!logisticsInfo.equals("")) {
                // Example: "ABC,123456" splits into logistics "ABC" for the carrier field and
                // expressNo "123456" for the tracking field. Text after a second comma is ignored.
                String [] txt =logisticsInfo.split(",");
                expressNo =txt[1];
                logistics=txt[0];
            } else {
                expressNo = "";
                logistics="";
            }
        }

        back = getImageButton(R.id.wuliu_info_back);
        ok = getTextView(R.id.wuliu_info_ok);
        gongsi = getEdit(R.id.wuliu_info_edit_gongsi);
        // Seeded before the watchers are added, so an over-long value from the extra is not
        // trimmed here.
        gongsi.setText(logistics);      //物流
        danhao = getEdit(R.id.wuliu_info_edit_danhao);
        danhao.setText(expressNo);      //物流单号
        back.setOnClickListener(this);
        ok.setOnClickListener(this);

        // Caps the tracking number at maxDHNum (20) characters by removing the characters just
        // typed before the cursor.
        danhao.addTextChangedListener(new TextWatcher() {

            // Holds the full text after each change; afterTextChanged reads it for the length
            // check.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                temp = s;
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                selectionStart = danhao.getSelectionStart();
                selectionEnd = danhao.getSelectionEnd();

                if (temp.length() > maxDHNum) {
                    // Deletes the characters over the limit just before the cursor, or from the end
                    // when the cursor is too near the start. Either way 20 characters remain.
                    int excess = temp.length() - maxDHNum;
                    if (selectionStart >= excess) {
                        s.delete(selectionStart - excess, selectionStart);
                    } else {
                        // Reached when the cursor sits before index excess, for example after
                        // pasting at the very start. Everything past index 20 is cut instead,
                        // keeping the first 20 characters.
                        s.delete(maxDHNum, s.length());
                    }
                    int tempSelection = selectionEnd;
                    // setText fires this watcher again, but the text is now exactly maxDHNum long,
                    // so the length check fails and the nesting stops.
                    danhao.setText(s);
                    // The old selection end may point past the shortened text, so it is clamped to
                    // the new length.
                    danhao.setSelection(Math.min(tempSelection, danhao.length()));
                }
            }
        });

        // Applies the same cap to the carrier name at maxGSNum (10) characters, but moves the
        // cursor to the end before each edit and again after a trim.
        gongsi.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                temp = s;
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                gongsi.setSelection(gongsi.length());
            }
            @Override
            public void afterTextChanged(Editable s) {
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                selectionStart = gongsi.getSelectionStart();
                selectionEnd = gongsi.getSelectionEnd();

                if (temp.length() > maxGSNum) {
                    // Example: typing 2 characters at the end of a 10-character name gives 12
                    // characters with the cursor at 12. Excess is 2, so characters 10 to 12 are
                    // removed.
                    int excess = temp.length() - maxGSNum;
                    if (selectionStart >= excess) {
                        s.delete(selectionStart - excess, selectionStart);
                    } else {
                        s.delete(maxGSNum, s.length());
                    }
                    int tempSelection = selectionEnd;
                    // As with the tracking number, the re-fired watcher sees exactly maxGSNum
                    // characters and makes no further change.
                    gongsi.setText(s);
                    //设置光标在最后
                    Selection.setSelection(s, s.length());

                }
            }
        });
    }

    @Override
    public void setContent() {
        setContentView(R.layout.wuliu_info);
    }

    @Override
    public void setModel() {
        // Needs gongsi and danhao to be bound already, because its updateUI writes into them.
        new WuluiHand(context).execute();
    }

    @Override
    public boolean getIntentValue() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.wuliu_info_back:
            // Carries orderId and retuId back to the return detail screen, the same as the Back
            // key and a successful save.
            Intent intent = new Intent(context, SelfCenter_ShouHou_ReturnInfo_Activity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("retuId", retuId);
            startActivity(intent);
            //关闭Activity
            this.finish();
            //进入/退出动画
            ActivityUtil.finishEnd(WuluiActivity.this);
            break;
        case R.id.wuliu_info_ok:
            // The carrier is checked first, so with both fields blank only the carrier prompt is
            // shown. Whitespace-only input counts as blank.
            if (gongsi.getText().toString().trim()==null || gongsi.getText().toString().trim().equals("")) {
                ActivityUtil.showToast(context, "请填写物流公司");
            }else {
                if (danhao.getText().toString().trim()==null || danhao.getText().toString().trim().equals("")) {
                    ActivityUtil.showToast(context, "请填写快递单号");
                }else {
                    tijao();
                }
            }
            break;
        default:
            break;
        }
    }

    private void tijao() {
        // Read at submit time, so the request uses the token cached at that moment.
        sessionId=CacheUtils.getString(context, StringUtil.TOKEN, "");//获取userID
        new WuliuHand(context).execute();
    }

    /**
     * Submits the entered logistics. doTask stores the response in addReturnLogisticsEntity, which
     * updateUI then reads.
     */
    class WuliuHand extends HandlerHelp {
        public WuliuHand(Context context) {
            super(context);
            // Each new handler replaces the activity's shared addReturnLogisticsModel.
            addReturnLogisticsModel = new AddReturnLogisticsModel(context);
        }

        @Override
        public void updateUI() {
            // Status "1" returns to the detail screen. "0", "2" and any other code only show a
            // toast and keep the form open.
            if (addReturnLogisticsEntity!=null) {
                if (addReturnLogisticsEntity.getStatusCode().equals("0")) {
                    ActivityUtil.showToast(context, "内部错误");
                }else if (addReturnLogisticsEntity.getStatusCode().equals("1")) {
                    ActivityUtil.showToast(context, "成功");
                    Intent intent = new Intent(context, SelfCenter_ShouHou_ReturnInfo_Activity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("retuId", retuId);
                    startActivity(intent);
                    //关闭Activity
                    WuluiActivity.this.finish();
                    //进入/退出动画
                    ActivityUtil.finishEnd(WuluiActivity.this);
                }else if (addReturnLogisticsEntity.getStatusCode().equals("2")) {
                    ActivityUtil.showToast(context, "无效用户");
                }else {
                    ActivityUtil.showToast(context, "未知错误");
                }
            }else {
                // No response was stored, so only a toast is shown and the form stays open.
                ActivityUtil.showToast(context, "数据未请求");
            }
        }

        @Override
        public void doTask(Message msg) throws Exception {
            // The tracking number is passed before the company. Both are trimmed, matching the
            // blank checks in onClick.
            addReturnLogisticsEntity = addReturnLogisticsModel.RequestAddReturnLogisticsInfo(sessionId, retuId, danhao.getText().toString().trim(),
                    gongsi.getText().toString().trim());
        }

        @Override
        public void doTaskAsNoNetWork(Message msg) throws Exception {

        }
    }



    /**
     * Fetches the logistics already saved for retuId and, on status "1", overwrites whatever
     * initView put in the fields.
     */
    class WuluiHand extends HandlerHelp {
        public WuluiHand(Context context) {
            super(context);
            getReturnsLogisticsModel = new GetReturnsLogisticsModel(context);
            }

        @Override
        public void updateUI() {
            if (getReturnsLogisticsEntity!=null) {
                LOG.i("Activity_handler_status", getReturnsLogisticsEntity.getStatusCode());
            if (getReturnsLogisticsEntity.getStatusCode().equals("1")) {

                gongsi.setText(getReturnsLogisticsEntity.getLogisticsCompany());
                danhao.setText(getReturnsLogisticsEntity.getExpressNo());
                // Each cursor is set from the field's own length, which may be shorter than the
                // server string if the watcher trimmed it.
                gongsi.setSelection(gongsi.length());
                danhao.setSelection(danhao.length());
            }else {
                ActivityUtil.showToast(context, "数据请求错误");
                }
            }else {
                ActivityUtil.showToast(context, "网络未请求");
            }
        }

        @Override
        public void doTask(Message msg) throws Exception {
            LOG.i("物流数据", "----\n" + retuId);
            // The token is read here directly because sessionId is still empty unless OK has been
            // pressed.
            getReturnsLogisticsEntity = getReturnsLogisticsModel
                    .RequestGetBrandProductInfo(
                            CacheUtils.getString(context, StringUtil.TOKEN,
                                    ""), retuId);
            LOG.i("Activity_数据", getReturnsLogisticsEntity.getStatusCode());
        }

        @Override
        public void doTaskAsNoNetWork(Message msg) throws Exception {

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            Intent intent = new Intent(context, SelfCenter_ShouHou_ReturnInfo_Activity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("retuId", retuId);
            startActivity(intent);
            //关闭Activity
            this.finish();
            //进入/退出动画
            ActivityUtil.finishEnd(WuluiActivity.this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
