/*
 * Lists orders awaiting payment, showing each order's amount, creation date and first-item
 * thumbnail, with a button that opens OrderDetailInfoActivity for that order. setChildViewData
 * binds a row and gives its button a ClickItem holding the row's position. On click, the order's
 * id, status and serial number are passed as extras, ActivityUtil.finishEnd is called on the host
 * activity, and the adapter's list is emptied.
 */
package com.example.yiyaoguan111.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.OrderDetailInfoActivity;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetWaitPaymentListEntity;
import com.example.yiyaoguan111.entity.GetWaitPaymentListEntityList;
import com.example.yiyaoguan111.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class Self_DaiZhifu_Adapter extends YasiteAdapter {

	/**
	 * Starts empty and is replaced, not copied, by setList. ClickItem reads from it at click time
	 * and then clears it, which also empties any list the caller passed in.
	 */
	List<GetWaitPaymentListEntity> list = new ArrayList<GetWaitPaymentListEntity>();
	private String sessionId;
	Activity mActivity;

	public Self_DaiZhifu_Adapter(Context context, String sessionId,
			Activity mActivity) {
		super(context);
		this.sessionId = sessionId;
		this.mActivity = mActivity;
		setImageLoader();
	}

	public List<GetWaitPaymentListEntity> getList() {
		return list;
	}

	public void setList(List<GetWaitPaymentListEntity> list) {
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
		private ImageView daizhifu_image;
		private TextView daizhifu_price;
		private TextView daizhifu_xiadanshijian;
		private TextView daizhifu_zhifufangshi;
		private TextView daizhifu_qujiesuan;
	}

	@Override
	protected void setupChildViews(View convertView, ViewHolder holder) {
		ViewHolderTest myhoder = (ViewHolderTest) holder;
		myhoder.daizhifu_image = (ImageView) convertView
				.findViewById(R.id.daizhifu_image);
		myhoder.daizhifu_price = (TextView) convertView
				.findViewById(R.id.daizhifu_price);
		myhoder.daizhifu_xiadanshijian = (TextView) convertView
				.findViewById(R.id.daizhifu_xiadanshijian);
		myhoder.daizhifu_zhifufangshi = (TextView) convertView
				.findViewById(R.id.daizhifu_zhifufangshi);
		myhoder.daizhifu_qujiesuan = (TextView) convertView
				.findViewById(R.id.daizhifu_qujiesuan);
	}

	@Override
	protected void setChildViewData(ViewHolder holder, final int position,
			Object obj) {
		// The cast is unchecked, so every list item must be a GetWaitPaymentListEntity.
		GetWaitPaymentListEntity myobj = (GetWaitPaymentListEntity) obj;
		ViewHolderTest myhoder = (ViewHolderTest) holder;
		if (myobj.getAmount() != null) {
			myhoder.daizhifu_price.setText(myobj.getAmount());
		} else {
			myhoder.daizhifu_price.setText("");
		}
		if (myobj.getCreateDate() != null) {
			myhoder.daizhifu_xiadanshijian.setText(myobj.getCreateDate());
		} else {
			myhoder.daizhifu_xiadanshijian.setText("");
		}
		// Uses the first product's thumbnail after the fixed host prefix. A null or empty product
		// list shows the bundled shangpin_moren drawable.
		if (myobj.getList() != null && myobj.getList().size() > 0) {
			mImageLoader
					.displayImage("http://ui.pharmacy-shop.example"
							+ myobj.getList().get(0).getThumbnail(),
							myhoder.daizhifu_image, options);
		} else {
			mImageLoader.displayImage("drawable://" + R.drawable.shangpin_moren,
					myhoder.daizhifu_image);
		}
		// Only this button gets a listener. The position captured here is used to look up the
		// order when the button is tapped.
		myhoder.daizhifu_qujiesuan.setOnClickListener(new ClickItem(position));
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderTest();
	}

	@Override
	protected void setLayoutResource(int position) {
		layoutId = R.layout.selfcenter_daizhifu_listview_item;
	}

	class ClickItem implements android.view.View.OnClickListener {
		private int position;

		public ClickItem(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// All three extras are read from the list before it is cleared below. Clearing first
			// would leave nothing at this position, and list.get would throw.
			Intent intent = new Intent(mActivity, OrderDetailInfoActivity.class);
			intent.putExtra("orderid", list.get(position).getId());
			intent.putExtra("status", list.get(position).getStatus());
			intent.putExtra("ordersn",list.get(position).getSn());
			mActivity.startActivity(intent);
			// The list is cleared after the detail screen starts, and the rows with it. The
			// adapter is therefore empty until setList supplies new data.
			ActivityUtil.finishEnd(mActivity);
			list.clear();
			notifyDataSetChanged();
		}
	}
}
