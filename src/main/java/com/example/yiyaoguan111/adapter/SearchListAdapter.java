/*
 * Shows search categories as a list in which each row holds a title and a nested, non-scrolling
 * grid of subcategories. oblist supplies the count, the items and the ids, which are row
 * positions. For each row whose big list is non-null, setChildViewData builds a new
 * SearchGridViewAdapter with this adapter's context and activity, gives it that list and attaches
 * it to the row's grid. The title shows the category name, or blank text when the name is null.
 */
package com.example.yiyaoguan111.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.SearchCategorypListEntity;
import com.example.yiyaoguan111.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends YasiteAdapter {
	/**
	 * Refers only to the grid adapter made for the row bound last; each row's grid holds its own
	 * adapter through setAdapter.
	 */
	private SearchGridViewAdapter adapter;
	private Activity mActivity;

	public SearchListAdapter(Context context, Activity mActivity) {
		super(context);
		setImageLoader();
		this.mActivity = mActivity;
	}

	List<SearchCategorypListEntity> oblist = new ArrayList<SearchCategorypListEntity>();

	public List<SearchCategorypListEntity> getOblist() {
		return oblist;
	}

	public void setOblist(List<SearchCategorypListEntity> oblist) {
		this.oblist = oblist;
	}

	public SearchListAdapter(Context context,
			List<SearchCategorypListEntity> oblist) {
		super(context);
		setImageLoader();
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
	protected void setupChildViews(View convertView,
			com.example.yiyaoguan111.adapter.YasiteAdapter.ViewHolder holder) {
		ViewHolderItem test = (ViewHolderItem) holder;
		test.list_item_tv = (TextView) convertView
				.findViewById(R.id.list_item_tv);
		test.list_item_gv = (NoScrollGridView) convertView
				.findViewById(R.id.list_item_gv);

	}

	@Override
	protected void setChildViewData(
			com.example.yiyaoguan111.adapter.YasiteAdapter.ViewHolder holder,
			int position, Object obj) {
		if (obj instanceof SearchCategorypListEntity) {
			SearchCategorypListEntity item = (SearchCategorypListEntity) obj;
			ViewHolderItem test = (ViewHolderItem) holder;
			if (item.getName() != null) {
				test.list_item_tv.setText(item.getName());
			} else {
				test.list_item_tv.setText("");
			}
			// When the big list is null the grid is not touched, so it keeps whatever adapter it
			// already had.
			if (item.getBigList() != null) {
				// A new grid adapter is made on every bind, so one row's subcategories never share
				// an adapter with another row.
				adapter = new SearchGridViewAdapter(context, mActivity);
				adapter.setList(item.getBigList());
				test.list_item_gv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}

		}

	}

	@Override
	protected com.example.yiyaoguan111.adapter.YasiteAdapter.ViewHolder setHolder() {
		return new ViewHolderItem();
	}

	@Override
	protected void setLayoutResource(int position) {
		this.layoutId = R.layout.sousuo_list_item;

	}

	class ViewHolderItem extends ViewHolder {
		private TextView list_item_tv;
		private NoScrollGridView list_item_gv;

	}

}
