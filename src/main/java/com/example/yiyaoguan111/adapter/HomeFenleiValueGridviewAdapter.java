/*
 * Fills the cells of one category's grid, where each cell shows a sub-item's name and image, by
 * implementing the YasiteAdapter hooks. setHolder supplies a ViewHolderItem and setLayoutResource
 * picks the cell layout. setupChildViews looks up the views once per inflated cell, and
 * setChildViewData fills them for each position. Both constructors call setImageLoader before any
 * binding, and images go through the inherited mImageLoader and options.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetSubProductCategoryListPListEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeFenleiValueGridviewAdapter extends YasiteAdapter{

	/**
	 * The default empty list keeps getCount at 0 for the one-argument constructor until setList is
	 * called.
	 */
	private List<GetSubProductCategoryListPListEntity> list = new ArrayList<GetSubProductCategoryListPListEntity>();

	public HomeFenleiValueGridviewAdapter(Context context) {
		super(context);
		setImageLoader();
	}
	
	public HomeFenleiValueGridviewAdapter(Context context,
			List<GetSubProductCategoryListPListEntity> list) {
		super(context);
		this.list = list;
		setImageLoader();
	}

	public List<GetSubProductCategoryListPListEntity> getList() {
		return list;
	}

	public void setList(List<GetSubProductCategoryListPListEntity> list) {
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
		// The item id is simply the position. For example, the third cell has id 2.
		return 
				position;
	}

	@Override
	protected void setupChildViews(View convertView,
			com.example.yiyaoguan111.adapter.YasiteAdapter.ViewHolder holder) {
		ViewHolderItem test = (ViewHolderItem) holder;
		test.name  = (TextView) convertView.findViewById(R.id.home_fenlei_value_gridview_name);
		test.image = (ImageView) convertView.findViewById(R.id.home_fenlei_value_gridview_image);
	}

	@Override
	protected void setChildViewData(com.example.yiyaoguan111.adapter.YasiteAdapter.ViewHolder holder,
			int position, Object object) {
		// Objects of any other type leave the cell's views unchanged.
		if (object instanceof GetSubProductCategoryListPListEntity) {
			GetSubProductCategoryListPListEntity item = 
					(GetSubProductCategoryListPListEntity) object;
			ViewHolderItem test = (ViewHolderItem) holder;
			if (item.getName()!=null&&!item.getName().equals("")) {
				test.name.setText(item.getName());
			}else {
				test.name.setText("");
			}
			// The image value is a path joined to a fixed host prefix, so the entity must hold a
			// relative path. If the value is null or empty, the bundled drawable is loaded
			// instead.
			if (item.getImgs()!=null&&!item.getImgs().equals("")) {
				mImageLoader.displayImage("http://ui.pharmacy.example"+item.getImgs(), test.image,
						options);
			}else {
				mImageLoader.displayImage("drawable://" + R.drawable.shangpin_moren, test.image);
			}
		}
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderItem();
	}

	@Override
	protected void setLayoutResource(int position) {
		// The position is ignored, so every cell uses the same layout.
		layoutId = R.layout.home_fenlei_value_geidview_item;
	}
	
	class ViewHolderItem extends ViewHolder
	{
		private TextView name;
		private ImageView image;
	}

}
