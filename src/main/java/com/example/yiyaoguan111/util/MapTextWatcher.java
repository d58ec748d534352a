package com.example.yiyaoguan111.util;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Map;

/**
 * 编辑框内容随输入保存在map的key下
 */
public class MapTextWatcher implements TextWatcher {
	private Map map;
	private String key;

	public MapTextWatcher(Map map, String key) {
		this.map = map;
		this.key = key;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		map.put(key, s.toString());
	}
}
