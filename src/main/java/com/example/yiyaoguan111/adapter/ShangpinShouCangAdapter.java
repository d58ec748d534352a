/*
 * Shows a member's favourite products and lets each cell add its product to the cart or remove it
 * from the favourites. The type field picks the mode: in type 1 every cell shows an overlay and a
 * delete button, and add-to-cart clicks do nothing. Each click builds a HandlerHelp subclass whose
 * doTask stores a server response in an adapter field and whose updateUI reads that field back, so
 * the request models and result fields are shared by all handlers of one adapter. A successful
 * delete removes the item, refreshes the views and, once the list is empty, broadcasts action
 * "288".
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.AddCartURIServiceEntity;
import com.example.yiyaoguan111.entity.CancelMemberFavoriteProductEntity;
import com.example.yiyaoguan111.entity.GetMemberFavoriteProductPageListEntity;
import com.example.yiyaoguan111.model.AddCartURIServiceModel;
import com.example.yiyaoguan111.model.CancelMemberFavoriteProductModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class ShangpinShouCangAdapter extends YasiteAdapter
{
	/**
	 * Backing list for getCount and getItem. It starts empty and is replaced by the five-argument
	 * constructor or setOblist, which keep the caller's list itself, so removals in updateUI
	 * change that list too.
	 */
	List<GetMemberFavoriteProductPageListEntity> oblist = new ArrayList<GetMemberFavoriteProductPageListEntity>();
	/**
	 * Last cancel-favourite response, written by MyHandler.doTask and read by MyHandler.updateUI;
	 * it stays null until a delete request returns one.
	 */
	CancelMemberFavoriteProductEntity cancelMemberFavoriteProductEntity;
	CancelMemberFavoriteProductModel cancelMemberFavoriteProductModel;
	/**
	 * Display mode: 1 is the edit mode checked in setupChildViews and onClick, and any other
	 * value, including the default 0, is the normal mode.
	 */
	int type;
	/**
	 * Both are sent with the add-to-cart request; the cancel request uses only sessionId.
	 */
	private String uuid, sessionId;
	AddCartURIServiceEntity addCartURIServiceEntity;
	AddCartURIServiceModel addCartURIServiceModel;
	/**
	 * Leaves oblist empty and type at 0, so nothing is shown until setOblist supplies a list.
	 */
	public ShangpinShouCangAdapter(Context context, String uuid,String sessionId)
	{
		super(context);
		this.uuid = uuid;
		this.sessionId = sessionId;
		setImageLoader();
	}
	public ShangpinShouCangAdapter(Context context, List<GetMemberFavoriteProductPageListEntity> oblist)
	{
		super(context);
		setImageLoader();
	}
	public ShangpinShouCangAdapter(Context context, List<GetMemberFavoriteProductPageListEntity> oblist,int type,String uuid,String sessionId)
	{
		super(context);
		setImageLoader();
		this.oblist = oblist;
		this.type = type;
		this.uuid = uuid;
		this.sessionId = sessionId;
	}
	public List<GetMemberFavoriteProductPageListEntity> getOblist()
	{
		return oblist;
	}
	public void setOblist(List<GetMemberFavoriteProductPageListEntity> oblist)
	{
		this.oblist = oblist;
	}
	@Override
	public int getCount()
	{
		return oblist.size();
	}
	@Override
	public Object getItem(int position)
	{
		 return oblist.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		// The id is just the position, so ids shift when an earlier item is removed.
		return position;
	}
	@Override
	protected void setupChildViews(View convertView, ViewHolder holder)
	{
		ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
		shangpin.name = (TextView)convertView.findViewById(R.id.pinpai_name);
		shangpin.price = (TextView)convertView.findViewById(R.id.price);
		shangpin.marketPrice = (TextView)convertView.findViewById(R.id.marketPrice);
		shangpin.image = (ImageView)convertView.findViewById(R.id.pinpaishoucang_image);
		shangpin.zhekouimage = (TextView)convertView.findViewById(R.id.zhekokou);
		shangpin.jiarugouwuche = (LinearLayout) convertView.findViewById(R.id.shangpinshoucang_jiarugouwuche);
		shangpin.delete = (ImageView)convertView.findViewById(R.id.shangpin_delete);
		shangpin.zhezhao = (ImageView) convertView.findViewById(R.id.shangpin_zhezhao);
		// type 1 is the edit mode: show the overlay and the delete button
		if(type==1){
			shangpin.zhezhao.setVisibility(View.VISIBLE);
			shangpin.delete.setVisibility(View.VISIBLE);
		}else{
			shangpin.zhezhao.setVisibility(View.GONE);
			shangpin.delete.setVisibility(View.GONE);
		}
	}
	@Override
	protected void setChildViewData(ViewHolder holder, int position,Object obj)
	{
		// Objects of any other type leave the cell as it is. Each null text field is set to an
		// empty string, so no label keeps text from an earlier bind.
		if (obj instanceof GetMemberFavoriteProductPageListEntity) {
			GetMemberFavoriteProductPageListEntity shangpin = (GetMemberFavoriteProductPageListEntity)obj;
			ViewHolderShangPin shangpinviewholder = (ViewHolderShangPin) holder;
			if (shangpin.getPname() != null) {
				shangpinviewholder.name.setText(shangpin.getPname());
			} else {
				shangpinviewholder.name.setText("");
			}
			if (shangpin.getPrice() != null) {
				// Prices get a currency sign in front, e.g. a price of "12.5" shows as "￥12.5".
				shangpinviewholder.price.setText("￥"+shangpin.getPrice());
			} else {
				shangpinviewholder.price.setText("");
			}
			if (shangpin.getMarketPrice() != null) {
				shangpinviewholder.marketPrice.setText("￥"+shangpin.getMarketPrice());
			} else {
				shangpinviewholder.marketPrice.setText("");
			}
			 // A non-empty image path is appended to the image host, so "/p/1.jpg" loads from the
			 // host followed by that path. A null or empty path shows the bundled no_prd_img
			 // drawable instead.
			 if (shangpin.getImage() != null && !shangpin.getImage().equals("")) {
				 mImageLoader.displayImage("http://img.pharmacy.example" + shangpin.getImage(),shangpinviewholder.image,options);
			} else {
				mImageLoader.displayImage("drawable://"
						+ R.drawable.no_prd_img, shangpinviewholder.image);
			}
			// A discount of "8.5" shows as "8.5" followed by the 折 character; null or empty clears
			// the label.
			if(shangpin.getZk()!=null&&!shangpin.getZk().equals("")){
				shangpinviewholder.zhekouimage.setText(shangpin.getZk()+"折");
			}else{
				shangpinviewholder.zhekouimage.setText("");
			}
			// A new listener is set on every bind and replaces the previous one, so each click
			// carries the position from the latest bind.
			shangpinviewholder.jiarugouwuche.setOnClickListener(new ClickOnItemClickListener(position));
			shangpinviewholder.delete.setOnClickListener(new ClickOnItemClickListener(position));
		}
		
	}
	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderShangPin();
	}
	@Override
	protected void setLayoutResource(int position) {
		layoutId = R.layout.gridview_all_item_gouwu;
	}

	class ViewHolderShangPin extends ViewHolder {
		private TextView name,price,marketPrice;
		private ImageView image;
		private TextView zhekouimage;
		private LinearLayout jiarugouwuche;
		private ImageView delete,zhezhao;
	}
	class ClickOnItemClickListener implements View.OnClickListener {

		private int position;
		
		private GetMemberFavoriteProductPageListEntity item;
		
		/**
		 * Captures the item at this position now, so a delete click can find it again after
		 * earlier deletes have shifted positions.
		 */
		public ClickOnItemClickListener(int position)
		{
			super();
			this.position = position;
			this.item = oblist.get(position);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shangpinshoucang_jiarugouwuche:
				// In edit mode the add-to-cart area ignores clicks.
				if(type!=1){
					new JiaruGouwucheHandler(context,position).execute();
				}
				break;
			case R.id.shangpin_delete:
				// Looks the item up again instead of trusting position. A result of -1 means it is
				// no longer in the list, for example because it was already deleted, and then no
				// request is sent.
				int index = oblist.indexOf(item);
				if (index >= 0) {
					new MyHandler(context,index).execute();
				}
				break;
			default:
				break;
			}
		}

	}
	/**
	 * Sends one add-to-cart request with quantity "1" for the product at the given position and
	 * reports the outcome with a toast.
	 */
	class JiaruGouwucheHandler extends HandlerHelp {
		private int  position;
		
		public JiaruGouwucheHandler(Context context,int position) {
			super(context);
			this.position = position;
			// Replaces the adapter-wide model each time a handler is built, so doTask uses the
			// model of the most recently built handler.
			addCartURIServiceModel = new AddCartURIServiceModel(context);
			
		}

		@Override
		public void updateUI() {
			// A null response leaves the screen unchanged. Status code "1" counts as success and
			// also sends a broadcast with action "288"; any other code shows the server's msg
			// text.
			if (addCartURIServiceEntity!=null) {
				if(addCartURIServiceEntity.getStatusCode().equals("1")){
					ActivityUtil.showToast(ShangpinShouCangAdapter.this.context, "添加成功");
					Intent intent = new Intent();
					intent.setAction("288");
					ShangpinShouCangAdapter.this.context.sendBroadcast(intent);
				}else{
					ActivityUtil.showToast(ShangpinShouCangAdapter.this.context, addCartURIServiceEntity.getMsg().toString());
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// The product id is read from the list when the task runs, at the position given to
			// the constructor.
			addCartURIServiceEntity = addCartURIServiceModel.RequestAddCartURIServiceInfo(sessionId,uuid,oblist.get(position).getPid(),"1");
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}
		
	}
	/**
	 * Removes one product from the member's favourites on the server and, on success, from the
	 * backing list.
	 */
	class MyHandler extends HandlerHelp{
		private GetMemberFavoriteProductPageListEntity item;
		public MyHandler(Context context,int position)
		{
			super(context);
			this.item = oblist.get(position);
			// Replaces the adapter-wide cancel model on each new handler.
			cancelMemberFavoriteProductModel = new CancelMemberFavoriteProductModel(context);
		}
		
		@Override
		public void updateUI()
		{
			if (cancelMemberFavoriteProductEntity!=null) {
				// A status other than "1" leaves the list and the views unchanged.
				if (cancelMemberFavoriteProductEntity.getStatusCode().equals("1")) {
					// Removes the item captured when the delete was started.
					oblist.remove(item);
					notifyDataSetChanged();
					// tell the screen that the favourites list is now empty
					if(oblist==null||oblist.size()==0){
						Intent intent = new Intent();
						intent.setAction("288");
						intent.putExtra("kong", "kong");
						ShangpinShouCangAdapter.this.context.sendBroadcast(intent);
					}
				}
				
				
			}
		}
		@Override
		public void doTask(Message msg) throws Exception {
			// Reads the pid on the worker before removal; removal happens later in updateUI, so
			// both use the same item.
			cancelMemberFavoriteProductEntity = cancelMemberFavoriteProductModel.RequestCancelMemberFavoriteProductInfo(sessionId,item.getPid());
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}
		
	}
}
