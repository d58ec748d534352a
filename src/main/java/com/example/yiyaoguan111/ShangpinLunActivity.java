/*
 * Shows a product's review images full size in a ViewPager, one page per URL. The extras supply
 * the product id, a 1-based starting page and the URL array; one page view is inflated for each
 * URL, and SpLunAdapter loads each page's image through ImageLoader when the page is instantiated.
 * DatuListener keeps Dafen showing the 1-based current page, and Dazong shows the total.
 * ShangpinxiangqingHandler can instead fetch the product, rebuild urls from its image paths and
 * install a new adapter. The adapter reads the activity's urls field, so replacing that array
 * changes what later pages load.
 */
package com.example.yiyaoguan111;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.entity.GetProductEntity;
import com.example.yiyaoguan111.entity.GetProductPListEntity;
import com.example.yiyaoguan111.model.GetProductServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/*
 * 商品详情中的评论图片放大页面
 */
public class ShangpinLunActivity extends BaseNewActivity {
	private String pid; // 商品id
	private GetProductServiceModel getProductServiceModel;
	private GetProductEntity getProductEntity;
	private TextView Dafen, Dazong;
	private ImageView image;
	private ViewPager lundatu;
	private List<View> mList;
	/**
	 * Holds whichever page view was inflated last; each new page overwrites it.
	 */
	private View item;
	private SpLunAdapter adapter;
	/**
	 * Starting page as text, 1-based, from the "current" extra, or "1" without extras.
	 */
	private String current;
	private int currentint;
	/**
	 * Read by SpLunAdapter.instantiateItem and replaced by the handler, so it must have at least
	 * as many entries as the adapter has pages.
	 */
	private String[] urls;
	private LayoutInflater inflater;
	private RelativeLayout shangpinlun_ll;
	protected ImageLoader mImageLoader;
	protected DisplayImageOptions options;

	@Override
	public void setupView() {

		shangpinlun_ll = (RelativeLayout) findViewById(R.id.shangpinlun_ll);
		lundatu = (ViewPager) findViewById(R.id.lundatu);
		Dafen = (TextView) findViewById(R.id.Dafen);
		Dazong = (TextView) findViewById(R.id.Dazong);
		inflater = LayoutInflater.from(this);

		// 初始化image
		setImageLoader();

		if (getIntent().getExtras() != null) {
			pid = getIntent().getExtras().getString("pid");
			current = getIntent().getExtras().getString("current");
			urls = getIntent().getExtras().getStringArray("urls");
			LOG.i("pid*****************获取的图片地址数组", pid + "");
		} else {
			pid = "";
			current = "1";
			urls = null;
			LOG.i("pid*****************获取的图片地址数组", null + "");
		}

		// parseInt throws on null or non-numeric text, so the extras must include "current" as a
		// decimal page number.
		currentint = Integer.parseInt(current);
		// 创建点击显示大图的list bean
		mList = new ArrayList<View>();

		// The null check in the loop condition makes a missing URL array give zero pages instead
		// of an exception.
		for (int i = 0; urls != null && i < urls.length; i++) {
			item = inflater.inflate(R.layout.shangpinlunitem, null);
			mList.add(item);
		}
		// 适配器
		adapter = new SpLunAdapter(mList);
		lundatu.setAdapter(adapter);
		lundatu.setOnPageChangeListener(new DatuListener());
		// 商品刚点进来时，所在的页面
		lundatu.setCurrentItem(currentint - 1);
		Dafen.setText(current);
		// Falls back to 0 so the total label still shows a number when no URLs were passed.
		Dazong.setText((urls != null ? urls.length : 0) + "");
	}

	@Override
	public void setContent() {
		setContentView(R.layout.shangpinlun);
	}

	@Override
	public void setModel() {

	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	/**
	 * RGB_565 stores each pixel in two bytes; the same placeholder drawable is shown while
	 * loading, for an empty URI and on failure, and results are cached in memory and on disk.
	 */
	protected void setImageLoader() {
		// 创建ImageLoader管理类
		mImageLoader = BaseApplication.initImageLoader(context);
		// 处理三方图片框架的参数
		options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showStubImage(R.drawable.jiazaidituchang)
				.showImageForEmptyUri(R.drawable.jiazaidituchang)
				.showImageOnFail(R.drawable.jiazaidituchang).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	@SuppressWarnings("unused")
	private class SpLunAdapter extends PagerAdapter {

		private List<View> mList;

		public SpLunAdapter(List<View> mList) {
			this.mList = mList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object arg1) {
			// Identity works because instantiateItem returns the page view itself as the key
			// object.
			return view == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// 当划到新的界面时移除以前的界面，保证内存的消耗不会占用多个item的消耗。
			container.removeView((View) object);
		}

		@SuppressLint("NewApi")
		public Object instantiateItem(ViewGroup container, int position) {
			View view = mList.get(position);
			// image is overwritten on every call, so it refers to the most recently instantiated
			// page, not to the visible one.
			image = (ImageView) view.findViewById(R.id.shangpinlunitemimageview);
			// An empty URL, or a null context, shows the no_prd_img drawable instead of a network
			// image.
			if (urls != null && !(urls[position].equals("")) && context != null) {
				mImageLoader.displayImage(urls[position], image, options);
			} else {
				mImageLoader.displayImage("drawable://" + R.drawable.no_prd_img, image);
			}
			// Tapping any image closes the screen.
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
					ActivityUtil.finishEnd(ShangpinLunActivity.this);
				}
			});
			// Removing the view first keeps addView from throwing if the same page view is still
			// attached to the pager.
			container.removeView(mList.get(position));
			container.addView(mList.get(position));
			return mList.get(position);
		}
	}

	private class DatuListener implements ViewPager.OnPageChangeListener {
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// ViewPager counts from 0, so the first page (position 0) shows "1".
			position = position + 1; // 查看的图片页数
			Dafen.setText(position + "");
		}
	}

	/* 商品详情的Handler */
	class ShangpinxiangqingHandler extends HandlerHelp {

		private String pid;

		public ShangpinxiangqingHandler(Context context, String pid) {
			super(context);
			this.pid = pid;
			getProductServiceModel = new GetProductServiceModel(context);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

		@Override
		public void doTask(Message msg) throws Exception {
			getProductEntity = getProductServiceModel.RequsetGetProduct(pid);
		}

		@Override
		public void updateUI() {

			// Status "0" shows a failure toast; for status "1" with a product list, the pages are
			// rebuilt, and any other status leaves the screen unchanged.
			if (getProductEntity != null) {
				if (getProductEntity.getStatusCode().equals("0")) {
					ActivityUtil.showToast(ShangpinLunActivity.this.context, "获取失败");
				} else if (getProductEntity.getStatusCode().equals("1")) {
					if (getProductEntity.getPlist() != null) {
						int x = getProductEntity.getPlist().size();
						// Shows 1 as the current page while setCurrentItem below may move to a
						// later page.
						Dafen.setText("1");
						Dazong.setText(x + "");
						// 创建点击显示大图的list bean
						List<View> mList = new ArrayList<View>();

						// Replaces the shared array, so the new adapter's instantiateItem reads
						// these URLs; each is a fixed host prefix followed by the image path from
						// the list.
						urls = new String[getProductEntity.getPlist().size()];
						for (int i = 0; i < getProductEntity.getPlist().size(); i++) {
							urls[i] = "http://ui.pharmacy.example"
									+ getProductEntity.getPlist().get(i)
											.getImage();
							item = inflater.inflate(R.layout.shangpinlunitem,
									null);
							mList.add(item);

						}
						// 适配器
						adapter = new SpLunAdapter(mList);
						lundatu.setAdapter(adapter);
						lundatu.setOnPageChangeListener(new DatuListener());
						lundatu.setOnPageChangeListener(new DatuListener());
						// 设置点击图片维第几页
						lundatu.setCurrentItem(currentint - 1);
					}
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the bitmaps held in ImageLoader's memory cache, then detaches the pager and its
		// pages from the layout before requesting a garbage collection.
		mImageLoader.clearMemoryCache();
		shangpinlun_ll.removeAllViews();
		System.gc();
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
}
