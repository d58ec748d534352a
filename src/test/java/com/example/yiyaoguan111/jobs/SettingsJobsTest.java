package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import com.example.yiyaoguan111.*;

/** Settings (version, push, the other entries), feedback, about us and the health page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	@Before
	public void start() throws Exception {
		AppHost.start();
	}

	@After
	public void stop() throws Exception {
		AppHost.stop();
	}

	private static void openSettings() throws Exception {
		centre();
		tap("title_right_ib");
		front(SelfCenter_Setting_Activity.class);
	}

	@Test
	public void aNewerVersionIsDownloadedWithItsNotificationAndAPackageNotSignedAsTheAppIsNotInstalled() throws Exception {
		openSettings();
		assertEquals("1.0", text("set_var_name"));
		tap("con_versioncheck");
		until(() -> "是否安装新版本？".equals(alert()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> "下载完成是否安装".equals(alert()));
		NotificationManager nm = (NotificationManager) app()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals(R.layout.show_updow_ver, shown.get(0).contentView.getLayoutId());
		File apk = new File(Environment.getExternalStorageDirectory(), "yiyaoguan/yiyaoguan.apk");
		assertTrue(apk.length() > 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// refused: the installer is not started and the package is deleted
		until(() -> !apk.exists());
	}

	@Test
	public void pushIsTurnedOffAndOnAndTheOtherEntriesOpen() throws Exception {
		openSettings();
		assertFalse(JPushInterface.isPushStopped(app()));
		tap("seting_rela_box");
		assertTrue(JPushInterface.isPushStopped(app()));
		back();
		tap("title_right_ib");
		front(SelfCenter_Setting_Activity.class);
		assertTrue(JPushInterface.isPushStopped(app()));
		tap("seting_rela_box");
		assertFalse(JPushInterface.isPushStopped(app()));

		tap("con_set_lianxi");
		assertEquals(app().getString(R.string.core_kefu_phone),
				alert());
		File cached = new File(app().getCacheDir(), "images/1.png");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		tap("con_set_clien");
		assertFalse(cached.exists());
		tap("self_center_giveusgood_ll");
		assertEquals("market://details?id=com.example.yiyaoguan111",
				AppHost.leftApp.getDataString());
		tap("self_center_aboutus_ll");
		front(SelfCenter_AboutUs_Activity.class);
		assertEquals("http://router.pharmacy.example/static/about/about_us.html",
				url("about_us_webview"));
	}

	@Test
	public void feedbackNeedsATextAndIsSentWithTheUsersName() throws Exception {
		loggedIn("13800140021");
		centre();
		tap("self_center_ideal_tv");
		front(SelfCenter_Setting_Ideal_Activity.class);
		tap("tianjiaofankui");
		assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
		type("self_center_setting_ideal_et", "希望多些儿童药");
		type("self_center_setting_ideal_tel_et", "13912345678");
		// with no answer the screen stays, free to send again
		shopAnswers(false);
		tap("tianjiaofankui");
		toast("数据请求错误");
		assertFalse(waiting());
		shopAnswers(true);
		tap("tianjiaofankui");
		front(YaoHomeActivity.class);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shop().feedback.size());
		assertTrue(shop().feedback.get(0).startsWith("希望多些儿童药我的电话号码是：[13800140021]"));
	}

	@Test
	public void theHealthLeaderRowOpensItsPage() throws Exception {
		loggedIn("13800140022");
		centre();
		until(() -> shown("self_center_product_healthy_leader_ll"));
		tap("self_center_product_healthy_leader_ll");
		front(SelfCenter_HealthyLingxiu_Activity.class);
		String page = "http://router.pharmacy.example/static/jklx/index.html";
		assertEquals(page, url("healthy_web"));

		// the page's number opens the dialer, where the user places the call
		js("healthy_web", "call", "4008001234");
		assertEquals(Intent.ACTION_DIAL, AppHost.leftApp.getAction());
		assertEquals("tel:4008001234", AppHost.leftApp.getDataString());
		// the session goes to the health pages alone, not to another site's page reached by a link
		pageStarts("healthy_web", "http://elsewhere.example/page.html");
		js("healthy_web", "common");
		assertEquals(page, url("healthy_web"));
		pageStarts("healthy_web", page);
		js("healthy_web", "common");
		assertTrue(url("healthy_web").startsWith("javascript:common('{\"uuid\""));
		// a link that ends in an asterisk loads in the page
		follow("healthy_web", page + "*");
		assertEquals(page + "*", url("healthy_web"));
		// a picture to upload comes from the chooser
		Uri[] picked = { null };
		((TestWebChromeClient) shadowOf(web("healthy_web")).getWebChromeClient()).openFileChooser(uri -> picked[0] = uri);
		AppHost.settle(100);
		assertEquals(Intent.ACTION_CHOOSER, AppHost.leftApp.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		shadowOf(AppHost.current()).receiveResult(AppHost.leftApp, Activity.RESULT_OK, new Intent().setData(photo));
		assertEquals(photo, picked[0]);
	}
}
