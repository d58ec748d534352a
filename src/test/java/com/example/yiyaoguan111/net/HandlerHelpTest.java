package com.example.yiyaoguan111.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HandlerHelpTest {
	private final List<String> calls = new CopyOnWriteArrayList<String>();

	private void run(NetworkInfo network) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(network);
		new HandlerHelp(app) {
			@Override
			public void doTask(Message msg) throws Exception {
				calls.add("task on main " + onMain());
				throw new Exception("request failed");
			}

			@Override
			public void doTaskAsNoNetWork(Message msg) throws Exception {
				calls.add("no network on main " + onMain());
			}

			@Override
			public void updateUI() {
				calls.add("ui on main " + onMain());
			}
		}.execute();
		// updateUI never runs inside execute(): callers go on after it (e.g. show a dialog)
		assertFalse(calls.toString().contains("ui"));
		for (int i = 0; i < 500 && !calls.toString().contains("ui"); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static boolean onMain() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	@Test
	public void withNetworkTaskRunsInBackgroundAndUiFollowsEvenAfterAnException()
			throws Exception {
		run(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(Arrays.asList("task on main false", "ui on main true"), calls);
	}

	@Test
	public void withoutNetworkNoNetworkBranchThenUiRunOnMainThread() throws Exception {
		run(null);
		assertEquals(Arrays.asList("no network on main true", "ui on main true"), calls);
	}
}
