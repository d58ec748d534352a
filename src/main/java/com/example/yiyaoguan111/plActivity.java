/*
 * Shows the review page for one order, whose id comes from the "order_id" intent extra, or "" when
 * there are no extras. setupView reads the session token, looks up the title bar and list view,
 * and starts PingLunHandler. That handler fetches the order's review data by order id and hands a
 * non-empty result list to plAdapter. setModel creates that adapter and attaches it to the list
 * view. The left title button and the back key both finish the screen and call
 * ActivityUtil.finishEnd.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.plAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.OrderPingLunPageURIServiceEntity;
import com.example.yiyaoguan111.model.OrderPingLunPageURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;

public class plActivity extends BaseNewActivity implements View.OnClickListener {
	private OrderPingLunPageURIServiceModel orderPinsgLunPageURIServiceModel;
	/**
	 * Read from CacheUtils under StringUtil.TOKEN with "" as the default. The review request in
	 * this class sends only order_id, not this value.
	 */
	private String sessionId = "";
	private String order_id;
	private TextView title_center_tv;
	private ImageButton title_right_ib;
	private Button title_right_tijiao_btn;
	private ImageButton title_left_ib;
	private plAdapter adapter;
	private Activity mActivity;
	private ListView pinglun_listview;

	@Override
	public void setupView() {
		mActivity = this;
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		initView();
		onClickModle();
	}

	private void onClickModle() {
		title_left_ib.setOnClickListener(this);
	}

	private void initView() {
		title_right_ib = getImageButton(R.id.title_right_ib);
		title_left_ib = getImageButton(R.id.title_left_ib);
		title_right_tijiao_btn = getButton(R.id.title_right_tijiao_btn);
		title_center_tv = getTextView(R.id.title_center_tv);
		pinglun_listview = (ListView) findViewById(R.id.pinglun_listview);
		// With no extras at all, order_id becomes "" rather than null. If there are extras but no
		// "order_id" key, getString returns null.
		if (getIntent().getExtras() != null) {
			order_id = getIntent().getExtras().getString("order_id");
			LOG.i("order_id*******", order_id);
		} else {
			order_id = "";
			LOG.i("order_id*******", order_id);
		}
		title_right_ib.setVisibility(View.GONE);
		title_left_ib.setVisibility(View.VISIBLE);
		title_center_tv.setText("评论");
		title_right_tijiao_btn.setVisibility(View.GONE);

		// Sets a 30-pixel gap between review rows.
		pinglun_listview.setDividerHeight(30);
		// updateUI writes into adapter, so setModel must have created it before this request's
		// result arrives.
		new PingLunHandler(context).execute();
	}

	@Override
	public void setContent() {
		setContentView(R.layout.pinglun);
	}

	class PingLunHandler extends HandlerHelp {

		OrderPingLunPageURIServiceEntity orderPingLunPageURIServiceEntity;

		public PingLunHandler(Context context) {
			super(context);
			orderPinsgLunPageURIServiceModel = new OrderPingLunPageURIServiceModel(
					context);
		}

		@Override
		public void doTask(Message arg0) throws Exception {
			orderPingLunPageURIServiceEntity = orderPinsgLunPageURIServiceModel
					.RequestOrderPingLunPageURIServiceInfo(order_id);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

		@Override
		public void updateUI() {
			// Only a non-null entity with a non-empty list replaces the adapter's data. A null or
			// empty list leaves the current rows unchanged.
			if (orderPingLunPageURIServiceEntity != null) {
				if (orderPingLunPageURIServiceEntity.getList() != null) {
					if (orderPingLunPageURIServiceEntity.getList().size() > 0) {
						adapter.setList(orderPingLunPageURIServiceEntity
								.getList());
						adapter.notifyDataSetChanged();
					}
				}
			}
		}

	}

	@Override
	public void setModel() {
		adapter = new plAdapter(context, mActivity);
		LOG.i("入adapter==============", "----");
		pinglun_listview.setAdapter(adapter);
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_ib:
			this.finish();
			ActivityUtil.finishEnd(this);
			break;
		}
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isFlag;
		// Only the first back press, with repeat count 0, closes the screen and consumes the
		// event. Held-down repeats and all other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			ActivityUtil.finishEnd(this);
			isFlag = true;
		} else {
			isFlag = super.onKeyDown(keyCode, event);
		}
		return isFlag;
	}
}
