package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.example.yiyaoguan111.*;
import com.example.yiyaoguan111.adapter.GetAddressAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;

import stubserver.Shop;

/** The centre's addresses, their region pickers and the map. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

	@Before
	public void start() throws Exception {
		AppHost.start();
	}

	@After
	public void stop() throws Exception {
		AppHost.stop();
	}

	private static Shop.Address address(Shop.User u, String id, String consignee, String isDefault) {
		Shop.Address a = new Shop.Address();
		a.receiverId = id;
		a.consignee = consignee;
		a.phone = "13912345678";
		a.areaId = "3219";
		a.address = "三里屯路1号";
		a.zipCode = "";
		a.isDefault = isDefault;
		u.addresses.add(a);
		return a;
	}

	/** The level of the area tree a region list shows. */
	private static Object item(String id) {
		return ((GetAddressAdapter) ((ListView) AppHost.find(id)).getAdapter()).getList();
	}

	/** The phone's position, as its network provider reports it. */
	private static void fix(double latitude, double longitude) throws Exception {
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		here.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(here);
		AppHost.settle(0);
	}

	@Test
	public void anAddressIsAddedWithTheRegionPopupAndAPlaceOnTheMap() throws Exception {
		Shop.User u = loggedIn("13800140011");
		centre();
		tap("self_center_address_manager_ll");
		front(MyContenAddress.class);
		until(() -> shown("myshop_car_wutv"));
		tap("addressmang_addbtn");
		front(AddAddressMeng.class);
		tap("setaddress_setMore_btn");
		assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
		type("setaddress_username_ed", "张三");
		type("setaddress_phone_ed", "13912345678");
		tap("setaddress_setMore_btn");
		assertEquals("地区未选择", ShadowToast.getTextOfLatestToast());
		// closed before its last level, the popup leaves no region to save
		tap("setaddress_useraddress_diqu");
		cancel(pick("北京", "北京市"));
		tap("setaddress_setMore_btn");
		assertEquals("地区未选择", ShadowToast.getTextOfLatestToast());

		tap("setaddress_useraddress_diqu");
		region("北京", "北京市", "朝阳区", "望京");
		assertEquals("北京-北京市-朝阳区-望京", text("setadd_diqu"));
		tap("setadd_imgMap");
		front(MyLocationActivity.class);
		fix(39.9960, 116.4700);
		until(() -> count("list_address") > 0);
		assertFalse(shown("txtv_address_out"));
		tapRow("list_address", 1);
		front(AddAddressMeng.class);
		assertEquals("朝阳区阜通东大街6号", text("setaddress_address_address"));
		tap("setaddress_setMore_btn");
		front(MyContenAddress.class);
		until(() -> count("addressmang_listview") == 1);
		assertEquals("北京-北京市-朝阳区-望京   朝阳区阜通东大街6号", text("address_addmeg"));
		Shop.Address saved = u.addresses.get(0);
		assertEquals("张三 13912345678 3218 1", saved.consignee + " " + saved.phone + " " + saved.areaId + " " + saved.isDefault);
	}

	@Test
	public void anAddressIsEditedMadeTheDefaultAndDeleted() throws Exception {
		Shop.User u = loggedIn("13800140012");
		address(u, "501", "张三", "1");
		address(u, "502", "李四", "0");
		centre();
		tap("self_center_address_manager_ll");
		front(MyContenAddress.class);
		until(() -> count("addressmang_listview") == 2);
		tapRow("addressmang_listview", 1);
		front(ShowAddressActivity.class);
		until(() -> "李四".equals(text("setaddress_username_ed1")));
		type("setaddress_address_address1", "");
		tap("setaddress_setMore_btn1");
		assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
		type("setaddress_address_address1", "工体北路8号");
		// closed before its last level, the popup keeps the address's region
		tap("setadd_diqu1");
		cancel(pick("北京", "北京市"));
		tap("setadd_image_moren");
		tap("setaddress_setMore_btn1");
		front(MyContenAddress.class);
		until(() -> count("addressmang_listview") == 2);
		assertEquals("0 1 工体北路8号 3219", u.addresses.get(0).isDefault + " " + u.addresses.get(1).isDefault + " "
				+ u.addresses.get(1).address + " " + u.addresses.get(1).areaId);
		ListView list = (ListView) AppHost.find("addressmang_listview");
		until(() -> list.getChildCount() == 2);
		assertEquals(Color.GRAY, ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());

		tapRow("addressmang_listview", 0);
		front(ShowAddressActivity.class);
		until(() -> "张三".equals(text("setaddress_username_ed1")));
		tap("setaddress_dle_text1");
		front(MyContenAddress.class);
		until(() -> count("addressmang_listview") == 1);
		assertEquals("502", u.addresses.get(0).receiverId);
	}

	@Test
	public void theRegionPickerScreensWalkTheAreaTree() throws Exception {
		Shop.User u = loggedIn("13800140013");
		address(u, "501", "张三", "1");
		Context ctx = app();
		AppHost.launch(MyContenAddress.class);
		until(() -> count("addressmang_listview") == 1);
		tapRow("addressmang_listview", 0);
		front(ShowAddressActivity.class);
		// the address screen's own picker screen, which returns to a fresh address screen
		AppHost.launch(new Intent(ctx, MyGetAddressActivity.class).putExtra("areaId", "501").putExtra("area", "3219"), 0);
		for (int level = 0; level < 4; level++) {
			until(() -> count("getaddress_listview") > 0);
			Object shown = item("getaddress_listview");
			tapRow("getaddress_listview", 0);
			tap("getaddress_button_next");
			until(() -> !(AppHost.current() instanceof MyGetAddressActivity) || item("getaddress_listview") != shown);
		}
		front(ShowAddressActivity.class);
		assertEquals("北京-北京市-朝阳区-望京", text("setadd_diqu1"));
		until(() -> "张三".equals(text("setaddress_username_ed1")));
		tap("setaddress_setMore_btn1");
		front(MyContenAddress.class);
		assertEquals("3218", u.addresses.get(0).areaId);

		// the add screen's picker screen: the region text goes to the cache, a fresh add screen opens
		tap("addressmang_addbtn");
		front(AddAddressMeng.class);
		AppHost.launch(new Intent(ctx, GetAddressActivity.class).putExtra("consignee", "王五").putExtra("phone", "13900000000"), 0);
		for (int position : new int[] { 1, 0, 0, 0 }) {
			until(() -> count("getaddress_listview") > position);
			Object shown = item("getaddress_listview");
			tapRow("getaddress_listview", position);
			tap("getaddress_button_next");
			until(() -> !(AppHost.current() instanceof GetAddressActivity) || item("getaddress_listview") != shown);
		}
		front(AddAddressMeng.class);
		assertEquals("上海-上海市-浦东新区-陆家嘴", CacheUtils.getString(ctx, "m", ""));
	}

	@Test
	public void aFixInsideTheServiceAreaFillsTheRegionAndTheMapTellsWhenTheMarkerLeavesIt() throws Exception {
		loggedIn("13800140014");
		AppHost.launch(AddAddressMeng.class);
		assertFalse(shown("setadd_imgMap"));
		fix(39.9960, 116.4700);
		until(() -> "北京-北京市-朝阳区-望京".equals(text("setadd_diqu")));
		assertTrue(shown("setadd_imgMap"));
		tap("setadd_imgMap");
		front(MyLocationActivity.class);
		fix(39.9960, 116.4700);
		until(() -> count("list_address") > 0);
		assertTrue(shown("list_address"));
		fix(31.2400, 121.5000);
		until(() -> shown("txtv_address_out"));
		assertFalse(shown("list_address"));
	}
}
