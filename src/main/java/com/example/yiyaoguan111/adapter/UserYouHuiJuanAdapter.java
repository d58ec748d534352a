/*
 * Binds a list of coupons to rows that show each coupon's name with its start and end dates.
 * getView reuses rows through the convertView and tag pattern, and getCount follows the size of
 * the list given to the constructor.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetCouponServiceListEntity;

import java.util.List;

public class UserYouHuiJuanAdapter extends BaseAdapter {
	Context context;
	List<GetCouponServiceListEntity> list;
	String id = "";

	public UserYouHuiJuanAdapter(Context context,
			List<GetCouponServiceListEntity> list) {
		super();
		this.context = context;
		this.list = list;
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
		Helper h = null;
		// Only when no row is passed in does it inflate a new one and store its three text views
		// in a Helper as the tag; otherwise it reads the Helper back from the tag, so every row
		// passed in must come from this method.
		if (convertView == null) {
			h = new Helper();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.user_youhuijuan, null);
			h.youhuijuan_name = (TextView) convertView
					.findViewById(R.id.user_youhuijuan_name);
			h.youhuijuan_shijian_str = (TextView) convertView
					.findViewById(R.id.user_youhuijuan_shijian_star);
			h.youhuijuan_shijian_end = (TextView) convertView
					.findViewById(R.id.user_youhuijuan_shijian_end);
			convertView.setTag(h);
		} else {
			h = (Helper) convertView.getTag();
		}
		// Each null field is reset to an empty string, so a reused row never shows the previous
		// coupon's value.
		if (list.get(position).getName() != null) {
			h.youhuijuan_name.setText(list.get(position).getName());
		} else {
			h.youhuijuan_name.setText("");
		}
		if (list.get(position).getStartDate() != null) {
			// The start date gets " -- " appended, so a start "A" and an end "B" read as "A -- "
			// beside "B".
			h.youhuijuan_shijian_str.setText(list.get(position).getStartDate()
					+ " -- ");
		} else {
			h.youhuijuan_shijian_str.setText("");
		}
		if (list.get(position).getEndDate() != null) {
			h.youhuijuan_shijian_end.setText(list.get(position).getEndDate());
		} else {
			h.youhuijuan_shijian_end.setText("");
		}
		return convertView;
	}

	class Helper {
		private TextView youhuijuan_name, youhuijuan_shijian_str,
				youhuijuan_shijian_end;

	}
}
