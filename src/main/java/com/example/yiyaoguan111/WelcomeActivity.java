/*
 * Shows a one-second grow-and-fade splash, stores device and channel parameters through
 * CacheUtils, and loads home tab data in the background with LeftHodel, whose updateUI passes the
 * head list to SetDataTab for caching. When the animation ends, MyAnimationListener sends a first
 * launch to WeGOActivity and clears the "che" flag; later launches go through
 * loadUserAndEnterHome, which copies the stored session id into the token cache and opens
 * YaoHomeActivity. onResume prepares the Easemob chat account: the first time, it builds an id
 * and, with a network, registers it through RegistHuanXin, whose updateUI then calls login();
 * later runs read the saved id and password and call login() directly. State is shared through the
 * SharedPreferences files "check", "customernumber" and "huanxinID", and through fields that
 * background tasks set and updateUI reads.
 */
package com.example.yiyaoguan111;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Message;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.dao.DataHelper;
import com.example.yiyaoguan111.dao.SP_StringUtil;
import com.example.yiyaoguan111.dao.User;
import com.example.yiyaoguan111.entity.GetHomeLeftServiceEntity;
import com.example.yiyaoguan111.entity.GetHomeLeftServiceLeftEntity;
import com.example.yiyaoguan111.entity.GetHomeLeftServiceTabEntity;
import com.example.yiyaoguan111.entity.HuanXinURIServiceEntity;
import com.example.yiyaoguan111.entity.HuanXinURIServiceUserEntity;
import com.example.yiyaoguan111.model.GetHomeLeftServiceModel;
import com.example.yiyaoguan111.model.HuanXinURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.NetCheck;
import com.example.yiyaoguan111.util.StringUtil;
import com.j256.ormlite.dao.Dao;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseNewActivity {

	/**
	 * Read from "che" in the "check" preferences with a default of true, so a fresh install counts
	 * as a first launch; decides where the animation end leads.
	 */
	private Boolean firstLaunch;
	private SharedPreferences checkPrefs;
	private Editor checkEditor;
	/**
	 * Tab entries from the left-service response; SetDataTab reads indexes 0 through 4 of it.
	 */
	private List<GetHomeLeftServiceTabEntity> head;
	private List<GetHomeLeftServiceLeftEntity> down;
	private GetHomeLeftServiceModel getHomeLeftServiceModel;
	private GetHomeLeftServiceEntity getHomeLeftServiceEntity;
	/**
	 * Built during field initialisation with this activity; loadUserAndEnterHome gets its user DAO
	 * from it.
	 */
	DataHelper helper = new DataHelper(this);

	/**
	 * On the first run this comes from StringUtil.HUANXIN_APPKEY and is saved; later runs read it
	 * back; onResume assigns it to the chat config APPKEY.
	 */
	private String customerappkey;
	private String customerkey;
	SharedPreferences sharedPreferencesAppkey, sharedPreferences;
	/**
	 * Credentials used by login(); filled in onResume either from the "huanxinID" preferences or
	 * freshly built.
	 */
	private String huanxinId;
	private String huanxinPwd;
	public static final int REQUEST_CODE_SETNICK = 1;
	HuanXinURIServiceEntity huanXinURIServiceEntity;
	HuanXinURIServiceModel huanXinURIServiceModel;
	HuanXinURIServiceUserEntity huanXinURIServiceUserEntity;

	private Dao<User, Integer> userDao;
	private List<User> list;
	private User user;
	/**
	 * Both start empty; with no stored user rows they stay empty, so an empty TOKEN is cached and
	 * the login reminder toast is shown.
	 */
	private String token = "";
	private String x_token = "";

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void setupView() {
		// Mode 0 is MODE_PRIVATE.
		checkPrefs = getSharedPreferences("check", 0);
		checkEditor = checkPrefs.edit();
		firstLaunch = checkPrefs.getBoolean("che", true);
		try {
			LOG.i("手机型号", ActivityUtil.getPhoneInfo(context, 3));
			LOG.i("系统版本号：",
					ActivityUtil.getPhoneInfo(context, 2));

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// Starts the splash animation; navigation happens only from its end callback.
		init();
		// 友盟统计关闭调试模式
		MobclickAgent.setDebugMode(false);
		// Sets "ver" to true on every launch.
		CacheUtils.putBoolean(context, "ver", true);
	}

	@Override
	public void setContent() {
		setContentView(R.layout.activity_wel);
	}

	@Override
	public void setModel() {
		// 判断联网方式
		String netinfo = "";
		// Anything that is neither wifi nor 3G is labelled "4G", including having no connection at
		// all.
		if (NetCheck.isWifi(context)) {
			netinfo = "wifi";
		} else if (NetCheck.is3G(context)) {
			netinfo = "3G";
		} else {
			netinfo = "4G";
		}
		// A NameNotFoundException from any getPhoneInfo call skips every put after it in this
		// block, leaving those keys with their earlier values.
		try {
			// 保存到SPUtils

			CacheUtils.putString(context, StringUtil.PHONE_TYPE,
					ActivityUtil.getPhoneInfo(context, 3));
			CacheUtils.putString(context, StringUtil.NET_TYPE, netinfo);
			CacheUtils.putString(context, StringUtil.SYSTEM_TYPE,
					ActivityUtil.getPhoneInfo(context, 2));
			CacheUtils.putString(context, StringUtil.CLIENT_TYPE,
					"Android");
			CacheUtils.putString(context, StringUtil.CHANNEL_SN,
					ActivityUtil.QUDAO);
			CacheUtils.putString(context, StringUtil.CHANNEL_NAME,
					ActivityUtil.QUDAO_NAME);
			// Stored as width and height joined by "*", for example "1080*1920".
			CacheUtils.putString(context, StringUtil.RESOLUTION,
					ActivityUtil.getWindowsWidthAndHeight(this, "W") + "*"
							+ ActivityUtil.getWindowsWidthAndHeight(this, "H"));
			CacheUtils.putString(context, StringUtil.UUID,
					ActivityUtil.getPhoneInfo(context, 1));
			CacheUtils.putString(
					context,
					StringUtil.CLIENT_VERSION,
					ActivityUtil.getPhoneInfo(context, 4));
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		LOG.i("公共参数", CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")
				+ "\n"
				+ CacheUtils.getString(context, StringUtil.NET_TYPE, "") + "\n"
				+ CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")
				+ "\n"
				+ CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")
				+ "\n"
				+ CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")
				+ "\n"
				+ CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")
				+ "\n"
				+ CacheUtils.getString(context, StringUtil.RESOLUTION, "")
				+ "\n" + CacheUtils.getString(context, StringUtil.UUID, "")
				+ "\n"
				+ CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")
				+ "\n");

		// LeftHodel builds its model in the constructor; doTask then fills
		// getHomeLeftServiceEntity and updateUI reads it.
		new LeftHodel(context).execute();
	}

	// 动画效果
	private void init() {
		RelativeLayout rlRoot = (RelativeLayout) findViewById(R.id.webcome_activity);

		// 渐变动画合集
		AnimationSet animationSet = new AnimationSet(false);
		// Each child animation also sets 1000 ms, so scale and fade run side by side and end
		// together.
		animationSet.setDuration(1000);// 1秒
		animationSet.setFillAfter(true);// 为true停留在结束状态

		// Grows from zero to full size, pivoting on the view's centre (0.5 of its own width and
		// height).
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,
				1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(1000);// 1秒
		scaleAnimation.setFillAfter(true);// 为true停留在结束状态

		// Fades from fully transparent to opaque over the same second.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(1000);
		alphaAnimation.setFillAfter(true);

		// 添加渐变动画
		animationSet.addAnimation(scaleAnimation);
		// 添加透明动画
		animationSet.addAnimation(alphaAnimation);

		// The listener is attached before the start so onAnimationEnd drives the next screen.
		animationSet.setAnimationListener(new MyAnimationListener());

		rlRoot.startAnimation(animationSet);

	}

	// 监听Animation，判断第几次登陆，以此判断进入哪个界面
	class MyAnimationListener implements AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation) {
			// Unboxes the Boolean read in setupView.
			if (firstLaunch) {
				Intent intent = new Intent(WelcomeActivity.this,
						WeGOActivity.class);
				// Clearing "che" makes every later launch skip WeGOActivity.
				checkEditor.putBoolean("che", false);
				checkEditor.commit();
				startActivity(intent);
				WelcomeActivity.this.finish();
				ActivityUtil.finishEnd(WelcomeActivity.this);
			} else if (firstLaunch == false) {

				// 判断是否有网络
				if (!ActivityUtil.isNetworkAvailable(WelcomeActivity.this)
						&& !ActivityUtil
								.isWifiConnected(WelcomeActivity.this)) {
					// Both branches call the same method, so network state does not change the
					// route here.
					loadUserAndEnterHome();
				} else {
					// load user here
					loadUserAndEnterHome();
				}

			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

	}

	@SuppressLint("NewApi")
	private void loadUserAndEnterHome() {
		userDao = helper.getUserDao();
		try {
			try {
				list = userDao.queryForAll();
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
			// With several stored users, the last row's session id and user name win; with two
			// rows, the second one's values are kept.
			for (User user : list) {
				x_token = user.getSessionId();
				token = x_token;
				CacheUtils.putString(context, StringUtil.USERNAME,
						user.getUserName());
			}
		} catch (android.database.SQLException e) {
			e.printStackTrace();
		}

		// Written even when empty, replacing any earlier TOKEN value.
		CacheUtils.putString(WelcomeActivity.this, StringUtil.TOKEN, token);
		LOG.i("测试登陆数据存储",
				CacheUtils.getString(context, StringUtil.TOKEN, "没有"));
		// Both branches open YaoHomeActivity; an empty token only adds the reminder to log in.
		if (CacheUtils.getString(context, StringUtil.TOKEN, "") != null
				&& !CacheUtils.getString(context, StringUtil.TOKEN, "").equals(
						"")) {
			Intent intent = new Intent(WelcomeActivity.this,
					YaoHomeActivity.class);
			startActivity(intent);
			ActivityUtil.finishEnd(WelcomeActivity.this);
		} else {
			ActivityUtil.showToast(context, "亲！记得登录哦！");
			Intent intent = new Intent(WelcomeActivity.this,
					YaoHomeActivity.class);
			startActivity(intent);
			ActivityUtil.finishEnd(WelcomeActivity.this);
		}
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(context);

		sharedPreferencesAppkey = getApplication().getSharedPreferences(
				"customernumber", MODE_PRIVATE);
		Editor editor = sharedPreferencesAppkey.edit();
		// "flag" defaults to true, marking the first time this preferences file is read; it is
		// committed as false before the key values are saved.
		if (sharedPreferencesAppkey.getBoolean("flag", true)) {
			editor.putBoolean("flag", false);
			editor.commit();
			customerappkey = StringUtil.HUANXIN_APPKEY;
			customerkey = StringUtil.HUANXIN_KEFU;
			editor.putString("customerappkey", customerappkey);
			editor.putString("customerkey", customerkey);
			editor.commit();
		} else {
			customerappkey = sharedPreferencesAppkey.getString("customerappkey",
					"");
			customerkey = sharedPreferencesAppkey.getString("customerkey", "");
		}

		ApplicationInfo appInfo = null;
		String packageName = getApplication().getPackageName();
		try {
			appInfo = getApplication().getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		appInfo.metaData.getString("EASEMOB_APPKEY");
		// The chat config receives the key taken from the constant or the preferences, not the
		// manifest value.
		EMChatConfig.getInstance().APPKEY = customerappkey;

		sharedPreferences = getApplication().getSharedPreferences("huanxinID",
				MODE_PRIVATE);
		Editor edit = sharedPreferences.edit();
		// This "flag" is cleared only when RegistHuanXin.updateUI sees status "200" with entities
		// or status "400"; until then each resume builds the id again and registers it again when
		// a network is available.
		if (sharedPreferences.getBoolean("flag", true)) {
			try {
				// The id is the prefix plus getPhoneInfo(…, 1), the same value that setModel
				// caches as UUID.
				huanxinId = StringUtil.HUANXIN_IDHEAD
						+ ActivityUtil.getPhoneInfo(getApplicationContext(), 1);
				huanxinPwd = StringUtil.HUANXIN_PWD;
				edit.putString("huanxinId", huanxinId);
				edit.putString("huanxinPwd", huanxinPwd);
				edit.commit();
				// Registration is only attempted with a network; login() follows its answer.
				if (ActivityUtil.isNetworkAvailable(context)) {
					new RegistHuanXin(getApplicationContext(), huanxinId)
							.execute();
				}

			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			huanxinId = sharedPreferences.getString("huanxinId", "");
			huanxinPwd = sharedPreferences.getString("huanxinPwd", "");
			login();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(context);

	}

	/**
	 * 系统返回按钮监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press is swallowed so the splash cannot be left early; repeated key
		// events go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void login() {
		// Without a network, nothing is attempted and no retry is scheduled.
		if (ActivityUtil.isNetworkAvailable(context)) {
			EMChatManager.getInstance().login(huanxinId, huanxinPwd,
					new EMCallBack() {// 回调
						@Override
						public void onSuccess() {
							try {
								// After a successful login the chat and group data is loaded; if
								// that throws, the logout and a failure toast are posted to the UI
								// thread.
								EMChatManager.getInstance()
										.loadAllConversations();
								EMGroupManager.getInstance().loadAllGroups();
								LOG.i("EMChatManager.getInstance().login",
										"即时通信账号登陆成功");
							} catch (Exception e) {
								e.printStackTrace();
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										BaseApplication.getInstance().logout(
												null);
										Toast.makeText(
												getApplicationContext(),
												R.string.is_contact_customer_failure,
												Toast.LENGTH_LONG).show();
									}
								});

							}

						}

						@Override
						public void onProgress(int progress, String status) {

						}

						@Override
						public void onError(int code, final String message) {
							// A failed login is only logged.
							LOG.i("EMChatManager.getInstance().login",
									"即时通信账号登陆失败" + message);
						}
					});
		}
	}

	/**
	 * doTask asks the registration service for the given id and stores the answer in the activity
	 * field; updateUI saves the outcome and then calls login().
	 */
	class RegistHuanXin extends HandlerHelp {
		SharedPreferences sharedPreferences;
		String huanxinId;

		public RegistHuanXin(Context context, String huanxinId) {
			super(context);
			this.huanxinId = huanxinId;
			huanXinURIServiceModel = new HuanXinURIServiceModel(context);
		}

		@Override
		public void updateUI() {
			if (huanXinURIServiceEntity != null) {
				if (huanXinURIServiceEntity.getStatusCode().equals("200")) {
					if (huanXinURIServiceEntity.getEntities() != null) {
						List<HuanXinURIServiceUserEntity> entities = huanXinURIServiceEntity
								.getEntities();
						// The first entity's username becomes the saved id, and the constant
						// password is saved with it.
						huanXinURIServiceUserEntity = entities.get(0);
						huanxinId = huanXinURIServiceUserEntity.getUsername();
						sharedPreferences = getSharedPreferences("huanxinID",
								MODE_PRIVATE);
						Editor editor = sharedPreferences.edit();
						editor.putString("huanxinId", huanxinId);
						editor.putString("huanxinPwd", StringUtil.HUANXIN_PWD);
						editor.putBoolean("flag", false);
						editor.commit();
						LOG.i("HuanXinURIServiceEntity", "huanXinURIServiceEntity==="
								+ huanXinURIServiceEntity.toString());

					}

				} else if (huanXinURIServiceEntity.getStatusCode().equals("400")) {
					// Status "400" is treated as "user already exists", and clearing the flag
					// makes later resumes log in with the saved credentials.
					LOG.i("HuanXinURIServiceEntity", "注册失败，用户已存在");
					getSharedPreferences("huanxinID", MODE_PRIVATE).edit()
							.putBoolean("flag", false).commit();
				}

			}
			// Called whatever the response; login() reads the activity's huanxinId and huanxinPwd
			// set in onResume, not this class's field updated above.
			login();
		}

		@Override
		public void doTask(Message msg) throws Exception {
			huanXinURIServiceEntity = huanXinURIServiceModel
					.RequestHuanXinURIService(huanxinId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			// With no network, only a toast asking to check the connection is shown.
			ActivityUtil.showToast(getApplicationContext(), "请检查网络连接");
		}
	}

	/**
	 * Caches the text of the first five tabs under H1 to H5, and the URLs of the fourth and fifth
	 * tabs only when they are non-empty, so an empty URL keeps the previously cached one; a null
	 * or empty list stores nothing.
	 */
	private void SetDataTab() {
		if (head == null || head.size() == 0) {

		} else {
			CacheUtils.putString(context, SP_StringUtil.H1, head.get(0)
					.getTxt());
			CacheUtils.putString(context, SP_StringUtil.H2, head.get(1)
					.getTxt());
			CacheUtils.putString(context, SP_StringUtil.H3, head.get(2)
					.getTxt());
			CacheUtils.putString(context, SP_StringUtil.H4, head.get(3)
					.getTxt());
			CacheUtils.putString(context, SP_StringUtil.H5, head.get(4)
					.getTxt());

			if (head.get(3).getUrl() != null && !head.get(3).getUrl().equals("")) {
				CacheUtils.putString(context, SP_StringUtil.Tab_Url_4, head
						.get(3).getUrl());
			}
			if (head.get(4).getUrl() != null && !head.get(4).getUrl().equals("")) {
				CacheUtils.putString(context, SP_StringUtil.Tab_Url_5, head
						.get(4).getUrl());
			}
		}

		// Logs the cached H4 value, or "-" when none is stored.
		LOG.i("WO_9/9",
				CacheUtils.getString(context, SP_StringUtil.H4, "-"));
	}

	/**
	 * Fetches home left-service data in doTask; updateUI caches the tab list when the status is
	 * "1".
	 */
	class LeftHodel extends HandlerHelp {

		public LeftHodel(Context context) {
			super(context);
			getHomeLeftServiceModel = new GetHomeLeftServiceModel(context);
		}

		@Override
		public void updateUI() {
			// A null entity or status "0" does nothing, and codes other than "0" and "1" are also
			// ignored, so the cached tabs stay as they were.
			if (getHomeLeftServiceEntity == null
					|| getHomeLeftServiceEntity.getStatusCode().equals("0")) {
			} else if (getHomeLeftServiceEntity.getStatusCode().equals("1")) {
				head = new ArrayList<GetHomeLeftServiceTabEntity>();
				head = getHomeLeftServiceEntity.getHead();

				LOG.i("数据请求成功", head.size() + "");

				SetDataTab();
			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			getHomeLeftServiceEntity = getHomeLeftServiceModel
					.RequestGetHomeLeftService();
		}

		/**
		 * With no network nothing happens, and previously cached tab values remain in use.
		 */
		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}

}
