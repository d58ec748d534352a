/*
 * Lists the user's orders, showing each order's number, amount, status text and the thumbnail of
 * its first product. Orders are held in objList, which setList replaces and which supplies the
 * count, the items and ids equal to positions. setupChildViews stores the four row views on a
 * ViewHolderTest, and setChildViewData fills them from a GetAllOrderListEntity. Where data is
 * missing it falls back to blank text or the default shangpin_moren drawable.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetAllOrderListEntity;
import com.example.yiyaoguan111.entity.GetAllOrderListEntityList;

import java.util.ArrayList;
import java.util.List;

public class SelfCenter_AllDingdan_Adapter extends YasiteAdapter {

	public SelfCenter_AllDingdan_Adapter(Context context) {
		super(context);
		setImageLoader();
	}

	List<GetAllOrderListEntity> objList = new ArrayList<GetAllOrderListEntity>();

	public List<GetAllOrderListEntity> getList() {
		return objList;
	}

	public void setList(List<GetAllOrderListEntity> list) {
		objList = list;
	}

	public SelfCenter_AllDingdan_Adapter(Context context,
			List<GetAllOrderListEntity> newsList) {
		super(context);
		setImageLoader();
	}

	@Override
	public int getCount() {
		return objList.size();
	}

	/**
	 * Returns the typed order; the position must lie between 0 and getCount()-1, or List.get
	 * throws IndexOutOfBoundsException.
	 */
	@Override
	public GetAllOrderListEntity getItem(int positon) {
		return objList.get(positon);
	}

	@Override
	public long getItemId(int positon) {
		return positon;
	}

	@Override
	protected void setupChildViews(View convertView, ViewHolder mViewHolder) {
		ViewHolderTest test = (ViewHolderTest) mViewHolder;
		test.self_center_all_dingdan_bianhao = (TextView) convertView
				.findViewById(R.id.self_center_all_dingdan_bianhao);
		test.self_center_all_dingdan_price = (TextView) convertView
				.findViewById(R.id.self_center_all_dingdan_price);
		test.self_center_all_dingdan_state = (TextView) convertView
				.findViewById(R.id.self_center_all_dingdan_state);
		test.self_center_all_dingdan_picture = (ImageView) convertView
				.findViewById(R.id.self_center_all_dingdan_picture);
	}

	@Override
	protected void setChildViewData(ViewHolder mViewHolder, int position,
			Object obj) {
		if (obj instanceof GetAllOrderListEntity) {
			GetAllOrderListEntity item = (GetAllOrderListEntity) obj;
			ViewHolderTest test = (ViewHolderTest) mViewHolder;
			if (item.getSn() != null) {
				test.self_center_all_dingdan_bianhao.setText(item.getSn());
			} else {
				test.self_center_all_dingdan_bianhao.setText("");
			}
			// The amount is shown after a yuan sign, so an amount of "25.00" appears as "￥25.00".
			if (item.getAmount() != null) {
				test.self_center_all_dingdan_price.setText("￥"
						+ item.getAmount());
			} else {
				test.self_center_all_dingdan_price.setText("");
			}
			// Whether the status label is filled depends on getOrderStatus, but the text it shows
			// comes from getOs.
			if (item.getOrderStatus() != null) {
				test.self_center_all_dingdan_state.setText(item.getOs());
			} else {
				test.self_center_all_dingdan_state.setText("");
			}
			// Only the first product's thumbnail is shown; an order with no products, or whose
			// first product has a null or empty thumbnail, gets the shangpin_moren drawable.
			if (item.getList() == null || item.getList().size() == 0) {
				mImageLoader.displayImage("drawable://" + R.drawable.shangpin_moren,
						test.self_center_all_dingdan_picture);
			} else {
				if (item.getList().get(0).getThumbnail() != null
						&& !item.getList().get(0).getThumbnail().equals("")) {
					// Thumbnail paths are relative, so they are appended to the shop host prefix
					// and loaded with the shared display options.
					mImageLoader.displayImage("http://ui.shop.example"
							+ item.getList().get(0).getThumbnail(),
							test.self_center_all_dingdan_picture, options);
				} else {
					mImageLoader.displayImage("drawable://" + R.drawable.shangpin_moren,
							test.self_center_all_dingdan_picture);
				}

			}

		}

	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderTest();
	}

	@Override
	protected void setLayoutResource(int position) {
		this.layoutId = R.layout.self_center_all_dingdan_item;

	}

	class ViewHolderTest extends ViewHolder {
		private TextView self_center_all_dingdan_bianhao;
		private TextView self_center_all_dingdan_price;
		private TextView self_center_all_dingdan_state;
		private ImageView self_center_all_dingdan_picture;
	}

}
