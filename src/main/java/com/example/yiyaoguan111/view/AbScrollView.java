package com.example.yiyaoguan111.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 页面内容的ScrollView
 *
 */
public class AbScrollView extends ScrollView {
	public AbScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
