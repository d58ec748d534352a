package com.example.yiyaoguan111.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 左右翻页的ViewPager
 *
 */
public class MyViewPager extends ViewPager {
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 翻页的监听
	 */
	public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
	}
}
