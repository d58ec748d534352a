/*
 * Renders category products in a grid cell showing name, price, market price, discount and image,
 * through the hooks this class overrides for YasiteAdapter: setHolder, setLayoutResource,
 * setupChildViews and setChildViewData. Each cell's add-to-cart area gets a
 * ClickOnItemClickListener that carries its position. A click shows the WaitDialog and runs a
 * JiaruGouwucheHandler, whose doTask sends the cart request with the session token and device id
 * read at construction. Its updateUI closes the dialog and shows a toast, and it also sends a
 * broadcast when the status is "1". The handlers share the adapter's oblist, sessionId, uuid,
 * dialog and the model and entity fields.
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
import com.example.yiyaoguan111.entity.GetCategoryProductListEntity;
import com.example.yiyaoguan111.model.AddCartURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class FenLei_GrideviewAdapter extends YasiteAdapter {
	/**
	 * Indexed by position both by getItem and, at request time, by JiaruGouwucheHandler.doTask.
	 */
	List<GetCategoryProductListEntity> oblist = new ArrayList<GetCategoryProductListEntity>();
	Activity activity;
	public FenLei_GrideviewAdapter(Context context, Activity activity) {
		super(context); 
		this.activity = activity;
		setImageLoader(); 
		// The token is read only here, defaulting to "", so a value cached after this adapter is
		// built is not used by its requests.
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		try {
			// If getPhoneInfo throws, the exception is only printed and uuid stays null for every
			// later request.
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		dialog = new WaitDialog(activity);
	}

	/**
	 * Does the same setup as the other constructor, but starts with the caller's product list.
	 */
	public FenLei_GrideviewAdapter(Context context,
			List<GetCategoryProductListEntity> oblist , Activity activity) {
		super(context);
		this.oblist = oblist;
		this.activity = activity;
		setImageLoader();
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		try {
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		dialog = new WaitDialog(activity);
	}

	public List<GetCategoryProductListEntity> getOblist() {
		return oblist;
	}

	/**
	 * Replaces the reference without calling notifyDataSetChanged, so the caller must notify for
	 * the grid to redraw.
	 */
	public void setOblist(List<GetCategoryProductListEntity> oblist) {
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
		// This cast holds because setHolder always creates a ViewHolderShangPin.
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
	protected void setChildViewData(ViewHolder holder, int position, Object obj) {
		// An object of any other type leaves the recycled cell's views showing whatever they were
		// last bound to.
		if (obj instanceof GetCategoryProductListEntity) {
			GetCategoryProductListEntity item = (GetCategoryProductListEntity) obj;
			ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
			// Each null field is set to "" rather than skipped, so a recycled cell does not keep
			// the previous product's text.
			if (item.getName() != null) {
				shangpin.name.setText(item.getName());
			} else {
				shangpin.name.setText("");
			}
			if (item.getPrice() != null) {
				// A price of "12.5" is shown as "￥12.5"; the market price below uses the same
				// format.
				shangpin.price.setText("￥" + item.getPrice());
			} else {
				shangpin.price.setText("");
			}
			if (item.getMarketPrice() != null) {
				shangpin.marketPrice.setText("￥" + item.getMarketPrice());
			} else {
				shangpin.marketPrice.setText("");
			}
			// A non-empty image path is appended to a fixed host prefix; a null or empty one shows
			// the bundled no-product drawable without options.
			if (item.getImage() != null && !item.getImage().equals("")) {
				mImageLoader.displayImage(
						"http://ui.111yao.com" + item.getImage(),
						shangpin.image, options);
			} else {
				mImageLoader.displayImage(
						"drawable://" + R.drawable.no_prd_img, shangpin.image);
			}
			if (item.getDiscount() != null && !item.getDiscount().equals("")) {
				// A discount of "8.5" is shown as "8.5折".
				shangpin.zhekouimage.setText(item.getDiscount() + "折");
			} else {
				shangpin.zhekouimage.setText("");
			}
			// A new listener is attached on every bind, so a recycled cell's button always refers
			// to the position it currently shows.
			shangpin.jiarugouwuche
					.setOnClickListener(new ClickOnItemClickListener(position));
		}

	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderShangPin();
	}

	@Override
	protected void setLayoutResource(int position) {
		// Every position uses the same layout.
		layoutId = R.layout.gridview_all_item_gouwu;
	}

	class ViewHolderShangPin extends ViewHolder {
		private TextView name;
		private TextView marketPrice;
		private TextView price;
		private ImageView image;
		private TextView zhekouimage;
		private LinearLayout jiarugouwuche;
		private TextView chufangyao;
	}

	class ClickOnItemClickListener implements View.OnClickListener {
		private int position;

		public ClickOnItemClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The listener is attached only to the add-to-cart view, so in practice only the first
			// case runs.
			switch (v.getId()) {
			case R.id.shangpinshoucang_jiarugouwuche:
				dialog.showDialog();
				// Each click builds a new handler with the clicked position, which doTask uses to
				// find the product's pid.
				new JiaruGouwucheHandler(context, position).execute();
				break;

			default:
				break;
			}
		}
	}

	private String sessionId;
	private String uuid;
	WaitDialog dialog;

	class JiaruGouwucheHandler extends HandlerHelp {

		private int position;

		public JiaruGouwucheHandler(Context context, int position) {
			super(context);
			this.position = position;
			// This assigns the adapter-level field, so all handlers share one model and one result
			// entity, and each new click replaces them.
			addCartURIServiceModel = new AddCartURIServiceModel(context);
		}

		@Override
		public void updateUI() {
			// A null result only closes the dialog, with no toast.
			if (addCartURIServiceEntity != null) {
				// On status "1" the dialog is closed, a toast is shown, and a broadcast is sent
				// whose action is the string "288".
				if (addCartURIServiceEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					ActivityUtil.showToast(context, "添加成功");

					Intent intent = new Intent();
					intent.setAction("288");
					context.sendBroadcast(intent);

				} else {
					// For any other status the server's message is shown, then the dialog is
					// closed.
					ActivityUtil.showToast(context, addCartURIServiceEntity
							.getMsg().toString());
					dialog.closeDialog();
				}
			} else {
				dialog.closeDialog();
			}
		}

		/**
		 * The body is empty, so nothing here closes the wait dialog.
		 */
		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// The product is looked up in oblist when the task runs, so a list swapped after the
			// click is indexed by the old position; the pid is sent with the fixed string "1".
			addCartURIServiceEntity = addCartURIServiceModel
					.RequestAddCartURIServiceInfo(sessionId, uuid, oblist
							.get(position).getPid(), "1"); 
		}

	}

	AddCartURIServiceModel addCartURIServiceModel;
	AddCartURIServiceEntity addCartURIServiceEntity;
}
