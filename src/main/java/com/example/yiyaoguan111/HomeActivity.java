package com.example.yiyaoguan111;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.ViewPagerAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.dao.SP_StringUtil;
import com.example.yiyaoguan111.fragment.Index_Fragment_baoyou;
import com.example.yiyaoguan111.fragment.Index_Fragment_jinritemai;
import com.example.yiyaoguan111.fragment.Index_Fragment_longdaifu;
import com.example.yiyaoguan111.fragment.YaoshidaFragmentActivity;

/**
 * 首页（YaoHomeActivity的第一个tab）：顶部的栏目名称来自启动时缓存的H1-H4，每个栏目是一个Fragment
 *
 */
public class HomeActivity extends BaseNewActivity implements View.OnClickListener {
	/**
	 * 退出登录时用来关闭首页
	 */
	public static Activity myactivity;
	private TextView[] heads;
	private ViewPager viewPager;

	@Override
	public boolean getIntentValue() {
		return false;
	}

	@Override
	public void setContent() {
		myactivity = this;
		setContentView(R.layout.activity_home);
	}

	@Override
	public void setupView() {
		heads = new TextView[] { getTextView(R.id.home_head1),
				getTextView(R.id.home_head2), getTextView(R.id.home_head3),
				getTextView(R.id.home_head4) };
		String[] keys = { SP_StringUtil.H1, SP_StringUtil.H2, SP_StringUtil.H3,
				SP_StringUtil.H4 };
		String[] names = { "今日特卖", "包邮", "健康方案", "药师咨询" };
		for (int i = 0; i < heads.length; i++) {
			heads[i].setText(CacheUtils.getString(context, keys[i], names[i]));
			heads[i].setTag(i);
			heads[i].setOnClickListener(this);
		}
		viewPager = (ViewPager) findViewById(R.id.home_viewpager);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
	}

	@Override
	public void setModel() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new Index_Fragment_jinritemai());
		fragments.add(new Index_Fragment_baoyou());
		fragments.add(new YaoshidaFragmentActivity());
		fragments.add(new Index_Fragment_longdaifu());
		viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
		select(0);
	}

	@Override
	public void onClick(View v) {
		viewPager.setCurrentItem((Integer) v.getTag());
	}

	/**
	 * 选中的栏目用蓝色
	 */
	private void select(int position) {
		for (int i = 0; i < heads.length; i++) {
			heads[i].setTextColor(getResources().getColor(
					i == position ? R.color.newblue : R.color.textgray));
		}
	}
}
