package com.example.yiyaoguan111.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.yiyaoguan111.R;

/**
 * 底部弹出的分享面板：每个分享按钮的点击交给itemsOnClick
 *
 */
public class SelectPicPopupWindow extends PopupWindow {
	private static final int[] ITEMS = { R.id.fenxiangpengyouquan,
			R.id.info_share_weixinhaoyou, R.id.info_share_xinlang,
			R.id.info_share_qq, R.id.info_share_qqz, R.id.info_share_fuzhi };

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context.getLayoutInflater().inflate(R.layout.popuwind, null),
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		for (int id : ITEMS) {
			getContentView().findViewById(id).setOnClickListener(itemsOnClick);
		}
		setAnimationStyle(R.style.popwin_anim_style);
		// 有背景时点击面板外部可以关闭
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
}
