package com.example.yiyaoguan111.viewpager;

import android.support.v4.view.PagerAdapter;

/**
 * MyViewPager的适配器：子类提供页数和页面
 *
 */
public abstract class MyPagerAdapter extends PagerAdapter {
}
