/*
 * Shows one product's detail screen as a two-page vertical pager: a summary page with an image
 * carousel, prices, service tags and recommendations, and a detail page that switches between a
 * web description and review tabs. Each network call is a HandlerHelp subclass whose doTask stores
 * a response entity in an activity field, which its updateUI then reads to update views.
 * Favourites, add-to-cart, cart count and review counts each use their own handler and entity
 * fields. Sharing and customer chat both download the first carousel image, and the sendIM flag
 * decides whether the saved file feeds the share content or opens a chat. Unread chat counts come
 * from EMChatManager events, registered in onResume and removed in onStop.
 */
package com.example.yiyaoguan111;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.example.yiyaoguan111.adapter.ShangPinInfoAdapter;
import com.example.yiyaoguan111.adapter.VerticalPagerAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddCartURIServiceEntity;
import com.example.yiyaoguan111.entity.AddMemberFavoriteProductEntity;
import com.example.yiyaoguan111.entity.CancelMemberFavoriteProductEntity;
import com.example.yiyaoguan111.entity.GetCartURIServiceEntity;
import com.example.yiyaoguan111.entity.GetIfMemberFavoriteProductEntity;
import com.example.yiyaoguan111.entity.GetPingLunAjaxURIServiceEntity;
import com.example.yiyaoguan111.entity.GetProductEntity;
import com.example.yiyaoguan111.fragment.Pinglun_Bad;
import com.example.yiyaoguan111.fragment.Pinglun_Good;
import com.example.yiyaoguan111.fragment.Pinlun_Best;
import com.example.yiyaoguan111.hx_activity.ChatActivity;
import com.example.yiyaoguan111.model.AddCartURIServiceModel;
import com.example.yiyaoguan111.model.AddMemberFavoriteProductModel;
import com.example.yiyaoguan111.model.CancelMemberFavoriteProductModel;
import com.example.yiyaoguan111.model.GetCartURIServiceModel;
import com.example.yiyaoguan111.model.GetIfMemberFavoriteProductModel;
import com.example.yiyaoguan111.model.GetPingLunAjaxURIServiceModel;
import com.example.yiyaoguan111.model.GetProductServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.params.Urls;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.Constants;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.AbScrollView;
import com.example.yiyaoguan111.view.HorizontalListView;
import com.example.yiyaoguan111.view.MyGridView;
import com.example.yiyaoguan111.view.RoundCornerImageView;
import com.example.yiyaoguan111.view.SelectPicPopupWindow;
import com.example.yiyaoguan111.viewpager.VerticalViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements EMEventListener so that onEvent receives the chat events registered in onResume.
 */
public class ShangPin_InfoActivity extends BaseNewActivity implements EMEventListener {
	private View view;
	/**
	 * Static reference to the current instance, set in setupView and used by the click handlers to
	 * start screens and finish with a transition.
	 */
	static Activity activity;
	private String[] iconname;
	private TextView shangpinInfo_tuwen, shangpinInfo_tuwen_xiahua, shangpinInfo_pinglun, shangpinInfo_pinglun_xiahua;
	private List<Map<String, Object>> data_list;
	private int[] icon;
	private SimpleAdapter sim_adapter;
	private ImageView title_right_gengduo, im_shangpinInfor;
	private ImageButton back;
	private MyGridView gview;
	private TextView best, good, bad;
	private GetProductEntity getProductEntity;
	private RelativeLayout shangpin_info_main, gouwuche_yuandian_count, yuanjia, im_shangpininfo_weiduxiaoxi;
	private TextView name_goodinfo, price_goodinfo, price_goodinfo_fuhao, zk_goodinfo, marketPrice_goodinfo,
			guige_goodinfo, guige_goodinfo_guige, chufang_goodinfo, gouwuche_count, im_shangpininfo_weidushu,
 shangla_kanxiangqing;
	private ShangPinInfoAdapter shangpin_info_adapter;
	private ImageView shangpin_top_bg, info_gouwuche, shangla_kanxiangqing_jiantou, xiala_shouxiangqing_jiantou;
	private TextView fen, zong, manyidu, people_count;
	private RelativeLayout shangla_kanpinglun, rl_fen_zong;
	private View shangla_zhanwei;
	private VerticalViewPager verticalViewPager;
	private WebView shangpin_Info;
	private ImageView fuzhi, qq, xinlang, qqz, weixin, pengyou, img_shoucang, return_dingbu;
	private AddCartURIServiceModel addCartURIServiceModel;
	private AddCartURIServiceEntity addCartURIServiceEntity;

	private String shareUrl;
	private String web_url;
	private MyAdapter adapter;
	private List<View> listViews;
	private String fromMyshopcar;
	private LayoutInflater inflater;
	private View item;
	private ImageView image;
	private GetPingLunAjaxURIServiceModel getPingLunAjaxURIServiceModel;
	private GetPingLunAjaxURIServiceEntity getPingLunAjaxURIServiceEntity;

	/**
	 * Review tab currently selected, one of "best", "good" or "bad"; it is sent with each
	 * review-count request and starts at "best" to match the tab colours set in initView.
	 */
	private String flag = "best";
	private LinearLayout lin_background, ll_bscroll, h_scrollview, fenxiang, shoucang, zhuye;
	private RelativeLayout gouwuche;
	private TextView jiarugouwuche;
	private LinearLayout dibu_love;
	private HorizontalListView horizon_listview;
	private String shangpin_ID;
	private String shangpin_name;
	private String productid;
	private PopupWindow gengduoPopup;
	private GetIfMemberFavoriteProductModel getIfMemberFavoriteProductModel;
	private GetIfMemberFavoriteProductEntity getIfMemberFavoriteProductEntity;
	private AddMemberFavoriteProductModel addMemberFavoriteProductModel;
	private AddMemberFavoriteProductEntity addMemberFavoriteProductEntity;
	private CancelMemberFavoriteProductModel cancelMemberFavoriteProductModel;
	private CancelMemberFavoriteProductEntity cancelMemberFavoriteProductEntity;
	private GetProductServiceModel getProductServiceModel;
	/**
	 * Page of reviews to request; nothing shown here changes it, so every request asks for page 1.
	 */
	private int pagerNumber = 1;
	/**
	 * True when the product is in the user's favourites; ChaxunHandler, AddMyHandler and
	 * QuxiaoHandler set it, and the favourite click uses it to choose between adding and
	 * cancelling.
	 */
	private boolean sflag = false;
	/**
	 * Full image URLs built from the product's picture list; null until the product response
	 * arrives, so every reader checks for null before using it.
	 */
	private String urls[];
	private AbScrollView abscorll;
	/**
	 * Login token read from CacheUtils; the empty default is treated as not logged in by the
	 * favourite click.
	 */
	private String sessionId = "";
	protected ImageLoader mImageLoader;
	/**
	 * Built during field initialisation with this activity as its context, before any lifecycle
	 * method runs.
	 */
	private WaitDialog dialog = new WaitDialog(this);
	protected DisplayImageOptions options;
	private RoundCornerImageView buyImg;
	private ViewGroup anim_mask_layout;// 动画层
	/**
	 * Animation distances in pixels, set on each call to setAnim from the window size.
	 */
	private int w, h;
	int[] end_location;// 动画结束位置的X、Y坐标
	/**
	 * Path of the most recently saved product image; setShareContent attaches it to every
	 * platform's content and saveHXImage passes it to the chat screen.
	 */
	private String pImgPath = "";
	private GetCartURIServiceModel getCartURIServiceModel;
	private GetCartURIServiceEntity getCartURIServiceEntity;
	private String uuid;
	/**
	 * Routes the next completed image download: true sends it to saveHXImage for chat, false to
	 * saveUMImage for sharing.
	 */
	private boolean sendIM = false;
	private SelectPicPopupWindow popupWindow;
	private ViewPager viewPager_top;
	// 友盟分享服务
	private final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	private LinearLayout ll_shangpin_Infoweb;

	@Override
	public void setupView() {
		// The wait dialog stays up until the product response's updateUI closes it.
		dialog.showDialog();
		activity = this;
		// Expects shangpin_ID to be set from the intent before this method runs, since the web and
		// share URLs below are built from it.
		sessionId = CacheUtils.getString(this, StringUtil.TOKEN, "");
		try {
			// If the package lookup fails, uuid stays null and is still passed to the cart
			// requests.
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// initView must run first: shangpinDetail loads into the WebView it looks up, and
		// configPlatforms must register the platforms before showShare can post.
		initView();
		web_url = Urls.getWebUrl(shangpin_ID);
		shareUrl = Urls.getShareUrl(shangpin_ID);
		setImageLoader();
		configPlatforms();
		shangpinDetail();
	}

	/**
	 * One shared listener handles every button by switching on the view id; the buttons of the
	 * "more" popup get the same listener in showGengDuoPopup.
	 */
	private void setOnClick() {
		back.setOnClickListener(onclick);
		best.setOnClickListener(onclick);
		bad.setOnClickListener(onclick);
		good.setOnClickListener(onclick);
		gouwuche.setOnClickListener(onclick);
		back.setOnClickListener(onclick);
		jiarugouwuche.setOnClickListener(onclick);
		shangla_kanpinglun.setOnClickListener(onclick);
		im_shangpinInfor.setOnClickListener(onclick);
		shangpinInfo_tuwen.setOnClickListener(onclick);
		shangpinInfo_pinglun.setOnClickListener(onclick);
		return_dingbu.setOnClickListener(onclick);
		title_right_gengduo.setOnClickListener(onclick);
		verticalViewPager.setOnPageChangeListener(onVVPPageChangeListener);
	}

	private void initView() {
		// The pager is the only view here that the activity layout itself holds; the two pages are
		// inflated separately below.
		verticalViewPager = (VerticalViewPager) findViewById(R.id.verticalViewPager);
		listViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		// Inflated without a parent, so their child views must be found through these view
		// objects, not through the activity's findViewById.
		View viewshang = mInflater.inflate(R.layout.activity_shangpininfo_shang,
				null);
		View viewxia = mInflater.inflate(R.layout.activity_shangpininfo_xia,
				null);
		// These views belong to the activity layout around the pager, so the activity's
		// findViewById finds them.
		info_gouwuche = (ImageView) findViewById(R.id.info_gouwuche);
		title_right_gengduo = (ImageView) findViewById(R.id.title_right_gengduo);
		jiarugouwuche = (TextView) findViewById(R.id.jiarugouwuche);
		back = (ImageButton) findViewById(R.id.title_left_ib);
		gouwuche = (RelativeLayout) findViewById(R.id.gouwuche);
		shangpin_info_main = (RelativeLayout) findViewById(R.id.shangpin_info_main);
		gouwuche_yuandian_count = (RelativeLayout) findViewById(R.id.gouwuche_yuandian_count);
		gouwuche_count = (TextView) findViewById(R.id.gouwuche_count);
		return_dingbu = (ImageView) findViewById(R.id.return_dingbu);
		im_shangpinInfor = (ImageView) findViewById(R.id.im_shangpinInfor);
		im_shangpininfo_weiduxiaoxi = (RelativeLayout) findViewById(R.id.im_shangpininfo_weiduxiaoxi);
		im_shangpininfo_weidushu = (TextView) findViewById(R.id.im_shangpininfo_weidushu);
		name_goodinfo = (TextView) viewshang.findViewById(R.id.name_goodinfo);
		shangla_zhanwei = (View) viewshang.findViewById(R.id.shangla_zhanwei);
		shangla_kanxiangqing = (TextView) viewshang
				.findViewById(R.id.shangla_kanxiangqing);
		shangla_kanxiangqing_jiantou = (ImageView) viewshang
				.findViewById(R.id.shangla_kanxiangqing_jiantou);
		xiala_shouxiangqing_jiantou = (ImageView) viewshang
				.findViewById(R.id.xiala_shouxiangqing_jiantou);
		price_goodinfo = (TextView) viewshang.findViewById(R.id.price_goodinfo);
		price_goodinfo_fuhao = (TextView) viewshang
				.findViewById(R.id.price_goodinfo_fuhao);
		zk_goodinfo = (TextView) viewshang.findViewById(R.id.zk_goodinfo);
		chufang_goodinfo = (TextView) viewshang
				.findViewById(R.id.chufang_goodinfo);
		marketPrice_goodinfo = (TextView) viewshang
				.findViewById(R.id.marketPrice_goodinfo);
		guige_goodinfo = (TextView) viewshang.findViewById(R.id.guige_goodinfo);
		guige_goodinfo_guige = (TextView) viewshang
				.findViewById(R.id.guige_goodinfo_guige);
		yuanjia = (RelativeLayout) viewshang.findViewById(R.id.yuanjia);
		dibu_love = (LinearLayout) viewshang.findViewById(R.id.dibu_love);
		viewPager_top = (ViewPager) viewshang.findViewById(R.id.viewPager_top);
		shangpin_top_bg = (ImageView) viewshang
				.findViewById(R.id.shangpin_top_bg);
		abscorll = (AbScrollView) viewshang.findViewById(R.id.abscorll);

		abscorll.setVerticalScrollBarEnabled(false);
		inflater = LayoutInflater.from(this);
		gview = (MyGridView) viewshang.findViewById(R.id.GridView1);
		horizon_listview = (HorizontalListView) viewshang
				.findViewById(R.id.horizon_listview);
		shangla_kanpinglun = (RelativeLayout) viewshang
				.findViewById(R.id.shangla_kanpinglun);
		rl_fen_zong = (RelativeLayout) viewshang.findViewById(R.id.rl_fen_zong);
		zong = (TextView) viewshang.findViewById(R.id.zong);
		fen = (TextView) viewshang.findViewById(R.id.fen);
		ll_bscroll = (LinearLayout) viewxia.findViewById(R.id.ll_bscroll);
		ll_shangpin_Infoweb = (LinearLayout) viewxia
				.findViewById(R.id.ll_shangpin_Infoweb);
		shangpin_Info = (WebView) viewxia.findViewById(R.id.shangpin_Infoweb);
		shangpinInfo_tuwen = (TextView) viewxia
				.findViewById(R.id.shangpinInfo_tuwen);
		shangpinInfo_tuwen_xiahua = (TextView) viewxia
				.findViewById(R.id.shangpinInfo_tuwen_line);
		shangpinInfo_pinglun = (TextView) viewxia
				.findViewById(R.id.shangpinInfo_pinglun);
		shangpinInfo_pinglun_xiahua = (TextView) viewxia
				.findViewById(R.id.shangpinInfo_pinglun_line);
		manyidu = (TextView) viewxia.findViewById(R.id.manyidu);
		people_count = (TextView) viewxia.findViewById(R.id.people_count);
		lin_background = (LinearLayout) viewxia
				.findViewById(R.id.lin_background);
		// Starting colours highlight the "best" tab, matching the starting value of flag.
		best = (TextView) viewxia.findViewById(R.id.best);
		best.setTextColor(getResources().getColor(R.color.xing));
		good = (TextView) viewxia.findViewById(R.id.good);
		good.setTextColor(getResources().getColor(R.color.white));
		bad = (TextView) viewxia.findViewById(R.id.bad);
		bad.setTextColor(getResources().getColor(R.color.white));
		// Order fixes the page indexes: 0 is the summary page and 1 is the detail page, which the
		// page listener and the return-to-top and review shortcuts rely on.
		listViews.add(viewshang);
		listViews.add(viewxia);
		verticalViewPager.setAdapter(new VerticalPagerAdapter(listViews));
		verticalViewPager.setCurrentItem(0);
		// Listeners are attached last because they need every view field assigned above.
		setOnClick();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Widths are only known after layout, so the underlines are sized in a one-shot global
		// layout callback.
		ViewTreeObserver vto = shangpinInfo_tuwen.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing the listener first stops it running again on every later layout pass.
				shangpinInfo_tuwen.getViewTreeObserver()
						.removeGlobalOnLayoutListener(this);
				// Both underlines take the width of the picture-text tab, so the two tabs show
				// underlines of the same width.
				int xiahuaWidth = shangpinInfo_tuwen.getWidth();
				ViewGroup.LayoutParams layoutParams = shangpinInfo_tuwen_xiahua
						.getLayoutParams();
				layoutParams.width = xiahuaWidth;
				shangpinInfo_tuwen_xiahua.setLayoutParams(layoutParams);

				ViewGroup.LayoutParams layoutParams2 = shangpinInfo_pinglun_xiahua
						.getLayoutParams();
				layoutParams2.width = xiahuaWidth;
				shangpinInfo_pinglun_xiahua.setLayoutParams(layoutParams2);
			}
		});

		// Shows the current unread count before listening, so messages that came in while the
		// screen was hidden are counted.
		refreshUI();
		// Of these four event types, onEvent only acts on new messages.
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventDeliveryAck,
						EMNotifierEvent.Event.EventReadAck });
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the registration in onResume so a stopped screen gets no chat events.
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	@Override
	public void setContent() {
		setContentView(R.layout.activity_shangpininfo);
	}

	@Override
	public void setModel() {
		// Starts the product request whose updateUI fills the summary page and closes the wait
		// dialog.
		new ShangpinxiangqingHandler(context, shangpin_ID).execute();
		horizon_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MobclickAgent.onEvent(ShangPin_InfoActivity.this, "recommend");
				dialog.showDialog();
				// Reads the tapped recommendation from the adapter's list, then opens a new detail
				// screen for it.
				String sahngpinName = shangpin_info_adapter.getList()
						.get(position).getName();
				String shangpinId = shangpin_info_adapter.getList()
						.get(position).getPid();
				upActivity(activity, sahngpinName, shangpinId);
				dialog.closeDialog();
				ActivityUtil.finishEnd(activity);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Re-read on every start so that a login done on another screen is used by the cart and
		// favourite requests.
		sessionId = CacheUtils.getString(this, StringUtil.TOKEN, "");
		try {
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 查询购物车商品数量
		new ChuaXunGouwucheCountHandler(context, sessionId, uuid).execute();
	}

	@Override
	public boolean getIntentValue() {
		// Returns true only when the intent has extras; the keys match those written by
		// upActivity.
		boolean flag = false;
		if (getIntent().getExtras() != null) {
			shangpin_name = getIntent().getExtras().getString("name");
			shangpin_ID = getIntent().getExtras().getString("id");
			fromMyshopcar = getIntent().getExtras().getString("fromMyshopcar");
			flag = true;
		}
		return flag;
	}

	/**
	 * Fetches the review summary for one product and tab, then fills the satisfaction, reviewer
	 * count and per-tab count labels.
	 */
	class GetPingLunHandler extends HandlerHelp {
		private String productid;
		private String pflag;

		public GetPingLunHandler(Context context, String productid,
				String pfalg) {
			super(context);
			this.productid = productid;
			this.pflag = pfalg;
			// Each new handler replaces the shared model instance.
			getPingLunAjaxURIServiceModel = new GetPingLunAjaxURIServiceModel(
					context);
		}

		@Override
		public void updateUI() {
			// Labels change only for status "1"; a null entity or any other status leaves the old
			// text.
			if (getPingLunAjaxURIServiceEntity != null) {
				if (getPingLunAjaxURIServiceEntity.getStatusCode()
						.equals("1")) {
					manyidu.setText(getPingLunAjaxURIServiceEntity
							.getFenzi());
					people_count.setText("共"
							+ getPingLunAjaxURIServiceEntity.getPeople()
							+ "人评论");
					best.setText("好评（"
							+ getPingLunAjaxURIServiceEntity.getBestcount()
							+ "）");
					good.setText("中评（"
							+ getPingLunAjaxURIServiceEntity.getGoodcount()
							+ "）");
					bad.setText("差评（"
							+ getPingLunAjaxURIServiceEntity.getBadcount()
							+ "）");
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// The response is stored in the activity field that updateUI reads; pagerNumber
			// becomes a string, for example 1 becomes "1".
			getPingLunAjaxURIServiceEntity = getPingLunAjaxURIServiceModel
					.RequestGetPingLunAjaxURIService(productid, pagerNumber
							+ "", pflag);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}

	View.OnClickListener onclick = new View.OnClickListener() {
		public void onClick(View v) {
			// Copied from shangpin_ID on every click, so the review handlers and fragments below
			// get the current product id.
			productid = shangpin_ID;
			switch (v.getId()) {
			case R.id.title_left_ib:
				// finish comes before ActivityUtil.finishEnd, which then applies the exit
				// transition.
				ShangPin_InfoActivity.this.finish();
				ActivityUtil.finishEnd(ShangPin_InfoActivity.this);
				break;
			case R.id.gouwuche: // 点击购物车跳购物车页面
				MobclickAgent.onEvent(ShangPin_InfoActivity.this,
						"shopping_trolley");
				MyShopCarActivity.upActivity(ShangPin_InfoActivity.this, "");
				ActivityUtil.finishEnd(ShangPin_InfoActivity.this);
				break;
			case R.id.jiarugouwuche:
				dialog.showDialog();
				// Passes the clicked view so the success animation can start from its position on
				// screen.
				new JiaRuGouWucheHandler(context, sessionId, uuid, v)
						.execute();
				break;
			case R.id.title_right_gengduo:
				// Tapping the "more" button again while its popup is showing closes it instead of
				// building a new one.
				if (gengduoPopup != null && gengduoPopup.isShowing()) {
					gengduoPopup.dismiss();
				} else {
				
					showGengDuoPopup(context, title_right_gengduo);
				}
				break;
			// This id and the two after it belong to buttons in the "more" popup, which use this
			// same listener.
			case R.id.shangpininfo_zhuye:
				YaoHomeActivity.upActivity(activity, "4");
				finish();
				break;
			case R.id.title_right_shoucang:
				// A non-empty token means logged in; otherwise the login screen opens and the
				// favourite state is not touched.
				if (sessionId != null && !sessionId.equals("")) {
					if (sflag) { // sflag==true; 收藏过；
						new QuxiaoHandler(context).execute();
					} else {
						new AddMyHandler(context).execute();
					}
				} else {
					SelfCenter_Login_Activity.upActivity(
							ShangPin_InfoActivity.this);
				}
				break;
			case R.id.title_right_ib:
						// gengduoPopup is set here because this button only exists inside that
						// popup.
						showShare();
				gengduoPopup.dismiss();
				break;

			case R.id.im_shangpinInfor:
				MobclickAgent.onEvent(ShangPin_InfoActivity.this, "IM");

				// Chat opens only when the network is up, the product response arrived and its
				// status is not "0".
				if (ActivityUtil.isNetworkAvailable(activity)) {

					if (getProductEntity != null) {
						if (!getProductEntity.getStatusCode().equals("0")) {
							if (urls != null && urls.length > 0) {

								// Setting sendIM makes the download callback call saveHXImage,
								// which saves the image and then opens the chat screen.
								sendIM = true;
								downLoadImg(urls[0]);
							} else {
								ActivityUtil.showToast(getApplicationContext(),
										"未获取到商品信息，请稍后重试~");
								// With no product images the chat screen still opens, but with
								// empty product fields.
								ChatActivity.upActivity(
										ShangPin_InfoActivity.this, "", "", "",
										"", "", "", "");
								ActivityUtil.finishEnd(ShangPin_InfoActivity.this);
							}
						} else {
							ActivityUtil.showToast(getApplicationContext(), "未获取到商品信息，请稍后重试~");
						}
					} else {
						ActivityUtil.showToast(getApplicationContext(), "未获取到商品信息，请稍后重试~");
					}

				} else {
					ActivityUtil.showToast(activity, "联系客服失败，请检查网络");
				}
				break;
			case R.id.return_dingbu:
				// Both the pager and the two scrolling views reset, so the next visit to the
				// detail page starts at the top.
				verticalViewPager.setCurrentItem(0);
				abscorll.scrollTo(0, 0);
				shangpin_Info.scrollTo(0, 0);
				break;
			case R.id.shangla_kanpinglun:
				verticalViewPager.setCurrentItem(1);
				break;
			case R.id.shangpinInfo_tuwen:
				// Shows the web description and hides the reviews; making the active tab
				// unclickable stops a second tap from redoing the switch.
				shangpin_Info.setVisibility(View.VISIBLE);
				ll_bscroll.setVisibility(View.GONE);
				shangpinInfo_tuwen.setTextColor(getApplicationContext()
						.getResources().getColor(R.color.yiyaoguan_blue));
				shangpinInfo_tuwen_xiahua.setVisibility(View.VISIBLE);
				shangpinInfo_pinglun.setTextColor(Color.BLACK);
				shangpinInfo_pinglun_xiahua.setVisibility(View.GONE);
				shangpinInfo_tuwen.setClickable(false);
				shangpinInfo_pinglun.setClickable(true);
				break;
			case R.id.shangpinInfo_pinglun:
				// Fetches counts for the tab in flag but always shows the best-review fragment,
				// while the best/good/bad text colours are left as they were.
				new GetPingLunHandler(context, productid,
						flag).execute();
				Pinlun_Best fragment  = Pinlun_Best.getInstance(productid);  //设置productid
				initFragment(fragment);
				shangpinInfo_pinglun.setTextColor(getApplicationContext()
						.getResources().getColor(R.color.yiyaoguan_blue));
				shangpin_Info.setVisibility(View.GONE);
				ll_bscroll.setVisibility(View.VISIBLE);
				shangpinInfo_pinglun_xiahua.setVisibility(View.VISIBLE);
				shangpinInfo_tuwen.setTextColor(Color.BLACK);
				shangpinInfo_tuwen_xiahua.setVisibility(View.GONE);
				shangpinInfo_tuwen.setClickable(true);
				shangpinInfo_pinglun.setClickable(false);
				break;
			case R.id.best:
				// Each review tab stores its name in flag, swaps in its fragment, moves the
				// highlight background, recolours the three labels and refetches the counts.
				flag = "best";
				Pinlun_Best bestFragment = Pinlun_Best
						.getInstance(productid);
				initFragment(bestFragment);
				lin_background.setBackgroundResource(R.drawable.zuo);
				best.setTextColor(getResources().getColor(R.color.xing));
				good.setTextColor(getResources().getColor(R.color.white));
				bad.setTextColor(getResources().getColor(R.color.white));
				new GetPingLunHandler(ShangPin_InfoActivity.this, productid,
						flag).execute();
				break;
			case R.id.good:
				flag = "good";
				Pinglun_Good goodFragment = Pinglun_Good
						.getInstance(productid);
				initFragment(goodFragment);
				lin_background.setBackgroundResource(R.drawable.zhong);
				good.setTextColor(getResources().getColor(R.color.xing));
				bad.setTextColor(getResources().getColor(R.color.white));
				best.setTextColor(getResources().getColor(R.color.white));
				new GetPingLunHandler(ShangPin_InfoActivity.this, productid,
						flag).execute();
				break;
			case R.id.bad:
				flag = "bad";
				Pinglun_Bad badFragment = Pinglun_Bad
						.getInstance(productid);
				initFragment(badFragment);
				lin_background.setBackgroundResource(R.drawable.you);
				good.setTextColor(getResources().getColor(R.color.white));
				bad.setTextColor(getResources().getColor(R.color.xing));
				best.setTextColor(getResources().getColor(R.color.white));
				new GetPingLunHandler(ShangPin_InfoActivity.this, productid,
						flag).execute();
				break;

			default:
				break;
			}
		}

	};

	/**
	 * Swaps the pull hint text and arrows and the return-to-top button to match the visible page.
	 */
	VerticalViewPager.OnPageChangeListener onVVPPageChangeListener = new VerticalViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// Page 0 is the summary page and page 1 the detail page, in the order listViews was
			// filled.
			if (position == 0) {
				return_dingbu.setVisibility(View.INVISIBLE);
				shangla_kanxiangqing.setText("上拉或点击查看商品详情");
				shangla_kanxiangqing_jiantou.setVisibility(View.VISIBLE);
				xiala_shouxiangqing_jiantou.setVisibility(View.GONE);
			} else if (position == 1) {
				shangla_kanxiangqing.setText("下拉收起商品详情");
				shangla_kanxiangqing_jiantou.setVisibility(View.GONE);
				xiala_shouxiangqing_jiantou.setVisibility(View.VISIBLE);
				return_dingbu.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// 0 空闲，1 拖动中，2 惯性滑动中
			switch (state) {
			case 0:
				shangla_zhanwei.setVisibility(View.VISIBLE);
				break;
			case 1:
				shangla_zhanwei.setVisibility(View.GONE);
				break;
			case 2:
				shangla_zhanwei.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};

	@SuppressLint("NewApi")
	private void showGengDuoPopup(final Context context, View view) {
		// A new popup and view tree are built on each opening, so the favourite icon and its
		// fields always point to the latest popup.
		View popupView = LayoutInflater.from(context).inflate(
				R.layout.activity_shangpininfo_popup, null);
		fenxiang = (LinearLayout) popupView.findViewById(R.id.title_right_ib);
		shoucang = (LinearLayout) popupView
				.findViewById(R.id.title_right_shoucang);
		zhuye = (LinearLayout) popupView.findViewById(R.id.shangpininfo_zhuye);
		img_shoucang = (ImageView) popupView
				.findViewById(R.id.title_left_guanzhu);
		// Width is a third of the screen, for example 360 px on a 1080 px wide display; the last
		// argument makes the popup focusable.
		gengduoPopup = new PopupWindow(popupView, getWindowManager()
				.getDefaultDisplay().getWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT,
				true);
		gengduoPopup
				.setBackgroundDrawable(getResources().getDrawable(R.drawable.beiban));
		// Fetches the favourite state each time the popup opens, so the icon and sflag match the
		// server before the user taps the favourite button.
		new ChaxunHandler(context, sessionId).execute();
		fenxiang.setOnClickListener(onclick);
		shoucang.setOnClickListener(onclick);
		zhuye.setOnClickListener(onclick);
		gengduoPopup.showAsDropDown(view);

	}

	// 刷新fragment

		public void initFragment(Fragment fragment) {
			// Replaces whatever is in the review container with the given fragment; commit only
			// schedules the change, which runs later on the main thread.
			FragmentManager orderFragment = getSupportFragmentManager();  //获得Fragment管理类
			FragmentTransaction orderTrans = orderFragment.beginTransaction();   //加一个事件
			orderTrans.replace(R.id.pinlun_fragment, fragment);   //替换内容为fragment
			orderTrans.commit();
		}

	// 配置 友盟分享
	private void configPlatforms() {
		// 添加新浪SSO授权
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// 添加QQ空间的分享到平台
		addQQQZonePlatform();
		// Platforms must be added to the SDK before performShare posts to them.
		addWXPlatform();
	}
	
	// 准备分享内容并弹出分享面板
	protected void showShare() {
			// With images, the download callback builds the share content after saving the first
			// image; without them, the content uses whatever pImgPath holds, empty at first.
			if (urls != null && urls.length > 0) {
				downLoadImg(urls[0]);
		} else {
				setShareContent();
			}
		// The share panel opens at once, without waiting for the image download to finish.
		popupWindow =  new SelectPicPopupWindow(this,
				itemsOnClick);
		popupWindow.showAtLocation((View) findViewById(R.id.shangpin_info_main),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	// 点击分享布局各选项的栏目响应
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			// The panel closes before any share starts, whichever option was tapped.
			popupWindow.dismiss();
			switch (v.getId()) {
			case R.id.info_share_qq:// qq好友
				// Each option logs its own analytics event before sharing to its platform.
				MobclickAgent.onEvent(ShangPin_InfoActivity.this, "share_route4");
				performShare(SHARE_MEDIA.QQ);
				break;
			case R.id.info_share_weixinhaoyou:// 微信好友
				MobclickAgent.onEvent(ShangPin_InfoActivity.this, "share_route2");
				performShare(SHARE_MEDIA.WEIXIN);
				break;
			case R.id.fenxiangpengyouquan:// 朋友圈
				MobclickAgent.onEvent(ShangPin_InfoActivity.this, "share_route1");
				performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			case R.id.info_share_xinlang:// 新浪微博
				MobclickAgent.onEvent(ShangPin_InfoActivity.this, "share_route3");
				performShare(SHARE_MEDIA.SINA);
				break;
			case R.id.info_share_qqz:// qq空间
				MobclickAgent.onEvent(ShangPin_InfoActivity.this, "share_route5");
				performShare(SHARE_MEDIA.QZONE);
				break;
			case R.id.info_share_fuzhi:// 复制
				MobclickAgent.onEvent(ShangPin_InfoActivity.this, "share_route6");
				Copy();
				break;
			default:
				break;
			}
		}

	};

	/**
	 *  微信平台
	 */
	private void addWXPlatform() {
		// Both handlers use the same app credentials; the second one is marked for the timeline
		// (circle) target.
		String appId =StringUtil.WEIXINID;
		String appSecret = StringUtil.WEIXINKEY;
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	/**
	 * 添加QQ平台支持
	 * QQ
	 */
	private void addQQQZonePlatform() {

		// QQ and QZone share the same app id and key.
		String appId =StringUtil.QQID;
		String appKey = StringUtil.QQKEY;
		// 添加QQ支持, 并且设置QQ分享内容的targetUrl
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);		
		// Fixed landing URL for content shared to QQ friends.
		qqSsoHandler.setTargetUrl("http://www.shop.example/zt/app/#");
		qqSsoHandler.addToSocialSDK();
		
		// 添加QZone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, appId, appKey);
		qZoneSsoHandler.addToSocialSDK();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/**
		 * 使用SSO授权必须添加如下代码
		 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	private void setShareContent() {
		// Registers QZone again with the same credentials before the content is set.
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,
				StringUtil.QQID, StringUtil.QQKEY);// 添加QZone平台 		
		qZoneSsoHandler.addToSocialSDK();
		// Default text for any platform that gets no content of its own below.
		mController.setShareContent(shangpin_name);
		// 设置微信好友分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		// The WeChat friend text has the web description URL appended, while the link target is
		// shareUrl.
		weixinContent.setShareContent(shangpin_name+"\n"+web_url);
		weixinContent.setTargetUrl(shareUrl);
		weixinContent.setTitle(shangpin_name);
		// Every platform's image comes from pImgPath, so these calls need the image saved first to
		// include it.
		weixinContent.setShareMedia(new UMImage(this, pImgPath));
		mController.setShareMedia(weixinContent);
		// 设置微信朋友圈分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(shangpin_name);
		circleMedia.setTargetUrl(shareUrl);
		circleMedia.setTitle(shangpin_name);
		circleMedia.setShareMedia(new UMImage(this, pImgPath));
		mController.setShareMedia(circleMedia);
		// 设置QQ空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(shangpin_name);
		qzone.setTargetUrl(shareUrl);
		qzone.setTitle(shangpin_name);
		qzone.setShareMedia(new UMImage(this, pImgPath));
		mController.setShareMedia(qzone);
		// 设置QQ分享内容
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(shangpin_name);
		qqShareContent.setTargetUrl(shareUrl);
		qqShareContent.setTitle(shangpin_name);
		qqShareContent.setShareMedia(new UMImage(this, pImgPath));
		mController.setShareMedia(qqShareContent);
		// 设置新浪微博的分享内容
		SinaShareContent sinaContent = new SinaShareContent();
		// The Sina Weibo text has shareUrl appended; the other platforms send only the name as
		// text.
		sinaContent.setShareContent(shangpin_name + "\n" + shareUrl);
		sinaContent.setTargetUrl(shareUrl);
		sinaContent.setTitle(shangpin_name);
		sinaContent.setShareMedia(new UMImage(this, pImgPath));
		mController.setShareMedia(sinaContent);

	}
	
	/**
	 * 设置背景透明度
	 */
	public void backgroundAlpha(float f) {
		// Sets the alpha of the whole window, where 1 is opaque and 0 is fully transparent.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = f;
		getWindow().setAttributes(lp);
	}

	private void performShare(SHARE_MEDIA platform) {
		// Posts the content already set by setShareContent for the chosen platform.
		mController.postShare(this, platform, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
				// Clears the listeners held in the shared config when a share begins.
				mController.getConfig().cleanListeners();
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				platform.toString();
			}
		});
	}

	@SuppressLint("NewApi")
	private void Copy() { // 复制到剪切板
		// Copies the share link, not the web description URL, to the clipboard.
		ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setText(shareUrl);
		ActivityUtil.showToast(context, "链接地址已成功复制");
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the first back press event finishes with the custom transition; repeated key events
		// and other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			ActivityUtil.finishEnd(this);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	protected void setImageLoader(){
		// The loader comes from BaseApplication; options below apply to the carousel and to the
		// cart animation image.
		mImageLoader = BaseApplication.initImageLoader(context);

		// RGB_565 uses 2 bytes per pixel instead of 4, and one placeholder covers loading, empty
		// URI and failure.
		options = new DisplayImageOptions.Builder()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT).showStubImage(R.drawable.jiazaidituchang) // 設置圖片下載期間顯示的圖片
				.showImageForEmptyUri(R.drawable.jiazaidituchang) // 設置圖片Uri為空或是錯誤的時候顯示的圖片
				.showImageOnFail(R.drawable.jiazaidituchang) // 設置圖片加載或解碼過程中發生錯誤顯示的图片
				.cacheInMemory(true)// 設置下載的圖片是否緩存在內存中
				.cacheOnDisc(true)// 設置下載的圖片是否緩存在SD卡中
				.build();
	}

	/**
	 * 数据加载完后更新UI次方法
	 */
	class ShangpinxiangqingHandler extends HandlerHelp {
		/**
		 * Product id requested by doTask.
		 */
		private String pid;

		public ShangpinxiangqingHandler(Context context, String pid) {
			super(context);
			this.pid = pid;
			// Replaces the shared product model each time a handler is built.
			getProductServiceModel = new GetProductServiceModel(context);
		}

		@Override
		public void updateUI() {
			if (getProductEntity != null) {
				// Status "0" closes the screen with a toast; status "1" fills the page; any other
				// status or a null entity leaves the wait dialog showing.
				if (getProductEntity.getStatusCode().equals("0")) {
					dialog.closeDialog();
					ShangPin_InfoActivity.this.finish();
					ActivityUtil.finishEnd(ShangPin_InfoActivity.this);
					ActivityUtil.showToast(context, "商品已下架");
				} else if (getProductEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					if (getProductEntity.getPlist() != null) {
						// The counter shows "1" out of the number of images, for example "1" and
						// "5" for five images; MListener changes the first value when the page
						// changes.
						int lunzhuan = getProductEntity.getPlist().size();
						rl_fen_zong.setVisibility(View.VISIBLE);
						fen.setText("1");
						zong.setText(lunzhuan + "");
						shangpin_top_bg.setVisibility(View.GONE);
						List<View> list = new ArrayList<View>();
						// Each relative image path gets the image host prefixed, and one carousel
						// page is inflated per image, so urls and the page list have the same
						// length.
						urls = new String[getProductEntity.getPlist().size()];
						for (int i = 0; i < getProductEntity.getPlist().size(); i++) {
							// 封装图片的url
							urls[i] = "http://ui.shop.example"
									+ getProductEntity.getPlist().get(i)
											.getImage();
							item = inflater.inflate(
									R.layout.shangpininfo_viewpager_item, null);

							list.add(item);
						}
						adapter = new MyAdapter(list);
						viewPager_top.setAdapter(adapter);
						viewPager_top.setOnPageChangeListener(new MListener());
					} else {
						shangpin_top_bg.setVisibility(View.VISIBLE);

					}

					// Each product field updates its label only when it is non-null and non-empty,
					// so missing fields keep the layout's defaults.
					if (getProductEntity.getObj() != null) {
						if (getProductEntity.getObj().getName() != null
								&& !getProductEntity.getObj().getName()
										.equals("")) {
							name_goodinfo.setText(getProductEntity.getObj()
									.getName());
						}
						if (getProductEntity.getObj().getPrice() != null
								&& !getProductEntity.getObj().getPrice()
										.equals("")) {
							price_goodinfo.setText(getProductEntity.getObj()
									.getPrice());
							price_goodinfo_fuhao.setVisibility(View.VISIBLE);
						}
						if (getProductEntity.getObj().getZk() != null
								&& !getProductEntity.getObj().getZk()
										.equals("")) {
							zk_goodinfo.setText(getProductEntity.getObj()
									.getZk() + "折");
							zk_goodinfo.setBackgroundColor(getResources()
									.getColor(R.color.zk_goodinfo_color));
						}
						if (getProductEntity.getObj().getMarketPrice() != null
								&& !getProductEntity.getObj().getMarketPrice()
										.equals("")) {
							// Market price is shown with a currency prefix and a strike-through
							// line.
							marketPrice_goodinfo.setText("原价：￥"
									+ getProductEntity.getObj().getMarketPrice());
							marketPrice_goodinfo
									.getPaint()
									.setFlags(
											Paint.STRIKE_THRU_TEXT_FLAG); /* 中间划线 */
						}
						if (getProductEntity.getObj().getGuige() != null
								&& !getProductEntity.getObj().getGuige()
										.equals("")) {
							guige_goodinfo.setText(getProductEntity.getObj()
									.getGuige());
							guige_goodinfo_guige.setVisibility(View.VISIBLE);
						}
						// The prescription label appears only when the flag is exactly "1".
						if (getProductEntity.getObj().getIsPrescription() != null) {
							if (getProductEntity.getObj().getIsPrescription()
									.equals("1")) {
								chufang_goodinfo.setVisibility(View.VISIBLE);
							}
						}
						if (getProductEntity.getClist() != null) {
							// 取得图文和文字个数
							int c = getProductEntity.getClist().size();
							int d = c + 4;
							iconname = new String[d];
							icon = new int[d];
							// 把图片和文字封装到数组中
							iconname[0] = "30天无理由退换货";
							iconname[1] = "真品假一赔十";
							iconname[2] = "全程冷藏运输";
							iconname[3] = "全国规模化采购";
							for (int i = 0; i < 4; i++) {
								icon[i] = R.drawable.xuanzhong;
							}

							for (int i = 4; i < d; i++) {
								int data = i - 4;
								LOG.i("封装图片和文字到数组中",
										getProductEntity.getClist().size() + "");
								iconname[i] = getProductEntity.getClist()
										.get(data).getCx();
								icon[i] = R.drawable.xuanzhong;
							}

							// A new list is built on each response, then getData1 fills it from
							// icon and iconname.
							data_list = new ArrayList<Map<String, Object>>();
							getData1(); // 为数据源赋值
							String[] from = { "image", "text" };
							LOG.i("进行适配**********", data_list.toString());
							sim_adapter = new SimpleAdapter(context, data_list,
									R.layout.goodinfo_gridview_item, from,
									new int[] { R.id.image, R.id.text });
							gview.setAdapter(sim_adapter);

						}
						// The recommendation strip is hidden when the response has no list.
						if (getProductEntity.getRlist() != null) {
							dibu_love.setVisibility(View.VISIBLE);
							shangpin_info_adapter = new ShangPinInfoAdapter(
									context, getProductEntity.getRlist());
							horizon_listview.setAdapter(shangpin_info_adapter);
						} else {
							dibu_love.setVisibility(View.GONE);
						}
					}
				}
			}
		}

		/**
		 * Runs the product request and stores the result in the activity field that updateUI
		 * reads.
		 */
		@Override
		public void doTask(Message msg) throws Exception {
			getProductEntity = getProductServiceModel
					.RequsetGetProduct(pid);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

		/**
		 * Pairs icon[i] with iconname[i] under the "image" and "text" keys that SimpleAdapter maps
		 * to the grid item views.
		 */
		public List<Map<String, Object>> getData1() {
			for (int i = 0; i < icon.length; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("image", icon[i]);
				map.put("text", iconname[i]);
				data_list.add(map);
			}
			return data_list;
		}

	}

	/**
	 * Carousel adapter over pre-inflated pages; each page shows the image at the same index in
	 * urls.
	 */
	private class MyAdapter extends PagerAdapter {

		private List<View> mList;

		public MyAdapter(List<View> list) {
			this.mList = list;
		}

		@Override
		public int getCount() { // 获得size
			return mList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view the pager no longer keeps.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are their own keys, since instantiateItem returns the view itself.
			return view == object;
		}

		@SuppressLint("NewApi")
		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			View view = mList.get(position);
			// The shared image field ends up holding the most recently bound page's view.
			image = (ImageView) view
					.findViewById(R.id.shangpin_top_item);
			if (urls != null && !urls[position].equals("") && context != null) {
				mImageLoader.displayImage(urls[position], image, options);
			} else {
				mImageLoader.displayImage("drawable://" + R.drawable.info_default_bg, image);
			}
			image.setOnClickListener(new View.OnClickListener() {
				String p;

				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(ShangPin_InfoActivity.this,
							"View_Image");
					// The current page number is read from the counter label, with "1" when it is
					// blank, and passed with all URLs to the full-screen viewer.
					if (fen.getText().toString().equals("")) {
						p = "1";
					} else {
						p = fen.getText().toString();
					}
					String text = (String) fen.getText();
					Intent lunIntent = new Intent(ShangPin_InfoActivity.this,
							ShangpinLunActivity.class);
					lunIntent.putExtra("pid", shangpin_ID);
					lunIntent.putExtra("current", p);
					lunIntent.putExtra("urls", urls);
					startActivity(lunIntent);
					ActivityUtil.finishEnd(ShangPin_InfoActivity.this);

				}
			});
			// The same view objects are reused, and adding a view that still has a parent throws,
			// so it is removed first.
			container.removeView(mList.get(position));// 如果原先有，要删除，否则会报错
			container.addView(mList.get(position));
			return mList.get(position);
		}
	}

	private void shangpinDetail() {
		web_url = Urls.getWebUrl(shangpin_ID);
		// The description page needs JavaScript on; a client that returns false keeps link
		// navigation inside this WebView.
		shangpin_Info.getSettings().setJavaScriptEnabled(true);
		shangpin_Info.loadUrl(web_url);
		shangpin_Info.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		});
	}

	/** 查询是否已收藏 */
	class ChaxunHandler extends HandlerHelp {

		/**
		 * Token used only for this query.
		 */
		private String sessionid;

		public ChaxunHandler(Context context, String sessionid) {
			super(context);
			this.sessionid = sessionid;
			getIfMemberFavoriteProductModel = new GetIfMemberFavoriteProductModel(
					context);
		}

		@Override
		public void updateUI() {
			// Status "1" shows the not-favourite icon and "3" the favourite icon; "2", "0" and a
			// null entity leave the icon and sflag unchanged.
			if (getIfMemberFavoriteProductEntity != null) {
				if (getIfMemberFavoriteProductEntity.getStatusCode().equals(
						"1")) {
					// 请求成功但是没有收藏
					img_shoucang.setImageResource(R.drawable.shoucang_bai);
					sflag = false;
				} else if (getIfMemberFavoriteProductEntity.getStatusCode()
						.equals("3")) {
					img_shoucang
							.setImageResource(R.drawable.shoucangxuanzhong_bai);
					sflag = true;
				} else if (getIfMemberFavoriteProductEntity.getStatusCode()
						.equals("2")) {
				} else if (getIfMemberFavoriteProductEntity.getStatusCode()
						.equals("0")) {
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			getIfMemberFavoriteProductEntity = getIfMemberFavoriteProductModel
					.RequestGetIfMemberFavoriteProduct(sessionid, shangpin_ID);

		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}

	/** 添加收藏 */
	class AddMyHandler extends HandlerHelp {

		/**
		 * Adds the product to the user's favourites using the activity's current token.
		 */
		public AddMyHandler(Context context) {
			super(context);
			addMemberFavoriteProductModel = new AddMemberFavoriteProductModel(
					context);
		}

		@Override
		public void updateUI() {
			if (addMemberFavoriteProductEntity != null) {
				// Only status "1" marks the product as favourite; "2", "0" and "3" show their own
				// toasts and leave sflag as it was.
				if (addMemberFavoriteProductEntity.getStatusCode().equals("1")) {
					img_shoucang
							.setImageResource(R.drawable.shoucangxuanzhong_bai);
					sflag = true;
					ActivityUtil.showToast(context, "收藏成功");
				} else if (addMemberFavoriteProductEntity.getStatusCode()
						.equals("2")) {
					ActivityUtil.showToast(context, "请先登录");

				} else if (addMemberFavoriteProductEntity.getStatusCode()
						.equals("0")) {
					ActivityUtil.showToast(context, "错误");
				} else if (addMemberFavoriteProductEntity.getStatusCode()
						.equals("3")) {
					ActivityUtil.showToast(context, "亲!您的收藏已经到最大数量了");
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			addMemberFavoriteProductEntity = addMemberFavoriteProductModel
					.RequestVerifyInfo(sessionId, shangpin_ID);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}

	/** 取消收藏 */
	class QuxiaoHandler extends HandlerHelp {

		/**
		 * Removes the product from favourites; only status "1" clears sflag and restores the plain
		 * icon.
		 */
		public QuxiaoHandler(Context context) {
			super(context);
			cancelMemberFavoriteProductModel = new CancelMemberFavoriteProductModel(
					context);
		}

		@Override
		public void updateUI() {
			if (cancelMemberFavoriteProductEntity != null) {
				if (cancelMemberFavoriteProductEntity.getStatusCode().equals(
						"1")) {
					img_shoucang.setImageResource(R.drawable.shoucang_bai);
					sflag = false;
					ActivityUtil.showToast(context, "取消成功");
				} else if (cancelMemberFavoriteProductEntity.getStatusCode()
						.equals("2")) {
					ActivityUtil.showToast(context, "请先登录");
				} else if (cancelMemberFavoriteProductEntity.getStatusCode()
						.equals("0")) {
					ActivityUtil.showToast(context, "错误");
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			cancelMemberFavoriteProductEntity = cancelMemberFavoriteProductModel
					.RequestCancelMemberFavoriteProductInfo(sessionId,
							shangpin_ID);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}

	/** 加入购物车 */
	class JiaRuGouWucheHandler extends HandlerHelp {

		private String sessionid;
		private String uuid;
		private View view;

		/**
		 * Keeps the clicked view so that updateUI can start the fly-in animation from its
		 * position.
		 */
		public JiaRuGouWucheHandler(Context context, String sessionid,
				String uuid, View view) {
			super(context);
			this.sessionid = sessionid;
			this.uuid = uuid;
			this.view = view;
			addCartURIServiceModel = new AddCartURIServiceModel(context);
		}

		@Override
		public void updateUI() {
			// The dialog closes before the entity is checked, so it also closes when the response
			// is null.
			dialog.closeDialog();
			if (addCartURIServiceEntity != null) {
				if (addCartURIServiceEntity.getStatusCode().equals("1")) {
					ActivityUtil.showToast(context, "添加成功");

					// 开启动画
					int[] start_location = new int[2];
					// Window coordinates of the clicked button, the starting point of the animated
					// image.
					view.getLocationInWindow(start_location);// 获取点击按钮的位置
					buyImg = new RoundCornerImageView(
							ShangPin_InfoActivity.this);
					buyImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
					// The flying image shows the first product picture, or the default picture
					// when none loaded.
					mImageLoader.displayImage(urls != null && urls.length > 0 ? urls[0]
							: "drawable://" + R.drawable.info_default_bg,
							buyImg, options);
					setAnim(buyImg, start_location);// 开始执行动画

				} else {
					// Any status other than "1" shows the server's message text.
					ActivityUtil.showToast(context, addCartURIServiceEntity.getMsg()
							.toString());
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Always adds a quantity of "1" for this product.
			addCartURIServiceEntity = addCartURIServiceModel
					.RequestAddCartURIServiceInfo(sessionid, uuid,
							shangpin_ID, "1");
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}

	/** 查购物车 */
	class ChuaXunGouwucheCountHandler extends HandlerHelp {

		/**
		 * Token and device id identify the cart to query.
		 */
		private String sessionid;
		private String uuid;

		public ChuaXunGouwucheCountHandler(Context context, String sessionid,
				String uuid) {
			super(context);
			this.sessionid = sessionid;
			this.uuid = uuid;
			getCartURIServiceModel = new GetCartURIServiceModel(context);
		}

		@Override
		public void updateUI() {
			if (getCartURIServiceEntity != null) {
				if (getCartURIServiceEntity.getStatusCode().equals("1")) {
					if (getCartURIServiceEntity.getCart() != null) {

						// An empty cart hides the badge; a failed status or a null cart leaves the
						// badge as it was.
						if (getCartURIServiceEntity.getCart().size() > 0) {

							int count = 0;
							for (int i = 0; i < getCartURIServiceEntity
									.getCart().size(); i++) {

								// Adds up the item quantities, for example 2 and 3 give 5; a
								// quantity that is not an integer throws NumberFormatException
								// here.
								int quantity = Integer
										.parseInt(getCartURIServiceEntity
												.getCart().get(i).getQuantity());
								count += quantity;
							}
							gouwuche_yuandian_count.setVisibility(View.VISIBLE);
							// Counts up to 99 show as numbers and 100 or more show "99+".
							if (count < 100) {
								gouwuche_count.setText(count + "");
							} else {
								gouwuche_count.setText("99+");
							}
							
							// Broadcasts the total with action "288" and extra "car_count" for any
							// receiver registered for that action.
							Intent intent = new Intent();
							intent.setAction("288");
							intent.putExtra("car_count", count);
							sendBroadcast(intent);
						} else {
							gouwuche_yuandian_count.setVisibility(View.GONE);
						}

					}

				}

			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Stores the response in the activity field that updateUI reads.
			getCartURIServiceEntity = getCartURIServiceModel
					.RequestGetCartURIServiceInfo(sessionid, uuid);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the page views, the image loader's memory cache and the root's children, then
		// asks for a garbage collection.
		listViews.clear();
		mImageLoader.clearMemoryCache();
		shangpin_info_main.removeAllViews();
		System.gc();
	}

	/** 启动当前activity的根本调用的方法 */
	public static void upActivity(Activity activity, String shangpin_name,
			String shangpin_ID) {
		// Extras "name" and "id" are the keys read back in getIntentValue.
		Intent intent = new Intent(activity, ShangPin_InfoActivity.class);
		intent.putExtra("name", shangpin_name);
		intent.putExtra("id", shangpin_ID);
		activity.startActivity(intent);
	}

	/**
	 * 下载图片
	 */
	private void downLoadImg(String uri) {
		// Only a successful load does anything: on failure or cancel no file is saved, so sharing
		// keeps the old content and chat does not open.
		ImageLoader.getInstance().loadImage(uri,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// sendIM is true only when the chat button started the download.
						if (sendIM) {
							saveHXImage(loadedImage);
						} else {
							
						 saveUMImage(loadedImage);
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});
	}

	/**
	 * 保存图片到本地，用于环信发送消息时加载
	 */
	@SuppressLint("NewApi")
	private void saveHXImage(Bitmap mBitmap) {
		// Cleared first so that the next download goes to the share path unless the chat button
		// sets it again.
		sendIM = false;
		String defaultPath = getApplicationContext().getFilesDir()
				.getAbsolutePath() + "/goodInfo";
		File defaultFile = new File(defaultPath);
		// 每保存100张清空一次目录
		if (defaultFile.exists() && Constants.IMAGE_GOODINGO % 100 == 99 ) {
			File[] files = defaultFile.listFiles();
			if(files==null || files.length==0){
				defaultFile.delete();
				return;
			}
			for (File file : files) {
				file.delete();
			}
			defaultFile.delete();
			
		}
		if (!defaultFile.exists()) {
			defaultFile.mkdirs();
		}
		
		// The current time in milliseconds makes each file name distinct.
		pImgPath = defaultPath + "/messageImg" + System.currentTimeMillis()
				+ ".png";
		File defaultImageFile = new File(pImgPath);
		if (!defaultImageFile.exists()) {
			try {
				defaultImageFile.createNewFile();
				FileOutputStream fOut;
				fOut = new FileOutputStream(defaultImageFile);
				// Written as JPEG at quality 50.
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
				fOut.flush();
				fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// 记录已保存图片的个数
			Constants.IMAGE_GOODINGO++;
		}

		// Opens chat with the product's price, id, name, first image URL, page URL and the saved
		// local image.
		ChatActivity.upActivity(this, "ShangPin_InfoActivity",
				getProductEntity.getObj().getPrice(),
				getProductEntity.getObj().getPid(), getProductEntity.getObj()
						.getName(), urls[0], getProductEntity.getObj()
						.getPurl(), pImgPath);
		ActivityUtil.finishEnd(this);

	}
	
	/**
	 * 保存图片到SD卡，用于友盟分享
	 */
	@SuppressLint("NewApi")
	private void saveUMImage(Bitmap mBitmap) {

		// Saved under external storage when it is mounted, otherwise under internal files (see
		// getSDCardPath).
		String defaultPath = getSDCardPath() + "/111yiyaoguan";
		File defaultFile = new File(defaultPath);
		if (!defaultFile.exists()) {
			defaultFile.mkdirs();
		}
		pImgPath = defaultPath + "/" + System.currentTimeMillis()
				+ ".png";
		File defaultImageFile = new File(pImgPath);

		if (!defaultImageFile.exists()) {
			try {
				defaultImageFile.createNewFile();
				FileOutputStream fOut;
				fOut = new FileOutputStream(defaultImageFile);
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
				fOut.flush();
				fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Rebuilds the share content so every platform gets the new pImgPath.
		setShareContent();
	}



	/** 读取内置的图片资源，并保存到本地 */
	public void saveImage() {
		// Decodes the bundled image at a fifth of its width and height (1/25 of the pixels), for
		// example 1080 px wide becomes 216 px.
		InputStream is = getResources().openRawResource(R.drawable.icon_1080);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inSampleSize = 5;
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);

		String defaultPath = getApplicationContext().getFilesDir()
				.getAbsolutePath() + "/defaultGoodInfo";
		File defaultFile = new File(defaultPath);
		// Writes only when the folder does not exist yet, so the file is created once and later
		// calls do nothing.
		if (!defaultFile.exists()) {
			defaultFile.mkdirs();
			String defaultImgPath = defaultPath + "/messageImg" + ".jpg";
			File defaultImageFile = new File(defaultImgPath);
			try {
				defaultImageFile.createNewFile();
				FileOutputStream fOut;

				fOut = new FileOutputStream(defaultImageFile);
				// PNG is lossless, so the quality value 20 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 20, fOut);
				is.close();
				fOut.flush();
				fOut.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 是否下载默认图片：除首次之外所有情况下都置为false；
			Constants.downLoad_defaultImage = false;

		}

	}
	
	private String getSDCardPath() {
		 // Internal files directory is the fallback when external storage is not mounted.
		 File sdcardDir = getFilesDir();
		 //判断SDCard是否存在
		 boolean   sdcardExist   =   Environment.getExternalStorageState()
		                               .equals(android.os.Environment.MEDIA_MOUNTED);
		 if   (sdcardExist)   { 
		   sdcardDir  =  Environment.getExternalStorageDirectory();
		 }
		 return   sdcardDir.toString();
	 }
	

	/** 调购物车飞入效果 */
	private void setAnim(final View v, final int[] start_location) {
		// For a 1080 by 1920 window, w is 180 and h is 240 pixels.
		w = ActivityUtil.getWindowsWidthAndHeight(ShangPin_InfoActivity.this,
				"W") / 6;
		h = ActivityUtil.getWindowsWidthAndHeight(ShangPin_InfoActivity.this,
				"H") / 8;
		anim_mask_layout = null;
		// The flying image is placed on a full-screen transparent layer added to the window's
		// decor view, so it can move across the whole screen.
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(v);// 把动画小球添加到动画层
		final View view = addViewToAnimLayout(anim_mask_layout, v,
				start_location);
		end_location = new int[2];
		// The cart badge's window position is the target of the second phase.
		gouwuche_yuandian_count.getLocationInWindow(end_location);// 购物车的坐标
		// 计算位移
		TranslateAnimation translateAnimationX = new TranslateAnimation(w * 2,
				w / 3, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0,
				-h);
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		ScaleAnimation scaleanimation = new ScaleAnimation(1.0f, 3.0f, 1.0f,
				3.0f);
		translateAnimationX.setFillAfter(true);

		// false means each animation in the set keeps its own interpolator: linear across,
		// accelerating up.
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);
		set.addAnimation(scaleanimation);
		set.setDuration(300);// 动画的执行时间
		view.startAnimation(set);
		// 动画监听事件
		set.setAnimationListener(new Animation.AnimationListener() {
			// 动画的开始
			@Override
			public void onAnimationStart(Animation animation) {
				// The image is made visible only when the animation starts.
				v.setVisibility(View.VISIBLE);
			}

			// 动画的重复
			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			// 动画的结束
			@Override
			public void onAnimationEnd(Animation animation) {
				// imageview没必要删除

				int endX = 0 - start_location[0];
				int endY = end_location[1] - start_location[1];

				TranslateAnimation translateAnimationX = new TranslateAnimation(
						w / 3, endX, 0, 0);
				translateAnimationX.setInterpolator(new LinearInterpolator());
				translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
				translateAnimationX.setFillAfter(true);

				TranslateAnimation translateAnimationY = new TranslateAnimation(
						0, 0, -h, endY);
				translateAnimationY
						.setInterpolator(new AccelerateInterpolator());
				translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
				translateAnimationX.setFillAfter(true);

				ScaleAnimation scaleanimation = new ScaleAnimation(3.0f, 0.6f,
						3.0f, 0.6f);
				translateAnimationX.setFillAfter(true);

				AnimationSet set = new AnimationSet(false);
				set.setFillAfter(false);
				set.addAnimation(translateAnimationY);
				set.addAnimation(translateAnimationX);
				set.addAnimation(scaleanimation);
				set.setDuration(300);// 动画的执行时间
				view.startAnimation(set);

				set.setAnimationListener(new Animation.AnimationListener() {
					// 动画的开始
					@Override
					public void onAnimationStart(Animation animation) {
					}

					// 动画的重复
					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					// 动画的结束
					@Override
					public void onAnimationEnd(Animation animation) {

						// After landing the image is hidden, the cart count is refetched, and the
						// cart icon and badge shift 20 px over 100 ms.
						v.setVisibility(View.GONE);
						// 刷新购物车数量
						new ChuaXunGouwucheCountHandler(context, sessionId,
								uuid).execute();

						// 购物车的抖动
						TranslateAnimation translateAnimationX = new TranslateAnimation(
								0, 20, 0, 0);
						translateAnimationX
								.setInterpolator(new LinearInterpolator());
						translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
						translateAnimationX.setFillAfter(true);

						AnimationSet set = new AnimationSet(false);
						set.setFillAfter(false);
						set.addAnimation(translateAnimationX);
						set.setDuration(100);// 动画的执行时间
						info_gouwuche.startAnimation(set);
						
						TranslateAnimation translateAnimation = new TranslateAnimation(
								0, 0, 0, 20);
						translateAnimation
								.setInterpolator(new AccelerateInterpolator());
						translateAnimation.setRepeatCount(0);// 动画重复执行的次数
						translateAnimation.setFillAfter(true);

						AnimationSet set2 = new AnimationSet(false);
						set2.setFillAfter(false);
						set2.addAnimation(translateAnimation);
						set2.setDuration(100);// 动画的执行时间
						gouwuche_yuandian_count.startAnimation(set2);

					}
				});
			}
		});
	}

	/**
	 * @Description: 创建动画层
	 */
	private ViewGroup createAnimLayout() {
		// Adds a full-screen transparent LinearLayout to the decor view and returns it as the
		// animation layer.
		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	/**
	 * @Description: 将View添加到动画层
	 */
	private View addViewToAnimLayout(final ViewGroup vg, final View view,
			int[] location) {
		// Margins equal to the start coordinates place the view where the clicked button is on the
		// screen.
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}
	/* 环信 */
	@Override
	public void onEvent(EMNotifierEvent event) {
		// Only new-message events refresh the unread badge; the other registered events are
		// ignored.
		switch (event.getEvent()) {
		case EventNewMessage: {

			refreshUI();
			break;

		}
		default:
			break;
		}
	}

	private void refreshUI() {
		// Posts the update to the UI thread so the view changes happen there, whichever thread
		// calls this method.
		runOnUiThread(new Runnable() {
			public void run() {
				// 获取未读消息数
				int count = EMChatManager.getInstance().getUnreadMsgsCount();
				// The null check covers calls made before initView has assigned these views.
				if (im_shangpininfo_weiduxiaoxi != null
						&& im_shangpininfo_weidushu != null) {
					// 设置界面上未读消息的红点和数目
					if (count > 0) {
						im_shangpininfo_weiduxiaoxi.setVisibility(View.VISIBLE);
						// Counts below 99 show as numbers, so 99 itself already shows "99+",
						// unlike the cart badge, which shows 99.
						if (count < 99) {
							im_shangpininfo_weidushu.setText(String
									.valueOf(count));
						} else {
							im_shangpininfo_weidushu.setText("99+");
						}
					} else {
						im_shangpininfo_weiduxiaoxi.setVisibility(View.GONE);
					}
				}

			}
		});
	}

	/**
	 * page 页面改变的监听器
	 */
	private class MListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// Converts the 0-based page index to the 1-based counter, for example position 0 shows
			// "1".
			fen.setText(position+1 +"");
			
		}
		
	}
}
