/*
 * Settings screen that toggles push delivery, checks for and downloads app updates, and handles
 * logout, the support phone dialog, cache clearing, the about page and store rating. The push
 * state is a counter stored as User rows through the ORMLite DAO; its parity decides whether JPush
 * is resumed or stopped. An update check runs through VersionHand, whose updateUI may open the
 * install prompt. Accepting it starts mdownApkRunnable on a worker thread, which reports progress
 * to mHandler. mHandler redraws a notification and finally offers installApk, which installs only
 * an archive whose package name and signatures match this app.
 */
package com.example.yiyaoguan111;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.dao.DataHelper;
import com.example.yiyaoguan111.dao.User;
import com.example.yiyaoguan111.entity.VersionURIServiceEntity;
import com.example.yiyaoguan111.model.VersionURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.AppUtils;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.j256.ormlite.dao.Dao;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

/**
 * 设置
 */
public class SelfCenter_Setting_Activity extends BaseNewActivity implements
		View.OnClickListener {
	private ImageButton title_right_ib, title_left_ib;
	private LinearLayout versionlin, uppassword;
	private Button backBtn;
	private VersionURIServiceModel model;
	private VersionURIServiceEntity entity;
	private String version, type;
	private TextView title_center_tv, verName, upText;
	private AppUtils appUtils;
	private WaitDialog waitDialog;
	private TextView lianxi, cline;
	private NotificationManager nm = null;
	private Notification nn = null;
	private RemoteViews view = null;
	/**
	 * Percentage drawn in the download notification. It starts at 1 and rises by at most one per
	 * read chunk, so it trails the real progress rather than jumping to it.
	 */
	int handmsg = 1;
	private AlertDialog dlg = null;
	private ProgressBar progressBar;
	private Intent intent;
	private LinearLayout self_center_aboutus_ll; // 关于我们
	private LinearLayout self_center_giveusgood_ll; // 免费给我们评价
	/**
	 * Built when the activity is constructed; initView takes the User DAO from it, so the push
	 * counter cannot be read before then.
	 */
	DataHelper helper = new DataHelper(this);
	private Dao<User, Integer> userDao;
	private List<User> list;
	private User user;
	/**
	 * Push toggle counter: even means push on, odd means off. It only ever grows, because each
	 * toggle stores the next value as a new row.
	 */
	private int tag = 0;
	private RelativeLayout box;
	private ImageView kai, guan;

	/**
	 * Umeng social service that BackLog uses to remove the WeChat authorization on logout.
	 */
	private UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	@Override
	public void setupView() {
		// initView must run before onClickModle, because onClickModle attaches listeners to views
		// that initView looks up.
		appUtils = new AppUtils(this, context);
		waitDialog = new WaitDialog(this);
		initView();
		onClickModle();
	}

	/**
	 * 添加监听器
	 */
	private void onClickModle() {
		title_left_ib.setOnClickListener(this);
		versionlin.setOnClickListener(this);
		lianxi.setOnClickListener(this);
		cline.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		self_center_aboutus_ll.setOnClickListener(this);
		box.setOnClickListener(this);
		// 给我们评价
		self_center_giveusgood_ll.setOnClickListener(this);
	}

	/**
	 * 下载新版本需要用到的几个参数
	 */
	private String apkDownloadPath;
	private int progress;
	/** 保存路径 */
	private String savePath;
	/** 保存名称 */
	private String saveFileName;

	/**
	 * 初始化控件
	 */
	private void initView() {
		nm = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nn = new Notification();
		// The APK is written to yiyaoguan.apk inside a yiyaoguan folder on external storage;
		// installApk reads back the same saveFileName.
		apkDownloadPath = "http://updates.example/upload/app/app-release.apk";
		savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/yiyaoguan";
		saveFileName = savePath + "/yiyaoguan.apk";
		lianxi = this.getTextView(R.id.con_set_lianxi);
		title_right_ib = getImageButton(R.id.title_right_ib);
		title_left_ib = getImageButton(R.id.title_left_ib);
		title_center_tv = getTextView(R.id.title_center_tv);
		verName = getTextView(R.id.set_var_name);
		try {
			// Shows the text from getPhoneInfo with argument 4; if the package lookup throws, the
			// label keeps its layout text.
			verName.setText(ActivityUtil.getPhoneInfo(context, 4));
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		title_center_tv.setText("设置");
		title_right_ib.setVisibility(View.GONE);
		versionlin = getLinearLayout(R.id.con_versioncheck);
		cline = getTextView(R.id.con_set_clien);
		backBtn = getButton(R.id.con_set_backLog);
		// A missing token reads as the empty default, so a logged-out user gets no logout button;
		// onClick repeats the same token check.
		if (CacheUtils.getString(context, StringUtil.TOKEN, "").equals("")) {
			backBtn.setVisibility(View.INVISIBLE);
		}
		self_center_aboutus_ll = getLinearLayout(R.id.self_center_aboutus_ll);
		self_center_giveusgood_ll = getLinearLayout(R.id.self_center_giveusgood_ll);
		kai = getImageView(R.id.Seting_image_box_kai);
		box = getRelativeLayout(R.id.seting_rela_box);
		userDao = helper.getUserDao();
		try {
			// With an empty table or a query error, tag stays 0, so the screen opens with push on.
			list = userDao.queryForAll();
			// 以最后一条记录的计数作为推送开关状态
			for (User user : list) {
				tag = user.getT();
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		// The stored state is applied to JPush every time the screen opens, not only when it is
		// toggled.
		updatePushState();
	}

	/**
	 * 检测版本号
	 */
	private void versionCheck() {
		// The wait dialog is closed in updateUI when the request finishes.
		waitDialog.showDialog();
		try {
			LOG.i("版本号：", ActivityUtil.getPhoneInfo(context, 4));
			version = ActivityUtil.getPhoneInfo(context, 4);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		type = "0";
		new VersionHand(context).execute();
	}

	/**
	 * 打电话
	 */
	private void Phones() {
		appUtils.showDialogPhone();

	}

	/**
	 * 退出登录
	 */
	private void BackLog() {
		// The stored data, token and username are cleared before anything else, so the token
		// checks in this class afterwards see the user as logged out.
		CacheUtils.cleanDatabases(context);
		CacheUtils.putString(context, StringUtil.TOKEN, "");
		CacheUtils.putString(context, StringUtil.USERNAME, "");
		HomeActivity.myactivity.finish();
		//友盟第三方登录的释放资源，并且注销登录
		UMWXHandler wxHandler = new UMWXHandler(context,StringUtil.WEIXINID,StringUtil.WEIXINKEY);
		wxHandler.addToSocialSDK();
		
		wxHandler.setRefreshTokenAvailable(false);
		
		mController.deleteOauth(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.SocializeClientListener() {
			
			@Override
			public void onStart() {
				
			}
			@Override
			public void onComplete(int status,
					SocializeEntity entity) {
			}
		});
		
		Intent intent = new Intent();
		// Sends a broadcast with action "288" to any receiver registered for it, before the home
		// screen is started again.
		intent.setAction("288");
		sendBroadcast(intent);
		Intent intent1 = new Intent(context, YaoHomeActivity.class);
		startActivity(intent1);
		finish();
		ActivityUtil.finishEnd(this);
	}

	@Override
	public void setContent() {
		setContentView(R.layout.self_center_setting);
	}

	@Override
	public void setModel() {

	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 后退返回
		case R.id.title_left_ib:
			finish();
			ActivityUtil.finishEnd(this);
			break;
		// 版本检测
		case R.id.con_versioncheck:
			versionCheck();
			break;
		// 推送开关
		case R.id.seting_rela_box:
			// getData raises the counter and builds a row holding it; that row is inserted and
			// then applied. Trace: tag 0 → 1, a row with t=1 is stored, and the odd value stops
			// push.
			getData();
			try {
				userDao.create(user);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			updatePushState();
 			break;
		// 客服热线
		case R.id.con_set_lianxi:
			Phones();
			break;
		// 清理缓存
		case R.id.con_set_clien:
			// 清理缓存
			CacheUtils.cleanInternalCache(context);
			break;
		case R.id.self_center_aboutus_ll:
			MobclickAgent.onEvent(context, "about_us");
			intent = new Intent(this, SelfCenter_AboutUs_Activity.class);
			startActivity(intent);
			ActivityUtil.openActivity(this);
			break;
		case R.id.self_center_giveusgood_ll:
			LOG.i("给我们好评", "devuser");
			// Opens the store page for this package through the market scheme, in a new task.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		// 退出登录
		case R.id.con_set_backLog:
			if (CacheUtils.getString(context, StringUtil.TOKEN, "").equals("")) {
				ActivityUtil.showToast(context, "你尚未登陆");
			} else {
				BackLog();
			}
			break;
		}

	}

	private void updatePushState() {
		// Both the icon and the JPush call follow the parity of tag, for example 2 → kai plus
		// resumePush, 3 → guan plus stopPush.
		if (tag % 2 == 0) {
			kai.setImageResource(R.drawable.kai);
			JPushInterface.resumePush(getApplicationContext());
		} else {
			kai.setImageResource(R.drawable.guan);
			JPushInterface.stopPush(getApplicationContext());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, not only back, closes the screen; returning true consumes the event.
		finish();
		ActivityUtil.finishEnd(this);
		return true;
	}

	public void getData() {
		// Changes only the in-memory counter and the user field; onClick does the database insert.
		tag++;
		user = new User();
		user.setT(tag);
	}

	private class VersionHand extends HandlerHelp {

		public VersionHand(Context context) {
			super(context);
			// Sets the activity's model field, which doTask uses for the request.
			model = new VersionURIServiceModel(context);
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// The response is kept in the activity's entity field, which updateUI reads
			// afterwards.
			entity = model.RequestVersionURIServiceInfo(
					ActivityUtil.getPhoneInfo(SelfCenter_Setting_Activity.this.context, 4), StringUtil.SOURCE);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

		@Override
		public void updateUI() {
			LOG.i("检测设置", entity + "++++++");
			// Every branch closes the wait dialog. Status "1" with isnew "1" opens the install
			// prompt, isnew "0" means no update, status "0" is an internal error, and any other
			// value gives the unknown-error toast.
			if (entity != null) {
				SelfCenter_Setting_Activity.this.waitDialog.closeDialog();
				if (entity.getStatusCode().equals("0")) {
					ActivityUtil.showToast(SelfCenter_Setting_Activity.this.context, "内部错误");
				} else if (entity.getStatusCode().equals("1")) {
					if (entity.getIsnew().equals("0")) {
						ActivityUtil.showToast(SelfCenter_Setting_Activity.this.context, "版本没有更新");
					} else if (entity.getIsnew().equals("1")) {
						showDialogVer();
					} else {
						ActivityUtil.showToast(SelfCenter_Setting_Activity.this.context, "出现未知错误");
					}
				} else {
					ActivityUtil.showToast(SelfCenter_Setting_Activity.this.context, "出现未知错误");
				}

			} else {
				// A null entity means the request produced no data.
				SelfCenter_Setting_Activity.this.waitDialog.closeDialog();
				ActivityUtil.showToast(SelfCenter_Setting_Activity.this.context, "数据未能请求");
			}
		}
	}

	/**
	 * 询问是否下载安装新版本
	 */
	private void showDialogVer() {
		AlertDialog alert = new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("是否安装新版本？")
				.setPositiveButton("下载安装",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								ActivityUtil.showToast(context, "开始下载");
								// view must exist before the worker thread starts, because
								// mHandler's DOWN_UPDATE writes into it.
								view = new RemoteViews(getPackageName(),
										R.layout.show_updow_ver);
								nn.icon = R.drawable.icon;
								view.setImageViewResource(
										R.id.download_progress_img,
										R.drawable.icon);
								new Thread(mdownApkRunnable).start();
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).create();// 创建AlertDialog对象
		alert.show();
	}

	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			URL url;
			try {
				url = new URL(apkDownloadPath);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				// Trace with length 10240 bytes: after the first 1024-byte read progress is 10,
				// handmsg 1 < 10 becomes 2, and one DOWN_UPDATE is sent.
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();
				File file = new File(savePath);
				Log.e("test", file.exists() + "");
				if (!file.exists()) {
					Log.e("test1", file.exists() + "");
					// 如果文件不存在创建文件夹
					file.mkdir();
					Log.e("test2", file.exists() + "");
				}
				String apkFile = saveFileName;
				Log.e("test3", apkFile);
				File ApkFile = new File(apkFile);
				FileOutputStream fos = new FileOutputStream(ApkFile);
				int count = 0;
				byte buf[] = new byte[1024];
				do {
					int numread = is.read(buf);
					count += numread;
					// 计算进度条位置
					progress = (int) (((float) count / length) * 100);
					// 更新进度
					if (handmsg < progress) {
						handmsg++;
						mHandler.sendEmptyMessage(DOWN_UPDATE);
					}
					// A read that returns no data means end of stream. DOWN_OVER is posted before
					// leaving the loop, so the install dialog is built by mHandler rather than on
					// this worker thread.
					if (numread <= 0) {
						// 下载完成通知安装
						mHandler.sendEmptyMessage(DOWN_OVER);
						break;
					}
					fos.write(buf, 0, numread);
				} while (true);

				fos.close();
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("test", e.getMessage());
			}

		}
	};
	/**
	 * Values of Message.what passed from the download thread to mHandler.
	 */
	private final static int DOWN_OVER = 1;
	private final static int DOWN_UPDATE = 0;
	/**
	 * Created as the activity is constructed, so it runs on the UI thread; every notification and
	 * dialog change from the download goes through it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				// The bar's maximum is 100, so handmsg is drawn directly as a percentage.
				view.setProgressBar(R.id.progressBar, 100, handmsg, false);
				view.setTextViewText(R.id.resultView,
						new StringBuilder(String.valueOf(handmsg)).append("%")
								.toString());
				nn.contentView = view;
				// Always uses id 0, so each update replaces the same notification instead of
				// adding a new one.
				nm.notify(0, nn);// 不断更新通知栏中的下载进度条
				super.handleMessage(msg);
				break;
			case DOWN_OVER:
				dlg = new AlertDialog.Builder(SelfCenter_Setting_Activity.this)
						.setTitle("安装").setMessage("下载完成是否安装")
						.setPositiveButton("安装", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								installApk();
							}
						}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dlg.dismiss();
							}
						}).show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 安装
	 */
	private void installApk() {
		File apkfile = new File(saveFileName);
		// A missing file makes the install step end silently.
		if (!apkfile.exists()) {
			return;
		}
		// An archive that fails the check is deleted, so a later tap on install finds no file and
		// stops.
		if (!isSignedAsThisApp(apkfile)) {
			apkfile.delete();
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		// Hands the file to the system installer as a file URI with the Android package archive
		// MIME type.
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		startActivity(i);
	}

	/**
	 * 安装包须与当前应用包名相同且签名一致
	 */
	private boolean isSignedAsThisApp(File apkfile) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(
				apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// Rejected if the archive cannot be parsed, has no signatures, or declares a different
		// package name from this app.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals requires the same number of signatures in the same order, each one
			// equal.
			return installed.signatures != null
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
