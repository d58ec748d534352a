package com.example.yiyaoguan111.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.yiyaoguan111.entity.LocationEntity;

/**
 * 附近地点的列表：名称和地址两行
 *
 */
public class LocationAdapter extends BaseAdapter {
	private List<LocationEntity> list;

	/** The rows inflate with the list's own (the screen's) theme, not the context handed in. */
	public LocationAdapter(List<LocationEntity> list, Context context) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		LocationEntity loc = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(loc
				.getPoi());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(loc
				.getAddress());
		return convertView;
	}
}
