package com.example.yiyaoguan111;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Shop;
import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class QRMipcaActivityCaptureTest {
	private Shop shop;

	@Before
	public void start() {
		shop = ShopServer.start().shop();
	}

	@After
	public void stop() {
		ShopServer.stop();
	}

	/** Shows the code to the camera as one 640x480 preview frame (the shadow's preview size) and returns the screen started. */
	private Intent scan(String code, BarcodeFormat format) throws Exception {
		QRMipcaActivityCapture activity = Robolectric.buildActivity(QRMipcaActivityCapture.class).setup().get();
		SurfaceView preview = (SurfaceView) activity.findViewById(R.id.capture_preview);
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(preview.getHolder());
		}
		BitMatrix m = new MultiFormatWriter().encode(code, format, 640, 480);
		byte[] frame = new byte[640 * 480 * 3 / 2];
		for (int y = 0; y < 480; y++) {
			for (int x = 0; x < 640; x++) {
				frame[y * 640 + x] = (byte) (m.get(x, y) ? 0 : 255);
			}
		}
		shadowOf(activity.camera).invokePreviewCallback(frame);
		for (long end = System.currentTimeMillis() + 10000; !activity.isFinishing() && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void productBarCodeOpensTheProduct() throws Exception {
		Shop.Product p = shop.products.get("2");
		Intent next = scan(p.barCode, BarcodeFormat.EAN_13);
		assertEquals("com.example.yiyaoguan111.ShangPin_InfoActivity", next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("id"));
		assertEquals(p.name, next.getStringExtra("name"));
	}

	@Test
	public void unknownCodeOpensNotFound() throws Exception {
		Intent next = scan("6900000000000", BarcodeFormat.QR_CODE);
		assertEquals("com.example.yiyaoguan111.QRMipcaUnfoundActivity", next.getComponent().getClassName());
	}
}
