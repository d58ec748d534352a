package com.example.yiyaoguan111.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.yiyaoguan111.R;

/**
 * 首次启动引导的第1页
 *
 */
public class Fragment1 extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.core_guide_page, container, false);
		((TextView) view.findViewById(R.id.core_guide_text))
				.setText(R.string.core_guide_1);
		return view;
	}
}
