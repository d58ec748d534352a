/*
 * Lists DeliveryWayListEntity delivery options, each row showing a name, a description, a badge
 * image chosen from the entry's isflag, and a box image marking the entry whose id equals
 * deliveryId. getView reuses ViewHolder objects kept as row tags and resets the badge,
 * focusability and box image on every bind. The list can be swapped through setDeliveryWayList,
 * while deliveryId is set only in the constructor.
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
import com.example.yiyaoguan111.entity.DeliveryWayListEntity;
import com.example.yiyaoguan111.util.LOG;

import java.util.ArrayList;
import java.util.List;

public class PeiSongAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts as an empty list, so getCount returns 0 for an adapter built with the context-only
	 * constructor until setDeliveryWayList supplies entries.
	 */
	private List<DeliveryWayListEntity> deliveryWayList = new ArrayList<DeliveryWayListEntity>();

	private String HDID = "3";
	private String deliveryId;

	/**
	 * This constructor leaves deliveryId null, so no row shows the selected box until a
	 * non-null id is supplied.
	 */
	public PeiSongAdapter(Context context) {
		this.context = context;
	}

	// 构造
	public PeiSongAdapter(List<DeliveryWayListEntity> pjList, Context context,
			String deliveryId) {
		this.deliveryWayList = pjList;
		this.context = context;
		this.deliveryId = deliveryId;
	}

	public List<DeliveryWayListEntity> getDeliveryWayList() {
		return deliveryWayList;
	}

	public void setDeliveryWayList(List<DeliveryWayListEntity> deliveryWayList) {
		this.deliveryWayList = deliveryWayList;
	}

	@Override
	public int getCount() {
		return deliveryWayList.size();
	}

	@Override
	public Object getItem(int position) {
		return deliveryWayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates the row layout only when there is no view to reuse, then stores the looked-up
		// child views in the tag so later binds read them back with getTag.
		if (convertView == null) {

			holder = new ViewHolder();
			// 加载界面布局,也就是说将从xml转换而来了View拿来用
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_jiusuan_peisong_item, null);
			holder.peisong_iamgeview_box = (ImageView) convertView
					.findViewById(R.id.peisong_iamgeview_box);
			holder.peisong_text_name = (TextView) convertView
					.findViewById(R.id.peisong_text_name);
			holder.peisong_text_content = (TextView) convertView
					.findViewById(R.id.peisong_text_content);
			holder.peisong_tuijian = (ImageView) convertView
					.findViewById(R.id.peisong_tuijian);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// isflag "0" shows the unavailable image and makes the row view focusable; "1" and any
		// other value show peisong_tuijian and clear focusability. In a ListView a focusable row
		// view takes the touch itself, so the list's item click is not delivered for that row.
		if (deliveryWayList.get(position).getIsflag().equals("0")) {
			holder.peisong_tuijian.setImageResource(R.drawable.unavailable);
			convertView.setFocusable(true);

		} else if (deliveryWayList.get(position).getIsflag().equals("1")) {
			holder.peisong_tuijian.setImageResource(R.drawable.peisong_tuijian);
			convertView.setFocusable(false);
		} else {
			holder.peisong_tuijian.setImageResource(R.drawable.peisong_tuijian);
			convertView.setFocusable(false);
		}

		// Logs deliveryId beside the id of entry 0, not the entry at the current position.
		LOG.i("配送方式ID", deliveryId + "=====" + deliveryWayList.get(0).getId());
		// Ids are compared as exact strings, so only a row whose id equals deliveryId character
		// for character gets peisong_selected, e.g. "3" matches "3" but not "03".
		if (deliveryId != null && deliveryId.equals(deliveryWayList.get(position).getId())) {// 当前选中的配送方式
			holder.peisong_iamgeview_box
					.setImageResource(R.drawable.peisong_selected);

		} else {

			if (HDID.equals(deliveryId)) {
				holder.peisong_iamgeview_box
						.setImageResource(R.drawable.peisong_unselected);
			} else {
				holder.peisong_iamgeview_box
						.setImageResource(R.drawable.peisong_unselected);
			}

		}

		if (deliveryWayList.get(position).getName() != null
				&& !deliveryWayList.get(position).getName().equals("")) {
			holder.peisong_text_name.setText(deliveryWayList.get(position)
					.getName());
		}
		if (deliveryWayList.get(position).getInstro() != null
				&& !deliveryWayList.get(position).getInstro().equals("")) {
			holder.peisong_text_content.setText(deliveryWayList.get(position)
					.getInstro());
		}

		return convertView;
	}

	/**
	 * Caches the two images and two texts found once per inflated row, kept in that row's tag.
	 */
	class ViewHolder {
		private ImageView peisong_iamgeview_box, peisong_tuijian;

		private TextView peisong_text_name, peisong_text_content;

	}
}
