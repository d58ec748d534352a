/*
 * Shows the reviews for one product, with three tabs that each swap a different review fragment
 * into the lower area. The product id comes from the intent extras, or is empty when there are
 * none. Each tab click sets flag, replaces the fragment, recolors the three labels, moves the
 * background highlight, and starts a GetPingLunHandler. That handler's doTask stores the summary
 * response in an activity field, and its updateUI reads that field to fill the score, the reviewer
 * count and the three tab labels. setupView runs the same steps once for the "best" tab so the
 * screen opens with it selected.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.entity.GetPingLunAjaxURIServiceEntity;
import com.example.yiyaoguan111.fragment.Pinglun_Bad;
import com.example.yiyaoguan111.fragment.Pinglun_Good;
import com.example.yiyaoguan111.fragment.Pinlun_Best;
import com.example.yiyaoguan111.model.GetPingLunAjaxURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;

public class ShangPinInfoPinglun extends BaseNewActivity {

	/**
	 * best, good and bad act as tab labels: the selected one is colored xing and the other two
	 * white, and updateUI rewrites their text with counts.
	 */
	private TextView title_center_tv, manyidu, people_count, best, good, bad;
	private ImageButton title_right_ib, back;
	private String productid;
	/**
	 * Shared by every GetPingLunHandler; each handler's constructor replaces it with a new model
	 * built from the context passed to that handler.
	 */
	private GetPingLunAjaxURIServiceModel getPingLunAjaxURIServiceModel;
	/**
	 * Written by doTask and read by updateUI; it stays null until a request returns, and updateUI
	 * skips the refresh while it is null.
	 */
	private GetPingLunAjaxURIServiceEntity getPingLunAjaxURIServiceEntity;
	/**
	 * Names the selected tab and is sent with each request; it starts as "best" to match the
	 * fragment and label that setupView selects.
	 */
	private String flag = "best";
	private LinearLayout lin_background;
	/**
	 * Sent as the page number of every request; nothing in this class changes it, so each request
	 * asks for page 1.
	 */
	private int pagerNumber = 1;

	@Override
	public void setupView() {
		// Without extras the id becomes an empty string rather than null, so the request and the
		// fragments receive a non-null value.
		if (getIntent().getExtras() != null) {
			productid = getIntent().getExtras().getString("productid");
		} else {
			productid = "";
		}
		title_center_tv = (TextView) findViewById(R.id.title_center_tv);
		title_center_tv.setText("商品评论");
		title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
		title_right_ib.setVisibility(View.GONE);
		back = (ImageButton) findViewById(R.id.title_left_ib);
		manyidu = (TextView) findViewById(R.id.manyidu);
		people_count = (TextView) findViewById(R.id.people_count);
		lin_background = (LinearLayout) findViewById(R.id.lin_background);
		best = (TextView) findViewById(R.id.best);
		best.setTextColor(getResources().getColor(R.color.xing));
		good = (TextView) findViewById(R.id.good);
		good.setTextColor(getResources().getColor(R.color.white));
		bad = (TextView) findViewById(R.id.bad);
		bad.setTextColor(getResources().getColor(R.color.white));
		back.setOnClickListener(onclick);
		best.setOnClickListener(onclick);
		bad.setOnClickListener(onclick);
		good.setOnClickListener(onclick);
		// Loads the summary counts and shows the default fragment for the initial "best" tab; the
		// click handler repeats these steps for each later tab change.
		new GetPingLunHandler(context, productid, flag).execute();
		initFragment(Pinlun_Best.getInstance(productid));
	}

	@Override
	public void setContent() {
		setContentView(R.layout.shangin_info_pinglun);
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
			// Each tab case follows the same order for its own flag, fragment and background
			// drawable: set flag, swap the fragment, recolor the labels, then fetch the counts for
			// that flag.
			switch (v.getId()) {
			case R.id.title_left_ib:
				finish();
				ActivityUtil.finishEnd(ShangPinInfoPinglun.this);
				break;
			case R.id.best:
				flag = "best";
				initFragment(Pinlun_Best.getInstance(productid));
				lin_background.setBackgroundResource(R.drawable.zuo);
				best.setTextColor(getResources().getColor(R.color.xing));
				good.setTextColor(getResources().getColor(R.color.white));
				bad.setTextColor(getResources().getColor(R.color.white));
				new GetPingLunHandler(ShangPinInfoPinglun.this, productid, flag)
						.execute();
				break;
			case R.id.good:
				flag = "good";
				initFragment(Pinglun_Good.getInstance(productid));
				lin_background.setBackgroundResource(R.drawable.zhong);
				good.setTextColor(getResources().getColor(R.color.xing));
				bad.setTextColor(getResources().getColor(R.color.white));
				best.setTextColor(getResources().getColor(R.color.white));
				new GetPingLunHandler(ShangPinInfoPinglun.this, productid, flag)
						.execute();
				break;
			case R.id.bad:
				flag = "bad";
				initFragment(Pinglun_Bad.getInstance(productid));
				lin_background.setBackgroundResource(R.drawable.you);
				good.setTextColor(getResources().getColor(R.color.white));
				bad.setTextColor(getResources().getColor(R.color.xing));
				best.setTextColor(getResources().getColor(R.color.white));
				new GetPingLunHandler(ShangPinInfoPinglun.this, productid, flag)
						.execute();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Copies the product id and flag when it is constructed, so the request uses the flag of the
	 * click that created it even if flag changes later.
	 */
	class GetPingLunHandler extends HandlerHelp {
		private String productid;
		private String falg;

		public GetPingLunHandler(Context context, String productid, String falg) {
			super(context);
			this.productid = productid;
			this.falg = falg;
			getPingLunAjaxURIServiceModel = new GetPingLunAjaxURIServiceModel(
					context);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

		@Override
		public void doTask(Message msg) throws Exception {
			// pagerNumber + "" turns the int into text, so page 1 is sent as "1".
			getPingLunAjaxURIServiceEntity = getPingLunAjaxURIServiceModel
					.RequestGetPingLunAjaxURIService(productid,
							pagerNumber + "", falg);
		}

		@Override
		public void updateUI() {
			// Only status code "1" counts as success; any other code leaves the score, count and
			// labels showing their earlier text.
			if (getPingLunAjaxURIServiceEntity != null
					&& getPingLunAjaxURIServiceEntity.getStatusCode().equals("1")) {
				manyidu.setText(getPingLunAjaxURIServiceEntity.getFenzi());
				people_count.setText("共"
						+ getPingLunAjaxURIServiceEntity.getPeople() + "人评论");
				// For example, a best count of 12 gives the label 好评（12）; good and bad are filled
				// the same way from their own counts.
				best.setText("好评（"
						+ getPingLunAjaxURIServiceEntity.getBestcount() + "）");
				good.setText("中评（"
						+ getPingLunAjaxURIServiceEntity.getGoodcount() + "）");
				bad.setText("差评（"
						+ getPingLunAjaxURIServiceEntity.getBadcount() + "）");
			}
		}
	}

	/**
	 * 用frament替换fragment布局
	 * 
	 * @param fragment
	 */
	public void initFragment(Fragment fragment) {
		// replace removes whatever fragment occupies pinlun_fragment and adds the new one, and
		// commit schedules the transaction rather than running it at once.
		FragmentManager orderFragment = getSupportFragmentManager();
		FragmentTransaction orderTrans = orderFragment.beginTransaction();
		orderTrans.replace(R.id.pinlun_fragment, fragment);
		orderTrans.commit();
	}

}
