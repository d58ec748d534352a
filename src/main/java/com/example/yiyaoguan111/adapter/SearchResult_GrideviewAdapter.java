/*
 * Shows product search results in a grid with name, prices, discount and image, and adds a product
 * to the cart when its cart button is tapped. Both constructors read the session token from
 * CacheUtils and a phone identifier from ActivityUtil.getPhoneInfo, and both are sent with each
 * add-to-cart request. A tap shows the wait dialog and runs a JiaruGouwucheHandler for that row's
 * position. The handler's doTask calls AddCartURIServiceModel and stores the reply in the shared
 * addCartURIServiceEntity field. Its updateUI reads that field to show a toast, broadcast the
 * "288" action on success and close the dialog.
 */
package com.example.yiyaoguan111.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddCartURIServiceEntity;
import com.example.yiyaoguan111.entity.FullSearchListEntity;
import com.example.yiyaoguan111.model.AddCartURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchResult_GrideviewAdapter extends YasiteAdapter {
	List<FullSearchListEntity> oblist = new ArrayList<FullSearchListEntity>();
	/**
	 * Session token read from the cache at construction; CacheUtils.getString is given an empty
	 * default for when no token is stored.
	 */
	private String sessionId;
	/**
	 * Phone identifier from ActivityUtil.getPhoneInfo with selector 1; it stays null if that call
	 * throws NameNotFoundException.
	 */
	private String uuid;
	Activity activity;
	WaitDialog dialog;
	/**
	 * Shared by all cart handlers: each new JiaruGouwucheHandler replaces the model, and each
	 * doTask overwrites the reply below.
	 */
	AddCartURIServiceModel addCartURIServiceModel;
	AddCartURIServiceEntity addCartURIServiceEntity;

	public SearchResult_GrideviewAdapter(Context context, Activity _activity) {
		super(context);
		this.activity = _activity;
		setImageLoader();
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		try {
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		dialog = new WaitDialog(activity);
	}

	public List<FullSearchListEntity> getOblist() {
		return oblist;
	}

	public void setOblist(List<FullSearchListEntity> oblist) {
		this.oblist = oblist;
	}

	public SearchResult_GrideviewAdapter(Context context,
			List<FullSearchListEntity> oblist, Activity _activity) {
		super(context);
		this.oblist = oblist;
		this.activity = _activity;
		setImageLoader();
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		try {
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		dialog = new WaitDialog(activity);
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
	protected void setupChildViews(View convertView,
			com.example.yiyaoguan111.adapter.YasiteAdapter.ViewHolder holder) {
		ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
		shangpin.name = (TextView) convertView.findViewById(R.id.pinpai_name);
		shangpin.price = (TextView) convertView.findViewById(R.id.price);
		shangpin.marketPrice = (TextView) convertView
				.findViewById(R.id.marketPrice);
		shangpin.image = (ImageView) convertView
				.findViewById(R.id.pinpaishoucang_image);
		shangpin.zhekouimage = (TextView) convertView
				.findViewById(R.id.zhekokou);
		shangpin.jiarugouwuche = (LinearLayout) convertView
				.findViewById(R.id.shangpinshoucang_jiarugouwuche);

	}

	@Override
	protected void setChildViewData(
			com.example.yiyaoguan111.adapter.YasiteAdapter.ViewHolder holder,
			int position, Object obj) {
		if (obj instanceof FullSearchListEntity) {
			FullSearchListEntity item = (FullSearchListEntity) obj;
			ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
			if (item.getName() != null) {
				shangpin.name.setText(item.getName());
			} else {
				shangpin.name.setText("");
			}
			if (item.getPrice() != null) {
				shangpin.price.setText("￥" + item.getPrice());
			} else {
				shangpin.price.setText("");
			}
			if (item.getMarketPrice() != null) {
				shangpin.marketPrice.setText("￥" + item.getMarketPrice());
			} else {
				shangpin.marketPrice.setText("");
			}
			// A non-empty image path is appended to the shop host; a null or empty path shows the
			// bundled no_prd_img drawable through the same loader.
			if (item.getImage() != null && !item.getImage().equals("")) {
				mImageLoader.displayImage("http://ui.shop.example" + item.getImage(),
						shangpin.image, options);
			} else {
				mImageLoader.displayImage("drawable://" + R.drawable.no_prd_img,
						shangpin.image);
			}
			// The discount gets the 折 suffix, so "8.5" shows as "8.5折"; a null or empty discount
			// clears the label.
			if (item.getDiscount() != null && !item.getDiscount().equals("")) {
				shangpin.zhekouimage.setText(item.getDiscount() + "折");
			} else {
				shangpin.zhekouimage.setText("");
			}
			// A new listener is made on each bind and holds this row's position, which doTask
			// later uses to look up the product id in oblist.
			shangpin.jiarugouwuche.setOnClickListener(new ClickOnItemClickListener(position));
		}

	}

	/**
	 * Must return ViewHolderShangPin, because both binding methods cast the holder to that type.
	 */
	@Override
	protected com.example.yiyaoguan111.adapter.YasiteAdapter.ViewHolder setHolder() {
		return new ViewHolderShangPin();
	}

	@Override
	protected void setLayoutResource(int position) {
		this.layoutId = R.layout.gridview_all_item_gouwu;

	}

	class ViewHolderShangPin extends ViewHolder {
		private TextView name;
		private TextView price;
		private TextView zhekouimage;
		private TextView marketPrice;
		private ImageView image;
		private LinearLayout jiarugouwuche;
	

	}

	class ClickOnItemClickListener implements android.view.View.OnClickListener {
		private int position;

		public ClickOnItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Only the cart container's id starts a request; a click from any other view falls to
			// the default case and does nothing.
			switch (v.getId()) {
			case R.id.shangpinshoucang_jiarugouwuche:
				dialog.showDialog();
				new JiaruGouwucheHandler(context, position).execute();

				break;

			default:
				break;
			}

		}

	}

	
	class JiaruGouwucheHandler extends HandlerHelp {
		private int position;

		public JiaruGouwucheHandler(Context context, int position) {
			super(context);
			this.position = position;
			addCartURIServiceModel = new AddCartURIServiceModel(context);
		}

		@Override
		public void updateUI() {
			if (addCartURIServiceEntity != null) {
				// Status code "1" counts as success: the dialog closes, a toast confirms it and an
				// intent with action "288" is broadcast to any receiver registered for that
				// action.
				if (addCartURIServiceEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					ActivityUtil.showToast(context,"添加成功");
					Intent intent = new Intent();
					intent.setAction("288");
					context.sendBroadcast(intent);
					

				} else {
					// Any other status shows the server's message; a null reply only closes the
					// dialog.
					ActivityUtil.showToast(context, addCartURIServiceEntity.getMsg().toString());
					dialog.closeDialog();
				}
			} else {
				dialog.closeDialog();
			}

		}

		@Override
		public void doTaskAsNoNetWork(Message paramMessage) throws Exception {

		}

		@Override
		public void doTask(Message paramMessage) throws Exception {
			// Asks to add a quantity of "1" of the product at the stored position, using the token
			// and phone identifier read at construction.
			addCartURIServiceEntity = addCartURIServiceModel
					.RequestAddCartURIServiceInfo(sessionId, uuid, oblist.get(position).getPid(), "1");

		}
	}

}
