package com.example.yiyaoguan111;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.view.HorizontalListView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Shop;
import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoShopActivityTest {
	private Shop shop;

	@Before
	public void start() {
		shop = ShopServer.start().shop();
	}

	@After
	public void stop() {
		ShopServer.stop();
	}

	@Test
	public void pickedPhotoAndDescriptionAreStoredOnTheServer() throws Exception {
		Shop.User user = new Shop.User();
		shop.sessions.put("s1", user);
		CacheUtils.putString(RuntimeEnvironment.getApplication(), StringUtil.TOKEN, "s1");
		Uri photo = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));

		Intent from = new Intent(RuntimeEnvironment.getApplication(), PhotoShopActivity.class).putExtra("fromActivity", "1");
		PhotoShopActivity activity = Robolectric.buildActivity(PhotoShopActivity.class, from).setup().get();
		((HorizontalListView) activity.findViewById(R.id.noScrollgridview)).performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.xiangce).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		((EditText) activity.findViewById(R.id.bingli_edit)).setText("咳嗽三天");
		activity.findViewById(R.id.title_right_tijiao_btn).performClick();
		for (long end = System.currentTimeMillis() + 10000; !activity.isFinishing() && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}

		assertTrue(activity.isFinishing());
		assertEquals(1, user.prescriptions.size());
		assertEquals("咳嗽三天", user.prescriptions.get(0).diseaseDescrip);
		assertEquals(1, user.prescriptions.get(0).images.size());
	}
}
