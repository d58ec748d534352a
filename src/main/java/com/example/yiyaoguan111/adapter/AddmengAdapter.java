/*
 * Lists delivery addresses to choose from: each row shows the consignee, phone and address, plus a
 * box image drawn as selected or unselected. When flag is "1", the selection follows the row whose
 * receiver id equals address_id. With any other flag it follows isDefault being "1". Each row's
 * edit icon opens ShowAddressActivity with that row's receiver id, area and area name, and then
 * empties the list.
 */
package com.example.yiyaoguan111.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.ShowAddressActivity;
import com.example.yiyaoguan111.entity.GetUserAreaListEntity;

import java.util.ArrayList;
import java.util.List;

public class AddmengAdapter extends BaseAdapter {
	Context context;
	Activity myActivity;
	List<GetUserAreaListEntity> list = new ArrayList<GetUserAreaListEntity>();
	MyHand h;
	private String address_id;
	private String flag;

	public AddmengAdapter(Context context,
			List<GetUserAreaListEntity> list, String address_id, String flag,
			Activity myActivity) {
		this.myActivity = myActivity;
		this.context = context;
		this.list = list;
		this.address_id = address_id;
		this.flag = flag;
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
			h.bianji_dizhiguanli = (ImageView) convertView
					.findViewById(R.id.bianji_dizhiguanli);
			convertView.setTag(h);
		} else {
			h = (MyHand) convertView.getTag();
		}
		h.name.setText(list.get(position).getConsignee());
		h.phone.setText(list.get(position).getPhone());
		h.address.setText(list.get(position).getAreaName() + "   "
				+ list.get(position).getAddress());
		// flag must be non-null because equals is called on it, and in the "1" branch
		// getReceiverId must be non-null too. For example, with address_id "7", only the row whose
		// receiver id is "7" gets the selected image.
		if (flag.equals("1")) {
			if (list.get(position).getReceiverId().equals(address_id)) {
				h.box.setImageResource(R.drawable.selected);
			} else {
				h.box.setImageResource(R.drawable.unseleted);
			}
		} else {
			if (list.get(position).getIsDefault().equals("1")) {
				h.box.setImageResource(R.drawable.selected);
			} else if (list.get(position).getIsDefault().equals("0")) {
				h.box.setImageResource(R.drawable.unseleted);
			} else {
				h.box.setImageResource(R.drawable.unseleted);
			}
		}
		// A new listener is set on every bind because rows are recycled. It carries the position
		// being bound now, not the one the view was first inflated for.
		h.bianji_dizhiguanli.setOnClickListener(new ONCLICK(position));
		return convertView;
	}

	class MyHand {
		TextView name;
		TextView phone;
		TextView address;
		ImageView box;
		ImageView bianji_dizhiguanli;
	}

	/**
	 * Click listener for the edit icon; it stores its row position so onClick reads the matching
	 * entity from list.
	 */
	class ONCLICK implements View.OnClickListener {
		private int position;

		public ONCLICK(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(myActivity, ShowAddressActivity.class);
			intent.putExtra("from", "jiesuan");
			intent.putExtra("areaId", list.get(position).getReceiverId());
			intent.putExtra("area", list.get(position).getArea());
			intent.putExtra("address", list.get(position).getAreaName());
			// The activity is started before the clear below, and the extras already hold this
			// row's values, so emptying the list does not change what was sent.
			myActivity.startActivity(intent);
			// This empties the same list object passed to the constructor, so the caller's list is
			// cleared too, and the rows with it.
			list.clear();
			notifyDataSetChanged();
		}

	}

}
