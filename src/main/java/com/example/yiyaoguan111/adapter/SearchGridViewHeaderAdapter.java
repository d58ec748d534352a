/*
 * Shows SearchCategoryrListEntity names in a grid; tapping one starts SearchResultActivity with
 * that name as the keyword and then hands the hosting activity to ActivityUtil.finishEnd.
 * ViewHolderTest keeps each row's text view and its RelativeLayout container. setChildViewData
 * attaches a ClickItem only to entries with a name. setThink supplies an optional isThink value
 * that the click forwards to the search screen.
 */
package com.example.yiyaoguan111.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.SearchResultActivity;
import com.example.yiyaoguan111.entity.SearchCategoryrListEntity;
import com.example.yiyaoguan111.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 为你推荐Adapter
 * 
 */
public class SearchGridViewHeaderAdapter extends YasiteAdapter {
	/**
	 * Starts empty, so the grid shows no cells until setList supplies entries.
	 */
	List<SearchCategoryrListEntity> oblist = new ArrayList<SearchCategoryrListEntity>();
	private Activity mActivity;
	private Intent intent;
	/**
	 * Optional value sent as the "isThink" extra; it stays null until setThink or the first tap
	 * sets it.
	 */
	private String isThink;

	public SearchGridViewHeaderAdapter(Context context, Activity mActivity) {
		super(context);
		setImageLoader();
		this.mActivity = mActivity;
	}

	public void setThink(String isThink) {
		this.isThink = isThink;
	}

	public List<SearchCategoryrListEntity> getList() {
		return oblist;
	}

	public void setList(List<SearchCategoryrListEntity> list) {
		this.oblist = list;
	}

	@Override
	public int getCount() {
		return oblist.size();
	}

	@Override
	public Object getItem(int position) {
		return oblist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	protected void setupChildViews(View convertView, ViewHolder holder) {
		ViewHolderTest myhoder = (ViewHolderTest) holder;
		myhoder.grid_item_tv = (TextView) convertView
				.findViewById(R.id.grid_item_tv);

		myhoder.grid_item_tv_rel = (RelativeLayout) convertView
				.findViewById(R.id.grid_item_tv_rel);
	}

	@Override
	protected void setChildViewData(ViewHolder holder, int position,
			Object entity) {
		SearchCategoryrListEntity oindexlist = (SearchCategoryrListEntity) entity;
		ViewHolderTest myhoder = (ViewHolderTest) holder;
		// An entry with a null name shows empty text and is given no new click listener.
		if (oindexlist.getName() != null) {
			myhoder.grid_item_tv.setText(oindexlist.getName());
			myhoder.grid_item_tv_rel.setOnClickListener(new ClickItem(
					oindexlist.getName()));
		} else {
			myhoder.grid_item_tv.setText("");

		}
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderTest();
	}

	@Override
	protected void setLayoutResource(int position) {
		this.layoutId = R.layout.sousuo_grid_item;
	}

	class ViewHolderTest extends ViewHolder {
		private RelativeLayout grid_item_tv_rel;
		private TextView grid_item_tv;
	}

	class ClickItem implements View.OnClickListener {
		private String keyword;

		public ClickItem(String name) {
			this.keyword = name;
		}

		@Override
		public void onClick(View v) {
			// intent is an adapter field, rebuilt on every tap before the extras are added.
			intent = new Intent(context, SearchResultActivity.class);
			intent.putExtra("keyword", keyword);
			// A null or empty isThink is not sent and is then set to "0", so on this adapter the
			// first tap sends no isThink extra and every later tap sends "0".
			if (isThink != null && !isThink.equals("")) {
				intent.putExtra("isThink", isThink);
			} else {
				isThink = "0";
			}
			// "from" is stored as the int 1, so the receiver must read it as an int extra.
			intent.putExtra("from", 1);
			context.startActivity(intent);
			ActivityUtil.finishEnd(mActivity);
		}
	}
}
