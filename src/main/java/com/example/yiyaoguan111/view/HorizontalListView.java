package com.example.yiyaoguan111.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排列、可左右拖动的列表
 *
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private int offsetX;
	private boolean dataChanged = true;
	private GestureDetector gesture;

	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gesture = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						return true;
					}

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						getParent().requestDisallowInterceptTouchEvent(true);
						scrollBy((int) distanceX);
						return true;
					}

					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						Rect rect = new Rect();
						for (int i = 0; i < getChildCount(); i++) {
							View child = getChildAt(i);
							child.getHitRect(rect);
							if (rect.contains((int) e.getX(), (int) e.getY())) {
								performItemClick(child, i, adapter.getItemId(i));
								break;
							}
						}
						return true;
					}
				});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		offsetX = 0;
		dataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			removeAllViewsInLayout();
			int heightSpec = MeasureSpec.makeMeasureSpec(bottom - top,
					MeasureSpec.AT_MOST);
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				addViewInLayout(child, -1, child.getLayoutParams() != null ? child
						.getLayoutParams() : generateDefaultLayoutParams(), true);
				child.measure(MeasureSpec.makeMeasureSpec(0,
						MeasureSpec.UNSPECIFIED), heightSpec);
			}
			dataChanged = false;
		}
		positionChildren();
	}

	private void positionChildren() {
		int x = -offsetX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(),
					child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	private void scrollBy(int dx) {
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			total += getChildAt(i).getMeasuredWidth();
		}
		offsetX = Math.max(0, Math.min(offsetX + dx, total - getWidth()));
		positionChildren();
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 按下时也交给手势处理，拖动和点击都由本控件判断
		gesture.onTouchEvent(ev);
		return ev.getAction() == MotionEvent.ACTION_MOVE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gesture.onTouchEvent(event);
	}
}
