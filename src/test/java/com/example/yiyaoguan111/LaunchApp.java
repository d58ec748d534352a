package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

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

/**
 * The app's start: `mvn -q test-compile exec:java` starts the stand-ins, launches the launcher
 * activity (or -Dactivity=<class>) on a phone-sized screen, lets it settle, then taps the views
 * named in -Dtap=<id>,<id>,... one after another. Each screen it reaches is saved under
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
		Activity a = AppHost.launch(intent);
		a = AppHost.settle(4000);
		show(a, 0);
		String taps = System.getProperty("tap", "");
		int step = 1;
		for (String tap : taps.split(",")) {
			if (tap.isEmpty()) {
				continue;
			}
			View v = AppHost.find(tap);
			System.out.println("tap #" + tap + (v == null ? ": not on this screen" : ""));
			if (v != null) {
				v.performClick();
				a = AppHost.settle(3000);
				show(a, step++);
			}
		}
		AppHost.stop();
	}

	private static void show(Activity a, int step) throws Exception {
		View root = a.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		File f = new File("target/screenshots", "launch-" + step + "-" + a.getClass().getSimpleName() + ".png");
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
