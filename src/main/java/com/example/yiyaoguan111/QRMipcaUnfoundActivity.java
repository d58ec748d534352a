/*
 * Shows a "not found" screen titled "未找到" with the right title button hidden. The back arrow
 * finishes this screen, and the go-home text calls YaoHomeActivity.upActivity with "4".
 */
package com.example.yiyaoguan111;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.yiyaoguan111.util.ActivityUtil;

public class QRMipcaUnfoundActivity extends BaseNewActivity implements View.OnClickListener {

	private TextView title_center_tv, erweima_text_gohome;
	private ImageButton title_left_ib, title_right_ib;

	@Override
	public void setupView() {

		initView();
	}

	private void initView() {

		title_center_tv = this.getTextView(R.id.title_center_tv);
		title_center_tv.setText("未找到");
		title_left_ib = this.getImageButton(R.id.title_left_ib);
		title_right_ib = this.getImageButton(R.id.title_right_ib);
		erweima_text_gohome = this.getTextView(R.id.erweima_text_gohome);

		// With this hidden, only the back arrow and go-home text respond, both through onClick.
		title_right_ib.setVisibility(View.GONE);

		setOnclick();
	}

	private void setOnclick() {

		title_left_ib.setOnClickListener(this);
		erweima_text_gohome.setOnClickListener(this);
	}

	@Override
	public void setContent() {

		setContentView(R.layout.activity_capture_unfound);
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

			this.finish();
			ActivityUtil.finishEnd(QRMipcaUnfoundActivity.this);
			break;

		case R.id.erweima_text_gohome:

			// Unlike the back arrow, this path does not finish this screen here.
			YaoHomeActivity.upActivity(QRMipcaUnfoundActivity.this, "4");
			break;
		}
	}
}
