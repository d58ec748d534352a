/*
 * Lists orders that are waiting for a review. Each row shows the order number, price, creation
 * time and a picture, plus a button that opens plActivity for that order. Rows are built through
 * the YasiteAdapter hooks setHolder, setLayoutResource, setupChildViews and setChildViewData,
 * using data from objList, which setList replaces. The button's listener gets its context and
 * activity from this class's fields.
 */
package com.example.yiyaoguan111.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.DaiPinglunURIServiceListEntity;
import com.example.yiyaoguan111.plActivity;
import com.example.yiyaoguan111.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class Daipinglun_Adapter extends YasiteAdapter {
	Context context;
	Activity mActivity;

	public Daipinglun_Adapter(Context context) {
		super(context);
		setImageLoader();
	}

	/**
	 * The list argument is not stored, so objList stays empty until setList is called.
	 */
	public Daipinglun_Adapter(Context context,
			List<DaiPinglunURIServiceListEntity> objList) {
		super(context);
		setImageLoader();
	}

	public Daipinglun_Adapter(Context context, Activity mActivity) {
		super(context);
		this.context = context;
		this.mActivity = mActivity;
		setImageLoader();
	}

	public void setList(List<DaiPinglunURIServiceListEntity> objList) {
		this.objList = objList;
	}

	public List<DaiPinglunURIServiceListEntity> getList() {
		return this.objList;
	}

	/**
	 * Initialised along with the other instance fields right after super(context), so getCount
	 * returns 0 until setList supplies data.
	 */
	List<DaiPinglunURIServiceListEntity> objList = new ArrayList<DaiPinglunURIServiceListEntity>();

	@Override
	public int getCount() {
		Log.i("adapter数据++++++++++", objList.size() + "");
		return objList.size();
	}

	@Override
	public DaiPinglunURIServiceListEntity getItem(int index) {
		return objList.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	protected void setupChildViews(View v, ViewHolder mViewHolder) {
		ViewHolderTest holderTest = (ViewHolderTest) mViewHolder;
		holderTest.daipinglun_dingdan_bianhao = (TextView) v
				.findViewById(R.id.daipinglun_dingdan_bianhao);
		holderTest.daipinglun_dingdan_price = (TextView) v
				.findViewById(R.id.daipinglun_dingdan_price);
		holderTest.daipinglun_xiadan_time = (TextView) v
				.findViewById(R.id.daipinglun_xiadan_time);
		holderTest.daipinglun_picture = (ImageView) v
				.findViewById(R.id.daipinglun_picture);
		holderTest.pinglun_btn = (Button) v.findViewById(R.id.pinglun_btn);
	}

	@Override
	protected void setChildViewData(ViewHolder mViewHolder, int position,
			Object obj) {
		if (obj instanceof DaiPinglunURIServiceListEntity) {
			DaiPinglunURIServiceListEntity entity = (DaiPinglunURIServiceListEntity) obj;
			ViewHolderTest holderTest = (ViewHolderTest) mViewHolder;
			if (entity.getSn() != null) {
				holderTest.daipinglun_dingdan_bianhao.setText(entity.getSn());
			} else {
				holderTest.daipinglun_dingdan_bianhao.setText("");
			}
			if (entity.getOrder_price() != null) {
				holderTest.daipinglun_dingdan_price.setText("￥"
						+ entity.getOrder_price());
			} else {
				holderTest.daipinglun_dingdan_price.setText("");
			}
			if (entity.getCreate_date() != null) {
				holderTest.daipinglun_xiadan_time.setText(entity
						.getCreate_date());
			} else {
				holderTest.daipinglun_xiadan_time.setText("");
			}
			// A null or empty image path shows the bundled shangpin_moren drawable. Otherwise the
			// path is appended to the image host.
			if (entity.getImgurl() != null && !entity.getImgurl().equals("")) {
				mImageLoader.displayImage("http://ui.shop.example"
						+ entity.getImgurl(), holderTest.daipinglun_picture,
						options);
			} else {
				mImageLoader.displayImage("drawable://" + R.drawable.shangpin_moren,
						holderTest.daipinglun_picture);
			}
			// Passes this class's context and mActivity fields, which only the (Context, Activity)
			// constructor assigns, so the button needs an adapter built that way.
			holderTest.pinglun_btn.setOnClickListener(new ClickOnItemClickListener(entity.getId(),context,mActivity));
		}
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderTest();
	}

	@Override
	protected void setLayoutResource(int position) {
		layoutId = R.layout.daipinglun_item;
	}

	class ViewHolderTest extends ViewHolder {
		private TextView daipinglun_dingdan_bianhao;
		private TextView daipinglun_dingdan_price;
		private TextView daipinglun_xiadan_time;
		private ImageView daipinglun_picture;
		private Button pinglun_btn;
	}

	class ClickOnItemClickListener implements View.OnClickListener {
		private String id;
		private Context context;
		private Activity mActivity;
		public ClickOnItemClickListener(String id,Context context,Activity mActivity) {
			this.context = context;
			this.mActivity = mActivity;
			this.id = id;
		}

		@Override
		public void onClick(View v) {
			// The order id goes under "order_id", the key plActivity reads in initView. Clearing
			// objList afterwards empties the same list object that setList was given, since it is
			// held and not copied.
			Intent intent = new Intent(context,plActivity.class);
			intent.putExtra("order_id", id);
			mActivity.startActivity(intent);
			ActivityUtil.finishEnd(mActivity); 
			objList.clear();
		}
	}
}
