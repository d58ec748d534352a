/*
 * Binds home-page activity entries to list rows, each with an image and a title, through the
 * YasiteAdapter hooks. Data comes from oblist, which setOblist replaces. getItem and getItemId
 * index straight into that list by position.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetHomePageActivityListEntity;
import com.example.yiyaoguan111.util.LOG;

import java.util.ArrayList;
import java.util.List;

public class Home_listview_adapter extends YasiteAdapter {
	int i=0;
	/**
	 * Empty by default, so getCount is 0 until setOblist is called.
	 */
	List<GetHomePageActivityListEntity> oblist=new ArrayList<GetHomePageActivityListEntity>();

	public Home_listview_adapter(Context context) {
		super(context);
		setImageLoader();
	}

	public List<GetHomePageActivityListEntity> getOblist() {
		return oblist;
	}

	public void setOblist(List<GetHomePageActivityListEntity> oblist) {
		this.oblist = oblist;
	}

	@Override
	public int getCount() {
		return oblist.size();
	}

	@Override
	public Object getItem(int position) {
		return oblist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	protected void setupChildViews(View convertView, ViewHolder holder) {
		ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
		shangpin.image = (ImageView) convertView.findViewById(R.id.xlist_image);
		shangpin.name = (TextView) convertView.findViewById(R.id.xlist_textview);
		
			}

	@Override
	protected void setChildViewData(ViewHolder holder, int position, Object obj) {
		if (obj instanceof GetHomePageActivityListEntity) {
			GetHomePageActivityListEntity item = (GetHomePageActivityListEntity) obj;
			ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
			// Writes the position to the log on every bind, including each bind of a recycled row.
			LOG.i("__________-------------------------", position+"");
			// setPadding takes raw pixels, so this gives 15 px on the left and 5 px on top
			// whatever the screen density. It is reapplied on every bind.
			shangpin.name.setPadding(15, 5, 0, 0);
			
				// Only null is checked, because an empty name already displays as blank.
				if (item.getName() != null) {
					shangpin.name.setText(item.getName());
				} else {

					shangpin.name.setText("");
				}
			
			// The URL is passed unchanged. If it is null or empty, the bundled drawable is shown.
			if (item.getImgUrl() != null&&!item.getImgUrl().equals("")) {
				
				mImageLoader.displayImage(item.getImgUrl(), shangpin.image,
						options);
			} else {

				mImageLoader.displayImage("drawable://" + R.drawable.shouye_moren,
						shangpin.image);
			}
		}
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderShangPin();
	}

	@Override
	protected void setLayoutResource(int postion) {
		layoutId = R.layout.home_xlistview_item;
	}

	class ViewHolderShangPin extends ViewHolder {
		private TextView name;
		private ImageView image;
	}
}
