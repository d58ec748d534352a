/*
 * Supplies rows for a horizontal product list, each showing a product name, a price prefixed with
 * ￥ and an image. The data list is given either to the constructor or through setList.
 * setChildViewData writes one GetProductRListEntity into the holder views that setupChildViews
 * looked up.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetProductRListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品某一列数据
 */
public class ShangPinInfoAdapter extends YasiteAdapter {

	/**
	 * Replaced, not copied, by the list constructor and by setList. It must not be null, since
	 * getCount calls size on it.
	 */
	private List<GetProductRListEntity> list = new ArrayList<GetProductRListEntity>();

	public ShangPinInfoAdapter(Context context) {
		super(context);
		setImageLoader();
	}

	public ShangPinInfoAdapter(Context context,
			List<GetProductRListEntity> nlist) {
		super(context);
		this.list = nlist;
		setImageLoader();
	}

	public List<GetProductRListEntity> getList() {
		return list;
	}

	public void setList(List<GetProductRListEntity> list) {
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

	class ViewHolderTest extends ViewHolder {
		private ImageView img_list_item;
		private TextView pid_item;
		private TextView text_list_item;
		private TextView text_list_item2;
	}

	@Override
	protected void setupChildViews(View convertView, ViewHolder holder) {
		ViewHolderTest myhoder = (ViewHolderTest) holder;
		myhoder.img_list_item = (ImageView) convertView
				.findViewById(R.id.img_list_item);
		myhoder.pid_item = (TextView) convertView.findViewById(R.id.pid_item);
		myhoder.text_list_item = (TextView) convertView
				.findViewById(R.id.text_list_item);
		myhoder.text_list_item2 = (TextView) convertView
				.findViewById(R.id.text_list_item2);
	}

	@Override
	protected void setChildViewData(ViewHolder holder, int position, Object obj) {
		GetProductRListEntity myobj = (GetProductRListEntity) obj;
		ViewHolderTest myhoder = (ViewHolderTest) holder;
		// Null and empty strings are treated alike here, so a blank name, price or image path
		// gives empty text or the default picture.
		if (myobj.getName() != null && !myobj.getName().equals("")) {
			myhoder.text_list_item.setText(myobj.getName());
		} else {
			myhoder.text_list_item.setText("");
		}
		if (myobj.getPrice() != null && !myobj.getPrice().equals("")) {
			myhoder.text_list_item2.setText("￥" + myobj.getPrice());
		} else {
			myhoder.text_list_item2.setText("");
		}
		// A non-empty path goes after the fixed host prefix and loads with the shared options.
		// Otherwise the bundled shouye_moren drawable is shown.
		if (myobj.getImage() != null && !myobj.getImage().equals("")) {
			mImageLoader.displayImage(
					"http://ui.pharmacy-shop.example" + myobj.getImage(),
					myhoder.img_list_item, options);
		} else {
			mImageLoader.displayImage("drawable://" + R.drawable.shouye_moren,
					myhoder.img_list_item);
		}
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderTest();
	}

	@Override
	protected void setLayoutResource(int position) {
		// Every row uses horizontal_list_item, whatever the position.
		layoutId = R.layout.horizontal_list_item;
	}
}
