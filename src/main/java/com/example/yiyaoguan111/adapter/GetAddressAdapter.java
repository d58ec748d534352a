/*
 * Lists address entries as rows, each with a selection image and a name. getView picks the checked
 * or unchecked drawable from each entry's isFlag. Setting the flags in the list and then calling
 * notifyDataSetChanged therefore redraws the selection marks.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetAddressList;

import java.util.ArrayList;
import java.util.List;

public class GetAddressAdapter extends BaseAdapter {
	List<GetAddressList> list = new ArrayList<GetAddressList>();
	private Context context;

	public GetAddressAdapter(Context context) {
		this.context = context;
	}

	public List<GetAddressList> getList() {
		return list;
	}

	/**
	 * Swaps the list reference without notifying the view.
	 */
	public void setList(List<GetAddressList> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values, so callers read entries through getList() by
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new AdapterHand();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_getaddress, null);
			
			holder.box = (ImageView) convertView.findViewById(R.id.item_getaddress_box); 
			holder.name = (TextView) convertView.findViewById(R.id.item_getaddress_text);
			convertView.setTag(holder);
		} else {
			holder = (AdapterHand) convertView.getTag();
		}
		// Both branches set an image, so a recycled row never keeps the mark of the entry it
		// showed before.
		if (list.get(position).isFlag() == true) {
			holder.box.setImageResource(R.drawable.car_xuanzhong);
		} else {
			holder.box.setImageResource(R.drawable.car_weixuanzhong);
		}
		holder.name.setText(list.get(position).getName());
		
		
		return convertView;
	}

	class AdapterHand {
		ImageView box;
		TextView name;

	}

	/**
	 * This field is overwritten on every getView call, so it only refers to the row being bound
	 * during that call.
	 */
	private AdapterHand holder;

}
