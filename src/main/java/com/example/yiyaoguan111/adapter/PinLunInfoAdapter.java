/*
 * Shows GetPingLunAjaxURIServiceListEntity items as rows of username, date and content through the
 * hooks of YasiteAdapter. setHolder creates a ViewHolderShangPin, setupChildViews finds its three
 * TextViews in a row view, and setChildViewData writes one entity's fields into them.
 * setLayoutResource stores the row layout in layoutId, and setList replaces the whole list.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetPingLunAjaxURIServiceListEntity;

import java.util.ArrayList;
import java.util.List;

public class PinLunInfoAdapter extends YasiteAdapter {

	/**
	 * Empty until setList is called, so the adapter reports no rows; setList keeps the caller's
	 * list itself.
	 */
	List<GetPingLunAjaxURIServiceListEntity> list = new ArrayList<GetPingLunAjaxURIServiceListEntity>();

	public PinLunInfoAdapter(Context context) {
		super(context);

	}
	public List<GetPingLunAjaxURIServiceListEntity> getList() {
		return list;
	}

	public void setList(List<GetPingLunAjaxURIServiceListEntity> list) {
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

	@Override
	protected void setupChildViews(View convertView, ViewHolder holder) {
		// The cast depends on setHolder, which always returns a ViewHolderShangPin.
		ViewHolderShangPin myhoder = (ViewHolderShangPin) holder;
		myhoder.name = (TextView) convertView.findViewById(R.id.name);
		myhoder.date = (TextView) convertView.findViewById(R.id.date);
		myhoder.content = (TextView) convertView.findViewById(R.id.content);
	}

	@Override
	protected void setChildViewData(ViewHolder holder, int position,
			Object entity) {
		// Entities of any other type leave the row untouched; null fields are written as "" so a
		// reused holder never keeps an earlier entry's text.
		if (entity instanceof GetPingLunAjaxURIServiceListEntity) {
			GetPingLunAjaxURIServiceListEntity oindexlist = (GetPingLunAjaxURIServiceListEntity) entity;
			ViewHolderShangPin myhoder = (ViewHolderShangPin) holder;
			if (oindexlist.getUsername() != null) {
				myhoder.name.setText(oindexlist.getUsername());
			} else {
				myhoder.name.setText("");
			}
			if (oindexlist.getContent() != null) {
				myhoder.content.setText(oindexlist.getContent());
			} else {
				myhoder.content.setText("");
			}
			if (oindexlist.getCreate_date() != null) {
				myhoder.date.setText(oindexlist.getCreate_date());
			} else {
				myhoder.date.setText("");
			}
		}
	}

	@Override
	protected ViewHolder setHolder() {
		return new ViewHolderShangPin();
	}

	@Override
	protected void setLayoutResource(int position) {
		// Every position uses the same layout, so the position argument has no effect.
		this.layoutId = R.layout.shangpin_info_pinglun_listview_item;
	}

	class ViewHolderShangPin extends ViewHolder {
		private TextView name, date, content;
	}

}
