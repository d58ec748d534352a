package com.example.yiyaoguan111;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.dao.DataHelper;
import com.example.yiyaoguan111.dao.User;
import com.example.yiyaoguan111.entity.LoginEntity;
import com.example.yiyaoguan111.model.CiaRegister_V2_Model;
import com.example.yiyaoguan111.model.LoginModel;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;

import stubserver.CiaServer;
import stubserver.ShopServer;

/**
 * The host's part of running the app under Robolectric, shared by the start (LaunchApp) and the
 * job tests: the stand-in servers on 127.0.0.1, the settings that point the app at them, the
 * permissions granted at install, the services the app starts, and a back stack that starts the
 * activities the app starts and finishes the ones it finishes.
 */
public class AppHost {
	public static CiaServer cia;
	/** Called with each activity the host starts, once it is set up (the start saves its screen). */
	public static java.util.function.Consumer<Activity> onStart;
	/** The last implicit intent the app sent out of itself (a web page, the dialer, the installer). */
	public static Intent leftApp;
	private static final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/** For each activity on the stack, whether its starter waits for its result. */
	private static final List<Boolean> forResult = new ArrayList<Boolean>();
	/** The services running in this app, by class name. */
	private static final Map<String, ServiceController<? extends android.app.Service>> services = new HashMap<String, ServiceController<? extends android.app.Service>>();
	private static int startId;

	/** Starts the stand-ins and does the host's part of starting the app. */
	public static void start() throws Exception {
		stack.clear();
		forResult.clear();
		services.clear();
		leftApp = null;
		ShopServer.start();
		cia = new CiaServer();
		cia.start();
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("cia_config", 0).edit()
				.putString("server_host", "127.0.0.1").putInt("server_port", cia.getPort())
				.putString("file_server_host", "127.0.0.1").putInt("file_server_port", cia.getFilePort())
				.commit();
		shadowOf(app).grantPermissions(permission.READ_PHONE_STATE, permission.ACCESS_FINE_LOCATION,
				permission.ACCESS_COARSE_LOCATION, permission.CAMERA, permission.CALL_PHONE,
				permission.WRITE_EXTERNAL_STORAGE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		createStartedServices();
	}

	public static void stop() throws Exception {
		for (int i = stack.size() - 1; i >= 0; i--) {
			stack.get(i).pause().stop().destroy();
		}
		stack.clear();
		onStart = null;
		ShopServer.stop();
		cia.stop();
	}

	/**
	 * Robolectric only records startService: the host creates the service the first time and, as a
	 * device does, only hands a running one the next start.
	 */
	private static void createStartedServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
			String name = intent.getComponent().getClassName();
			ServiceController<? extends android.app.Service> running = services.get(name);
			if (running == null) {
				@SuppressWarnings("unchecked")
				Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(name);
				services.put(name, running = Robolectric.buildService(cls, intent).create());
			}
			running.withIntent(intent).startCommand(0, ++startId);
		}
	}

	/** Registers the number with the password on the shop stand-in, unless it is registered. */
	public static void register(String mobile, String password) {
		new CiaRegister_V2_Model(RuntimeEnvironment.getApplication()).RequestCiaRegister_V2_EntityInfo(mobile,
				ActivityUtil.encryptBASE64(password), "Android");
	}

	/**
	 * Registers the number (see register) and logs it in through the app's LoginModel, storing the
	 * session as SelfCenter_Login_Activity does (a row in DataHelper's User table, the TOKEN and
	 * USERNAME cache). Returns the session id.
	 */
	public static String login(String mobile, String password) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		register(mobile, password);
		LoginEntity login = new LoginModel(app).RequestLoginInfo(mobile, ActivityUtil.encryptBASE64(password));
		if (login == null || !"1".equals(login.getStatusCode())) {
			throw new IllegalStateException("login of " + mobile + " refused");
		}
		User user = new User();
		user.setSessionId(login.getSessionId());
		user.setUserName(mobile);
		new DataHelper(app).getUserDao().create(user);
		CacheUtils.putString(app, StringUtil.TOKEN, login.getSessionId());
		CacheUtils.putString(app, StringUtil.USERNAME, mobile);
		return login.getSessionId();
	}

	/** Launches an activity as the launcher or another app would, and lets it settle. */
	public static Activity launch(Intent intent) throws Exception {
		return launch(intent, 1500);
	}

	public static Activity launch(Intent intent, long settle) throws Exception {
		push(intent);
		return settle(settle);
	}

	public static Activity launch(Class<? extends Activity> cls) throws Exception {
		return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	public static Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/**
	 * Runs the main looper and the app's background work for about the given time: starts the
	 * activities the app starts, finishes those it finishes (handing their result back), and
	 * returns the activity in front.
	 */
	public static Activity settle(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		do {
			// the app's clock runs with the wall clock, so its delayed work comes due
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			createStartedServices();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				push(next);
				continue;
			}
			if (!stack.isEmpty() && current().isFinishing()) {
				pop();
				continue;
			}
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
		return current();
	}

	/** Waits until the condition holds (or a few seconds pass), running the app meanwhile. */
	public static boolean waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			settle(0);
			if (condition.call()) {
				return true;
			}
			Thread.sleep(10);
		}
		return false;
	}

	private static void push(Intent intent) throws Exception {
		ComponentName component = intent.getComponent();
		if (component == null) {
			// an implicit intent (a web page, the dialer, the installer) leaves the app
			leftApp = intent;
			return;
		}
		boolean waits = false;
		if (!stack.isEmpty()) {
			for (ShadowActivity.IntentForResult started; (started = shadowOf(current())
					.getNextStartedActivityForResult()) != null;) {
				waits |= started.intent.filterEquals(intent) && started.requestCode >= 0;
			}
			stack.get(stack.size() - 1).pause();
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
		stack.add(Robolectric.buildActivity(cls, intent).setup());
		if (onStart != null) {
			onStart.accept(current());
		}
		forResult.add(waits);
		if (stack.size() > 1) {
			stack.get(stack.size() - 2).stop();
		}
	}

	private static void pop() throws Exception {
		ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
		boolean waits = forResult.remove(forResult.size() - 1);
		ShadowActivity finished = shadowOf(top.get());
		top.pause().stop().destroy();
		if (!stack.isEmpty()) {
			ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
			if (waits) {
				shadowOf(below.get()).receiveResult(top.getIntent(), finished.getResultCode(),
						finished.getResultIntent());
			}
			below.restart().resume();
		}
	}

	/**
	 * The shown view with this id name in the front activity (or in the tab it shows), else the
	 * first one, or null.
	 */
	public static View find(String idName) {
		Activity a = current();
		int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
		View root = a.getWindow().getDecorView();
		View shown = id == 0 ? null : findShown(root, id);
		return shown != null || id == 0 ? shown : root.findViewById(id);
	}

	private static View findShown(View v, int id) {
		if (v.getId() == id && v.isShown()) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = findShown(((ViewGroup) v).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Prints the view tree: class, id name and text of each view. */
	public static void dump(View v, String indent, StringBuilder out) {
		String id = "";
		if (v.getId() > 0 && (v.getId() >>> 24 == 0x7f || v.getId() >>> 24 == 0x01)) {
			try {
				id = " #" + v.getResources().getResourceEntryName(v.getId());
			} catch (Exception e) {
				id = "";
			}
		}
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		String shown = v.getVisibility() == View.VISIBLE ? "" : " (hidden)";
		out.append(indent).append(v.getClass().getSimpleName()).append(id).append(text).append(shown).append('\n');
		if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				dump(((ViewGroup) v).getChildAt(i), indent + "  ", out);
			}
		}
	}
}
