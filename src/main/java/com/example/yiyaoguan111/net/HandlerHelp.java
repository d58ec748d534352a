package com.example.yiyaoguan111.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.yiyaoguan111.util.ActivityUtil;

/**
 * 一次网络请求：有网络时在后台线程执行doTask，没有网络时在主线程执行doTaskAsNoNetWork，
 * 之后都在主线程执行updateUI。每次请求新建一个实例。
 *
 */
public abstract class HandlerHelp {
	private Context context;
	private Handler handler;

	public HandlerHelp(Context context) {
		this.context = context;
		this.handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * 后台执行的请求，结果保存在外部类的字段中
	 */
	public abstract void doTask(Message msg) throws Exception;

	/**
	 * 没有网络时在主线程执行，例如读取缓存
	 */
	public abstract void doTaskAsNoNetWork(Message msg) throws Exception;

	/**
	 * 在主线程根据结果刷新界面
	 */
	public abstract void updateUI();

	public void execute() {
		if (!ActivityUtil.NetworkAvailable(context)) {
			// 和有网络时一样，execute返回之后才执行
			handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						doTaskAsNoNetWork(Message.obtain());
					} catch (Exception e) {
						e.printStackTrace();
					}
					updateUI();
				}
			});
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					doTask(Message.obtain());
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						updateUI();
					}
				});
			}
		}).start();
	}
}
