/*
 * Shows a member's favourite brands as logo cells and lets each cell remove its brand from the
 * favourites. When type is 1 every cell shows an overlay and a delete button; otherwise both are
 * hidden. A delete click starts a MyHandler whose doTask stores the cancel response in a field
 * shared by the adapter and whose updateUI reads it, removing the brand and refreshing the views
 * when the status is "1". When the last brand is gone it broadcasts action "288" with a "pinpai"
 * extra.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.CancelMemberFavoriteBrandEntity;
import com.example.yiyaoguan111.entity.GetMemberFavoriteBrandPageListEntity;
import com.example.yiyaoguan111.model.CancelMemberFavoriteBrandModel;
import com.example.yiyaoguan111.net.HandlerHelp;

import java.util.ArrayList;
import java.util.List;

public class ShouCangPinpaiAdapter extends YasiteAdapter {
	/**
	 * Backing list. It stays empty unless the four-argument constructor or setOblist supplies one,
	 * and is then the caller's list itself.
	 */
	List<GetMemberFavoriteBrandPageListEntity> oblist = new ArrayList<GetMemberFavoriteBrandPageListEntity>();
	CancelMemberFavoriteBrandEntity cancelMemberFavoriteBrandEntity;
	CancelMemberFavoriteBrandModel cancelMemberFavoriteBrandModel;
	/**
	 * 1 selects edit mode in setupChildViews; the default is 0.
	 */
	int type;
	/**
	 * The cancel request is sent with this session id and the brand id.
	 */
	private String sessionId;

	public ShouCangPinpaiAdapter(Context context) {
		super(context);
		setImageLoader();
	}

	public ShouCangPinpaiAdapter(Context context, int type,
			List<GetMemberFavoriteBrandPageListEntity> oblist, String sessionId) {
		super(context);
		setImageLoader();
		this.type = type;
		this.oblist = oblist;
		this.sessionId = sessionId;
	}

	public ShouCangPinpaiAdapter(Context context,
			List<GetMemberFavoriteBrandPageListEntity> oblist) {
		super(context);
		setImageLoader();
	}

	public List<GetMemberFavoriteBrandPageListEntity> getOblist() {
		return oblist;
	}

	public void setOblist(List<GetMemberFavoriteBrandPageListEntity> oblist) {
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
		// The position doubles as the id.
		return position;
	}

	@Override
	protected void setupChildViews(View convertView, ViewHolder holder) {
		ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
		shangpin.image = (ImageView) convertView
				.findViewById(R.id.pinpaiguanli_image);
		shangpin.delete = (ImageView) convertView.findViewById(R.id.delete);
		shangpin.zhezhao = (RelativeLayout) convertView
				.findViewById(R.id.zhezhao);
		System.out.println("***********************"+type);
		// type 1 is the edit mode: show the overlay and the delete button
		if (type == 1) {
			shangpin.zhezhao.setVisibility(View.VISIBLE);
			shangpin.delete.setVisibility(View.VISIBLE);
		} else {
			shangpin.zhezhao.setVisibility(View.GONE);
			shangpin.delete.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setChildViewData(ViewHolder holder, int position, Object obj) {
		if (obj instanceof GetMemberFavoriteBrandPageListEntity) {
			GetMemberFavoriteBrandPageListEntity info = (GetMemberFavoriteBrandPageListEntity) obj;
			ViewHolderShangPin shangpinviewholder = (ViewHolderShangPin) holder;
			// A non-empty logo path is appended to the image host; a null or empty one shows the
			// bundled no_prd_img drawable.
			if (info.getBrandLogo() != null && !info.getBrandLogo().equals("")) {
				 System.out.println("[][][][][][][]" +
				 "http://img.pharmacy.example" + info.getBrandLogo());
				mImageLoader.displayImage("http://img.pharmacy.example"
						+ info.getBrandLogo(), shangpinviewholder.image, options);
			} else {
				mImageLoader.displayImage("drawable://"
						+ R.drawable.no_prd_img, shangpinviewholder.image);
			}
			// Only the delete button gets a listener, replaced on each bind so it carries the
			// current position.
			shangpinviewholder.delete
					.setOnClickListener(new ClickOnItemClickListener(position));
		}

	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderShangPin();
	}

	@Override
	protected void setLayoutResource(int position) {
		layoutId = R.layout.gridview_pinpaiguanzhu_item;
	}

	class ViewHolderShangPin extends ViewHolder {
		private ImageView image, delete;
		private RelativeLayout zhezhao;
	}

	class ClickOnItemClickListener implements View.OnClickListener {

		private int position;

		public ClickOnItemClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			// Any click on the button starts a cancel request. In normal mode the button is GONE
			// and cannot be clicked, so clicks come only in edit mode.
			new MyHandler(context, position).execute();
		}

	}

	class MyHandler extends HandlerHelp {
		private GetMemberFavoriteBrandPageListEntity item;

		/**
		 * Captures the brand at position when the click happens, so the later removal targets that
		 * brand even if positions shift before updateUI runs.
		 */
		public MyHandler(Context context, int position) {
			super(context);
			this.item = oblist.get(position);
			// Replaces the adapter-wide model each time a handler is built.
			cancelMemberFavoriteBrandModel = new CancelMemberFavoriteBrandModel(
					context);
		}

		@Override
		public void updateUI() {
			// A null response or a status other than "1" leaves the list unchanged.
			if (cancelMemberFavoriteBrandEntity != null) {
				if (cancelMemberFavoriteBrandEntity.getStatusCode()
						.equals("1")) {
					oblist.remove(item);
					notifyDataSetChanged();
					// tell the screen that the brand list is now empty
					if (oblist == null || oblist.size() == 0) {
						Intent intent = new Intent();
						intent.setAction("288");
						intent.putExtra("pinpai", "pinpai");
						ShouCangPinpaiAdapter.this.context.sendBroadcast(intent);
					}
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// The brand id is taken from the item captured when the request was created.
			cancelMemberFavoriteBrandEntity = cancelMemberFavoriteBrandModel
					.RequestCancelMemberFavoriteBrandInfo(sessionId, item
							.getBrandId());
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

	}
}
