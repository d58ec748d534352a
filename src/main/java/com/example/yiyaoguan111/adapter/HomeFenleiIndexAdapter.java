/*
 * Shows product categories as a vertical index of names in which one row can be highlighted. The
 * row at selectItem gets a white background and blue text, and every other row gets gray on gray.
 * setSelectItem only stores the index, so a redraw is needed for the highlight to move. selectItem
 * starts at -1, which leaves every row unhighlighted.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetProductCategoryListEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeFenleiIndexAdapter extends BaseAdapter {
	private List<GetProductCategoryListEntity> list = new ArrayList<GetProductCategoryListEntity>();
	/**
	 * -1 matches no row position.
	 */
	private int selectItem = -1;
	private Context context;

	public HomeFenleiIndexAdapter(Context context) {
		this.context = context;
	}

	public HomeFenleiIndexAdapter(List<GetProductCategoryListEntity> list,
			Context context) {
		this.list = list;
		this.context = context;
	}

	public List<GetProductCategoryListEntity> getList() {
		return list;
	}

	public void setList(List<GetProductCategoryListEntity> list) {
		// Replaces the reference without notifying the view.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Takes effect on the next getView pass, for example after notifyDataSetChanged.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Helper holder;
		if (convertView == null) {
			holder = new Helper();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.home_fenlei_index_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.index_name);
			convertView.setTag(holder);
		} else {
			holder = (Helper) convertView.getTag();
		}
		// 显示内容的控件和内容
		if (list.get(position).getName() != null && !list.get(position).getName().equals("")) {
			holder.name.setText(list.get(position).getName());
		} else {
			// A null or empty name clears the row, so recycled views do not show stale text.
			holder.name.setText("");
		}

		// Both branches set the background and the color; with selectItem 0, only the first row is
		// white and blue.
		if (position == selectItem) {
			convertView.setBackgroundResource(R.color.white);
			holder.name.setTextColor(context.getResources().getColor(
					R.color.textblue));
		} else {
			convertView.setBackgroundResource(R.color.newgray);
			holder.name.setTextColor(context.getResources().getColor(
					R.color.textgray));
		}
		return convertView;
	}

	class Helper {
		private TextView name;
	}
}
