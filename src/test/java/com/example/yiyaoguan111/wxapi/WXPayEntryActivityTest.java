package com.example.yiyaoguan111.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.example.yiyaoguan111.R;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

	@Test
	public void alipaySuccessLeadsToTheOrdersToReceive() {
		WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
				new Intent().putExtra("alipay", "alipay")).setup().get();
		assertEquals("支付成功",
				((TextView) activity.findViewById(R.id.wxpay_result_tv)).getText().toString());

		activity.findViewById(R.id.wxpay_dingdan).performClick();
		assertEquals("com.example.yiyaoguan111.SelfCenter_DaiShouHuo_Activity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
