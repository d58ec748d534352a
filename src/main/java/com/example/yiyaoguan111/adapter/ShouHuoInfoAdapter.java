/*
 * Shows one row per GetReturnsInfoListEntity with its name, pId, price, quantity and image. The
 * list starts empty and is filled through setList. The YasiteAdapter hooks below look up the row
 * views in setupChildViews, then fill them for each position in setChildViewData, clearing each
 * text whose value is null.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetReturnsInfoListEntity;
import com.example.yiyaoguan111.util.LOG;

import java.util.ArrayList;
import java.util.List;

public class ShouHuoInfoAdapter extends YasiteAdapter {
      /**
       * Backing list for getCount and getItem; it stays empty until setList supplies a list.
       */
      List<GetReturnsInfoListEntity> list = new ArrayList<GetReturnsInfoListEntity>();
      
	public ShouHuoInfoAdapter(Context context,
			List<GetReturnsInfoListEntity> newsList) {
		super(context);
		setImageLoader();
	}

	public ShouHuoInfoAdapter(Context context) {
		super(context);
		setImageLoader();
	}

	public List<GetReturnsInfoListEntity> getList() {
		return list;
	}

	public void setList(List<GetReturnsInfoListEntity> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public GetReturnsInfoListEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	protected void setupChildViews(View convertView, ViewHolder holder) {
		ViewHolderTest viewholder = (ViewHolderTest) holder;
		viewholder.shouhou_image = (ImageView) convertView
				.findViewById(R.id.item_shouhou_info_image);
		viewholder.shouhou_title_name = (TextView) convertView
				.findViewById(R.id.item_shouhou_info_yao_time_name);
		viewholder.shouhou_title_name_info = (TextView) convertView
				.findViewById(R.id.item_shouhou_info_yao_info);
		viewholder.shouhou_yao_mon = (TextView) convertView
				.findViewById(R.id.item_shouhou_info_yao_mon);
		viewholder.shouhou_yao_mub = (TextView) convertView
				.findViewById(R.id.item_shouhou_info_yao_mub);

	}

	@Override
	protected void setChildViewData(ViewHolder holder, int position, Object obj) {
		if (obj instanceof GetReturnsInfoListEntity) {
			GetReturnsInfoListEntity info = (GetReturnsInfoListEntity) obj;
			ViewHolderTest viewholder = (ViewHolderTest) holder;
			// The string concatenation logs "null" when the name is missing instead of failing.
			LOG.i("ADAPTER", info.getName() + "");
			if (info.getName() != null) {
				viewholder.shouhou_title_name.setText(info.getName());
			}else{
				viewholder.shouhou_title_name.setText("");	
			}
			// The pId is shown as is, with no label, in the info text view.
			if(info.getpId()!=null){
				viewholder.shouhou_title_name_info.setText(info.getpId());
			}else{
				viewholder.shouhou_title_name_info.setText("");
			}
			if(info.getPrice()!=null){
				viewholder.shouhou_yao_mon.setText(info.getPrice());
			}else{
				viewholder.shouhou_yao_mon.setText("");
			}
			if(info.getQuantity()!=null){
				// The quantity is prefixed with x, so "3" shows as "x3".
				viewholder.shouhou_yao_mub.setText("x"+info.getQuantity());
			}else{
				viewholder.shouhou_yao_mub.setText("");
			}
			// A non-empty image path is appended to the image host; a null or empty one shows the
			// bundled no_prd_img drawable.
			if (info.getImage() != null && !info.getImage().equals(""))
			{
				mImageLoader.displayImage("http://img.pharmacy.example"
						+ info.getImage(), viewholder.shouhou_image,options);
			} else
			{
				mImageLoader.displayImage("drawable://"+R.drawable.no_prd_img, viewholder.shouhou_image);
			}
		}

	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderTest();
	}

	@Override
	protected void setLayoutResource(int position) {
		layoutId = R.layout.item_shouhou;
	}

	class ViewHolderTest extends ViewHolder {
		private TextView shouhou_title_name, shouhou_title_name_info,shouhou_yao_mon,
				shouhou_yao_mub;
		private ImageView shouhou_image;

	}

}
