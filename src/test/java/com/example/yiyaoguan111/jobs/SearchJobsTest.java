package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.QRMipcaActivityCapture;
import com.example.yiyaoguan111.QRMipcaUnfoundActivity;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.SearchResultActivity;
import com.example.yiyaoguan111.ShangPin_InfoActivity;
import com.example.yiyaoguan111.SousuoKeyResultActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
	private static final String P1 = "感冒清热颗粒 12g*10袋", P2 = "布洛芬缓释胶囊 0.3g*20粒", P3 = "阿莫西林胶囊 0.25g*24粒";

	@Before
	public void start() throws Exception {
		AppHost.start();
		// three products whose in-stock, discount and price orders all differ
		shop().products.get("1").stock = 0;
		shop().products.get("3").marketPrice = "10.00";
		home();
		tap("yaohome_linearlayout_to_sousou");
		front(SousuoKeyResultActivity.class);
		// the page is ready once the server's default word is the hint
		until(() -> "维生素".equals(String.valueOf(((EditText) AppHost.find("search_et")).getHint())));
	}

	@After
	public void stop() throws Exception {
		AppHost.stop();
	}

	@Test
	public void searchPageSuggestsAsTheUserTypesAndShowsResultsInThreeSorts() throws Exception {
		ListView page = (ListView) AppHost.find("sousuo_listview");
		AdapterView<?> hot = (AdapterView<?>) page.getAdapter().getView(0, null, page).findViewById(R.id.list_item_gv);
		until(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 4);
		assertEquals(Arrays.asList("感冒", "维生素", "血压计", "布洛芬"), rows(hot, "grid_item_tv"));
		assertEquals("维生素", ((EditText) AppHost.find("search_et")).getHint().toString());

		// the default word is not completed
		type("search_et", "维生素");
		AppHost.settle(300);
		assertEquals(View.GONE, AppHost.find("sousuo_key").getVisibility());
		type("search_et", "维");
		assertEquals(Arrays.asList("维生素", "维生素C咀嚼片 100片", "钙维生素D片 60片"), rowsWhenShown("sousuo_key", "search_key_item_tv"));
		ListView keys = (ListView) AppHost.find("sousuo_key");
		tap(keys.getAdapter().getView(0, null, keys).findViewById(R.id.search_key_item_tv_ll));
		front(SearchResultActivity.class);
		assertEquals(Arrays.asList("维生素C咀嚼片 100片", "钙维生素D片 60片"), rowsWhenShown("gridview", "pinpai_name"));

		type("searchresult_et", "同仁堂");
		tap("sousuo_fangdajing");
		until(() -> AppHost.current() instanceof SearchResultActivity
				&& text("searchresult_et").equals("同仁堂") && rows("gridview", "pinpai_name").equals(Arrays.asList(P2, P3, P1)));
		tap("search_zhekou_youxian");
		until(() -> rows("gridview", "pinpai_name").equals(Arrays.asList(P2, P1, P3)));
		// a pull for more, and another sort within the second the list waits
		pullUp("main_pull_refresh_view", "gridview");
		tap("search_jiage_youxian");
		aSecondPasses();
		until(() -> rows("gridview", "pinpai_name").equals(Arrays.asList(P3, P2, P1)));
		tapRow("gridview", 1);
		front(ShangPin_InfoActivity.class);
		until(() -> text("name_goodinfo").equals(P2));
	}

	@Test
	public void anEmptyQueryIsRefusedAndOneWithoutMatchesShowsTheEmptyView() throws Exception {
		tap("sousuo_fangdajing");
		front(SearchResultActivity.class);
		assertEquals("维生素", text("searchresult_et"));
		assertEquals(Arrays.asList("维生素C咀嚼片 100片", "钙维生素D片 60片"), rowsWhenShown("gridview", "pinpai_name"));
		type("searchresult_et", "");
		tap("sousuo_fangdajing");
		assertEquals("请输入搜索字段", ShadowToast.getTextOfLatestToast());
		assertTrue(AppHost.current() instanceof SearchResultActivity);

		type("searchresult_et", "青霉素");
		tap("sousuo_fangdajing");
		toast("没有更多商品了!");
		assertEquals("青霉素", text("searchresult_et"));
		assertTrue(AppHost.find("wupinglun").isShown());
	}

	@Test
	public void theQrButtonScansACode() throws Exception {
		tap("sousuo_title_right_erweima");
		QRMipcaActivityCapture capture = front(QRMipcaActivityCapture.class);
		show(capture, "6900000000000");
		front(QRMipcaUnfoundActivity.class);
		tap("title_left_ib");
		front(SousuoKeyResultActivity.class);

		tap("sousuo_title_right_erweima");
		show(front(QRMipcaActivityCapture.class), "6901234500028");
		front(ShangPin_InfoActivity.class);
		until(() -> text("name_goodinfo").equals(P2));
	}

	/** Holds the code before the camera: one 640x480 preview frame. */
	private static void show(QRMipcaActivityCapture capture, String code) throws Exception {
		SurfaceView preview = (SurfaceView) capture.findViewById(R.id.capture_preview);
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(preview.getHolder());
		}
		BitMatrix m = new MultiFormatWriter().encode(code, BarcodeFormat.QR_CODE, 640, 480);
		byte[] frame = new byte[640 * 480 * 3 / 2];
		for (int y = 0; y < 480; y++) {
			for (int x = 0; x < 640; x++) {
				frame[y * 640 + x] = (byte) (m.get(x, y) ? 0 : 255);
			}
		}
		java.lang.reflect.Field camera = QRMipcaActivityCapture.class.getDeclaredField("camera");
		camera.setAccessible(true);
		shadowOf((android.hardware.Camera) camera.get(capture)).invokePreviewCallback(frame);
	}
}
