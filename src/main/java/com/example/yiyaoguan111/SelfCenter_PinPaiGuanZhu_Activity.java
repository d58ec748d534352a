/*
 * Shows the signed-in member's followed brands in a grid with pull-to-refresh paging, and switches
 * between a browse mode and an edit mode. The base activity's hooks set the layout and wire the
 * views and a broadcast receiver, then setModel starts the first load through a HandlerHelp
 * subclass. That subclass requests a page of ten brands with the cached session token and merges
 * the result into the adapter in updateUI. pageNo is shared state: header refresh and onRestart
 * reset it to 1, footer refresh increments it, and updateUI replaces or appends depending on it.
 */
package com.example.yiyaoguan111;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.ShouCangPinpaiAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetMemberFavoriteBrandPageEntity;
import com.example.yiyaoguan111.entity.GetMemberFavoriteBrandPageListEntity;
import com.example.yiyaoguan111.model.GetMemberFavoriteBrandPageModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.view.PullToRefreshView;
import com.example.yiyaoguan111.view.PullToRefreshView.OnFooterRefreshListener;
import com.example.yiyaoguan111.view.PullToRefreshView.OnHeaderRefreshListener;

import java.util.List;

public class SelfCenter_PinPaiGuanZhu_Activity extends BaseNewActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
    GridView mGridView;
    PullToRefreshView mPullToRefreshView;

    private TextView title;
    private ImageButton back, shezhi;
    private Button wancheng, bianji;
    private GetMemberFavoriteBrandPageModel getMemberFavoriteBrandPageModel;
    private GetMemberFavoriteBrandPageEntity getMemberFavoriteBrandPageEntity;

    private List<GetMemberFavoriteBrandPageListEntity> list;
    private ShouCangPinpaiAdapter adapter;
    /**
     * Page number sent by MyHandler.doTask; when it is 1 the next result replaces the adapter
     * list, when it is higher the result is appended.
     */
    int pageNo = 1;
    /**
     * 1 is browse mode, where tapping a brand opens it; 2 is edit mode, set by the edit button,
     * where item taps do nothing here.
     */
    private int flag = 1;
    /**
     * Stays an empty string when no token is cached, and that empty value is still sent with the
     * request.
     */
    private String sessionId = "";
    public LinearLayout wupinglun;
    private MyBroadCast receiver;

    @Override
    public boolean getIntentValue() {
        return true;
    }

    @Override
    public void setContent() {
        setContentView(R.layout.pinpai_guanli_activity);
    }

    @Override
    public void setupView() {
        // The token is read again in onRestart, so a token cached while this screen was in the
        // background is used on the next reload.
        sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
        IntentFilter filter = new IntentFilter();
        // The receiver for this action only toggles the empty-state view; it is unregistered in
        // onDestroy.
        filter.addAction("288");
        receiver = new MyBroadCast();
        registerReceiver(receiver, filter);
        title = (TextView) findViewById(R.id.title_center_tv);
        title.setText("品牌管理");
        bianji = (Button) findViewById(R.id.title_right_tijiao_btn);
        wancheng = (Button) findViewById(R.id.title_right_OK_btn);
        back = (ImageButton) findViewById(R.id.title_left_ib);
        shezhi = (ImageButton) findViewById(R.id.title_right_ib);
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        mGridView = (GridView) findViewById(R.id.gridview);

        wupinglun = (LinearLayout) findViewById(R.id.wupinglun);
        // Starts in browse mode: only the edit button is shown on the right of the title bar.
        wancheng.setVisibility(View.GONE);
        shezhi.setVisibility(View.GONE);
        bianji.setVisibility(View.VISIBLE);
        bianji.setText("编辑");
        bianji.setTextColor(getResources().getColor(R.color.black));

        wancheng.setOnClickListener(onclick);
        back.setOnClickListener(onclick);
        bianji.setOnClickListener(onclick);
    }

    @Override
    public void setModel() {
        // updateUI fills the adapter created on the next line.
        new MyHandler(context).execute();
        adapter = new ShouCangPinpaiAdapter(context);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                    long arg3) {
                // Only browse mode navigates; in edit mode the taps are left to the edit-mode
                // adapter.
                if (flag == 1) {
                    String pinpaiid = adapter.getOblist().get(arg2)
                            .getBrandId();
                    String pinpainame = adapter.getOblist().get(arg2).getbName();
                    PinPaiActivity.upActivity(SelfCenter_PinPaiGuanZhu_Activity.this, pinpainame, pinpaiid);
                    // Empties the displayed list after opening a brand; onRestart reloads page 1
                    // when the user comes back.
                    adapter.getOblist().clear();
                }
            }
        });
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);

    }

    OnClickListener onclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.title_left_ib:
                finish();
                ActivityUtil.finishEnd(SelfCenter_PinPaiGuanZhu_Activity.this);
                break;

            // Edit: builds a mode-1 adapter over the same list object, so items already loaded
            // keep showing, and passes the session token to it.
            case R.id.title_right_tijiao_btn:
                flag = 2;
                list = adapter.getOblist();
                adapter = new ShouCangPinpaiAdapter(context, 1, list,
                        sessionId);
                mGridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                title.setText("请选择品牌");
                bianji.setVisibility(View.GONE);
                wancheng.setVisibility(View.VISIBLE);
                wancheng.setText("完成");
                wancheng.setTextColor(getResources().getColor(
                        R.color.black));
                break;
            // Done: rebuilds the adapter in mode 2 from whatever the edit adapter now holds and
            // returns the title bar to browse mode.
            case R.id.title_right_OK_btn:
                flag = 1;
                list = adapter.getOblist();
                adapter = new ShouCangPinpaiAdapter(context, 2, list,
                        sessionId);
                mGridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                bianji.setVisibility(View.VISIBLE);
                wancheng.setVisibility(View.GONE);
                title.setText("品牌管理");
                bianji.setText("编辑");
                bianji.setTextColor(getResources().getColor(
                        R.color.black));
                break;

            default:
                break;
            }
        }
    };

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Waits 1000 ms, then starts the next page; the footer is marked complete right after the
        // task starts, not when its data arrives.
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with pages 1 and 2 shown, a pull-up requests page 3 of size 10 and
                // updateUI appends it.
                pageNo++;
                new MyHandler(context).execute();
                mPullToRefreshView.onFooterRefreshComplete();
            }
        }, 1000);

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to 1 makes updateUI replace the list rather than append to it.
                pageNo = 1;
                new MyHandler(context).execute();
                mPullToRefreshView.onHeaderRefreshComplete();
            }
        }, 1000);

    }

    /**
     * Each instance creates a new model and stores it in the activity field, so every load uses a
     * fresh model.
     */
    class MyHandler extends HandlerHelp {
        public MyHandler(Context context) {
            super(context);
            getMemberFavoriteBrandPageModel = new GetMemberFavoriteBrandPageModel(
                    context);
        }

        @Override
        public void doTask(Message msg) throws Exception {
            // The page number and the page size of 10 are sent as strings; the result lands in a
            // field that updateUI reads.
            getMemberFavoriteBrandPageEntity = getMemberFavoriteBrandPageModel
                    .RequestGetMemberFavoriteBrandPageInfo(sessionId, pageNo
                            + "", 10 + "");

        }

        @Override
        public void doTaskAsNoNetWork(Message msg) throws Exception {

        }

        @Override
        public void updateUI() {
            // A null result keeps the current items; the empty-state view shows only when the
            // adapter holds nothing.
            if (getMemberFavoriteBrandPageEntity != null) {
                list = getMemberFavoriteBrandPageEntity.getList();
                if (list != null && list.size() > 0) {
                    // Example: a header refresh sets pageNo to 1, so ten fresh items replace the
                    // old list instead of duplicating it.
                    if (pageNo == 1) {
                        adapter.setOblist(list);
                    } else {
                        adapter.getOblist().addAll(list);
                    }

                    adapter.notifyDataSetChanged();
                    wupinglun.setVisibility(View.GONE);
                } else {
                    // An empty page past the end leaves the items already loaded on screen and
                    // keeps the empty-state view hidden.
                    if (adapter.getOblist() != null
                            && adapter.getOblist().size() > 0) {
                        wupinglun.setVisibility(View.GONE);
                    } else {
                        wupinglun.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                if (adapter.getOblist() != null
                        && adapter.getOblist().size() > 0) {
                    wupinglun.setVisibility(View.GONE);
                } else {
                    wupinglun.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This local shadows the mode field and only holds the return value.
        boolean flag = true;
        // A first Back press finishes the screen and returns true, consuming the event; repeats of
        // a held key and all other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            finish();
            ActivityUtil.finishEnd(this);
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Then reloads page 1 with a freshly read token, which replaces the list cleared when a
        // brand was opened.
        adapter.notifyDataSetChanged();
        sessionId = CacheUtils.getString(context, StringUtil.TOKEN,
                "");
        pageNo = 1;
        new MyHandler(context).execute();
    }

    private class MyBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // A "pinpai" extra equal to "pinpai" shows the empty-state view; any other value, a
            // missing extra, or no extras at all hides it.
            if (arg1.getAction().equals("288")) {
                if (arg1.getExtras() != null) {
                    if (arg1.getExtras().getString("pinpai") != null
                            && arg1.getExtras().getString("pinpai")
                                    .equals("pinpai")) {
                        wupinglun.setVisibility(View.VISIBLE);
                    } else {
                        wupinglun.setVisibility(View.GONE);
                    }
                } else {
                    wupinglun.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setupView, so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
    }

}
