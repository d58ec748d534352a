/*
 * Shows a list of image paths as image cells, loading each through a shared Universal Image Loader
 * instance. Both constructors call setImageLoader, so mImageLoader and options are ready before
 * getView runs. getView reuses recycled rows through a holder kept in the view's tag. It then
 * either loads a remote image, built from a fixed host prefix plus the stored path, or shows a
 * bundled placeholder drawable when the path is null or empty.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.yiyaoguan111.BaseApplication;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.util.LOG;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DetailBingLiAdapter extends BaseAdapter {
	/**
	 * The two-argument constructor replaces this list with the caller's list; the context-only
	 * constructor keeps it empty, so getCount returns 0 there.
	 */
	List<String> imageList = new ArrayList<String>();
	Context context;

	protected ImageLoader mImageLoader;
	protected DisplayImageOptions options;

	public DetailBingLiAdapter(List<String> imageList, Context context) {
		this.imageList = imageList;
		this.context = context;
		setImageLoader();
	}
	public DetailBingLiAdapter(Context context) {
		this.context = context;
		setImageLoader();
	}

	@Override
	public int getCount() {
		return imageList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderTest holder;
		if (convertView == null) {
			holder = new ViewHolderTest();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_published_grida, null);
			holder.bingliliebiao_picture = (ImageView) convertView
					.findViewById(R.id.item_grida_image);
			
			// Storing the holder in the tag lets a recycled view skip the findViewById lookup on
			// later binds.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderTest) convertView.getTag();
		}
		if (imageList.get(position) != null&&!imageList.get(position).equals("")) {
			mImageLoader.displayImage("http://ui.111yao.com"+imageList.get(position),
					holder.bingliliebiao_picture, options);
			LOG.i("详情adapter===imageList", imageList.size()+"");
		} else {
			mImageLoader.displayImage("drawable://" + R.drawable.shangpin_moren,
					holder.bingliliebiao_picture);
		}

		return convertView;
	}

	class ViewHolderTest {
		private ImageView bingliliebiao_picture;
	}

	/**
	 * RGB_565 uses two bytes per pixel instead of four, and one drawable serves as stub, empty-URI
	 * and failure image; results are cached both in memory and on disc.
	 */
	protected void setImageLoader() {
		mImageLoader = BaseApplication.initImageLoader(context);
 		options = new DisplayImageOptions.Builder()
	 		.bitmapConfig(Bitmap.Config.RGB_565)
			.showStubImage(R.drawable.jiazaidituchang)
			.showImageForEmptyUri(R.drawable.jiazaidituchang)
			.showImageOnFail(R.drawable.jiazaidituchang).cacheInMemory(true)
			.cacheOnDisc(true).build();
	}
}
