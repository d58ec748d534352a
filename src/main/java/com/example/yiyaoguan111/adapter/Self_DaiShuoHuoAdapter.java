/*
 * Lists orders awaiting receipt and lets the user confirm receipt or open SearchWuliuActivity for
 * a row. setChildViewData fills each row and attaches a ClickItem holding the row's position to
 * both buttons, and ClickItem branches on the clicked view's id. Confirming goes through a yes/no
 * dialog whose yes button runs a QueRenShouHuoHandler. Its doTask sends the session id and order
 * id through OrderConfirmModel and stores the reply in the adapter's orderConfirmEntity field,
 * which updateUI then reads to show a toast and, on success, start DaipinglunActivity and drop the
 * row. The dialog views and the reply are adapter fields shared by every row and overwritten by
 * each new dialog or request.
 */
package com.example.yiyaoguan111.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.DaipinglunActivity;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.SearchWuliuActivity;
import com.example.yiyaoguan111.entity.GetWaitReceiveListEntity;
import com.example.yiyaoguan111.entity.GetWaitReceiveListEntityList;
import com.example.yiyaoguan111.entity.OrderConfirmEntity;
import com.example.yiyaoguan111.model.OrderConfirmModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class Self_DaiShuoHuoAdapter extends YasiteAdapter {

	List<GetWaitReceiveListEntity> list = new ArrayList<GetWaitReceiveListEntity>();
	/**
	 * Written by a handler's doTask and read by its updateUI. Each confirmation overwrites the
	 * previous reply.
	 */
	private OrderConfirmEntity orderConfirmEntity;
	private OrderConfirmModel orderConfirmModel;
	/**
	 * Reassigned every time a confirm dialog is built, so these refer to the most recently built
	 * dialog.
	 */
	private TextView quxiao, queding, title;
	/**
	 * Passed unchanged to OrderConfirmModel with each confirm request.
	 */
	private String sessionid;
	/**
	 * Used to start SearchWuliuActivity and DaipinglunActivity and as the context for toasts.
	 */
	private Activity activity;

	public Self_DaiShuoHuoAdapter(Context context, Activity activity,
			String sessionid) {
		super(context);
		this.activity = activity;
		this.sessionid = sessionid;
		setImageLoader();
	}

	public List<GetWaitReceiveListEntity> getList() {
		return list;
	}

	public void setList(List<GetWaitReceiveListEntity> list) {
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
		private ImageView daishouhuo_image;
		private TextView daishouhuo_dingdanbianhao;
		private TextView daishouhuo_dingdanzhuangtai;
		private TextView daishouhuo_querenshouhuo;
		private TextView daishouhuo_chakanwuliu;
		private TextView daishouhuo_dingdanjine;
	}

	@Override
	protected void setupChildViews(View convertView, ViewHolder holder) {
		ViewHolderTest myhoder = (ViewHolderTest) holder;
		myhoder.daishouhuo_image = (ImageView) convertView
				.findViewById(R.id.daishouhuo_image);
		myhoder.daishouhuo_dingdanbianhao = (TextView) convertView
				.findViewById(R.id.daishouhuo_dingdanbianhao);
		myhoder.daishouhuo_dingdanzhuangtai = (TextView) convertView
				.findViewById(R.id.daishouhuo_dingdanzhuangtai);
		myhoder.daishouhuo_querenshouhuo = (TextView) convertView
				.findViewById(R.id.daishouhuo_querenshouhuo);
		myhoder.daishouhuo_chakanwuliu = (TextView) convertView
				.findViewById(R.id.daishouhuo_chakanwuliu);
		myhoder.daishouhuo_dingdanjine = (TextView) convertView
				.findViewById(R.id.daishouhuo_dingdanjine);
	}

	@Override
	protected void setChildViewData(ViewHolder holder, final int position,
			Object obj) {
		// The cast is unchecked, so every item in the list must be a GetWaitReceiveListEntity or
		// binding throws ClassCastException.
		GetWaitReceiveListEntity myobj = (GetWaitReceiveListEntity) obj;
		ViewHolderTest myhoder = (ViewHolderTest) holder;
		if (myobj.getAmount() != null) {
			myhoder.daishouhuo_dingdanjine.setText(myobj.getAmount());
		} else {
			myhoder.daishouhuo_dingdanjine.setText("");
		}
		if (myobj.getSn() != null) {
			myhoder.daishouhuo_dingdanbianhao.setText(myobj.getSn());
		} else {
			myhoder.daishouhuo_dingdanbianhao.setText("");
		}
		if (myobj.getOrderStatus() != null) {
			myhoder.daishouhuo_dingdanzhuangtai.setText(myobj.getOs());
		} else {
			myhoder.daishouhuo_dingdanzhuangtai.setText("");
		}
		// The row picture is the thumbnail of the order's first item, placed after the fixed host
		// prefix. An order with a null or empty item list shows the bundled no_prd_img drawable.
		if (myobj.getList() != null && myobj.getList().size() > 0) {
			mImageLoader
					.displayImage(
							"http://ui.pharmacy-shop.example"
									+ myobj.getList().get(0).getThumbnail(),
							myhoder.daishouhuo_image, options);
		} else {
			mImageLoader.displayImage("drawable://" + R.drawable.no_prd_img,
					myhoder.daishouhuo_image);
		}
		// Both buttons get the same listener type. onClick tells them apart by view id, and a view
		// with any other id does nothing.
		myhoder.daishouhuo_querenshouhuo.setOnClickListener(new ClickItem(
				position));
		myhoder.daishouhuo_chakanwuliu.setOnClickListener(new ClickItem(
				position));
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderTest();
	}

	@Override
	protected void setLayoutResource(int position) {
		layoutId = R.layout.selfcenter_daishouhuo_listview_item;
	}

	class ClickItem implements android.view.View.OnClickListener {
		private int position;

		public ClickItem(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.daishouhuo_querenshouhuo:
				View dialogview = LayoutInflater.from(context).inflate(
						R.layout.yes_or_no_dialog, null);
				final AlertDialog alert = new AlertDialog.Builder(context)
						.setView(dialogview).create();
				quxiao = (TextView) dialogview.findViewById(R.id.no_quxiao);
				queding = (TextView) dialogview.findViewById(R.id.yes_queding);
				title = (TextView) dialogview.findViewById(R.id.tittle_tv);
				title.setText("是否确认收货？");
				// Sets the view again with all four spacing values at 0, so the custom layout is
				// placed without extra spacing around it.
				alert.setView(dialogview, 0, 0, 0, 0);
				alert.show();
				// A touch outside the dialog does not dismiss it, so it stays open until one of
				// its two buttons is tapped.
				alert.setCanceledOnTouchOutside(false);
				quxiao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alert.cancel();
					}
				});
				queding.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The handler takes the order at this position when it is constructed,
						// which is the moment yes is tapped. The dialog is then closed.
						new QueRenShouHuoHandler(context, position).execute();
						alert.cancel();
					}
				});
				break;
			case R.id.daishouhuo_chakanwuliu:
				Intent intent = new Intent(activity, SearchWuliuActivity.class);
				// The order is looked up at click time, using the position captured when the row
				// was bound.
				intent.putExtra("orderId", list.get(position).getId());
				activity.startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

	class QueRenShouHuoHandler extends HandlerHelp {
		private GetWaitReceiveListEntity item;

		public QueRenShouHuoHandler(Context context, int position) {
			super(context);
			// The entity itself is kept, not just the position, so that updateUI works on the
			// order that was tapped.
			this.item = list.get(position);
			// Replaces the adapter's shared model on every request.
			orderConfirmModel = new OrderConfirmModel(context);
		}

		@Override
		public void doTask(Message msg) throws Exception {
			orderConfirmEntity = orderConfirmModel.RequestOrderConfirm(
					sessionid, item.getId());
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

		@Override
		public void updateUI() {
			// A null reply, or a status code other than 1, 4, 5, 0 or 3, shows no toast and leaves
			// the list unchanged.
			if (orderConfirmEntity != null) {
				if (orderConfirmEntity.getStatusCode().equals("1")) {
					ActivityUtil.showToast(activity, "确定成功");
					Intent intent = new Intent(activity,
							DaipinglunActivity.class);
					intent.putExtra("from", "SelfCenter_DaiShouHuo_Activity");
					activity.startActivity(intent);
					// The confirmed order is removed by reference, so earlier removals do not shift it.
					list.remove(item);
					notifyDataSetChanged();
				} else if (orderConfirmEntity.getStatusCode().equals("4")) {
					ActivityUtil.showToast(activity, "订单不存在");
				} else if (orderConfirmEntity.getStatusCode().equals("5")) {
					ActivityUtil.showToast(activity, "修改失败");
				} else if (orderConfirmEntity.getStatusCode().equals("0")) {
					ActivityUtil.showToast(activity, "内部错误");
				} else if (orderConfirmEntity.getStatusCode().equals("3")) {
					ActivityUtil.showToast(activity, "暂未发货，请收货后再来确认");
				}
			}
		}

	}
}
