/*
 * Fills an address list from GetUserAreaListEntity rows, with one addressmangen_item view per row
 * and inflated rows reused through a tag holder. Each row shows the consignee, the phone, and the
 * area name followed by the street address. The row background is gray when isDefault is "1" and
 * white otherwise. setList swaps the backing list but does not refresh the list, so the caller
 * must call notifyDataSetChanged.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetUserAreaListEntity;

import java.util.ArrayList;
import java.util.List;

public class Add_Adapter extends BaseAdapter {
	Context context;
	/**
	 * The constructor always replaces this initial list with its argument, so the adapter reads
	 * the caller's own list object rather than a copy.
	 */
	List<GetUserAreaListEntity> list = new ArrayList<GetUserAreaListEntity>();
	/**
	 * Reassigned on every getView call, so it only refers to the row being bound during that call.
	 */
	MyHand h;
	private String address_id;

	public Add_Adapter(Context context, List<GetUserAreaListEntity> list,
			String address_id) {
		this.context = context;
		this.list = list;
		this.address_id = address_id;
	}

	public List<GetUserAreaListEntity> getList() {
		return list;
	}

	public void setList(List<GetUserAreaListEntity> list) {
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row is available, so the layout is inflated, its
		// four views are looked up once and stored as the tag. A recycled row gets them back from
		// the tag instead.
		if (convertView == null) {
			h = new MyHand();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.addressmangen_item, null);
			h.name = (TextView) convertView.findViewById(R.id.addmg_text_name);
			h.phone = (TextView) convertView
					.findViewById(R.id.addmg_textViewphone);
			h.address = (TextView) convertView
					.findViewById(R.id.address_addmeg);
			h.box = (ImageView) convertView
					.findViewById(R.id.address_imageview_box);
			convertView.setTag(h);
		} else {
			h = (MyHand) convertView.getTag();
		}

		h.name.setText(list.get(position).getConsignee());
		h.phone.setText(list.get(position).getPhone());
		h.address.setText(list.get(position).getAreaName() + "   "
				+ list.get(position).getAddress());
		// getIsDefault() must not be null, because equals is called on it. Any value other than
		// "1", such as "0" or "2", leaves the row white.
		if (list.get(position).getIsDefault().equals("1")) {
			convertView.setBackgroundColor(Color.GRAY);
		} else if (list.get(position).getIsDefault().equals("0")) {
			convertView.setBackgroundColor(Color.WHITE);
		} else {
			convertView.setBackgroundColor(Color.WHITE);
		}

		if (list.get(position).getReceiverId() != null) {
			if (list.get(position).getReceiverId().equals(address_id)) {
				h.box.setVisibility(View.GONE);
			} else {
				h.box.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	class MyHand {
		TextView name;
		TextView phone;
		TextView address;
		ImageView box;
	}

}
