/*
 * An activity with empty setup, content and model hooks; getIntentValue always returns true.
 */
package com.example.yiyaoguan111;

public class MyLoveActivity extends BaseNewActivity {

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void setupView() {
		
	}

	@Override
	public void setContent() {
		
	}

	@Override
	public void setModel() {
		
	}
}
