package com.example.yiyaoguan111.viewpager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

/**
 * 无限循环的轮播ViewPager：报告的位置一直增长，需要对真实页数取余
 *
 */
public class InfiniteLoopViewPager extends MyViewPager {
	/**
	 * 轮播handler的消息：重新开始自动翻页
	 */
	private static final int TIAOZHUAN = 1;
	private static final int HUADONG = 0;

	public InfiniteLoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置适配器并跳到中间的第一页（两边都可以翻），然后让轮播handler重新开始计时
	 */
	public void setInfinateAdapter(Handler handler, InfiniteLoopViewPagerAdapter adapter) {
		setAdapter(adapter);
		setCurrentItem(adapter.getRealCount() * (InfiniteLoopViewPagerAdapter.LOOPS / 2), false);
		handler.removeMessages(HUADONG);
		handler.sendEmptyMessage(TIAOZHUAN);
	}
}
