package com.example.yiyaoguan111.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下翻页的ViewPager：当前页的内容已滚动到头时，继续上拉（或下拉）翻到下一页（或上一页）
 *
 */
public class VerticalViewPager extends ViewGroup {
	private static final int IDLE = 0, DRAGGING = 1, SETTLING = 2;

	private PagerAdapter adapter;
	private int currentItem;
	private int scrollState = IDLE;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchSlop, minFling;
	private float downX, downY, lastY;
	private boolean dragging;
	private OnPageChangeListener listener;

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration conf = ViewConfiguration.get(context);
		touchSlop = conf.getScaledTouchSlop();
		minFling = conf.getScaledMinimumFlingVelocity() * 4;
	}

	public void setAdapter(PagerAdapter adapter) {
		removeAllViews();
		this.adapter = adapter;
		for (int i = 0; i < adapter.getCount(); i++) {
			adapter.instantiateItem(this, i);
		}
		currentItem = 0;
		scrollTo(0, 0);
		requestLayout();
	}

	public void setCurrentItem(int item) {
		if (adapter == null || item < 0 || item >= adapter.getCount()) {
			return;
		}
		if (getHeight() == 0) {
			currentItem = item;
			return;
		}
		settleTo(item);
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(
					MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
		}
		if (scrollState == IDLE) {
			scrollTo(0, currentItem * height);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = lastY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			startDrag(ev);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				startDrag(ev);
			}
			if (dragging) {
				int max = (getChildCount() - 1) * getHeight();
				int y = getScrollY() + (int) (lastY - ev.getY());
				scrollTo(0, Math.max(0, Math.min(y, max)));
				lastY = ev.getY();
				pageScrolled();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getYVelocity();
				int item = (getScrollY() + getHeight() / 2) / getHeight();
				if (velocity < -minFling) {
					item = currentItem + 1;
				} else if (velocity > minFling) {
					item = currentItem - 1;
				}
				settleTo(Math.max(0, Math.min(item, getChildCount() - 1)));
			}
			dragging = false;
			velocityTracker.recycle();
			velocityTracker = null;
			return true;
		}
		return false;
	}

	/**
	 * 竖直方向移动超过阈值，而且触摸处的内容不能再朝该方向滚动时开始翻页
	 */
	private void startDrag(MotionEvent ev) {
		float dy = ev.getY() - downY;
		if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)
				&& !canScroll(this, dy > 0 ? -1 : 1, (int) ev.getX(),
						(int) ev.getY() + getScrollY())) {
			dragging = true;
			lastY = ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			setScrollState(DRAGGING);
		}
	}

	private boolean canScroll(View v, int direction, int x, int y) {
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				if (x >= child.getLeft() && x < child.getRight()
						&& y >= child.getTop() && y < child.getBottom()
						&& canScroll(child, direction,
								x + child.getScrollX() - child.getLeft(),
								y + child.getScrollY() - child.getTop())) {
					return true;
				}
			}
		}
		return v != this && v.canScrollVertically(direction);
	}

	private void settleTo(int item) {
		if (item != currentItem) {
			currentItem = item;
			if (listener != null) {
				listener.onPageSelected(item);
			}
		}
		int dy = item * getHeight() - getScrollY();
		if (dy == 0) {
			setScrollState(IDLE);
			return;
		}
		setScrollState(SETTLING);
		scroller.startScroll(0, getScrollY(), 0, dy, 400);
		removeCallbacks(settle);
		post(settle);
	}

	/**
	 * 每帧滚动一步，直到到达目标页
	 */
	private Runnable settle = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				scrollTo(0, scroller.getCurrY());
				pageScrolled();
				postDelayed(this, 16);
			} else if (scrollState == SETTLING) {
				setScrollState(IDLE);
			}
		}
	};

	private void pageScrolled() {
		if (listener != null && getHeight() > 0) {
			int y = getScrollY();
			listener.onPageScrolled(y / getHeight(),
					(float) (y % getHeight()) / getHeight(), y % getHeight());
		}
	}

	private void setScrollState(int state) {
		if (scrollState != state) {
			scrollState = state;
			if (listener != null) {
				listener.onPageScrollStateChanged(state);
			}
		}
	}

	/**
	 * 翻页的监听：状态0空闲，1拖动中，2惯性滑动中
	 */
	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}
}
