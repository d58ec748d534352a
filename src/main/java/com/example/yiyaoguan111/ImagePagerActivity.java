package com.example.yiyaoguan111;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 病历图片大图：左右滑动查看，从点击的那张开始，下方显示“第几张/共几张”
 */
public class ImagePagerActivity extends BaseNewActivity {
	private ArrayList<String> urls;
	private int index;
	private ViewPager image_pager;
	private TextView image_pager_indicator;

	@Override
	public boolean getIntentValue() {
		urls = getIntent().getStringArrayListExtra("image_urls");
		if (urls == null) {
			urls = new ArrayList<String>();
		}
		index = getIntent().getIntExtra("image_index", 0);
		return true;
	}

	@Override
	public void setContent() {
		setContentView(R.layout.activity_image_pager);
	}

	@Override
	public void setupView() {
		image_pager = (ViewPager) findViewById(R.id.image_pager);
		image_pager_indicator = getTextView(R.id.image_pager_indicator);
	}

	@Override
	public void setModel() {
		image_pager.setAdapter(new ImageAdapter());
		image_pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				image_pager_indicator.setText((position + 1) + "/" + urls.size());
			}
		});
		image_pager.setCurrentItem(index);
		image_pager_indicator.setText((image_pager.getCurrentItem() + 1) + "/" + urls.size());
	}

	/**
	 * 每张图片一页，图片地址是图片服务器上的路径
	 */
	class ImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(context);
			BaseApplication.initImageLoader(context).displayImage(
					"http://ui.pharmacy.example" + urls.get(position), image);
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
