/*
 * Binds product entries to the items of a horizontal list, each showing a name, a price and an
 * image, through the YasiteAdapter hooks. Rows come from rlist, which setRlist replaces. getItem
 * and getItemId index it by position. Image paths are joined to a fixed host prefix before
 * loading.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetProductRListEntity;
import com.example.yiyaoguan111.util.LOG;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListViewAdapter extends YasiteAdapter {

	/**
	 * Starts empty, so getCount is 0 until setRlist is called.
	 */
	private List<GetProductRListEntity> rlist = new ArrayList<GetProductRListEntity>();
	
	public HorizontalListViewAdapter(Context context) {
		super(context);
		setImageLoader();
	}
	
	public HorizontalListViewAdapter(Context context, List<GetProductRListEntity> rlist) {
		super(context);
		setImageLoader();
	}

	public List<GetProductRListEntity> getRlist() {
		return rlist;
	}

	public void setRlist(List<GetProductRListEntity> rlist) {
		this.rlist = rlist;
	}
	


	@Override
	public int getCount() {
		return rlist.size();
	}

	@Override
	public Object getItem(int position) {
		return rlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	protected void setupChildViews(View convertView, ViewHolder holder) {
		ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
		shangpin.img_list_item = (ImageView) convertView.findViewById(R.id.img_list_item);
		shangpin.text_list_item = (TextView) convertView.findViewById(R.id.text_list_item);
		shangpin.text_list_item2 = (TextView) convertView.findViewById(R.id.text_list_item2);
	}

	@Override
	protected void setChildViewData(ViewHolder holder, int position, Object obj) {
		if (obj instanceof GetProductRListEntity) {
			GetProductRListEntity item = (GetProductRListEntity) obj;
			ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
			// A null name writes an empty string, so a recycled item does not keep an old name.
			if (item.getName() != null) {
				shangpin.text_list_item.setText(item.getName());
			} else {

				shangpin.text_list_item.setText("");
			}
			if (item.getPrice() != null) {
				// The price is prefixed with the yuan sign. For example, a price of "12.5" shows
				// "￥12.5", and a null price shows the sign alone.
				shangpin.text_list_item2.setText("￥"+item.getPrice());
			} else {

				shangpin.text_list_item2.setText("￥");
			}
			// The image value is treated as a relative path. If it is null or empty, the
			// no_prd_img drawable is loaded instead.
			if (item.getImage() != null && !item.getImage().equals("")) {
				// Logs the full joined URL before each load.
				LOG.i("图片地址******************", "http://ui.pharmacy.example"+item.getImage());
				mImageLoader.displayImage("http://ui.pharmacy.example"+item.getImage(),
						shangpin.img_list_item, options);
			} else {

				mImageLoader.displayImage("drawable://" + R.drawable.no_prd_img,
						shangpin.img_list_item);
			}
		}
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderShangPin();
	}

	@Override
	protected void setLayoutResource(int postion) {
		// The position is ignored, so every item uses the same layout.
		layoutId = R.layout.horizontal_list_item;
	}

	class ViewHolderShangPin extends ViewHolder {
		private TextView text_list_item;
		private TextView text_list_item2;
		private ImageView img_list_item;
	}

}
