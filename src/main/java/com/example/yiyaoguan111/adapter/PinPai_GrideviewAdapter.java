/*
 * Shows GetBrandProductListEntity products in a grid with name, price, market price, discount and
 * image, and lets each cell add its product to the cart. Both constructors read the session token
 * through CacheUtils and a device value through ActivityUtil.getPhoneInfo, and create one
 * WaitDialog shared by all add-to-cart requests. A tap on a cell's add-to-cart layout shows that
 * dialog and runs a JiaruGouwucheHandler for the cell's position. Its doTask sends sessionId,
 * uuid, the product pid and quantity "1" through AddCartURIServiceModel, and updateUI closes the
 * dialog and reports the result.
 */
package com.example.yiyaoguan111.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddCartURIServiceEntity;
import com.example.yiyaoguan111.entity.GetBrandProductListEntity;
import com.example.yiyaoguan111.model.AddCartURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/*
 * 品牌馆Adapter
 * */
public class PinPai_GrideviewAdapter extends YasiteAdapter {

	/**
	 * Read both for display and by JiaruGouwucheHandler.doTask, which takes the pid at the clicked
	 * position when the request runs.
	 */
	List<GetBrandProductListEntity> oblist = new ArrayList<GetBrandProductListEntity>();
	WaitDialog dialog;
	Activity activity;
	// 加入购物车
	AddCartURIServiceEntity addCartURIServiceEntity;
	/**
	 * Each new JiaruGouwucheHandler assigns a fresh model here in its constructor before its
	 * doTask uses it.
	 */
	AddCartURIServiceModel addCartURIServiceModel;
	private String sessionId, uuid;

	public PinPai_GrideviewAdapter(Context context, Activity activity) {
		super(context);
		this.activity = activity;
		setImageLoader();
		// 加入购物车需要的参数
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		// If getPhoneInfo throws NameNotFoundException, the stack trace is printed and uuid stays
		// null, and that null is what the add-cart request then sends.
		try {
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// One dialog per adapter; each add-to-cart tap shows it, and every branch of updateUI
		// closes it.
		dialog = new WaitDialog(activity);
	}

	// 构造
	public PinPai_GrideviewAdapter(Context context,
			List<GetBrandProductListEntity> oblist, Activity activity) {
		super(context);
		this.oblist = oblist;
		this.activity = activity;
		setImageLoader();

		// 加入购物车需要的参数
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		try {
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		dialog = new WaitDialog(activity);

	}

	public List<GetBrandProductListEntity> getOblist() {
		return oblist;
	}

	public void setOblist(List<GetBrandProductListEntity> oblist) {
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
		ViewHolderShangPin myhoder = (ViewHolderShangPin) holder;
		myhoder.name = (TextView) convertView.findViewById(R.id.pinpai_name);
		myhoder.price = (TextView) convertView.findViewById(R.id.price);
		myhoder.marketPrice = (TextView) convertView
				.findViewById(R.id.marketPrice);
		myhoder.image = (ImageView) convertView
				.findViewById(R.id.pinpaishoucang_image);
		myhoder.zhekouimage = (TextView) convertView
				.findViewById(R.id.zhekokou);
		myhoder.jiarugouwuche = (LinearLayout) convertView
				.findViewById(R.id.shangpinshoucang_jiarugouwuche);
	}

	@Override
	protected void setChildViewData(ViewHolder holder, int position,
			Object entity) {

		if (entity instanceof GetBrandProductListEntity) {
			GetBrandProductListEntity oindexlist = (GetBrandProductListEntity) entity;
			ViewHolderShangPin myhoder = (ViewHolderShangPin) holder;
			// 设置商品名称
			if (oindexlist.getName() != null) {
				myhoder.name.setText(oindexlist.getName());
			} else {
				myhoder.name.setText("");
			}

			// 设置商品价格
			if (oindexlist.getPrice() != null) {
				// Prices get a "￥" prefix, e.g. price "12.5" shows as "￥12.5"; a null price gives
				// empty text.
				myhoder.price.setText("￥" + oindexlist.getPrice());
			} else {
				myhoder.price.setText("");
			}
			// 设置商品市场价格
			if (oindexlist.getMarketPrice() != null) {
				myhoder.marketPrice.setText("￥" + oindexlist.getMarketPrice());
			} else {
				myhoder.marketPrice.setText("");
			}
			if (oindexlist.getImage() != null
					&& !oindexlist.getImage().equals("")) {

				mImageLoader.displayImage("http://ui.yaoshop.example" + oindexlist.getImage(),
						myhoder.image, options);
			} else {
				mImageLoader.displayImage("drawable://" + R.drawable.no_prd_img, myhoder.image);
			}
			// 折扣
			if (oindexlist.getDiscount() != null
					&& !oindexlist.getDiscount().equals("")) {
				// The discount gets the 折 suffix, e.g. "8.5" shows "8.5折"; null or "" clears the
				// text.
				myhoder.zhekouimage.setText(oindexlist.getDiscount() + "折");
			} else {

				myhoder.zhekouimage.setText("");

			}
			// A new listener is set on every bind, so a reused cell's tap always carries the
			// position it currently shows.
			myhoder.jiarugouwuche
					.setOnClickListener(new ClickOnItemClickListener(position));
		}

	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderShangPin();
	}

	@Override
	protected void setLayoutResource(int position) {
		this.layoutId = R.layout.gridview_all_item_gouwu;
	}

	class ViewHolderShangPin extends ViewHolder {

		private ImageView image;

		private TextView name, price, marketPrice, zhekouimage;

		private LinearLayout jiarugouwuche;
	}

	// Gridview点击事件
	class ClickOnItemClickListener implements View.OnClickListener {
		private int position;

		public ClickOnItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Only the add-to-cart layout id is handled; a click from any other view does nothing.
			switch (v.getId()) {

			// 加入购物车
			case R.id.shangpinshoucang_jiarugouwuche:
				dialog.showDialog();
				new JiaruGouwucheHandler(context, position).execute();
				break;

			}

		}

	}

	/*
	 * 新增购物车商品 参数: String sessionId, String uuid, String productId, String quantity
	 */

	class JiaruGouwucheHandler extends HandlerHelp {
		private int position;
		// 本次请求的结果
		private AddCartURIServiceEntity addCartURIServiceEntity;

		public JiaruGouwucheHandler(Context context, int position) {
			super(context);
			this.position = position;
			addCartURIServiceModel = new AddCartURIServiceModel(context);
		}

		@Override
		public void updateUI() {

			// Reads the handler's own addCartURIServiceEntity, which hides the adapter field of
			// the same name; a null result only closes the dialog.
			if (addCartURIServiceEntity != null) {
				// Status code "1" counts as success: the dialog closes, a toast appears and a
				// broadcast with action "288" is sent; any other code shows the msg text from the
				// result.
				if (addCartURIServiceEntity.getStatusCode().equals("1")) {

					dialog.closeDialog();

					ActivityUtil.showToast(context, "添加成功");
					Intent intent = new Intent();
					intent.setAction("288");
					context.sendBroadcast(intent);
				} else {
					ActivityUtil.showToast(context, addCartURIServiceEntity
							.getMsg().toString());
					dialog.closeDialog();
				}

			} else {
				dialog.closeDialog();
			}

		}

		@Override
		public void doTask(android.os.Message msg) throws Exception {
			// 新增购物车
			addCartURIServiceEntity =

			addCartURIServiceModel
					.RequestAddCartURIServiceInfo(sessionId, uuid,
							oblist.get(position).getPid(), "1");
		}

		/**
		 * Without a network nothing is sent; updateUI then closes the dialog shown in onClick.
		 */
		@Override
		public void doTaskAsNoNetWork(android.os.Message msg) throws Exception {
		}

	}

}
