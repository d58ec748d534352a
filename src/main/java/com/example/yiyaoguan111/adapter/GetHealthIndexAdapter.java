/*
 * Shows health categories as a vertical index of names in which one row can be highlighted. The
 * row whose position equals selectItem gets a white background and blue text, and every other row
 * gets a gray background and gray text. Callers move the highlight with setSelectItem followed by
 * a redraw. Because selectItem starts at -1, no row is highlighted until it is set.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetHealthCategoryListEntity;
import com.example.yiyaoguan111.util.LOG;

import java.util.ArrayList;
import java.util.List;

public class GetHealthIndexAdapter extends BaseAdapter {
	private List<GetHealthCategoryListEntity> category = new ArrayList<GetHealthCategoryListEntity>();
	/**
	 * -1 matches no position, so nothing is highlighted by default.
	 */
	private int selectItem = -1;
	private Context context;

	public GetHealthIndexAdapter(Context context) {
		this.context = context;
	}
	
	public GetHealthIndexAdapter(List<GetHealthCategoryListEntity> category,
			Context context) {
		this.category = category;
		this.context = context;
	}

	public List<GetHealthCategoryListEntity> getCategory() {
		return category;
	}

	/**
	 * Swaps the list without notifyDataSetChanged; the caller must trigger the redraw.
	 */
	public void setCategory(List<GetHealthCategoryListEntity> category) {
		this.category = category;
	}

	@Override
	public int getCount() {
		return category.size();
	}

	@Override
	public Object getItem(int position) {
		return category.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only stores the index; the highlight moves on the next getView pass, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_gethealth_left_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.health_left_name); 
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 显示内容的控件和内容
		if (category.get(position).getCategory_name() != null&& !category.get(position).getCategory_name().equals("")) {
			// This line is reached only for a non-empty name; the else branch sets "" so that a
			// recycled row does not show the previous category.
			LOG.i("adapter------name", category.get(position).getCategory_name());
			holder.name.setText(category.get(position).getCategory_name());
		} else {
			LOG.i("adapter------name", "为空");
			holder.name.setText("");
		}

		// Both branches set the background and the text color, which resets recycled rows; with
		// selectItem 2, row 2 is white and blue while rows 0, 1 and 3 are gray.
		if (position == selectItem) {
			convertView.setBackgroundResource(R.color.white);
			holder.name.setTextColor(context.getResources().getColor(R.color.textblue));
		} else {
			convertView.setBackgroundResource(R.color.newgray);
			holder.name.setTextColor(context.getResources().getColor(R.color.textgray));
		}
		return convertView;
	}

	class ViewHolder {
		private TextView name;
	}
}
