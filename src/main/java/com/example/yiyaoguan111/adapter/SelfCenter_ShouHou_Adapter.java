/*
 * Binds a list of after-sale return records to rows of one layout, showing a status label, product
 * name, price, quantity and picture for each. The base adapter hooks are filled in: setHolder
 * makes the holder, setLayoutResource names the row layout, setupChildViews looks up the row's
 * views into the holder, and setChildViewData writes one record into them. setChildViewData reads
 * only holder fields that setupChildViews assigned, so a holder must pass through setupChildViews
 * before it is bound. Records come in only through setList and are read by getCount and getItem.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetAllOrderListEntity;
import com.example.yiyaoguan111.entity.GetMeReturnsListEntity;

import java.util.ArrayList;
import java.util.List;

public class SelfCenter_ShouHou_Adapter extends YasiteAdapter {

	/**
	 * Starts empty, so getCount returns 0 before setList is called. setList stores the caller's
	 * list itself, not a copy, so later changes the caller makes change what getCount and getItem
	 * report. A null passed to setList makes getCount throw.
	 */
	List<GetMeReturnsListEntity> objList = new ArrayList<GetMeReturnsListEntity>();

	public SelfCenter_ShouHou_Adapter(Context context) {
		super(context);
		setImageLoader();
	}
	public SelfCenter_ShouHou_Adapter(Context context,
			List<GetAllOrderListEntity> newsList) {
		super(context);
		setImageLoader();
	}

	public List<GetMeReturnsListEntity> getList() {
		return objList;
	}

	public void setList(List<GetMeReturnsListEntity> list) {
		this.objList = list;
	}

	@Override
	public int getCount() {
		return objList.size();
	}

	@Override
	public GetMeReturnsListEntity getItem(int positon) {
		return objList.get(positon);
	}

	@Override
	public long getItemId(int positon) {
		return positon;
	}

	/**
	 * Holds the five row views found in setupChildViews so that setChildViewData can reach them
	 * through the holder.
	 */
	class ViewHolderTest extends ViewHolder {
		
		private TextView self_center_shouhou_state_tv;
		private TextView self_center_shouhou_item_yao_name;
		private TextView self_center_shouhou_item_yao_price;
		private TextView self_center_shouhou_item_yao_num;
		private ImageView self_center_shouhou_picture;

	}

	@Override
	protected void setupChildViews(View convertView, ViewHolder mViewHolder) {
		ViewHolderTest myhoder = (ViewHolderTest) mViewHolder;
		
		myhoder.self_center_shouhou_state_tv = (TextView) convertView
				.findViewById(R.id.self_center_shouhou_state_tv);
		myhoder.self_center_shouhou_item_yao_name = (TextView) convertView
				.findViewById(R.id.self_center_shouhou_item_yao_name);
		myhoder.self_center_shouhou_item_yao_price = (TextView) convertView
				.findViewById(R.id.self_center_shouhou_item_yao_price);
		myhoder.self_center_shouhou_item_yao_num = (TextView) convertView
				.findViewById(R.id.self_center_shouhou_item_yao_num);
		myhoder.self_center_shouhou_picture= (ImageView) convertView
				.findViewById(R.id.self_center_shouhou_picture);

	}

	@Override
	protected void setChildViewData(ViewHolder mViewHolder, int position,
			Object mObject) {
		// Any other item type is skipped and the row's views keep what they showed.
		if (mObject instanceof GetMeReturnsListEntity) {
			final GetMeReturnsListEntity myObj = (GetMeReturnsListEntity) mObject;
			ViewHolderTest myhoder = (ViewHolderTest) mViewHolder;
			// Only the exact strings "0" to "9" are matched, each to a fixed label. A non-null
			// status outside that range sets no text, while a null status clears it.
			if (myObj.getStatus() != null) {
				if(myObj.getStatus().equals("0")){
					myhoder.self_center_shouhou_state_tv.setText("未处理");
				}else if(myObj.getStatus().equals("1")){
					myhoder.self_center_shouhou_state_tv.setText("已通过");
				}else if(myObj.getStatus().equals("2")){
					myhoder.self_center_shouhou_state_tv.setText("未通过");
				}else if(myObj.getStatus().equals("3")){
					myhoder.self_center_shouhou_state_tv.setText("验货通过");
				}else if(myObj.getStatus().equals("4")){
					myhoder.self_center_shouhou_state_tv.setText("验货未通过");
				}else if(myObj.getStatus().equals("5")){
					myhoder.self_center_shouhou_state_tv.setText("退款中");
				}else if(myObj.getStatus().equals("6")){
					myhoder.self_center_shouhou_state_tv.setText("处理中");
				}else if(myObj.getStatus().equals("7")){
					myhoder.self_center_shouhou_state_tv.setText("验货中");
				}else if(myObj.getStatus().equals("8")){
					myhoder.self_center_shouhou_state_tv.setText("换货中");
				}else if(myObj.getStatus().equals("9")){
					myhoder.self_center_shouhou_state_tv.setText("结束");
				}
			} else {
				myhoder.self_center_shouhou_state_tv.setText("");
			}
			if (myObj.getName() != null) {
				myhoder.self_center_shouhou_item_yao_name.setText(myObj
						.getName());
			} else {
				myhoder.self_center_shouhou_item_yao_name.setText("");
			}
			// Price and quantity are prefixed, not parsed: a price of "12.5" shows as "￥12.5" and
			// a quantity of "2" shows as "x2".
			if (myObj.getPrice() != null) {
				myhoder.self_center_shouhou_item_yao_price.setText("￥"+myObj
						.getPrice());
			} else {
				myhoder.self_center_shouhou_item_yao_price.setText("");
			}
			
			if (myObj.getQuantity() != null) {
				myhoder.self_center_shouhou_item_yao_num.setText("x"+myObj
						.getQuantity());
			} else {
				myhoder.self_center_shouhou_item_yao_num.setText("");
			}
			if(myObj.getImg()!=null&&!myObj.getImg().equals("")){
				mImageLoader.displayImage("http://ui.pharmacy-shop.example"+myObj.getImg(), myhoder.self_center_shouhou_picture, options);
			}else{
				mImageLoader.displayImage("drawable://" + R.drawable.shangpin_moren, myhoder.self_center_shouhou_picture);
			}
		}
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderTest();
	}

	@Override
	protected void setLayoutResource(int position) {
		// The position is ignored, so every row uses the same layout.
		layoutId = R.layout.self_center_shouhou_item;
	}

}
