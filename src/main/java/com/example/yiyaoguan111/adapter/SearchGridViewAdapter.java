/*
 * Shows SearchCategorypListbigListEntity names in a grid and opens FenLeiActivity for a tapped
 * entry. setupChildViews stores the text view and its RelativeLayout container in a
 * ViewHolderTest. setChildViewData then writes the name and attaches a ClickItem carrying that
 * entry's name and cId. The list is replaced as a whole through setList.
 */
package com.example.yiyaoguan111.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.FenLeiActivity;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.SearchCategorypListbigListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索Adapter
 * 
 */
public class SearchGridViewAdapter extends YasiteAdapter {
	/**
	 * Starts empty, so the grid shows no cells until setList supplies entries.
	 */
	List<SearchCategorypListbigListEntity> oblist = new ArrayList<SearchCategorypListbigListEntity>();
	private Activity mActivity;
	private Intent intent;

	public SearchGridViewAdapter(Context context, Activity mActivity) {
		super(context);
		setImageLoader();
		this.mActivity = mActivity;
	}

	public List<SearchCategorypListbigListEntity> getList() {
		return oblist;
	}

	public void setList(List<SearchCategorypListbigListEntity> list) {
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
		// The entity is cast without a type check, so an item of any other type throws
		// ClassCastException here.
		SearchCategorypListbigListEntity oindexlist = (SearchCategorypListbigListEntity) entity;
		ViewHolderTest myhoder = (ViewHolderTest) holder;
		// An entry with a null name shows empty text and is given no new click listener.
		if (oindexlist.getName() != null) {
			myhoder.grid_item_tv.setText(oindexlist.getName());
			myhoder.grid_item_tv_rel.setOnClickListener(new ClickItem(
					oindexlist.getName(), oindexlist.getcId()));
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

	/**
	 * Captures the name and cId at bind time, so a tap opens the entry the cell showed when it was
	 * bound.
	 */
	class ClickItem implements View.OnClickListener {
		private String fenleiname;
		private String fenleiID;

		public ClickItem(String name, String cid) {
			this.fenleiname = name;
			this.fenleiID = cid;
		}

		@Override
		public void onClick(View v) {
			// Passes the captured name and cId plus the fixed "0" argument to
			// FenLeiActivity.upActivity, using the activity given to the constructor.
			FenLeiActivity.upActivity(mActivity, fenleiname, fenleiID, "0");

		}

	}

}
