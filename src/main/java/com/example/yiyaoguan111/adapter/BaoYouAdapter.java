/*
 * Lists the products of a promotion and lets the user add one to the cart from its row. The four
 * overridden YasiteAdapter hooks supply the holder, the row layout, the view lookups and the
 * binding of each GetPromotionProductPageListEntity. Tapping a row's cart icon shows the wait
 * dialog and runs JiaruGouwucheHandler. Its doTask sends the add-to-cart request, and its updateUI
 * closes the dialog and reports the outcome. The request's model and result sit in adapter fields
 * that every row's handler shares.
 */
package com.example.yiyaoguan111.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.AddCartURIServiceEntity;
import com.example.yiyaoguan111.entity.GetPromotionProductPageListEntity;
import com.example.yiyaoguan111.model.AddCartURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class BaoYouAdapter extends YasiteAdapter {
	/**
	 * Held as given by setOblist, not copied. getCount, getItem and the cart handler all read it
	 * by position.
	 */
	List<GetPromotionProductPageListEntity> oblist = new ArrayList<GetPromotionProductPageListEntity>();
	int i = 0;
	private String uuid;
	private String sessionid;
	/**
	 * Written by a handler's doTask and read by its updateUI. Because it lives on the adapter, it
	 * holds whichever request's result was stored last.
	 */
	AddCartURIServiceEntity addCartURIServiceEntity;
	AddCartURIServiceModel addCartURIServiceModel;
	Activity activity;
	WaitDialog dialog;

	public BaoYouAdapter(Context context, String uuid, String sessionid,
			Activity activity) {
		super(context);
		this.uuid = uuid;
		this.sessionid = sessionid;
		this.activity = activity;
		setImageLoader();
		// One dialog per adapter: the click listener shows it, and updateUI closes it on every
		// branch.
		dialog = new WaitDialog(activity);
	}

	public List<GetPromotionProductPageListEntity> getOblist() {
		return oblist;
	}

	public void setOblist(List<GetPromotionProductPageListEntity> oblist) {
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
	protected void setupChildViews(View v, ViewHolder mViewHolder) {
		ViewHolderShangPin holder = (ViewHolderShangPin) mViewHolder;
		holder.baoyou_image = (ImageView) v.findViewById(R.id.baoyou_image);
		holder.baoyou_jiarugouwuche = (ImageView) v
				.findViewById(R.id.baoyou_jiarugouwuche);
		holder.baoyou_marketPrice = (TextView) v
				.findViewById(R.id.baoyou_marketPrice);
		holder.baoyou_name = (TextView) v.findViewById(R.id.baoyou_name);
		holder.baoyou_price = (TextView) v.findViewById(R.id.baoyou_price);
	}

	@Override
	protected void setChildViewData(ViewHolder mViewHolder, int position,
			Object obj) {
		if (obj instanceof GetPromotionProductPageListEntity) {
			GetPromotionProductPageListEntity entity = (GetPromotionProductPageListEntity) obj;
			ViewHolderShangPin holder = (ViewHolderShangPin) mViewHolder;

			if (entity.getPname() != null) {
				holder.baoyou_name.setText(entity.getPname());
			} else {
				holder.baoyou_name.setText("");
			}
			if (entity.getMarketPrice() != null) {
				holder.baoyou_marketPrice.setText("￥" + entity.getMarketPrice());
			} else {
				holder.baoyou_marketPrice.setText("");
			}
			if (entity.getPrice() != null) {
				holder.baoyou_price.setText("￥" + entity.getPrice());
			} else {
				holder.baoyou_price.setText("");
			}
			if (entity.getImage() == null || entity.getImage().equals("")) {
				mImageLoader.displayImage("drawable://" + R.drawable.no_prd_img,
						holder.baoyou_image);
			} else {
				LOG.i("______________---------------", entity.getImage() + "");
				mImageLoader.displayImage("http://ui.shop.example"
						+ entity.getImage(), holder.baoyou_image, options);
			}

			// Reset on each bind so that the listener carries the position currently shown in this
			// recycled row.
			holder.baoyou_jiarugouwuche
					.setOnClickListener(new ClickOnItemClickListener(position));

		}
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderShangPin();
	}

	@Override
	protected void setLayoutResource(int position) {
		layoutId = R.layout.baoyou_listview_item;
	}

	class ViewHolderShangPin extends ViewHolder {
		private ImageView baoyou_image;
		private TextView baoyou_name;
		private TextView baoyou_marketPrice;
		private TextView baoyou_price;
		private ImageView baoyou_jiarugouwuche;
	}

	class ClickOnItemClickListener implements View.OnClickListener {
		private int position;

		public ClickOnItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			dialog.showDialog();
			new JiaruGouwucheHandler(context, position).execute();
		}
	}

	class JiaruGouwucheHandler extends HandlerHelp {
		private int position;

		public JiaruGouwucheHandler(Context context, int position) {
			super(context);
			this.position = position;
			// Every handler creates a fresh model and stores it in the shared adapter field.
			addCartURIServiceModel = new AddCartURIServiceModel(context);
		}

		@Override
		public void doTask(Message arg0) throws Exception {

			// Sends the session id and uuid from the constructor with the product id looked up at
			// the stored position in oblist, plus the fixed argument "1".
			addCartURIServiceEntity = addCartURIServiceModel
					.RequestAddCartURIServiceInfo(sessionid, uuid, oblist.get(
							position).getPid(), "1");
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

		@Override
		public void updateUI() {
			// A null result only closes the dialog, with no message. Status "1" closes it,
			// broadcasts an intent with action "288" and shows a success toast. Any other status
			// shows the returned message, which must then be non-null.
			if (addCartURIServiceEntity != null) {
				if (addCartURIServiceEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					Intent i=new Intent();
					i.setAction("288");
					context.sendBroadcast(i);
					ActivityUtil.showToast(context, "添加成功");
				} else {
					dialog.closeDialog();
					ActivityUtil.showToast(context, addCartURIServiceEntity
							.getMsg().toString());
				}
			} else {
				dialog.closeDialog();
			}
		}
	}
}
