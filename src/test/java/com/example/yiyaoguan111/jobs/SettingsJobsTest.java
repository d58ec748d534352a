package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.CentreSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.webkit.WebView;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import com.example.yiyaoguan111.*;

import stubserver.ShopServer;

/** Issue 14: settings (version, push, the other entries), feedback, about us and the health page. */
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
		AppHost.launch(YaoHomeActivity.class);
		tap("home_tab_personal");
		tap("title_right_ib");
		on(SelfCenter_Setting_Activity.class);
	}

	private static String message(AlertDialog dialog) {
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void aNewerVersionIsDownloadedWithItsNotificationAndAPackageNotSignedAsTheAppIsNotInstalled() throws Exception {
		openSettings();
		assertEquals("1.0", text("set_var_name"));
		tap("con_versioncheck");
		until(() -> "是否安装新版本？".equals(message(ShadowAlertDialog.getLatestAlertDialog())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> "下载完成是否安装".equals(message(ShadowAlertDialog.getLatestAlertDialog())));
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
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
		assertFalse(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
		tap("seting_rela_box");
		assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
		back();
		tap("title_right_ib");
		on(SelfCenter_Setting_Activity.class);
		assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
		tap("seting_rela_box");
		assertFalse(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));

		tap("con_set_lianxi");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.core_kefu_phone),
				message(ShadowAlertDialog.getLatestAlertDialog()));
		File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/1.png");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		tap("con_set_clien");
		assertFalse(cached.exists());
		tap("self_center_giveusgood_ll");
		assertEquals("market://details?id=com.example.yiyaoguan111",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		tap("self_center_aboutus_ll");
		on(SelfCenter_AboutUs_Activity.class);
		assertEquals("http://router.pharmacy.example/static/about/about_us.html",
				shadowOf((WebView) AppHost.find("about_us_webview")).getLastLoadedUrl());
	}

	@Test
	public void feedbackNeedsATextAndIsSentWithTheUsersName() throws Exception {
		login("13800140021");
		AppHost.launch(YaoHomeActivity.class);
		tap("home_tab_personal");
		tap("self_center_ideal_tv");
		on(SelfCenter_Setting_Ideal_Activity.class);
		tap("tianjiaofankui");
		assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
		type("self_center_setting_ideal_et", "希望多些儿童药");
		type("self_center_setting_ideal_tel_et", "13912345678");
		tap("tianjiaofankui");
		on(YaoHomeActivity.class);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShopServer.start().shop().feedback.size());
		assertTrue(ShopServer.start().shop().feedback.get(0).startsWith("希望多些儿童药我的电话号码是：[13800140021]"));
	}

	@Test
	public void theHealthLeaderRowOpensItsPage() throws Exception {
		login("13800140022");
		AppHost.launch(YaoHomeActivity.class);
		tap("home_tab_personal");
		until(() -> shown("self_center_product_healthy_leader_ll"));
		tap("self_center_product_healthy_leader_ll");
		on(SelfCenter_HealthyLingxiu_Activity.class);
		assertEquals("http://router.pharmacy.example/static/jklx/index.html",
				shadowOf((WebView) AppHost.find("healthy_web")).getLastLoadedUrl());
	}
}
