package com.example.yiyaoguan111.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {
	@Test
	public void entryExpiresAfterItsSaveTime() throws Exception {
		ACache cache = ACache.get(RuntimeEnvironment.getApplication());
		cache.put("page", "cached", 1);
		cache.put("kept", "forever");
		assertEquals("cached", ACache.get(RuntimeEnvironment.getApplication()).getAsObject("page"));
		Thread.sleep(1100);
		assertNull(cache.getAsObject("page"));
		assertEquals("forever", cache.getAsObject("kept"));
	}
}
