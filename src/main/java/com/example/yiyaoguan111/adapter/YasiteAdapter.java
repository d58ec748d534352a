package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.yiyaoguan111.BaseApplication;
import com.example.yiyaoguan111.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 列表适配器的父类：新建的条目填充layoutId并调用setupChildViews一次，holder保存在条目的tag中；
 * 每次显示都用getItem(position)调用setChildViewData
 *
 */
public abstract class YasiteAdapter extends BaseAdapter {
	protected Context context;
	protected ImageLoader mImageLoader;
	protected DisplayImageOptions options;
	protected int layoutId;

	public YasiteAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 设置条目的布局：给layoutId赋值
	 */
	protected abstract void setLayoutResource(int position);

	/**
	 * 新建条目的holder
	 */
	protected abstract ViewHolder setHolder();

	/**
	 * 在条目中找到控件放入holder
	 */
	protected abstract void setupChildViews(View convertView, ViewHolder holder);

	/**
	 * 把数据显示到holder的控件上
	 */
	protected abstract void setChildViewData(ViewHolder holder, int position,
			Object obj);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			setLayoutResource(position);
			convertView = LayoutInflater.from(context).inflate(layoutId, parent,
					false);
			holder = setHolder();
			setupChildViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setChildViewData(holder, position, getItem(position));
		return convertView;
	}

	/**
	 * 初始化图片加载器和显示选项
	 */
	protected void setImageLoader() {
		mImageLoader = BaseApplication.initImageLoader(context);
		options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showStubImage(R.drawable.jiazaidituchang)
				.showImageOnFail(R.drawable.jiazaidituchang)
				.cacheInMemory(true).cacheOnDisc(true).build();
	}

	public static class ViewHolder {
	}
}
