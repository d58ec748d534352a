/*
 * Shows health plan entries as image tiles, each with a name and an optional rank badge. The sort
 * values "1", "2" and "3" show the no1, no2 and no3 badges, and any other value hides the badge.
 * The image is loaded straight from the entry's img value, and a null or empty value falls back to
 * a bundled drawable. refresh swaps the list and notifies the view, while setPlanList swaps it
 * silently.
 */
package com.example.yiyaoguan111.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.BaseApplication;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.entity.GetHealtyCategoryPlanListEntity;
import com.example.yiyaoguan111.util.LOG;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GetHealthValueAdapter extends BaseAdapter {
	private List<GetHealtyCategoryPlanListEntity> planList = new ArrayList<GetHealtyCategoryPlanListEntity>();
	private Context context;

	/**
	 * This constructor starts with an empty list and builds the image loader and options
	 * as the other constructor does.
	 */
	public GetHealthValueAdapter(Context context) {
		this(context, new ArrayList<GetHealtyCategoryPlanListEntity>());
	}

	public GetHealthValueAdapter(Context context,
			List<GetHealtyCategoryPlanListEntity> planList) {
		// planList may be null here; getCount then returns 0, so no rows are bound.
		this.planList = planList;
		this.context = context;
		// The one-argument constructor delegates to this one, so the loader and options are set on
		// every construction path.
		mImageLoader = BaseApplication.initImageLoader(context);
		// ic_launcher serves as the stub, empty-URI and failure image; images are decoded as
		// RGB_565 and cached in memory and on disc.
		options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	/**
	 * Setting the list and notifying in one call is the way to update tiles that are already
	 * shown.
	 */
	public void refresh(List<GetHealtyCategoryPlanListEntity> planList) {
		this.planList = planList;
		notifyDataSetChanged();
	}

	public List<GetHealtyCategoryPlanListEntity> getPlanList() {
		return planList;
	}

	/**
	 * Unlike refresh, this does not notify the view.
	 */
	public void setPlanList(List<GetHealtyCategoryPlanListEntity> planList) {
		this.planList = planList;
	}

	@Override
	public int getCount() {
		// getItem and getView do not check for null; they rely on positions being below this
		// count.
		return planList != null ? planList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return planList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 页面布局的对象
		ViewHolder item;
		if (convertView == null) {
			item = new ViewHolder();
			// 得到子View
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_gethealth_right_item, null);
			item.health_image = (ImageView) convertView
					.findViewById(R.id.health_image);
			item.health_rightcorner_image = (ImageView) convertView
					.findViewById(R.id.health_rightcorner_image);
			item.health_bottom_name = (TextView) convertView
					.findViewById(R.id.health_bottom_name);
			convertView.setTag(item);
		} else {
			item = (ViewHolder) convertView.getTag();
		}

		// 排名标识
		if (planList.get(position).getSort() != null
				&& planList.get(position).getSort().equals("1")) {
			// Sort is compared as a string, so "1" shows no1, while "01" or "4" fall through to
			// the last branch.
			item.health_rightcorner_image.setImageResource(R.drawable.no1);
			item.health_rightcorner_image.setVisibility(View.VISIBLE);
		} else if (planList.get(position).getSort() != null
				&& planList.get(position).getSort().equals("2")) {
			item.health_rightcorner_image.setImageResource(R.drawable.no2);
			item.health_rightcorner_image.setVisibility(View.VISIBLE);
		} else if (planList.get(position).getSort() != null
				&& planList.get(position).getSort().equals("3")) {
			item.health_rightcorner_image.setImageResource(R.drawable.no3);
			item.health_rightcorner_image.setVisibility(View.VISIBLE);
		} else {
			// GONE also removes the badge's layout space, and resetting it here keeps a recycled
			// tile from showing an old rank.
			item.health_rightcorner_image.setVisibility(View.GONE);
		}
		// 使用 框架 下载图片设置到控件中 Applcation注册过的
		if (planList.get(position).getImg() != null
				&& !planList.get(position).getImg().equals("")) {
			LOG.i("ValueAdapter_image+++++++++++", planList.get(position)
					.getImg());
			// img is used as a complete URI, with no host prefix added.
			mImageLoader.displayImage(planList.get(position).getImg(),
					item.health_image, options);
		} else {
			// The fallback drawable is loaded without options, so no stub or caching settings
			// apply to it.
			mImageLoader.displayImage("drawable://" + R.drawable.shangpin_moren,
					item.health_image);
		}
		// 其他显示的控件和内容
		if (planList.get(position).getName() != null
				&& !planList.get(position).getName().equals("")) {
			item.health_bottom_name.setText(planList.get(position).getName());
		} else {
			// An empty name is cleared so that a recycled tile does not keep the previous text.
			item.health_bottom_name.setText("");
		}
		return convertView;
	}

	/**
	 * Static, so a holder keeps no reference to the adapter.
	 */
	static class ViewHolder {
		// 排名标识
		private ImageView health_rightcorner_image;
		// 当前item的图片
		private ImageView health_image;
		// 当前item的名称
		private TextView health_bottom_name;
	}

	/*************************** 设置框架 **********************************/
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;

}
