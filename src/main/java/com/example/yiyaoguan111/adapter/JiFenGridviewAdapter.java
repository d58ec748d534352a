/*
 * Shows products in a grid, each cell with a name, price, market price, image, discount and an
 * add-to-cart button. Each constructor reads the session token from CacheUtils, defaulting to an
 * empty string, and a phone identifier from ActivityUtil.getPhoneInfo. Both values are sent with
 * every add-to-cart request. A button tap starts a JiaruGouwucheHandler. Its doTask sends the row
 * item's pid to AddCartURIServiceModel and stores the reply in the adapter field
 * addCartURIServiceEntity. Its updateUI then shows a toast and, on success, sends a broadcast. The
 * model and the reply fields belong to the adapter, so all handlers share them.
 */
package com.example.yiyaoguan111.adapter;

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
import com.example.yiyaoguan111.entity.SignSuccessListEntity;
import com.example.yiyaoguan111.model.AddCartURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class JiFenGridviewAdapter extends YasiteAdapter {
	/**
	 * Package-private and empty by default. The cart request reads it by position when it runs.
	 */
	List<SignSuccessListEntity> oblist = new ArrayList<SignSuccessListEntity>();
	/**
	 * 用户唯一凭据
	 */
	private String sessionId;
	/**
	 * Stays null if getPhoneInfo throws NameNotFoundException, because the exception is only
	 * printed.
	 */
	private String uuid;
	/**
	 * Shared by every handler, so the reply from whichever request finished last is what updateUI
	 * reads.
	 */
	AddCartURIServiceEntity addCartURIServiceEntity;
	AddCartURIServiceModel addCartURIServiceModel;

	public JiFenGridviewAdapter(Context context) {
		super(context);
		setImageLoader();
		// The token is read once here, so a token saved later is not seen by an adapter that
		// already exists.
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		try {
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public JiFenGridviewAdapter(Context context, List<SignSuccessListEntity> oblist) {
		super(context);
		setImageLoader();
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		try {
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public List<SignSuccessListEntity> getOblist() {
		return oblist;
	}

	public void setOblist(List<SignSuccessListEntity> oblist) {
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
		ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
		shangpin.name = (TextView) convertView.findViewById(R.id.pinpai_name);
		shangpin.price = (TextView) convertView.findViewById(R.id.price);
		shangpin.marketPrice = (TextView) convertView.findViewById(R.id.marketPrice);
		shangpin.image = (ImageView) convertView
				.findViewById(R.id.pinpaishoucang_image);
		shangpin.zhekouimage = (TextView) convertView.findViewById(R.id.zhekokou);
		shangpin.jiarugouwuche = (LinearLayout) convertView
				.findViewById(R.id.shangpinshoucang_jiarugouwuche);
	}

	@Override
	protected void setChildViewData(ViewHolder holder, int position, Object obj) {
		if (obj instanceof SignSuccessListEntity) {
			SignSuccessListEntity item = (SignSuccessListEntity) obj;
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
			// Like price, a null market price clears the text rather than leaving the previous
			// row's value.
			if (item.getMarketPrice() != null) {
				shangpin.marketPrice.setText("￥" + item.getMarketPrice());
			} else {

				shangpin.marketPrice.setText("");
			}
			if (item.getImage() != null && !item.getImage().equals("")){
				mImageLoader.displayImage("http://ui.pharmacy.example"
						+ item.getImage(), shangpin.image, options);

			} else {

				mImageLoader.displayImage(
						"drawable://" + R.drawable.shangpin_moren,
						shangpin.image);
			}
			// Shows the discount followed by the character 折. For example, "8.5" displays as
			// "8.5折". A null or empty discount clears the text.
			if (item.getDiscount() != null&&!item.getDiscount().equals("")){
				shangpin.zhekouimage.setText(item.getDiscount() + "折");
			} else {

				shangpin.zhekouimage.setText("");
			}
			// A new listener is attached on each bind with the current position, replacing the one
			// left by the view's previous row.
			shangpin.jiarugouwuche.setOnClickListener(new ClickOnItemClickListener(position));
		}
	}
	/**
	 * Starts an add-to-cart request for the position it was created with.
	 */
	class ClickOnItemClickListener implements View.OnClickListener {
		private int position;
		public ClickOnItemClickListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// Acts only when the clicked view has the cart button's id. Any other id does nothing.
			switch (v.getId()) {
			case R.id.shangpinshoucang_jiarugouwuche:
				// Every tap makes and runs a new handler, so repeated taps send repeated requests.
				new JiaruGouwucheHandler(context,position).execute();
				break;
			}
		}
	}
	/**
	 * 加入购物车Handler
	 */
	class JiaruGouwucheHandler extends HandlerHelp {
		private int position;
		public JiaruGouwucheHandler(Context context,int position) {
			super(context);
			this.position=position;
			// Each new handler replaces the adapter-wide model instance.
			addCartURIServiceModel = new AddCartURIServiceModel(context);
		}
		@Override
		public void updateUI() {
			// If no reply was stored, nothing is shown.
			if (addCartURIServiceEntity != null) {
				// A status code of "1" counts as success. Any other code shows the server's
				// message as a toast.
				if (addCartURIServiceEntity.getStatusCode().equals("1")){
					ActivityUtil.showToast(context, "添加成功");
					Intent intent = new Intent();
					// Broadcasts an intent with action "288", so any receiver registered for that
					// action is notified after a successful add.
					intent.setAction("288");
					context.sendBroadcast(intent);
				}else {
					ActivityUtil.showToast(context, addCartURIServiceEntity.getMsg().toString());
				}
			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			// The item is looked up in oblist when the task runs, using the position captured at
			// tap time. The last argument is always the string "1".
			addCartURIServiceEntity = addCartURIServiceModel.RequestAddCartURIServiceInfo(
							sessionId, uuid,
							oblist.get(position).getPid(), "1");

		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderShangPin();
	}

	@Override
	protected void setLayoutResource(int postion) {
		// The position is ignored, so every cell uses the same layout.
		layoutId = R.layout.gridview_all_item_gouwu;
	}

	/**
	 * The holder keeps the views found in setupChildViews so that setChildViewData can fill them
	 * without looking them up again.
	 */
	class ViewHolderShangPin extends ViewHolder {
		private TextView name;
		private TextView marketPrice;
		private TextView price;
		private ImageView image;
		private TextView zhekouimage;
		private LinearLayout jiarugouwuche;
	}
}
