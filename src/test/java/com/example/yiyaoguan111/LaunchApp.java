package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

/**
 * The app's start: `mvn -q test-compile exec:java` starts the stand-ins, launches the launcher
 * activity (or -Dactivity=<class>, with string extras -Dextra.<name>=<value>) on a phone-sized
 * screen, lets it settle, then taps the views named in -Dtap=<id>,<id>,... one after another
 * (<edit id>=<text> types into a field). Each screen it reaches is saved under
 * target/screenshots and its view tree printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result r = JUnitCore.runClasses(LaunchApp.class);
		for (Failure f : r.getFailures()) {
			System.err.println(f.getTrace());
		}
		// Robolectric's main thread is not a daemon: exit, or exec:java waits forever
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		AppHost.start();
		Context ctx = RuntimeEnvironment.getApplication();
		String name = System.getProperty("activity");
		Intent intent = name != null ? new Intent().setClassName(ctx, name)
				: ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		for (String key : System.getProperties().stringPropertyNames()) {
			if (key.startsWith("extra.")) {
				intent.putExtra(key.substring(6), System.getProperty(key));
			}
		}
		AppHost.onStart = a -> {
			try {
				show(a);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		};
		AppHost.launch(intent, 0);
		follow(6000);
		for (String tap : System.getProperty("tap", "").split(",")) {
			if (tap.isEmpty()) {
				continue;
			}
			// "<pager id>=<n>" swipes a pager to page n, "<edit id>=<text>" types, "<id>" taps a view
			String[] page = tap.split("=", 2);
			View v = AppHost.find(page[0]);
			System.out.println("tap #" + tap + (v == null ? ": not on this screen" : ""));
			if (v instanceof ViewPager) {
				((ViewPager) v).setCurrentItem(Integer.parseInt(page[1]));
			} else if (v instanceof EditText) {
				// "sms:<mobile>" types the code the shop stand-in sent to that number
				((EditText) v).setText(page[1].startsWith("sms:") ? ShopServer.smsCode(page[1].substring(4)) : page[1]);
				continue;
			} else if (v != null) {
				v.performClick();
			}
			follow(3000);
		}
		AppHost.stop();
	}

	/** Runs the app for a while (each screen it starts is saved as it comes), then saves the front one. */
	private void follow(long millis) throws Exception {
		Activity a = AppHost.settle(millis);
		if (a == null) {
			System.out.println("screen: none (the app closed its last screen)");
		} else {
			show(a);
		}
	}

	private int step;

	private void show(Activity a) throws Exception {
		View root = a.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		File f = new File("target/screenshots", "launch-" + step++ + "-" + a.getClass().getSimpleName() + ".png");
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		StringBuilder tree = new StringBuilder();
		AppHost.dump(root, "", tree);
		System.out.println("screen: " + a.getClass().getName() + " -> " + f.getPath());
		System.out.print(tree);
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
