/*
 * Shows keyword suggestions as a text list and, when a row is tapped, opens SearchResultActivity
 * for that keyword. The suggestions are held in oblist, which setOblist replaces and which
 * supplies the count, the items and the ids (each id is the row's position). setupChildViews
 * stores the row's text view and its container on a ViewHolderItem, and setChildViewData fills
 * them and gives each named row a ClickItem carrying that name. The isThink value passed to the
 * first constructor is sent along with every search this adapter launches.
 */
package com.example.yiyaoguan111.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.SearchResultActivity;
import com.example.yiyaoguan111.entity.KeyWordSearchListEntity;
import com.example.yiyaoguan111.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchKeyAdapter extends YasiteAdapter {
	/**
	 * Opaque string from the caller, forwarded unchanged as the "isThink" extra of every search
	 * intent.
	 */
	private String isThink;
	/**
	 * Host activity that ClickItem passes to ActivityUtil.finishEnd after starting the result
	 * screen.
	 */
	private Activity mActivity;

	public SearchKeyAdapter(Context context,Activity mActivity, String isThink) {
		super(context);
		setImageLoader();
		this.mActivity = mActivity;
		this.isThink = isThink;
	}

	List<KeyWordSearchListEntity> oblist = new ArrayList<KeyWordSearchListEntity>();

	public List<KeyWordSearchListEntity> getOblist() {
		return oblist;
	}

	public void setOblist(List<KeyWordSearchListEntity> oblist) {
		this.oblist = oblist;
	}

	public SearchKeyAdapter(Context context,
			List<KeyWordSearchListEntity> oblist) {
		super(context);
		setImageLoader();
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
		ViewHolderItem test = (ViewHolderItem) holder;
		test.search_key_item_tv = (TextView) convertView
				.findViewById(R.id.search_key_item_tv);
		test.search_key_item_tv_ll = (LinearLayout) convertView
				.findViewById(R.id.search_key_item_tv_ll);

	}

	@Override
	protected void setChildViewData(
			com.example.yiyaoguan111.adapter.YasiteAdapter.ViewHolder holder,
			int position, Object obj) {
		if (obj instanceof KeyWordSearchListEntity) {
			KeyWordSearchListEntity item = (KeyWordSearchListEntity) obj;
			ViewHolderItem test = (ViewHolderItem) holder;
			// Only named rows get a click listener; a null name shows blank text.
			if (item.getName() != null) {
				test.search_key_item_tv.setText(item.getName());
				test.search_key_item_tv_ll.setOnClickListener(new ClickItem(item.getName()));
			} else {
				test.search_key_item_tv.setText("");
			}
		}

	}

	/**
	 * Supplies the holder type that setupChildViews and setChildViewData cast to; any other type
	 * would make those casts throw ClassCastException.
	 */
	@Override
	protected com.example.yiyaoguan111.adapter.YasiteAdapter.ViewHolder setHolder() {
		return new ViewHolderItem();
	}

	/**
	 * Every row uses the same layout, whatever its position.
	 */
	@Override
	protected void setLayoutResource(int position) {
		this.layoutId = R.layout.search_key_item;
		
	}

	class ViewHolderItem extends ViewHolder {
		private TextView search_key_item_tv;
		private LinearLayout search_key_item_tv_ll;
		
	}
	
	/**
	 * Listener bound to one keyword; on tap it starts the result screen with the keyword, isThink
	 * and a "from" value of 1, then hands mActivity to ActivityUtil.finishEnd.
	 */
	class ClickItem implements android.view.View.OnClickListener{
		private String keyword;
		
		public ClickItem(String name){
			keyword = name;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, SearchResultActivity.class);
			intent.putExtra("keyword", keyword);
			intent.putExtra("isThink", isThink);
			intent.putExtra("from", 1);
			context.startActivity(intent);
			ActivityUtil.finishEnd(mActivity);
		}
		
	}

}
