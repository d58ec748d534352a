package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.ShangPin_InfoActivity;
import com.example.yiyaoguan111.TestActivity;
import com.example.yiyaoguan111.WeGOActivity;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
	@Before
	public void start() throws Exception {
		AppHost.start();
	}

	@After
	public void stop() throws Exception {
		AppHost.stop();
	}

	/** Opens the pushed notification as the push SDK hands it to its target screen. */
	private static void push(String alert) throws Exception {
		AppHost.launch(new Intent(app(), TestActivity.class)
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "医药馆").putExtra(JPushInterface.EXTRA_ALERT, alert), 0);
	}

	@Test
	public void aPushOpensTheProductOrTheLinkItNames() throws Exception {
		push("今日特价，维生素C限时八折#维生素C咀嚼片 100片#4");
		front(ShangPin_InfoActivity.class);
		until(() -> text("name_goodinfo").equals("维生素C咀嚼片 100片"));
		assertEquals("4", AppHost.current().getIntent().getStringExtra("id"));

		push("秋季养生节，点击查看#活动#http://www.pharmacy.example/h5/autumn.html");
		until(() -> AppHost.leftApp != null);
		assertEquals(Intent.ACTION_VIEW, AppHost.leftApp.getAction());
		assertEquals("http://www.pharmacy.example/h5/autumn.html", AppHost.leftApp.getDataString());
		assertTrue(AppHost.current() instanceof ShangPin_InfoActivity);

		// a notice that names nothing opens the app at its start (the first start's guide here)
		push("今晚系统维护");
		front(WeGOActivity.class);
	}
}
