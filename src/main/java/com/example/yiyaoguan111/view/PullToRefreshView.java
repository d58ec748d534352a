package com.example.yiyaoguan111.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器：内容（列表或ScrollView）在最顶部时下拉调用onHeaderRefresh，
 * 在最底部时上拉调用onFooterRefresh，完成后由界面调用onHeaderRefreshComplete/onFooterRefreshComplete
 *
 */
public class PullToRefreshView extends LinearLayout {
	private static final int PULL_NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

	private LinearLayout header, footer;
	private TextView headerText, footerText;
	private ProgressBar headerProgress, footerProgress;
	private int barHeight;
	private View content;
	private int lastY;
	private int pullState = PULL_NONE;
	private boolean refreshing;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		barHeight = (int) (50 * getResources().getDisplayMetrics().density);
		header = bar(context);
		headerText = (TextView) header.getChildAt(1);
		headerProgress = (ProgressBar) header.getChildAt(0);
		footer = bar(context);
		footerText = (TextView) footer.getChildAt(1);
		footerProgress = (ProgressBar) footer.getChildAt(0);
		resetBars();
	}

	private LinearLayout bar(Context context) {
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER);
		ProgressBar progress = new ProgressBar(context, null,
				android.R.attr.progressBarStyleSmall);
		bar.addView(progress);
		TextView text = new TextView(context);
		text.setPadding(barHeight / 5, 0, 0, 0);
		bar.addView(text);
		return bar;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		content = findContent(this);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				barHeight);
		params.topMargin = -barHeight;
		addView(header, 0, params);
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
	}

	/**
	 * 第一个可滚动的内容：列表或ScrollView
	 */
	private View findContent(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof AdapterView || child instanceof ScrollView) {
				return child;
			}
			if (child instanceof ViewGroup) {
				View found = findContent((ViewGroup) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			return startPull(y - lastY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pullState == PULL_NONE && !startPull(y - lastY)) {
				return true;
			}
			int margin = ((LayoutParams) header.getLayoutParams()).topMargin
					+ (y - lastY) / 2;
			lastY = y;
			if (pullState == PULL_DOWN) {
				setHeaderMargin(Math.max(margin, -barHeight));
				headerText.setText(margin >= 0 ? "松开后刷新" : "下拉刷新");
			} else {
				setHeaderMargin(Math.min(margin, -barHeight));
				footerText.setText(margin <= -2 * barHeight ? "松开后加载" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int top = ((LayoutParams) header.getLayoutParams()).topMargin;
			if (!refreshing && pullState == PULL_DOWN && top >= 0) {
				headerRefreshing();
			} else if (!refreshing && pullState == PULL_UP && top <= -2 * barHeight) {
				footerRefreshing();
			} else if (!refreshing) {
				resetBars();
			}
			return true;
		}
		return false;
	}

	/**
	 * 内容已在顶部（或底部）且朝该方向拉动时开始下拉（或上拉）
	 */
	private boolean startPull(int dy) {
		if (refreshing || Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			return false;
		}
		if (dy > 0 && headerListener != null
				&& (content == null || !content.canScrollVertically(-1))) {
			pullState = PULL_DOWN;
		} else if (dy < 0 && footerListener != null
				&& (content == null || !content.canScrollVertically(1))) {
			pullState = PULL_UP;
		} else {
			return false;
		}
		return true;
	}

	private void headerRefreshing() {
		refreshing = true;
		setHeaderMargin(0);
		headerProgress.setVisibility(VISIBLE);
		headerText.setText("正在刷新...");
		headerListener.onHeaderRefresh(this);
	}

	private void footerRefreshing() {
		refreshing = true;
		setHeaderMargin(-2 * barHeight);
		footerProgress.setVisibility(VISIBLE);
		footerText.setText("正在加载...");
		footerListener.onFooterRefresh(this);
	}

	public void onHeaderRefreshComplete() {
		resetBars();
	}

	public void onFooterRefreshComplete() {
		resetBars();
	}

	private void resetBars() {
		refreshing = false;
		pullState = PULL_NONE;
		if (header.getLayoutParams() != null) {
			setHeaderMargin(-barHeight);
		}
		headerProgress.setVisibility(GONE);
		footerProgress.setVisibility(GONE);
		headerText.setText("下拉刷新");
		footerText.setText("上拉加载更多");
	}

	private void setHeaderMargin(int margin) {
		((LayoutParams) header.getLayoutParams()).topMargin = margin;
		header.requestLayout();
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}
