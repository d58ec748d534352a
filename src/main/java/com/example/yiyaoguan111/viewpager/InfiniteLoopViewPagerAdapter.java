package com.example.yiyaoguan111.viewpager;

import android.view.View;
import android.view.ViewGroup;

/**
 * 无限循环的适配器：页数是真实页数的很多倍，位置原样交给被包装的适配器，
 * 由它对getRealCount()取余
 *
 */
public class InfiniteLoopViewPagerAdapter extends MyPagerAdapter {
	/**
	 * 真实页数的倍数
	 */
	static final int LOOPS = 10000;
	private MyPagerAdapter adapter;

	public InfiniteLoopViewPagerAdapter(MyPagerAdapter adapter) {
		this.adapter = adapter;
	}

	public int getRealCount() {
		return adapter.getCount();
	}

	@Override
	public int getCount() {
		return getRealCount() * LOOPS;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return adapter.isViewFromObject(view, object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return adapter.instantiateItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		adapter.destroyItem(container, position, object);
	}
}
