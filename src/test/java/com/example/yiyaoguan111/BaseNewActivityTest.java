package com.example.yiyaoguan111;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseNewActivityTest {
	public static class Page extends BaseNewActivity {
		List<String> calls = new ArrayList<String>();

		@Override
		public boolean getIntentValue() {
			calls.add("intent " + (context == this));
			return true;
		}

		@Override
		public void setContent() {
			calls.add("content");
		}

		@Override
		public void setupView() {
			calls.add("views");
		}

		@Override
		public void setModel() {
			calls.add("model");
		}
	}

	@Test
	public void onCreateSetsContextThenRunsTheFourHooksInOrder() {
		Page page = Robolectric.buildActivity(Page.class).create().get();
		assertEquals(Arrays.asList("intent true", "content", "views", "model"), page.calls);
	}
}
