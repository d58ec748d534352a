package com.example.yiyaoguan111;

import java.util.Stack;

import android.app.Activity;

/**
 * 应用中Activity的栈
 *
 */
public class AppManager {
	private static AppManager instance;
	private Stack<Activity> activityStack = new Stack<Activity>();

	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到栈
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}
}
