/*
 * Lists the user's prescription records, with each row showing its creation date, disease
 * description and an image. The records are held in list, which setList replaces and which
 * provides the count, the items and ids equal to positions. setChildViewData writes the date and
 * description only when they are non-null and non-empty, and clears them otherwise. It loads the
 * image from the shop host, or shows the shangpin_moren drawable when there is no image URL.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.Prescription_V2_PrescriptionListEntity;
import com.example.yiyaoguan111.util.LOG;

import java.util.ArrayList;
import java.util.List;

public class SelfCenter_BingLi_Adapter extends YasiteAdapter {

	public SelfCenter_BingLi_Adapter(Context context) {
		super(context);
		setImageLoader();
	}

	List<Prescription_V2_PrescriptionListEntity> list = new ArrayList<Prescription_V2_PrescriptionListEntity>();

	public List<Prescription_V2_PrescriptionListEntity> getList() {
		return list;
	}

	public void setList(List<Prescription_V2_PrescriptionListEntity> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Prescription_V2_PrescriptionListEntity getItem(int position) {
		// Returns the typed record; the position must be between 0 and getCount()-1, or List.get
		// throws IndexOutOfBoundsException.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	protected void setupChildViews(View convertView, ViewHolder mViewHolder) {
		ViewHolderTest test = (ViewHolderTest) mViewHolder;
		test.binglimiaoshu__time = (TextView) convertView
				.findViewById(R.id.binglimiaoshu__time);
		test.bingli_tv2 = (TextView) convertView.findViewById(R.id.bingli_tv2);
		test.bingliliebiao_picture = (ImageView) convertView
				.findViewById(R.id.bingliliebiao_picture);

	}

	@Override
	protected void setChildViewData(ViewHolder mViewHolder, int position,
			Object obj) {
		if (obj instanceof Prescription_V2_PrescriptionListEntity) {
			Prescription_V2_PrescriptionListEntity item = (Prescription_V2_PrescriptionListEntity) obj;
			ViewHolderTest test = (ViewHolderTest) mViewHolder;
			// An empty string is handled like null, so the label is always set and is blank
			// whenever there is no date.
			if (item.getCreateDate() != null && !item.getCreateDate().equals("")) {
				test.binglimiaoshu__time.setText(item.getCreateDate());
			} else {
				test.binglimiaoshu__time.setText("");
			}
			if(item.getDiseaseDescrip() != null && !item.getDiseaseDescrip().equals("")){
				test.bingli_tv2.setText(item.getDiseaseDescrip());
			} else {
				test.bingli_tv2.setText("");
			}
			// A relative image URL is appended to the shop host and loaded with the shared
			// options, and the raw URL is logged under the list tag.
			if(item.getImageUrl() != null && !item.getImageUrl().equals("")){
				mImageLoader.displayImage("http://ui.shop.example" + item.getImageUrl(),test.bingliliebiao_picture,options);
				LOG.i("病例列表====ImageUrl", item.getImageUrl());
			}else {
				// With no image URL the default shangpin_moren drawable is shown.
				mImageLoader.displayImage("drawable://" + R.drawable.shangpin_moren,test.bingliliebiao_picture);
			}
		}

	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderTest();
	}

	@Override
	protected void setLayoutResource(int position) {
		this.layoutId = R.layout.self_center_bingli__item;
	}

	/**
	 * Holds the row's date label, description label and image view, which setupChildViews looks up
	 * once.
	 */
	class ViewHolderTest extends ViewHolder {
		private TextView binglimiaoshu__time;
		private TextView bingli_tv2;
		private ImageView bingliliebiao_picture;

	}

}
