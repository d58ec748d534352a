package com.example.yiyaoguan111.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 滚动视图中使用的ListView：高度展开到全部条目
 *
 */
public class MyListView extends ListView {
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
