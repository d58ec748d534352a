/*
 * Search home screen whose setupView, setContent and setModel hooks are all empty; its SearchHand
 * handler likewise has empty updateUI, doTask and doTaskAsNoNetWork methods, and getIntentValue
 * returns false.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.os.Message;

import com.example.yiyaoguan111.net.HandlerHelp;

/**
 * @Explain 搜索首页
 */
public class SeatchActivity extends BaseNewActivity {

	@Override
	public void setupView() {
	}

	@Override
	public void setContent() {
	}
	
	@Override
	public void setModel() {
	}
	
	class SearchHand extends HandlerHelp{

		public SearchHand(Context context) {
			super(context);
		}
		@Override
		public void updateUI() {
		}

		@Override
		public void doTask(Message msg) throws Exception {
		}
		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
	}

	@Override
	public boolean getIntentValue() {
		return false;
	}
}
