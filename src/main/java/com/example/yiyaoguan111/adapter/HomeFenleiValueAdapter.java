/*
 * Shows a list of category rows, each with the category's name above a grid of its sub-items. Each
 * bound row gets its own HomeFenleiValueGridviewAdapter built from that category's sub-list. Rows
 * are recycled through a Helper stored as the view tag, which keeps the title and grid views found
 * when the row was first inflated. Tapping a grid cell goes through ClickItem, which combines the
 * row position captured at bind time with the tapped cell position to pick the sub-item. It then
 * calls FenLeiActivity.upActivity with that sub-item's name and pid and the category's type. The
 * context is used for inflating and building grid adapters, and the activity is passed only to
 * upActivity.
 */
package com.example.yiyaoguan111.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.yiyaoguan111.FenLeiActivity;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetSubProductCategoryListEntity;
import com.example.yiyaoguan111.entity.GetSubProductCategoryListPListEntity;
import com.example.yiyaoguan111.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class HomeFenleiValueAdapter extends BaseAdapter{

	/**
	 * Starts as an empty list, so getCount returns 0 when the two-argument constructor is used and
	 * setList is never called.
	 */
	private List<GetSubProductCategoryListEntity> list = new ArrayList<GetSubProductCategoryListEntity>();
	private Context  context;
	private Activity activity;
	/**
	 * Holds only the grid adapter made for the most recently bound row, because every bind
	 * replaces it.
	 */
	private HomeFenleiValueGridviewAdapter adapter;
	public HomeFenleiValueAdapter(Context context,Activity activity) {
		super();
		this.context = context;
		this.activity = activity;
	}
	
	public HomeFenleiValueAdapter(List<GetSubProductCategoryListEntity> list,
			Context context,Activity activity) {
		super();
		this.list = list;
		this.context = context;
		this.activity = activity;
	}

	public List<GetSubProductCategoryListEntity> getList() {
		return list;
	}

	/**
	 * Only swaps the reference and does not call notifyDataSetChanged, so the caller must do that
	 * for the new rows to show.
	 */
	public void setList(List<GetSubProductCategoryListEntity> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 
				0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Helper h;
		if (convertView==null) {
			h = new Helper();
			convertView = LayoutInflater.from(context).inflate(R.layout.home_fenlei_value_item, null);
			h.name = (TextView) convertView.findViewById(R.id.home_fenlei_value_title);
			h.gridview = (MyGridView) convertView.findViewById(R.id.home_fenlei_vlaue_gridview);
			convertView.setTag(h);
		}else {
			h = (Helper) convertView.getTag();
		}
		// A null or empty name writes an empty string, so a recycled row never keeps the previous
		// category's title.
		if (list.get(position).getName()!=null &&
				!list.get(position).getName().equals("")) {
			h.name.setText(list.get(position).getName());
		}else {
			h.name.setText("");
		}
		// With a null or empty sub-list the grid's adapter and listener are cleared, so a recycled
		// row never shows another category's items.
		if (list.get(position).getPlist()!=null&&list.get(position).getPlist().size()>0) {
			adapter = new HomeFenleiValueGridviewAdapter(context,list.get(position).getPlist());
			h.gridview.setAdapter(adapter);
			// The listener captures this row's position, so a tap on any cell of this grid
			// resolves against this row's category.
			h.gridview.setOnItemClickListener(new ClickItem(position));
		}else {
			h.gridview.setAdapter(null);
			h.gridview.setOnItemClickListener(null);
		}
		return convertView;
	}

	class Helper
	{
		private TextView name;
		private MyGridView gridview;
	}
	/**
	 * Maps a tap in one row's grid back to a sub-item, using the row index given at construction
	 * and the cell index given by the grid.
	 */
	class ClickItem implements AdapterView.OnItemClickListener
	{
	
		private int selected;

		public ClickItem(int selected) {
			super();
			this.selected = selected;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A tap that reports no view returns without opening anything.
			if (view==null){
				return;
			}else
			{
				// The list is read again at tap time, so if setList replaced it after binding, the
				// stored row index is applied to the new list.
				FenLeiActivity.upActivity(activity,list.get(selected).getPlist().get(position).getName(),
				list.get(selected).getPlist().get(position).getPid(),list.get(selected).getType());
			}
		}
		
	} 
	
}
