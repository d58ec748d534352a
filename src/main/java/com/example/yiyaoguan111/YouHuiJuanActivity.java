/*
 * Shows the coupons available for checkout and passes the chosen one back to JieSuanActivity.
 * setupView reads the address, invoice and coupon id extras, shows a wait dialog and starts
 * ChaXunYouHuiJuanHandler. Its updateUI fills the list or shows the empty-state views, then closes
 * the dialog. Tapping a coupon stores its id and name in the cache under the jiesuan keys and
 * opens JieSuanActivity, so the choice travels through the cache, not the intent. The title back
 * button and the Back key instead reopen JieSuanActivity with the address and invoice extras.
 * TianJiaHandler adds a coupon by code and reloads the list on success.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.JieSuanYouHuiJuanAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddCouponEntity;
import com.example.yiyaoguan111.entity.OrderCouponCodeListServiceEntity;
import com.example.yiyaoguan111.entity.OrderCouponCodeListServiceListEntity;
import com.example.yiyaoguan111.model.AddCouponModel;
import com.example.yiyaoguan111.model.OrderCouponCodeListServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠卷列表
 */
public class YouHuiJuanActivity extends BaseNewActivity {
    private AddCouponEntity addCouponEntity;// 添加优惠券
    private AddCouponModel addCouponModel;// 添加优惠券
    private ImageButton back;
    private EditText duihuanma;
    private TextView queding, quxiao;
    /**
     * Token read from the cache in setupView before the list query starts; both handlers send it.
     */
    private String sessionId = "";
    private OrderCouponCodeListServiceEntity orderCouponCodeListServiceEntity;// 优惠券列表
    private OrderCouponCodeListServiceModel orderCouponCodeListServiceModel;// 优惠券列表
    private ListView listview;
    private ImageView youhuijuan_wu;
    private TextView youhuijuan_tv1, youhuijuan_tv2, tianjiayouhuijuan;
    /**
     * Read from the "addressid" extra but sent back under "address_id"; also passed to the coupon
     * list query.
     */
    private String addressid = "";
    private Button title_right_tijiao_btn;
    private JieSuanYouHuiJuanAdapter adapter;
    /**
     * Set from the response's coupon list. Item clicks index into it by position, so it must hold
     * the rows in the order the adapter shows them.
     */
    private List<OrderCouponCodeListServiceListEntity> list;// 优惠券列表
    /**
     * Coupon id from the extras, handed to the adapter together with the list.
     */
    private String id;
    static Activity Myactivity;
    /**
     * Both initializers are replaced in setupView, either from the extras or with empty strings,
     * before either value is used.
     */
    private String isInvoice = "2";// 是否开择发票
    private String invoiceTitle = "个人";// 发票抬头
    private TextView title_center_tv;
    private ImageButton title_right_ib;

    /**
     * Shown at the start of setupView and closed by every branch of
     * ChaXunYouHuiJuanHandler.updateUI.
     */
    WaitDialog dialog = new WaitDialog(this);

    /**
     * Shared click handler for the title back button and the usage-notes button.
     */
    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.title_left_ib:
                // Hands the address and invoice values received from the extras back to
                // JieSuanActivity, this time under the key "address_id".
                Intent intent1 = new Intent(YouHuiJuanActivity.this,
                        JieSuanActivity.class);
                intent1.putExtra("address_id", addressid);
                intent1.putExtra("isInvoice", isInvoice);
                intent1.putExtra("invoiceTitle", invoiceTitle);
                startActivity(intent1);
                finish();
                ActivityUtil.finishEnd(YouHuiJuanActivity.this);
                break;
            case R.id.title_right_tijiao_btn:
                // Opens the usage notes without finishing, so this list stays underneath.
                Intent intent = new Intent(YouHuiJuanActivity.this, YouHuiJuanShiYongShuoMingActivity.class);
                startActivity(intent);
                break;
            }
        }
    };

    @Override
    public void setupView() {
        dialog.showDialog();
        Myactivity = this;
        // Read before the handler starts, because its doTask sends this token.
        sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");// userID//获取用户ID
        // When extras are present, a missing key leaves its field null. When there are no extras,
        // all four fields are blanked.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            addressid = getIntent().getExtras().getString("addressid");
            isInvoice = getIntent().getExtras().getString("isInvoice");
            invoiceTitle = getIntent().getExtras().getString("invoiceTitle");
        } else {
            invoiceTitle = "";
            isInvoice = "";
            id = "";
            addressid = "";
        }
        youhuijuan_wu = (ImageView) findViewById(R.id.youhuijuan_wu);
        youhuijuan_tv1 = (TextView) findViewById(R.id.youhuijuan_tv1);
        youhuijuan_tv2 = (TextView) findViewById(R.id.youhuijuan_tv2);
        listview = (ListView) findViewById(R.id.youhuijuan_listview);
        listview.setDividerHeight(0);
        title_center_tv = (TextView) findViewById(R.id.title_center_tv);
        title_center_tv.setText("优惠券");
        title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
        title_right_ib.setVisibility(View.GONE);
        title_right_tijiao_btn = (Button) findViewById(R.id.title_right_tijiao_btn);
        title_right_tijiao_btn.setVisibility(View.VISIBLE);
        title_right_tijiao_btn.setText("使用说明");
        back = (ImageButton) findViewById(R.id.title_left_ib);
        tianjiayouhuijuan = (TextView) findViewById(R.id.tianjiayouhuijuan);
        tianjiayouhuijuan.setVisibility(View.GONE);
        // Started only after every view it writes to has been bound above.
        new ChaXunYouHuiJuanHandler(context).execute();
        back.setOnClickListener(onclick);
        title_right_tijiao_btn.setOnClickListener(onclick);

    }

    @Override
    public void setContent() {
        setContentView(R.layout.youhuijuan_listview);
    }

    @Override
    public void setModel() {
        // listview is bound in setupView, so this must run after it.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                    long arg3) {
                // The selected coupon id and name go to the cache rather than the intent;
                // JieSuanActivity is started without extras.
                CacheUtils.putString(context, StringUtil.jiesuan_youhuijuan_id,
                        list.get(arg2).getId());
                CacheUtils.putString(context,
                        StringUtil.jiesuan_youhuijuan_name, list.get(arg2)
                                .getName());
                Intent intent = new Intent(YouHuiJuanActivity.this,
                        JieSuanActivity.class);
                startActivity(intent);
                // Finishes without ActivityUtil.finishEnd, unlike the two back paths.
                finish();
            }
        });
    }

    /**
     * Loads the coupon list. doTask stores the response in orderCouponCodeListServiceEntity, which
     * updateUI reads.
     */
    class ChaXunYouHuiJuanHandler extends HandlerHelp {
        public ChaXunYouHuiJuanHandler(Context context) {
            super(context);
            orderCouponCodeListServiceModel = new OrderCouponCodeListServiceModel(
                    context);
        }

        @Override
        public void updateUI() {
            // A null response and a status "1" response with no coupons both show the empty-state
            // image and texts. Status "3" shows a toast, and any other status only closes the
            // dialog.
            if (orderCouponCodeListServiceEntity != null) {
                if (orderCouponCodeListServiceEntity.getStatusCode().equals(
                        "1")) {
                    dialog.closeDialog();
                    if (orderCouponCodeListServiceEntity.getCouponList() != null
                            && orderCouponCodeListServiceEntity.getCouponList().size() > 0) {

                        list = new ArrayList<OrderCouponCodeListServiceListEntity>();
                        list = orderCouponCodeListServiceEntity.getCouponList();
                        adapter = new JieSuanYouHuiJuanAdapter(context,
                                orderCouponCodeListServiceEntity.getCouponList(),
                                id);
                        listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        youhuijuan_wu.setVisibility(View.VISIBLE);
                        youhuijuan_tv1.setVisibility(View.VISIBLE);
                        youhuijuan_tv2.setVisibility(View.VISIBLE);
                    }
                } else if (orderCouponCodeListServiceEntity.getStatusCode()
                        .equals("3")) {
                    dialog.closeDialog();
                    ActivityUtil.showToast(context, "非法用户");
                } else {
                    dialog.closeDialog();
                }
            } else {
                dialog.closeDialog();
                youhuijuan_wu.setVisibility(View.VISIBLE);
                youhuijuan_tv1.setVisibility(View.VISIBLE);
                youhuijuan_tv2.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void doTask(Message msg) throws Exception {
            orderCouponCodeListServiceEntity = orderCouponCodeListServiceModel
                    .RequestOrderCouponCodeListService(sessionId, addressid,
                            "");
        }

        @Override
        public void doTaskAsNoNetWork(Message msg) throws Exception {

        }
    }

    /**
     * Adds a coupon by code. A status "1" reply reloads the list through a new
     * ChaXunYouHuiJuanHandler, and each known failure code maps to its own toast.
     */
    class TianJiaHandler extends HandlerHelp {
        String code = "";

        public TianJiaHandler(Context context, String code) {
            super(context);
            this.code = code;
            // Each new handler replaces the activity's shared addCouponModel.
            addCouponModel = new AddCouponModel(context);
        }

        @Override
        public void updateUI() {
            // A null entity or an unlisted status code shows nothing at all.
            if (addCouponEntity != null) {
                if (addCouponEntity.getStatusCode().equals("1")) {
                    ActivityUtil.showToast(context, "添加成功");
                    new ChaXunYouHuiJuanHandler(context).execute();
                } else if (addCouponEntity.getStatusCode().equals("2")) {
                    ActivityUtil.showToast(context, "无效");
                } else if (addCouponEntity.getStatusCode().equals("-2")) {
                    ActivityUtil.showToast(context, "优惠劵已使用");
                } else if (addCouponEntity.getStatusCode().equals("-1")) {
                    ActivityUtil.showToast(context, "优惠券不存在");
                } else if (addCouponEntity.getStatusCode().equals("-3")) {
                    ActivityUtil.showToast(context, "优惠券未启用");
                } else if (addCouponEntity.getStatusCode().equals("-4")) {
                    ActivityUtil.showToast(context, "为到开启使用日期");
                } else if (addCouponEntity.getStatusCode().equals("-5")) {
                    ActivityUtil.showToast(context, "优惠券已过期");
                } else if (addCouponEntity.getStatusCode().equals("0")) {
                    ActivityUtil.showToast(context, "对不起！出错误了");
                }
            }
        }

        @Override
        public void doTask(Message msg) throws Exception {
            addCouponEntity = addCouponModel.RequestAddCouponInfo(sessionId,
                    code);
        }

        @Override
        public void doTaskAsNoNetWork(Message msg) throws Exception {

        }
    }

    @Override
    public boolean getIntentValue() {

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent(YouHuiJuanActivity.this,
                    JieSuanActivity.class);
            intent.putExtra("address_id", addressid);
            intent.putExtra("isInvoice", isInvoice);
            intent.putExtra("invoiceTitle", invoiceTitle);
            startActivity(intent);
            finish();
            ActivityUtil.finishEnd(YouHuiJuanActivity.this);

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
