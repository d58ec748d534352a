/*
 * Shows home-page zone images in a grid, one rounded-corner image per entry, through the
 * YasiteAdapter hooks. Data comes from the list that setList replaces. Unlike the product
 * adapters, it passes each image URL unchanged instead of joining it to a host prefix.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetHomePageInfoHPZQListEntity;
import com.example.yiyaoguan111.view.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

public class Home_gridview_Adapter extends YasiteAdapter {
	/**
	 * Package-private and empty by default, so the grid shows nothing until setList is called.
	 */
	List<GetHomePageInfoHPZQListEntity> list=new ArrayList<GetHomePageInfoHPZQListEntity>(); 

	public Home_gridview_Adapter(Context context) {
		super(context);
		setImageLoader();
	}



	public List<GetHomePageInfoHPZQListEntity> getList() {
		return list;
	}



	public void setList(List<GetHomePageInfoHPZQListEntity> list) {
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
	protected void setupChildViews(View convertView, ViewHolder holder) {
		ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
		shangpin.image=(RoundCornerImageView) convertView.findViewById(R.id.home_gridview_item_image);
		// FIT_XY stretches each image to fill the view, ignoring its aspect ratio. The scale type
		// is set once per inflated view, not on every bind.
		shangpin.image.setScaleType(ImageView.ScaleType.FIT_XY);
		
	}

	@Override
	protected void setChildViewData(ViewHolder holder, int position, Object obj) {
		if (obj instanceof GetHomePageInfoHPZQListEntity) {
			GetHomePageInfoHPZQListEntity item=(GetHomePageInfoHPZQListEntity) obj;
			ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
			// The URL must already be complete because it is used as given. If it is null or
			// empty, the bundled drawable is shown.
			if (item.getImgUrl()!=null&&!item.getImgUrl().equals("")) {
				mImageLoader.displayImage(item.getImgUrl(), shangpin.image, options);
			}else {

				mImageLoader.displayImage("drawable://" + R.drawable.shouye_moren, shangpin.image);
			}
		}
	}
	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderShangPin();
	}
	@Override
	protected void setLayoutResource(int postion) {
		// The position is ignored, so every cell uses the same layout.
		layoutId=R.layout.home_gridview_item;
	}

	class ViewHolderShangPin extends ViewHolder {
		private RoundCornerImageView image;

	}
}
