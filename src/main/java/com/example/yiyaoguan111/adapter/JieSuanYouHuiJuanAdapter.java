/*
 * Binds a list of OrderCouponCodeListServiceListEntity items into list rows that show each entry's
 * name, begin date, end date and a check image. getView inflates youhuijuan_listview_item only
 * when no recycled row is given, keeps its four child views in a Helper stored as the row's tag,
 * and then rewrites every field for the current position. The check image is chosen by comparing
 * each entry's id with the id passed to the constructor. The adapter keeps the caller's list
 * reference, not a copy.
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
import com.example.yiyaoguan111.entity.OrderCouponCodeListServiceListEntity;

import java.util.List;

public class JieSuanYouHuiJuanAdapter extends BaseAdapter {

	List<OrderCouponCodeListServiceListEntity> list;
	Context context;
	/**
	 * Id of the selected entry; a row with a non-null id shows car_xuanzhong only when that id
	 * equals this value, otherwise car_weixuanzhong.
	 */
	String id = "";

	public JieSuanYouHuiJuanAdapter(Context context,
			List<OrderCouponCodeListServiceListEntity> list, String id) {
		this.context = context;
		this.list = list;
		this.id = id;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Helper helper = null;
		// A null convertView means there is no row to reuse, so the layout is inflated and its
		// views are looked up once; otherwise the Helper saved in the tag is reused and
		// findViewById is skipped.
		if (convertView == null) {
			helper = new Helper();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.youhuijuan_listview_item, null);
			helper.youhuijuan_name = (TextView) convertView
					.findViewById(R.id.youhuijuan_name);

			helper.youhuijuan_shijian_str = (TextView) convertView
					.findViewById(R.id.youhuijuan_shijian_star);
			helper.youhuijuan_check = (ImageView) convertView
					.findViewById(R.id.youhuijuan_check);

			helper.youhuijuan_shijian_end = (TextView) convertView
					.findViewById(R.id.youhuijuan_shijian_end);

			convertView.setTag(helper);
		} else {
			helper = (Helper) convertView.getTag();
		}

		// Each text is written on every call, with "" for a null value, so a reused row does not
		// keep text from the entry it showed before.
		if (list.get(position).getName() != null) {
			helper.youhuijuan_name.setText(list.get(position).getName());
		} else {
			helper.youhuijuan_name.setText("");
		}
		if (list.get(position).getBegin_Date() != null) {
			// The begin date gets a " -- " suffix so it reads as a range with the end date in the
			// next view, e.g. begin X shows "X -- ".
			helper.youhuijuan_shijian_str.setText(list.get(position)
					.getBegin_Date() + " -- ");
		} else {
			helper.youhuijuan_shijian_str.setText("");
		}
		if (list.get(position).getEnd_date() != null) {
			helper.youhuijuan_shijian_end.setText(list.get(position)
					.getEnd_date());
		} else {
			helper.youhuijuan_shijian_end.setText("");
		}

		// The id check calls equals on the entry's id, so it runs only when that id is non-null.
		if (list.get(position).getId() != null) {
			if(list.get(position).getId().equals(id))
			{
				helper.youhuijuan_check.setImageResource(R.drawable.car_xuanzhong);
			}else
				helper.youhuijuan_check.setImageResource(R.drawable.car_weixuanzhong);
		}
		return convertView;

	}

	class Helper {

		private TextView youhuijuan_name, youhuijuan_shijian_str,
				youhuijuan_shijian_end;
		private ImageView youhuijuan_check;
	}

}
