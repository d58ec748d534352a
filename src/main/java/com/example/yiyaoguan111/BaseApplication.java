package com.example.yiyaoguan111;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.alrilia.sdk.CIAService;
import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.example.yiyaoguan111.hx_model.DefaultHXSDKHelper;
import com.example.yiyaoguan111.hx_model.HXSDKHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * app的Application：启动环信、极光推送、图片加载和来电验证
 *
 */
public class BaseApplication extends Application {
	private static BaseApplication instance;
	/**
	 * 首页轮播图：页面在前台时为true
	 */
	public boolean isRun;
	/**
	 * 首页轮播图：为true时暂停自动滚动
	 */
	public boolean isDown;
	private HXSDKHelper hxSDKHelper = new DefaultHXSDKHelper();
	private List<WeakReference<Activity>> tasks = new ArrayList<WeakReference<Activity>>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		hxSDKHelper.onInit(this);
		JPushInterface.init(this);
		initImageLoader(this);
		CIAService.init(this, getString(R.string.cia_app_id),
				getString(R.string.cia_auth_key));
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	/**
	 * 初始化ImageLoader（只初始化一次）
	 */
	public static ImageLoader initImageLoader(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context
					.getApplicationContext()));
		}
		return imageLoader;
	}

	/**
	 * 退出环信登录
	 */
	public void logout(EMCallBack callback) {
		hxSDKHelper.logout(callback);
	}

	public void pushTask(WeakReference<Activity> task) {
		tasks.add(task);
	}

	public void removeTask(WeakReference<Activity> task) {
		tasks.remove(task);
	}

	/**
	 * 关闭所有的页面（退出）
	 */
	public void removeAll() {
		for (WeakReference<Activity> task : tasks) {
			Activity activity = task.get();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		tasks.clear();
	}
}
