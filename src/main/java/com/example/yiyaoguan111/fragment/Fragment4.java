package com.example.yiyaoguan111.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.YaoHomeActivity;
import com.example.yiyaoguan111.util.ActivityUtil;

/**
 * 首次启动引导的最后一页：“立即体验”进入首页
 *
 */
public class Fragment4 extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.core_guide_page, container, false);
		((TextView) view.findViewById(R.id.core_guide_text))
				.setText(R.string.core_guide_3);
		View enter = view.findViewById(R.id.core_guide_enter);
		enter.setVisibility(View.VISIBLE);
		enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), YaoHomeActivity.class));
				getActivity().finish();
				ActivityUtil.finishEnd(getActivity());
			}
		});
		return view;
	}
}
