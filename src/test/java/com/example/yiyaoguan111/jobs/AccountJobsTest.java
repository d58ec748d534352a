package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import cn.alrilia.sdk.CIAService;

import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.FindSetPswActivity;
import com.example.yiyaoguan111.RegistSetPswActivity;
import com.example.yiyaoguan111.RegistSetPsw_CIA_Activity;
import com.example.yiyaoguan111.RegistSetPsw_CIA_IdentifyCode_Activity;
import com.example.yiyaoguan111.SelfCenter_CIARegister_Activity;
import com.example.yiyaoguan111.SelfCenter_Login_Activity;
import com.example.yiyaoguan111.SelfCenter_Register_Activity;
import com.example.yiyaoguan111.UpPasswordActivity;
import com.example.yiyaoguan111.WelcomeActivity;
import com.example.yiyaoguan111.YaoHomeActivity;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.dao.DataHelper;
import com.example.yiyaoguan111.util.StringUtil;

import stubserver.ShopServer;

/** Register, log in, WeChat log in, passwords and log out, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	private static final String PHONE = "13912345678";

	@Before
	public void setUp() throws Exception {
		AppHost.start();
		// the mode is static: each run of the app starts with SMS
		SelfCenter_Register_Activity.flag = 0;
	}

	@After
	public void tearDown() throws Exception {
		AppHost.stop();
	}

	@Test
	public void registerBySmsCode() throws Exception {
		centre();
		tap("self_center_register_btn");
		type("regist_psw_ed", PHONE);
		tap("regist_btn");
		front(RegistSetPswActivity.class);
		type("setregist_loginpsw_codr", ShopServer.smsCode(PHONE));
		setPassword("abc123");
		assertLoggedIn(PHONE);
	}

	@Test
	public void registerMistakesGetTheirMessages() throws Exception {
		open(SelfCenter_Register_Activity.class);
		tap("regist_btn");
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		type("regist_psw_ed", PHONE);
		tap("regist_btn");
		front(RegistSetPswActivity.class);
		String code = ShopServer.smsCode(PHONE);
		type("setregist_loginpsw_codr", code.equals("000000") ? "111111" : "000000");
		setPassword("abc123");
		toast("验证码不正确");
		AppHost.login("13812345678", "abc123");
		open(SelfCenter_Register_Activity.class);
		type("regist_psw_ed", "13812345678");
		tap("regist_btn");
		toast("手机号码已注册，请试试直接登录");
		open(SelfCenter_CIARegister_Activity.class);
		type("regist_psw_ed", "13812345678");
		tap("regist_btn");
		toast("手机号码已注册，请试试直接登录");
	}

	@Test
	public void registerByIncomingCall() throws Exception {
		centre();
		tap("self_center_register_btn");
		tap("regist_cia_username");
		type("regist_psw_ed", PHONE);
		tap("regist_btn");
		until(() -> CIAService.getRealSecurityCode() != null);
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) CIAService.context.getSystemService("phone"));
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, CIAService.getRealSecurityCode());
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		front(RegistSetPsw_CIA_Activity.class);
		setPassword("abc123");
		assertLoggedIn(PHONE);
	}

	@Test
	public void registerByTypedCode() throws Exception {
		AppHost.cia.setReportWait(0);
		centre();
		open(SelfCenter_CIARegister_Activity.class);
		type("regist_psw_ed", PHONE);
		tap("regist_btn");
		front(RegistSetPsw_CIA_IdentifyCode_Activity.class);
		type("setregist_loginpsw_codr", lastFour());
		setPassword("abc123");
		assertLoggedIn(PHONE);
	}

	@Test
	public void wrongAndExpiredCodesAreRefused() throws Exception {
		AppHost.cia.setReportWait(0);
		open(SelfCenter_CIARegister_Activity.class);
		type("regist_psw_ed", PHONE);
		tap("regist_btn");
		front(RegistSetPsw_CIA_IdentifyCode_Activity.class);
		String code = lastFour();
		type("setregist_loginpsw_codr", code.equals("0000") ? "1111" : "0000");
		setPassword("abc123");
		toast("验证码错误");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		type("setregist_loginpsw_codr", code);
		tap("setregist_loginpsw_btn");
		toast("验证码过期失效，请重新验证");
		assertTrue(shop().users.isEmpty());
	}

	@Test
	public void logIn() throws Exception {
		AppHost.register(PHONE, "abc123");
		open(WelcomeActivity.class);
		// the guide of the first start, then home
		until(() -> AppHost.find("viewpager") != null);
		((ViewPager) AppHost.find("viewpager")).setCurrentItem(2);
		tap("core_guide_enter");
		centre();
		tap("self_center_login_btn");
		Screen.logIn(PHONE, "abc123");
		assertLoggedIn(PHONE);
		// the next start reads the stored user (its name too)
		CacheUtils.putString(app(), StringUtil.USERNAME, "");
		open(WelcomeActivity.class);
		front(YaoHomeActivity.class);
		assertLoggedIn(PHONE);
	}

	@Test
	public void logInMistakesGetTheirMessages() throws Exception {
		open(SelfCenter_Login_Activity.class);
		tap("login_btn");
		assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
		type("login_zhanghao_phone_ed", PHONE);
		tap("login_btn");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type("login_psw_ed", "abc123");
		tap("login_btn");
		toast("账号不存在");
		// a wrong password: the server's reminder; the sixth locks the screen
		AppHost.register(PHONE, "abc123");
		type("login_psw_ed", "abc124");
		for (int left = 5; left > 0; left--) {
			tap("login_btn");
			toast("您还可以尝试" + left + "次");
			assertTrue(ShadowToast.showedToast("账号或密码不正确"));
		}
		tap("login_btn");
		toast("账户已锁定20分钟");
		assertTrue(ShadowToast.showedToast("输入密码错误6次，请20分钟后再试。"));
		type("login_psw_ed", "abc123");
		tap("login_btn");
		assertEquals("账户被冻结20分钟", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weChatLogInWithoutWeChat() throws Exception {
		open(SelfCenter_Login_Activity.class);
		tap("login_weixin_login_lineralayout");
		assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void findAndResetPassword() throws Exception {
		AppHost.register(PHONE, "abc123");
		open(SelfCenter_Login_Activity.class);
		tap("login_wangjiPsw_text");
		type("find__psw_phone_ed", PHONE);
		tap("findpsw_btn");
		front(FindSetPswActivity.class);
		type("findsetpsw_loginpsw_codr", ShopServer.smsCode(PHONE));
		type("findsetpsw_loginpsw_setpsw", "xyz789");
		type("findsetpsw_loginpsw_tosetpsw", "xyz789");
		tap("findsetpsw_loginpsw_btn");
		front(SelfCenter_Login_Activity.class);
		assertTrue(ShadowToast.showedToast("密码重置成功"));
		Screen.logIn(PHONE, "xyz789");
		toast("登录成功");
	}

	@Test
	public void changePassword() throws Exception {
		AppHost.login(PHONE, "abc123");
		open(UpPasswordActivity.class);
		type("uppassword_lodpassword", "abc124");
		type("uppassword_newpassword", "xyz789");
		type("uppassword_tonewpassword", "xyz789");
		tap("uppassword_btn");
		toast("出现未知错误");
		type("uppassword_lodpassword", "abc123");
		tap("uppassword_btn");
		front(SelfCenter_Login_Activity.class);
		Screen.logIn(PHONE, "xyz789");
		toast("登录成功");
	}

	@Test
	public void logOut() throws Exception {
		AppHost.login(PHONE, "abc123");
		centre();
		assertLoggedIn(PHONE);
		tap("title_right_ib");
		tap("con_set_backLog");
		front(YaoHomeActivity.class);
		tap("home_tab_personal");
		assertTrue(AppHost.find("self_center_login_btn").isShown());
		assertEquals("", CacheUtils.getString(app(), StringUtil.TOKEN, ""));
		assertEquals(0, new DataHelper(app()).getUserDao().countOf());
	}

	private static void setPassword(String password) throws Exception {
		type("setregist_loginpsw_setpsw", password);
		type("setregist_loginpsw_tosetpsw", password);
		tap("setregist_loginpsw_btn");
	}

	/** The last four digits of the number that rang, which the user types. */
	private static String lastFour() {
		String number = CIAService.getRealSecurityCode();
		return number.substring(number.length() - 4);
	}

	/** The personal centre shows the user, whose session the app holds. */
	private static void assertLoggedIn(String phone) throws Exception {
		front(YaoHomeActivity.class);
		centre();
		until(() -> phone.equals(text("self_center_username")) && shown("self_center_username"));
		String token = CacheUtils.getString(app(), StringUtil.TOKEN, "");
		assertEquals(phone, shop().sessions.get(token).mobile);
	}
}
