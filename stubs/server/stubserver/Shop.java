// Stand-in for the shop's backend: its in-memory state and the router methods that ShopServer answers.
package stubserver;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The shop's state, seeded from seed.json with what the app can't create itself, and one handler
 * per router method. Replies are maps written by Gson: each carries statusCode ("1" success, "2"
 * not logged in unless a screen reads another code) and lists are never null.
 */
public class Shop {

	/** The fields of one request (query, then body; the first value of a name wins) and its file parts. */
	public static class Req {
		final Map<String, String> p = new HashMap<String, String>();
		final Map<String, byte[]> files = new HashMap<String, byte[]>();

		String p(String name) {
			String v = p.get(name);
			return v == null ? "" : v;
		}
	}

	static class Seed {
		String version, activityTitle, isJklxShow, jklxUrl, pharmacist, chatPwd;
		int signPoints;
		JsonArray categories, activities, health;
		JsonObject tabs, home;
		Search search;
		List<Product> products;
		List<Brand> brands;
		List<Promotion> promotions;
		List<Region> regions;
		List<Delivery> deliveries;
		List<PayMethod> payMethods;
		List<Coupon> coupons;
	}

	static class Search {
		String defaultName, isThink;
		List<String> hot;
	}

	public static class Product {
		public String id, name, brand, price, marketPrice, guige, isPrescription, barCode;
		public int stock;
		public List<String> cats, images, tags;
	}

	static class Brand {
		String id, name, logo;
	}

	static class Promotion {
		String id, name;
		List<String> products;
	}

	static class Region {
		String id, name;
		List<Region> c;
	}

	static class Delivery {
		String id, name, instro, freight, freeOver;
	}

	static class PayMethod {
		String paymethodId, paypluginId, name, imgurl, payType;
	}

	static class Coupon {
		String id, code, name, amount, minimum, begin, end;
		boolean enabled;
	}

	public static class User {
		public String name, mobile, pwd, signedOn = "";
		public int points;
		/** Wrong passwords in a row, and until when the account is locked after too many. */
		int failedLogins;
		long lockedUntil;
		public final List<Address> addresses = new ArrayList<Address>();
		public final Set<String> favProducts = new LinkedHashSet<String>(), favBrands = new LinkedHashSet<String>();
		/** coupon id -> used */
		public final Map<String, Boolean> coupons = new LinkedHashMap<String, Boolean>();
		public final List<Prescription> prescriptions = new ArrayList<Prescription>();
	}

	public static class Address {
		public String receiverId, consignee, phone, areaId, address, zipCode, isDefault;
	}

	public static class Line {
		public String pid;
		public int quantity;
		public boolean checked = true;
	}

	public static class Item {
		public String pid, name, price, image;
		public int quantity;
		public boolean reviewed;
	}

	public static class Order {
		public String id, sn, status, createDate, payMethodId, deliveryId, couponId, invoiceTitle, consignee, phone, area,
				address;
		public BigDecimal price, freight, discount, amount;
		public User user;
		public final List<Item> items = new ArrayList<Item>();
		public boolean deleted;
	}

	public static class Return {
		public String rid, rsn, orderId, serviceType, content, date, status = "0", logisticsInfo = "1", company = "",
				expressNo = "";
		public User user;
		public final List<Item> items = new ArrayList<Item>();
		public final List<String> images = new ArrayList<String>();
	}

	public static class Comment {
		public String pid, orderId, user, content, date;
		public int score;
	}

	public static class Prescription {
		public String id, createDate, diseaseDescrip, ifhelp;
		public final List<String> images = new ArrayList<String>();
	}

	final Seed seed;
	public final Map<String, Product> products = new LinkedHashMap<String, Product>();
	final Map<String, List<Region>> regionChildren = new HashMap<String, List<Region>>();
	final Map<String, String> regionText = new HashMap<String, String>();

	public final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
	public final Map<String, User> users = new LinkedHashMap<String, User>();
	public final Map<String, User> sessions = new HashMap<String, User>();
	/** "u:" + user name or "d:" + device uuid -> product id -> line */
	public final Map<String, Map<String, Line>> carts = new HashMap<String, Map<String, Line>>();
	public final List<Order> orders = new ArrayList<Order>();
	public final List<Return> returns = new ArrayList<Return>();
	public final List<Comment> comments = new ArrayList<Comment>();
	public final List<String> feedback = new ArrayList<String>();
	final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
	private final SecureRandom random = new SecureRandom();
	private int seq = 1000;

	Shop() {
		seed = new Gson().fromJson(new InputStreamReader(Shop.class.getResourceAsStream("seed.json"),
				StandardCharsets.UTF_8), Seed.class);
		for (Product p : seed.products) {
			products.put(p.id, p);
		}
		regions("", "", seed.regions);
		// the pharmacist the app chats with has an account on the chat service
		huanXin(seed.pharmacist);
	}

	private void regions(String parent, String text, List<Region> list) {
		regionChildren.put(parent, list);
		for (Region r : list) {
			String t = text.isEmpty() ? r.name : text + "-" + r.name;
			if (r.c == null || r.c.isEmpty()) {
				regionText.put(r.id, t);
			} else {
				regions(r.id, t, r.c);
			}
		}
	}

	/** Answers one router method; null when the method is unknown. */
	synchronized Object call(String method, Req r) {
		User u = user(r);
		switch (method) {
		// account
		case "verify":
			return sms(r.p("mobile"), false);
		case "findPwd":
			return sms(r.p("mobile"), true);
		case "register":
			return register(r.p("mobile"), r.p("password"), r.p("vcode"), true);
		case "ciaverify-V2":
			return r.p("mobile").isEmpty() ? reply("0") : reply(users.containsKey(r.p("mobile")) ? "2" : "1");
		case "ciaregister-V2":
			return register(r.p("mobile"), r.p("password"), "", false);
		case "login":
			return login(r);
		case "resetPwd":
			return resetPwd(r);
		case "upPwd":
			return upPwd(u, r);
		case "HuanXinURIService":
			return huanXin(r.p("name"));
		// addresses and regions
		case "getAddress":
			return region(r.p("areaId"));
		case "getUserArea":
			return u == null ? reply("2", "list", list()) : reply("1", "list", addresses(u, null));
		case "getArea":
			return getArea(u, r.p("areaId"));
		case "receiverUporAdd":
			return saveAddress(u, r);
		case "upDefault":
			return setDefault(u, r.p("areaId"));
		case "delUserArea":
			return deleteAddress(u, r.p("areaId"));
		// catalogue
		case "getUpAndDownNav-V2":
			return reply("1", "down", seed.tabs.get("down"), "head", seed.tabs.get("head"));
		case "gethomepageinfo-V3":
			return reply("1", "hp", seed.home);
		case "gethomepageactivity-V2":
			return homeActivities(r);
		case "getPromotionProductPage":
		case "getpromotionproductpage-V2":
			return promotion(r);
		case "getProductCategory-V2":
			return reply("1", "list", seed.categories);
		case "getSubProductCategory-V2":
			return subCategory(r.p("pid"));
		case "getCategoryProduct":
		case "getCategoryAssist":
			return reply("1", "list", productList(byCategory(r.p("cId")), r));
		case "getBrandProduct":
			return reply("1", "bId", r.p("bId"), "ptype", r.p("ptype"), "list",
					productList(byBrand(r.p("bId")), r));
		case "getproduct-V2":
			return product(r.p("pid"));
		case "fullSearch":
			return reply("1", "list", productList(search(r.p("keyword")), r));
		case "keyWordSearch":
			return keywords(r.p("keyword"));
		case "searchCategory":
			return searchCategory();
		case "barCodeScan-V2":
			return barCode(r.p("barCode"));
		case "HealthCatetory":
			return reply("1", "category", seed.health);
		// cart
		case "AddCartURIService":
			return addCart(u, r);
		case "GetCartSumURIService":
			return cartSum(u, r);
		case "GetCartURIService":
			return getCart(u, r);
		case "AlterCartURIService":
			return alterCart(u, r);
		case "checkedCartItemURIService":
			return checkCart(u, r);
		case "batch-del-V2":
			return deleteCart(u, r, r.p("product"));
		case "againChooseItemURIService":
			return buyAgain(r.p("orderId"));
		// checkout and orders
		case "addOrderService":
			return preview(u, r);
		case "cdeliveryListURLService-V2":
			return deliveries(u);
		case "orderCouponCodeListService":
			return orderCoupons(u);
		case "createOrderService-V2":
			return createOrder(u, r);
		case "orderFreight":
			return orderFreight(u, r.p("orderId"));
		case "orderPayService":
			return pay(u, r);
		case "getAllOrder":
			return orderList(u, r, null);
		case "getWaitPayment":
			return orderList(u, r, "2");
		case "getWaitReceive":
			return orderList(u, r, "3");
		case "upOrder":
			return cancel(u, r.p("ordersn"));
		case "deleteOrder":
			return deleteOrder(u, r.p("orderId"));
		case "orderConfirm":
			return confirm(u, r.p("orderId"));
		// comments
		case "GetPingLunAjaxURIService":
			return comments(r);
		case "DaiPinglunURIService":
			return toReview(u, r);
		case "OrderPingLunPageURIService":
			return reviewItems(r.p("order_id"));
		case "AddPingLunURIService":
			return addComment(u, r);
		// returns
		case "getIfReturns":
			return ifReturns(u, r.p("ordId"));
		case "applyReturn":
			return applyReturn(u, r.p("orderId"));
		case "addReturn":
			return addReturn(u, r);
		case "getMeReturns":
			return myReturns(u, r);
		case "getReturnsInfo":
			return returnInfo(u, r.p("retuId"));
		case "getReturnsLogistics":
			return returnLogistics(u, r.p("retuId"));
		case "addReturnLogistics":
			return addReturnLogistics(u, r);
		// favourites
		case "addMemberFavoriteProduct":
			return favourite(u, u == null ? null : u.favProducts, r.p("prodId"), products.containsKey(r.p("prodId")), true);
		case "cancelMemberFavoriteProduct":
			return favourite(u, u == null ? null : u.favProducts, r.p("prodId"), true, false);
		case "getIfMemberFavoriteProduct":
			return u == null ? reply("2") : reply(u.favProducts.contains(r.p("proId")) ? "3" : "1");
		case "getMemberFavoriteProductPage":
			return favouriteProducts(u, r);
		case "addMemberFavoriteBrand":
			return favourite(u, u == null ? null : u.favBrands, r.p("brandId"), brand(r.p("brandId")) != null, true);
		case "cancelMemberFavoriteBrand":
			return favourite(u, u == null ? null : u.favBrands, r.p("brandId"), true, false);
		case "getIfMemberFavoriteBrand":
			return u == null ? reply("2") : reply(u.favBrands.contains(r.p("brandId")) ? "3" : "1");
		case "getMemberFavoriteBrandPage":
			return favouriteBrands(u, r);
		// coupons, points, sign-in
		case "getCouponService":
			return myCoupons(u);
		case "addCoupon":
			return addCoupon(u, r.p("code"));
		case "memberpoint-V2":
			return u == null ? reply("2") : reply("1", "username", u.mobile.isEmpty() ? u.name : u.mobile, "pointSum",
					"" + u.points, "signSuccess", today().equals(u.signedOn) ? "1" : "0", "isJklxShow", seed.isJklxShow,
					"jklxUrl", seed.jklxUrl);
		case "addsign":
			return sign(u);
		case "signSuccess":
			return signPage(u);
		// prescriptions
		case "prescription-V2":
			return prescriptions(u, r);
		case "detailPrescription-V2":
			return prescription(u, r.p("id"));
		case "delPrescription-V2":
			return deletePrescription(u, r.p("id"));
		case "addPrescription-V2":
			return addPrescription(u, r);
		// feedback, version
		case "FeelBackAddURIService":
			return feedback(r);
		case "VersionURIService":
			return reply("1", "isnew", older(r.p("version"), seed.version) ? "1" : "0");
		default:
			return null;
		}
	}

	// ---- account

	private Map<String, Object> sms(String mobile, boolean registered) {
		if (mobile.isEmpty()) {
			return reply("0");
		}
		if (users.containsKey(mobile) != registered) {
			return reply("2");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		System.out.println("[shop] SMS to " + mobile + ": your code is " + code);
		return reply("1");
	}

	private Map<String, Object> register(String mobile, String password, String vcode, boolean withCode) {
		if (mobile.isEmpty() || password.isEmpty() || withCode && vcode.isEmpty()) {
			return reply("4");
		}
		if (users.containsKey(mobile)) {
			return reply("3");
		}
		if (withCode && !vcode.equals(smsCodes.get(mobile))) {
			return reply("2");
		}
		smsCodes.remove(mobile);
		User u = new User();
		u.name = mobile;
		u.mobile = mobile;
		u.pwd = md5(base64(password));
		users.put(mobile, u);
		return reply("1");
	}

	/** Wrong passwords in a row that lock an account for 20 minutes. */
	private static final int LOGIN_TRIES = 6;

	private Map<String, Object> login(Req r) {
		User u = users.get(r.p("mobile"));
		if (r.p("mobile").isEmpty() || r.p("password").isEmpty()) {
			return reply("3", "reminder", "");
		}
		if (u == null) {
			return reply("5", "reminder", "");
		}
		if (u.lockedUntil > System.currentTimeMillis()) {
			return reply("4", "reminder", "");
		}
		if (!u.pwd.equals(md5(base64(r.p("password"))))) {
			if (++u.failedLogins < LOGIN_TRIES) {
				return reply("2", "reminder", "您还可以尝试" + (LOGIN_TRIES - u.failedLogins) + "次");
			}
			u.failedLogins = 0;
			u.lockedUntil = System.currentTimeMillis() + 20 * 60 * 1000;
			return reply("2", "reminder", "账户已锁定20分钟");
		}
		u.failedLogins = 0;
		return reply("1", "sessionId", session(u, r.p("uuid")), "reminder", "");
	}

	/** Opens a session and moves the device's cart into the user's. */
	private String session(User u, String uuid) {
		String id = UUID.randomUUID().toString().replace("-", "");
		sessions.put(id, u);
		Map<String, Line> device = uuid.isEmpty() ? null : carts.remove("d:" + uuid);
		if (device != null) {
			Map<String, Line> cart = cart("u:" + u.name);
			for (Line l : device.values()) {
				Line own = cart.get(l.pid);
				if (own == null) {
					cart.put(l.pid, l);
				} else {
					own.quantity += l.quantity;
				}
			}
		}
		return id;
	}

	private Map<String, Object> resetPwd(Req r) {
		String mobile = r.p("mobile");
		if (mobile.isEmpty() || r.p("vcode").isEmpty() || r.p("newpwd").isEmpty()) {
			return reply("4");
		}
		User u = users.get(mobile);
		if (u == null) {
			return reply("5");
		}
		if (!r.p("vcode").equals(smsCodes.get(mobile))) {
			return reply("2");
		}
		smsCodes.remove(mobile);
		u.pwd = md5(base64(r.p("newpwd")));
		return reply("1");
	}

	private Map<String, Object> upPwd(User u, Req r) {
		if (u == null) {
			return reply("2");
		}
		if (!u.pwd.equalsIgnoreCase(r.p("oldPwd")) || r.p("newPwd").isEmpty()) {
			return reply("3");
		}
		u.pwd = r.p("newPwd").toLowerCase();
		sessions.values().removeAll(Collections.singleton(u));
		return reply("1");
	}

	/** Makes the account on the chat service (in this process), with the app's fixed chat password. */
	private Map<String, Object> huanXin(String name) {
		try {
			EMChatManager.getInstance().createAccountOnServer(name, seed.chatPwd);
		} catch (EaseMobException e) {
			return reply("400", "entities", list());
		}
		return reply("200", "entities", list(map("username", name)));
	}

	/** The session's user: the calls send it as sessionId or sessionid. */
	private User user(Req r) {
		String id = r.p("sessionId").isEmpty() ? r.p("sessionid") : r.p("sessionId");
		return sessions.get(id);
	}

	// ---- addresses and regions

	private Map<String, Object> region(String id) {
		if (regionText.containsKey(id)) {
			return reply("1", "list", list(), "area", regionText.get(id));
		}
		List<Region> children = regionChildren.get(id);
		if (children == null) {
			return reply("0", "list", list());
		}
		List<Object> out = list();
		for (Region c : children) {
			out.add(map("id", c.id, "name", c.name));
		}
		return reply("1", "list", out);
	}

	private List<Object> addresses(User u, String receiverId) {
		List<Object> out = list();
		for (Address a : u.addresses) {
			if (receiverId == null || a.receiverId.equals(receiverId)) {
				out.add(map("receiverId", a.receiverId, "consignee", a.consignee, "phone", a.phone, "area", a.areaId,
						"areaName", regionText.get(a.areaId), "address", a.address, "zipCode", a.zipCode, "isDefault",
						a.isDefault));
			}
		}
		return out;
	}

	private Map<String, Object> getArea(User u, String receiverId) {
		if (u == null) {
			return reply("2", "list", list());
		}
		List<Object> found = addresses(u, receiverId);
		return reply(found.isEmpty() ? "3" : "1", "list", found);
	}

	private Map<String, Object> saveAddress(User u, Req r) {
		if (u == null) {
			return reply("2");
		}
		if (!regionText.containsKey(r.p("areaId")) || r.p("consignee").isEmpty() || r.p("phone").isEmpty()
				|| r.p("address").isEmpty()) {
			return reply("3");
		}
		Address a = address(u, r.p("receiverId"));
		if (a == null) {
			if (!r.p("receiverId").isEmpty()) {
				return reply("3");
			}
			if (u.addresses.size() >= 20) {
				return reply("4");
			}
			a = new Address();
			a.receiverId = next();
			u.addresses.add(a);
		}
		a.consignee = r.p("consignee");
		a.phone = r.p("phone");
		a.areaId = r.p("areaId");
		a.address = r.p("address");
		a.zipCode = r.p("zipCode");
		a.isDefault = "1".equals(r.p("isDefault")) || u.addresses.size() == 1 ? "1" : "0";
		if (a.isDefault.equals("1")) {
			setDefault(u, a.receiverId);
		} else {
			keepDefault(u);
		}
		return reply("1");
	}

	private Address address(User u, String receiverId) {
		for (Address a : u.addresses) {
			if (a.receiverId.equals(receiverId)) {
				return a;
			}
		}
		return null;
	}

	private Map<String, Object> setDefault(User u, String receiverId) {
		if (u == null || address(u, receiverId) == null) {
			return reply(u == null ? "2" : "3");
		}
		for (Address a : u.addresses) {
			a.isDefault = a.receiverId.equals(receiverId) ? "1" : "0";
		}
		return reply("1");
	}

	/** Makes the first address the default when none is. */
	private void keepDefault(User u) {
		for (Address a : u.addresses) {
			if (a.isDefault.equals("1")) {
				return;
			}
		}
		if (!u.addresses.isEmpty()) {
			u.addresses.get(0).isDefault = "1";
		}
	}

	private Map<String, Object> deleteAddress(User u, String receiverId) {
		if (u == null || address(u, receiverId) == null) {
			return reply(u == null ? "2" : "3");
		}
		u.addresses.remove(address(u, receiverId));
		keepDefault(u);
		return reply("1");
	}

	private Address defaultAddress(User u, String receiverId) {
		Address a = address(u, receiverId);
		if (a == null) {
			for (Address d : u.addresses) {
				if (d.isDefault.equals("1")) {
					return d;
				}
			}
		}
		return a;
	}

	// ---- catalogue

	private Map<String, Object> homeActivities(Req r) {
		List<Object> all = new ArrayList<Object>();
		for (JsonElement e : seed.activities) {
			all.add(e);
		}
		List<Object> page = page(all, r, 10);
		if (page(r) == 1) {
			page.add(0, map("name", seed.activityTitle, "imgUrl", "", "aid", "", "type", "", "html5url", ""));
		}
		return reply("1", "list", page, "moreurl", "");
	}

	private Map<String, Object> promotion(Req r) {
		List<Product> found = new ArrayList<Product>();
		for (Promotion p : seed.promotions) {
			if (p.id.equals(r.p("promId"))) {
				for (String id : p.products) {
					found.add(products.get(id));
				}
			}
		}
		return reply("1", "list", page(listItems(found), r, 10), "moreurl", "");
	}

	private Map<String, Object> subCategory(String pid) {
		for (JsonElement e : seed.categories) {
			if (e.getAsJsonObject().get("pid").getAsString().equals(pid)) {
				return reply("1", "list", e.getAsJsonObject().get("plist"));
			}
		}
		return reply("1", "list", list());
	}

	private List<Product> byCategory(String cId) {
		List<Product> found = new ArrayList<Product>();
		for (Product p : products.values()) {
			if (p.cats.contains(cId)) {
				found.add(p);
			}
		}
		return found;
	}

	private List<Product> byBrand(String bId) {
		List<Product> found = new ArrayList<Product>();
		for (Product p : products.values()) {
			if (p.brand.equals(bId)) {
				found.add(p);
			}
		}
		return found;
	}

	/** Products whose name, brand or category name holds the keyword. */
	private List<Product> search(String keyword) {
		List<Product> found = new ArrayList<Product>();
		if (keyword.trim().isEmpty()) {
			return found;
		}
		Map<String, String> leaves = leaves();
		for (Product p : products.values()) {
			boolean hit = p.name.contains(keyword) || brand(p.brand) != null && brand(p.brand).name.contains(keyword);
			for (String c : p.cats) {
				hit |= leaves.containsKey(c) && leaves.get(c).contains(keyword);
			}
			if (hit) {
				found.add(p);
			}
		}
		return found;
	}

	/** Leaf category id -> name. */
	private Map<String, String> leaves() {
		Map<String, String> out = new LinkedHashMap<String, String>();
		for (JsonElement top : seed.categories) {
			for (JsonElement group : top.getAsJsonObject().getAsJsonArray("plist")) {
				for (JsonElement leaf : group.getAsJsonObject().getAsJsonArray("plist")) {
					out.put(leaf.getAsJsonObject().get("pid").getAsString(), leaf.getAsJsonObject().get("name").getAsString());
				}
			}
		}
		return out;
	}

	private Brand brand(String id) {
		for (Brand b : seed.brands) {
			if (b.id.equals(id)) {
				return b;
			}
		}
		return null;
	}

	/** Sorted by ptype ("1" in stock first, "2" deepest discount first, "3" cheapest first) and paged. */
	private List<Object> productList(List<Product> found, Req r) {
		List<Product> sorted = new ArrayList<Product>(found);
		final String ptype = r.p("ptype");
		Collections.sort(sorted, new Comparator<Product>() {
			@Override
			public int compare(Product a, Product b) {
				if (ptype.equals("2")) {
					return ratio(a).compareTo(ratio(b));
				} else if (ptype.equals("3")) {
					return money(a.price).compareTo(money(b.price));
				}
				return Boolean.compare(a.stock <= 0, b.stock <= 0);
			}
		});
		return page(listItems(sorted), r, 10);
	}

	private List<Object> listItems(List<Product> found) {
		List<Object> out = list();
		for (Product p : found) {
			String discount = ratio(p).multiply(BigDecimal.TEN).setScale(1, RoundingMode.HALF_UP).toPlainString();
			out.add(map("pid", p.id, "name", p.name, "pname", p.name, "price", p.price, "marketPrice", p.marketPrice,
					"image", image(p), "discount", discount, "zk", discount));
		}
		return out;
	}

	private static BigDecimal ratio(Product p) {
		return money(p.price).divide(money(p.marketPrice), 4, RoundingMode.HALF_UP);
	}

	private static String image(Product p) {
		return p.images.isEmpty() ? "" : p.images.get(0);
	}

	private Map<String, Object> product(String pid) {
		Product p = products.get(pid);
		if (p == null) {
			return reply("0", "plist", list(), "rlist", list(), "clist", list());
		}
		List<Object> plist = list(), rlist = list(), clist = list();
		for (String img : p.images) {
			plist.add(map("image", img));
		}
		for (Product o : products.values()) {
			if (o != p && (!Collections.disjoint(o.cats, p.cats) || o.brand.equals(p.brand))) {
				rlist.add(map("pid", o.id, "name", o.name, "price", o.price, "image", image(o)));
			}
		}
		for (String tag : p.tags) {
			clist.add(map("cx", tag));
		}
		String zk = ratio(p).multiply(BigDecimal.TEN).setScale(1, RoundingMode.HALF_UP).toPlainString();
		return reply("1", "plist", plist, "rlist", rlist, "clist", clist, "obj", map("pid", p.id, "name", p.name, "price",
				p.price, "marketPrice", p.marketPrice, "zk", zk, "guige", p.guige, "isPrescription", p.isPrescription,
				"purl", "http://www.pharmacy.example/p/m_" + p.id + ".html"));
	}

	private Map<String, Object> keywords(String keyword) {
		Set<String> names = new LinkedHashSet<String>();
		if (!keyword.trim().isEmpty()) {
			for (String hot : seed.search.hot) {
				if (hot.contains(keyword)) {
					names.add(hot);
				}
			}
			for (String leaf : leaves().values()) {
				if (leaf.contains(keyword)) {
					names.add(leaf);
				}
			}
			for (Product p : search(keyword)) {
				names.add(p.name);
			}
		}
		List<Object> out = list();
		for (String n : names) {
			out.add(map("name", n, "kname", n, "count", search(n).size()));
		}
		return reply("1", "list", out);
	}

	private Map<String, Object> searchCategory() {
		List<Object> rList = list(), pList = list();
		for (String hot : seed.search.hot) {
			rList.add(map("name", hot));
		}
		for (JsonElement top : seed.categories) {
			List<Object> bigList = list();
			for (JsonElement group : top.getAsJsonObject().getAsJsonArray("plist")) {
				for (JsonElement leaf : group.getAsJsonObject().getAsJsonArray("plist")) {
					bigList.add(map("name", leaf.getAsJsonObject().get("name").getAsString(), "cId",
							leaf.getAsJsonObject().get("pid").getAsString()));
				}
			}
			pList.add(map("name", top.getAsJsonObject().get("name").getAsString(), "bigList", bigList));
		}
		return reply("1", "defaultName", seed.search.defaultName, "isThink", seed.search.isThink, "rList", rList,
				"pList", pList);
	}

	private Map<String, Object> barCode(String code) {
		for (Product p : products.values()) {
			if (p.barCode.equals(code)) {
				return reply("1", "pid", p.id, "name", p.name);
			}
		}
		return reply("2");
	}

	// ---- cart

	private Map<String, Line> cart(String key) {
		Map<String, Line> c = carts.get(key);
		if (c == null) {
			c = new LinkedHashMap<String, Line>();
			carts.put(key, c);
		}
		return c;
	}

	/** The user's cart, or the device's when logged out. */
	private Map<String, Line> cart(User u, Req r) {
		return cart(u != null ? "u:" + u.name : "d:" + r.p("uuid"));
	}

	private BigDecimal heji(Map<String, Line> cart) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Line l : cart.values()) {
			if (l.checked) {
				sum = sum.add(money(products.get(l.pid).price).multiply(new BigDecimal(l.quantity)));
			}
		}
		return sum;
	}

	private Map<String, Object> addCart(User u, Req r) {
		Product p = products.get(r.p("productid"));
		int count = number(r.p("count"), 1);
		if (p == null || count < 1) {
			return reply("0", "msg", "商品不存在");
		}
		Map<String, Line> cart = cart(u, r);
		Line l = cart.get(p.id);
		if ((l == null ? 0 : l.quantity) + count > p.stock) {
			return reply("3", "msg", "库存不足");
		}
		if (l == null) {
			l = new Line();
			l.pid = p.id;
			cart.put(p.id, l);
		}
		l.quantity += count;
		return reply("1", "msg", "添加成功");
	}

	private Map<String, Object> cartSum(User u, Req r) {
		int sum = 0;
		for (Line l : cart(u, r).values()) {
			sum += l.quantity;
		}
		return reply("1", "sum", "" + sum);
	}

	private Map<String, Object> getCart(User u, Req r) {
		Map<String, Line> cart = cart(u, r);
		List<Object> lines = list();
		for (Line l : cart.values()) {
			Product p = products.get(l.pid);
			lines.add(map("productid", p.id, "product_name", p.name, "price", p.price, "imgurl", image(p), "checked",
					l.checked ? "1" : "0", "guige", p.guige, "quantity", "" + l.quantity));
		}
		return reply("1", "point", points(heji(cart)), "heji", fmt(heji(cart)), "cart", lines);
	}

	private Map<String, Object> alterCart(User u, Req r) {
		Map<String, Line> cart = cart(u, r);
		Line l = cart.get(r.p("productid"));
		if (l == null) {
			return reply("0");
		}
		int quantity = l.quantity + (r.p("flag").equals("2") ? -1 : 1);
		if (quantity < 1) {
			return reply("-2");
		}
		if (quantity > products.get(l.pid).stock) {
			return reply("-3");
		}
		l.quantity = quantity;
		int count = 0;
		for (Line c : cart.values()) {
			count += c.checked ? c.quantity : 0;
		}
		String heji = fmt(heji(cart));
		return reply("1", "heji", heji, "point", points(heji(cart)), "orderInfo", map("amountPayable", heji, "freight",
				"0.00", "goodSizeGift", "0", "goodSizeNoGift", "" + count, "price", heji, "promotionDiscount", "0.00",
				"orderItemList", list()));
	}

	private Map<String, Object> checkCart(User u, Req r) {
		Map<String, Line> cart = cart(u, r);
		boolean any = false;
		for (String id : r.p("productId").split(",")) {
			Line l = cart.get(id.trim());
			if (l != null) {
				l.checked = r.p("flag").equals("1");
				any = true;
			}
		}
		return reply(any ? "1" : "0", "heji", fmt(heji(cart)), "point", points(heji(cart)));
	}

	/** batch-del-V2: the product ids come as "12,34,". */
	private Map<String, Object> deleteCart(User u, Req r, String ids) {
		Map<String, Line> cart = cart(u, r);
		boolean any = false;
		for (String id : ids.split(",")) {
			any |= cart.remove(id.trim()) != null;
		}
		return reply(any ? "1" : "0", "heji", fmt(heji(cart)));
	}

	/** Puts an order's items back into its owner's cart; names those out of stock. */
	private Map<String, Object> buyAgain(String orderId) {
		Order o = order(orderId);
		if (o == null) {
			return reply("0", "notenough", "");
		}
		Map<String, Line> cart = cart("u:" + o.user.name);
		List<String> short_ = new ArrayList<String>();
		for (Item i : o.items) {
			Product p = products.get(i.pid);
			Line l = cart.get(i.pid);
			int have = l == null ? 0 : l.quantity;
			if (have + i.quantity > p.stock) {
				short_.add(p.name);
				continue;
			}
			if (l == null) {
				l = new Line();
				l.pid = p.id;
				cart.put(p.id, l);
			}
			l.quantity += i.quantity;
			l.checked = true;
		}
		return reply("1", "notenough", String.join("、", short_));
	}

	// ---- checkout and orders

	private PayMethod payMethod(String id) {
		for (PayMethod m : seed.payMethods) {
			if (m.paymethodId.equals(id)) {
				return m;
			}
		}
		return null;
	}

	private Delivery delivery(String id) {
		for (Delivery d : seed.deliveries) {
			if (d.id.equals(id)) {
				return d;
			}
		}
		return seed.deliveries.get(0);
	}

	private BigDecimal freight(Delivery d, BigDecimal price) {
		return !d.freeOver.isEmpty() && price.compareTo(money(d.freeOver)) >= 0 ? BigDecimal.ZERO : money(d.freight);
	}

	/** The coupon a user may apply to a total, or null. */
	private Coupon usable(User u, String couponId, BigDecimal price) {
		for (Coupon c : seed.coupons) {
			if (c.id.equals(couponId) && Boolean.FALSE.equals(u.coupons.get(c.id)) && c.enabled
					&& c.begin.compareTo(today()) <= 0 && c.end.compareTo(today()) >= 0
					&& price.compareTo(money(c.minimum)) >= 0) {
				return c;
			}
		}
		return null;
	}

	/** The checked lines' shortage message, or "" when all are in stock. */
	private String shortage(Map<String, Line> cart) {
		for (Line l : cart.values()) {
			if (l.checked && l.quantity > products.get(l.pid).stock) {
				return products.get(l.pid).name + " 库存不足";
			}
		}
		return "";
	}

	private Map<String, Object> preview(User u, Req r) {
		List<Object> methods = list();
		for (PayMethod m : seed.payMethods) {
			methods.add(map("paymethodId", m.paymethodId, "paypluginId", m.paypluginId, "name", m.name, "imgurl",
					m.imgurl, "isflag", false));
		}
		Map<String, Object> cartInfo = map("paymethodList", methods);
		if (u == null) {
			return reply("2", "errorMessage", "请先登录", "orderCart", cartInfo);
		}
		Map<String, Line> cart = cart("u:" + u.name);
		BigDecimal price = heji(cart);
		if (price.signum() == 0) {
			return reply("3", "errorMessage", "没有选中的商品", "orderCart", cartInfo);
		}
		String shortage = shortage(cart);
		if (!shortage.isEmpty()) {
			return reply("5", "errorMessage", shortage, "orderCart", cartInfo);
		}
		Delivery d = delivery(r.p("deliveryId"));
		BigDecimal freight = freight(d, price);
		Coupon c = usable(u, r.p("couponCodeId"), price);
		BigDecimal pay = price.add(freight).subtract(c == null ? BigDecimal.ZERO : money(c.amount)).max(BigDecimal.ZERO);
		Address a = defaultAddress(u, r.p("receiverId"));
		cartInfo.put("price", fmt(price));
		cartInfo.put("freight", fmt(freight));
		cartInfo.put("amountPayable", fmt(pay));
		cartInfo.put("deliveryId", d.id);
		cartInfo.put("deliveryName", d.name);
		cartInfo.put("deliveryInstro", d.instro);
		cartInfo.put("receiver", a == null ? null : map("receiverId", a.receiverId, "consignee", a.consignee, "phone",
				a.phone, "areaName", regionText.get(a.areaId), "address", a.address));
		return reply("1", "errorMessage", "", "orderCart", cartInfo);
	}

	private Map<String, Object> deliveries(User u) {
		if (u == null) {
			return reply("2", "errorMessage", "请先登录", "deliveryWayList", list());
		}
		List<Object> out = list();
		for (Delivery d : seed.deliveries) {
			out.add(map("id", d.id, "isflag", "1", "name", d.name, "instro", d.instro));
		}
		return reply("1", "errorMessage", "", "deliveryWayList", out);
	}

	private Map<String, Object> orderCoupons(User u) {
		if (u == null) {
			return reply("3", "couponList", list());
		}
		BigDecimal price = heji(cart("u:" + u.name));
		List<Object> out = list();
		for (Coupon c : seed.coupons) {
			if (usable(u, c.id, price) != null) {
				out.add(map("id", c.id, "name", c.name, "begin_Date", c.begin, "end_date", c.end, "minimum_price", c.minimum));
			}
		}
		return reply("1", "couponList", out);
	}

	/** The createOrderService and orderPayService reply: Alipay or WeChat data, or payType "" (cash on delivery). */
	private Map<String, Object> payReply(Order o, PayMethod m) {
		Map<String, Object> reply = reply("1", "errorMessage", "", "payType", m.payType, "payFlag", "1");
		if (m.payType.equals("1")) {
			reply.put("requestVO", map("out_trade_no", o.sn, "subject", "医药馆订单" + o.sn, "payment_type", "1",
					"seller_id", "", "total_fee", fmt(o.amount), "body", o.items.get(0).name, "it_b_pay", "30m",
					"extern_token", "", "notify_url", "http://router.pharmacy.example/notify/alipay", "orderId", o.id));
		} else if (m.payType.equals("2")) {
			reply.put("requestVO", map("appid", "", "noncestr", UUID.randomUUID().toString().replace("-", ""),
					"packages", "Sign=WXPay", "partnerid", "", "prepayid", "wx" + o.sn, "sign", md5(o.sn + o.amount),
					"timestamp", "" + System.currentTimeMillis() / 1000, "orderId", o.id));
		}
		return reply;
	}

	private Map<String, Object> createOrder(User u, Req r) {
		if (u == null) {
			return reply("2", "errorMessage", "请先登录", "payType", "", "payFlag", "");
		}
		Map<String, Line> cart = cart("u:" + u.name);
		BigDecimal price = heji(cart);
		Address a = defaultAddress(u, r.p("receiverId"));
		PayMethod m = payMethod(r.p("paymentMethodId"));
		String error = price.signum() == 0 ? "没有选中的商品" : a == null ? "请填写收货地址" : m == null ? "请选择支付方式" : "";
		if (!error.isEmpty()) {
			return reply("6", "errorMessage", error, "payType", "", "payFlag", "");
		}
		String shortage = shortage(cart);
		if (!shortage.isEmpty()) {
			return reply("5", "errorMessage", shortage, "payType", "", "payFlag", "");
		}
		Delivery d = delivery(r.p("deliveryId"));
		Coupon c = usable(u, r.p("couponCodeId"), price);
		Order o = new Order();
		o.id = next();
		o.sn = new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.id;
		o.user = u;
		o.createDate = now();
		o.payMethodId = m.paymethodId;
		o.deliveryId = d.id;
		o.couponId = c == null ? "" : c.id;
		o.invoiceTitle = r.p("isInvoice").equals("2") ? r.p("invoiceTitle") : "";
		o.consignee = a.consignee;
		o.phone = a.phone;
		o.area = regionText.get(a.areaId);
		o.address = a.address;
		o.price = price;
		o.freight = freight(d, price);
		o.discount = c == null ? BigDecimal.ZERO : money(c.amount);
		o.amount = price.add(o.freight).subtract(o.discount).max(BigDecimal.ZERO);
		o.status = m.payType.isEmpty() ? "3" : "2";
		for (Line l : new ArrayList<Line>(cart.values())) {
			if (l.checked) {
				Product p = products.get(l.pid);
				Item i = new Item();
				i.pid = p.id;
				i.name = p.name;
				i.price = p.price;
				i.image = image(p);
				i.quantity = l.quantity;
				o.items.add(i);
				p.stock -= l.quantity;
				cart.remove(l.pid);
			}
		}
		if (c != null) {
			u.coupons.put(c.id, true);
		}
		orders.add(o);
		return payReply(o, m);
	}

	private Order order(String id) {
		for (Order o : orders) {
			if (o.id.equals(id) && !o.deleted) {
				return o;
			}
		}
		return null;
	}

	private Order own(User u, String id) {
		Order o = order(id);
		return o != null && o.user == u ? o : null;
	}

	private Map<String, Object> orderFreight(User u, String orderId) {
		Order o = own(u, orderId);
		if (o == null) {
			return reply("0");
		}
		return reply("1", "freight", fmt(o.freight), "amountPayable", fmt(o.amount), "price", fmt(o.price));
	}

	/** Switches an unpaid order's payment method; cash on delivery sends it out at once. */
	private Map<String, Object> pay(User u, Req r) {
		Order o = own(u, r.p("orderId"));
		PayMethod m = payMethod(r.p("paymentmethodId"));
		if (o == null || m == null || !o.status.equals("2")) {
			return reply("0", "payType", "");
		}
		o.payMethodId = m.paymethodId;
		if (m.payType.isEmpty()) {
			o.status = "3";
		}
		return payReply(o, m);
	}

	private static String statusText(String status) {
		return status.equals("0") ? "已取消" : status.equals("1") ? "已完成" : status.equals("2") ? "待付款" : "待收货";
	}

	private Map<String, Object> orderList(User u, Req r, String status) {
		if (u == null) {
			return reply("2", "list", list());
		}
		List<Object> rows = list();
		for (int i = orders.size() - 1; i >= 0; i--) {
			Order o = orders.get(i);
			if (o.user == u && !o.deleted && (status == null || o.status.equals(status))) {
				List<Object> thumbs = list();
				for (Item it : o.items) {
					thumbs.add(map("thumbnail", it.image));
				}
				rows.add(map("id", o.id, "sn", o.sn, "amount", fmt(o.amount), "status", o.status, "orderStatus",
						o.status, "os", statusText(o.status), "createDate", o.createDate, "list", thumbs));
			}
		}
		return reply("1", "list", page(rows, r, 10));
	}

	/** Closes an order by sn and puts back its stock and coupon. */
	private Map<String, Object> cancel(User u, String sn) {
		if (u == null) {
			return reply("2");
		}
		if (sn.isEmpty()) {
			return reply("3");
		}
		for (Order o : orders) {
			if (o.sn.equals(sn) && o.user == u && !o.deleted && (o.status.equals("2") || o.status.equals("3"))) {
				o.status = "0";
				for (Item i : o.items) {
					products.get(i.pid).stock += i.quantity;
				}
				if (!o.couponId.isEmpty()) {
					u.coupons.put(o.couponId, false);
				}
				return reply("1");
			}
		}
		return reply("0");
	}

	private Map<String, Object> deleteOrder(User u, String id) {
		if (u == null) {
			return reply("2");
		}
		Order o = own(u, id);
		if (o == null) {
			return reply("3");
		}
		o.deleted = true;
		return reply("1");
	}

	private Map<String, Object> confirm(User u, String id) {
		if (u == null) {
			return reply("2");
		}
		Order o = own(u, id);
		if (o == null) {
			return reply("4");
		}
		if (!o.status.equals("3")) {
			return reply(o.status.equals("2") ? "3" : "5");
		}
		o.status = "1";
		return reply("1");
	}

	// ---- comments

	private Map<String, Object> comments(Req r) {
		String flag = r.p("flag");
		int best = 0, good = 0, bad = 0;
		List<Object> rows = list();
		for (int i = comments.size() - 1; i >= 0; i--) {
			Comment c = comments.get(i);
			if (c.pid.equals(r.p("productid"))) {
				String bucket = c.score >= 4 ? "best" : c.score == 3 ? "good" : "bad";
				best += bucket.equals("best") ? 1 : 0;
				good += bucket.equals("good") ? 1 : 0;
				bad += bucket.equals("bad") ? 1 : 0;
				if (bucket.equals(flag)) {
					rows.add(map("username", c.user, "content", c.content, "create_date", c.date));
				}
			}
		}
		int people = best + good + bad;
		String pages = "" + (rows.size() + 9) / 10;
		return reply("1", "page", pages, "fenzi", (people == 0 ? 0 : best * 100 / people) + "%", "people", "" + people,
				"bestcount", "" + best, "goodcount", "" + good, "badcount", "" + bad, "list", page(rows, r, 10));
	}

	private Map<String, Object> toReview(User u, Req r) {
		if (u == null) {
			return reply("2", "list", list());
		}
		List<Object> rows = list();
		for (int i = orders.size() - 1; i >= 0; i--) {
			Order o = orders.get(i);
			boolean open = false;
			for (Item it : o.items) {
				open |= !it.reviewed;
			}
			if (o.user == u && !o.deleted && o.status.equals("1") && open) {
				rows.add(map("id", o.id, "sn", o.sn, "order_price", fmt(o.amount), "create_date", o.createDate, "imgurl",
						o.items.get(0).image));
			}
		}
		return reply("1", "list", page(rows, r, 10));
	}

	private Map<String, Object> reviewItems(String orderId) {
		Order o = order(orderId);
		List<Object> rows = list();
		if (o != null && o.status.equals("1")) {
			for (Item i : o.items) {
				if (!i.reviewed) {
					rows.add(map("product_id", i.pid, "order_id", o.id, "name", i.name, "quantity", "" + i.quantity, "price",
							i.price, "image", i.image));
				}
			}
		}
		return reply(o == null ? "0" : "1", "list", rows);
	}

	private Map<String, Object> addComment(User u, Req r) {
		if (u == null) {
			return reply("2");
		}
		Order o = own(u, r.p("orderid"));
		if (o == null || !o.status.equals("1") || r.p("content").trim().isEmpty()) {
			return reply("0");
		}
		for (Item i : o.items) {
			if (i.pid.equals(r.p("productid")) && !i.reviewed) {
				i.reviewed = true;
				Comment c = new Comment();
				c.pid = i.pid;
				c.orderId = o.id;
				c.user = u.mobile.length() == 11 ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : "匿名用户";
				c.content = r.p("content");
				c.score = number(r.p("score"), 5);
				c.date = now();
				comments.add(c);
				return reply("1");
			}
		}
		return reply("0");
	}

	// ---- returns

	private Return ownReturn(User u, String rid) {
		for (Return x : returns) {
			if (x.rid.equals(rid) && x.user == u) {
				return x;
			}
		}
		return null;
	}

	private Map<String, Object> ifReturns(User u, String orderId) {
		if (u == null) {
			return reply("2");
		}
		if (own(u, orderId) == null) {
			return reply("0");
		}
		for (Return x : returns) {
			if (x.orderId.equals(orderId)) {
				return reply("1");
			}
		}
		return reply("3");
	}

	private Map<String, Object> applyReturn(User u, String orderId) {
		Order o = own(u, orderId);
		if (u == null || o == null) {
			return reply(u == null ? "2" : "0", "list", list());
		}
		List<Object> rows = list();
		for (Item i : o.items) {
			rows.add(map("productId", i.pid, "name", i.name, "price", i.price, "quantity", "" + i.quantity, "thumbnail",
					i.image, "sn", o.sn, "count", 0));
		}
		return reply("1", "list", rows);
	}

	/** Stores a return: products come as "id,name,count,sn:" and photos as Base64 (or file parts) img1..img4. */
	private Map<String, Object> addReturn(User u, Req r) {
		if (u == null) {
			return reply("2");
		}
		Order o = own(u, r.p("orderId"));
		if (o == null || r.p("content").isEmpty() || r.p("products").isEmpty()) {
			return reply("0");
		}
		Return x = new Return();
		x.rid = next();
		x.rsn = "R" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + x.rid;
		x.user = u;
		x.orderId = o.id;
		x.serviceType = r.p("serviceType");
		x.content = r.p("content");
		x.date = now();
		for (String part : r.p("products").split(":")) {
			String[] f = part.split(",");
			for (Item i : o.items) {
				if (f.length >= 3 && i.pid.equals(f[0])) {
					int count = number(f[f.length - 2], 0);
					if (count < 1 || count > i.quantity) {
						return reply("5");
					}
					Item ri = new Item();
					ri.pid = i.pid;
					ri.name = i.name;
					ri.price = i.price;
					ri.image = i.image;
					ri.quantity = count;
					x.items.add(ri);
				}
			}
		}
		if (x.items.isEmpty()) {
			return reply("0");
		}
		for (int n = 1; n <= 4; n++) {
			String path = upload(r, "img" + n, "/upload/return/" + x.rid + "_" + n + ".jpg");
			if (!path.isEmpty()) {
				x.images.add(path);
			}
		}
		returns.add(x);
		return reply("1");
	}

	private Map<String, Object> myReturns(User u, Req r) {
		if (u == null) {
			return reply("2", "list", list());
		}
		List<Object> rows = list();
		for (int i = returns.size() - 1; i >= 0; i--) {
			Return x = returns.get(i);
			if (x.user == u) {
				int count = 0;
				for (Item it : x.items) {
					count += it.quantity;
				}
				rows.add(map("rid", x.rid, "ordersId", x.orderId, "name", x.items.get(0).name, "price", fmt(sum(x.items)),
						"quantity", "" + count, "img", x.items.get(0).image, "status", x.status));
			}
		}
		return reply("1", "list", page(rows, r, 10));
	}

	private Map<String, Object> returnInfo(User u, String rid) {
		Return x = ownReturn(u, rid);
		if (u == null || x == null) {
			return reply(u == null ? "2" : "0");
		}
		Order o = order(x.orderId);
		List<Object> plist = list();
		for (Item i : x.items) {
			plist.add(map("pId", i.pid, "name", i.name, "price", i.price, "quantity", "" + i.quantity, "image", i.image));
		}
		return reply("1", "obj", map("osn", o.sn, "oDate", o.createDate, "paymentMethodName",
				payMethod(o.payMethodId).name, "status", x.status, "rsn", x.rsn, "description", x.content, "rDate", x.date,
				"consignee", o.consignee, "phone", o.phone, "area", o.area + " " + o.address, "priceSum", fmt(sum(x.items)),
				"remarks", "", "logisticsInfo", x.logisticsInfo, "plist", plist));
	}

	private Map<String, Object> returnLogistics(User u, String rid) {
		Return x = ownReturn(u, rid);
		if (u == null || x == null) {
			return reply(u == null ? "2" : "0", "logisticsCompany", "", "expressNo", "");
		}
		return reply("1", "logisticsCompany", x.company, "expressNo", x.expressNo);
	}

	private Map<String, Object> addReturnLogistics(User u, Req r) {
		Return x = ownReturn(u, r.p("retuId"));
		if (u == null || x == null || r.p("logisticsCompany").isEmpty() || r.p("expressNo").isEmpty()) {
			return reply(u == null ? "2" : "0");
		}
		x.company = r.p("logisticsCompany");
		x.expressNo = r.p("expressNo");
		x.logisticsInfo = x.company + "," + x.expressNo;
		return reply("1");
	}

	// ---- favourites

	private Map<String, Object> favourite(User u, Set<String> set, String id, boolean exists, boolean add) {
		if (u == null) {
			return reply("2");
		}
		if (!exists) {
			return reply("0");
		}
		if (add && set.size() >= 100) {
			return reply("3");
		}
		if (add) {
			set.add(id);
		} else {
			set.remove(id);
		}
		return reply("1");
	}

	private Map<String, Object> favouriteProducts(User u, Req r) {
		if (u == null) {
			return reply("2", "list", list(), "moreurl", "");
		}
		List<Product> found = new ArrayList<Product>();
		for (String id : u.favProducts) {
			found.add(products.get(id));
		}
		return reply("1", "list", page(listItems(found), r, 10), "moreurl", "");
	}

	private Map<String, Object> favouriteBrands(User u, Req r) {
		if (u == null) {
			return reply("2", "list", list(), "moreurl", "");
		}
		List<Object> rows = list();
		for (String id : u.favBrands) {
			Brand b = brand(id);
			rows.add(map("brandId", b.id, "bName", b.name, "brandLogo", b.logo));
		}
		return reply("1", "list", page(rows, r, 10), "moreurl", "");
	}

	// ---- coupons, points, sign-in

	private Map<String, Object> myCoupons(User u) {
		if (u == null) {
			return reply("2", "list", list());
		}
		List<Object> rows = list();
		for (Coupon c : seed.coupons) {
			if (Boolean.FALSE.equals(u.coupons.get(c.id))) {
				rows.add(map("id", c.id, "name", c.name, "startDate", c.begin, "endDate", c.end));
			}
		}
		return reply("1", "list", rows);
	}

	private Map<String, Object> addCoupon(User u, String code) {
		if (u == null) {
			return reply("2");
		}
		for (Coupon c : seed.coupons) {
			if (c.code.equalsIgnoreCase(code.trim())) {
				String status = u.coupons.containsKey(c.id) ? "-2" : !c.enabled ? "-3"
						: c.begin.compareTo(today()) > 0 ? "-4" : c.end.compareTo(today()) < 0 ? "-5" : "1";
				if (status.equals("1")) {
					u.coupons.put(c.id, false);
				}
				return reply(status);
			}
		}
		return reply("-1");
	}

	private Map<String, Object> sign(User u) {
		if (u == null) {
			return reply("2");
		}
		if (!today().equals(u.signedOn)) {
			u.signedOn = today();
			u.points += seed.signPoints;
		}
		return reply("1");
	}

	private Map<String, Object> signPage(User u) {
		if (u == null) {
			return reply("2", "list", list());
		}
		List<Product> inStock = new ArrayList<Product>();
		for (Product p : products.values()) {
			if (p.stock > 0) {
				inStock.add(p);
			}
		}
		return reply("1", "pointSum", "" + u.points, "tomorrowPoint", "" + seed.signPoints, "list", listItems(inStock));
	}

	// ---- prescriptions

	private Map<String, Object> prescriptions(User u, Req r) {
		if (u == null) {
			return reply("2", "prescriptionList", list());
		}
		List<Object> rows = list();
		for (int i = u.prescriptions.size() - 1; i >= 0; i--) {
			Prescription p = u.prescriptions.get(i);
			rows.add(map("id", p.id, "createDate", p.createDate, "diseaseDescrip", p.diseaseDescrip, "imageUrl",
					p.images.isEmpty() ? "" : p.images.get(0)));
		}
		return reply("1", "prescriptionList", page(rows, r, 20));
	}

	private Prescription ownPrescription(User u, String id) {
		if (u != null) {
			for (Prescription p : u.prescriptions) {
				if (p.id.equals(id)) {
					return p;
				}
			}
		}
		return null;
	}

	private Map<String, Object> prescription(User u, String id) {
		Prescription p = ownPrescription(u, id);
		if (p == null) {
			return reply(u == null ? "2" : "0");
		}
		return reply("1", "dstPrescription", map("diseaseDescrip", p.diseaseDescrip, "ifhelp", p.ifhelp, "imgUrlList",
				p.images));
	}

	private Map<String, Object> deletePrescription(User u, String id) {
		Prescription p = ownPrescription(u, id);
		if (p == null) {
			return reply(u == null ? "2" : "0");
		}
		u.prescriptions.remove(p);
		return reply("1");
	}

	/** Stores a record: a description and up to four photos (Base64 fields or file parts img1..img4). */
	private Map<String, Object> addPrescription(User u, Req r) {
		if (u == null) {
			return reply("2");
		}
		if (r.p("diseaseDescrip").trim().isEmpty()) {
			return reply("0");
		}
		Prescription p = new Prescription();
		p.id = next();
		p.createDate = now();
		p.diseaseDescrip = r.p("diseaseDescrip");
		p.ifhelp = r.p("ifhelp").equals("1") ? "1" : "0";
		for (int n = 1; n <= 4; n++) {
			String path = upload(r, "img" + n, "/upload/prescription/" + p.id + "_" + n + ".jpg");
			if (!path.isEmpty()) {
				p.images.add(path);
			}
		}
		u.prescriptions.add(p);
		return reply("1");
	}

	/** Keeps an uploaded photo under a path the image hosts then serve; "" when the field is empty. */
	private String upload(Req r, String field, String path) {
		byte[] data = r.files.get(field);
		if (data == null && !r.p(field).trim().isEmpty()) {
			try {
				data = Base64.getMimeDecoder().decode(r.p(field).trim());
			} catch (IllegalArgumentException e) {
				data = null;
			}
		}
		if (data == null || data.length == 0) {
			return "";
		}
		uploads.put(path, data);
		return path;
	}

	// ---- feedback

	private Map<String, Object> feedback(Req r) {
		if (r.p("content").trim().isEmpty()) {
			return reply("0");
		}
		feedback.add(r.p("content") + " / " + r.p("from_phone"));
		return reply("1");
	}

	// ---- the HTML pages

	/** A product's detail page (a1/a_<id>.html), shown under its picture on the product screen. */
	synchronized String detailPage(String id) {
		Product p = products.get(id);
		if (p == null) {
			return null;
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(p.name) + "</title></head><body><h3>"
				+ esc(p.name) + "</h3><p>规格：" + esc(p.guige) + "</p><p>" + ("1".equals(p.isPrescription) ? "处方药，请凭处方购买。"
				: "非处方药，请按说明书使用。") + "</p></body></html>";
	}

	/** orderInfo-V2 (order detail, with payment choices while unpaid) and getLogistics (tracking). */
	synchronized String page(String method, Req r) {
		User u = user(r);
		Order o = own(u, method.equals("getLogistics") ? r.p("orderId") : r.p("orderid"));
		StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
		h.append(method.equals("getLogistics") ? "物流信息" : "订单详情").append("</title></head><body>");
		if (o == null) {
			return h.append("<p>订单不存在</p></body></html>").toString();
		}
		h.append("<p>订单号：").append(o.sn).append("</p><p>订单状态：").append(statusText(o.status)).append("</p>");
		Delivery d = delivery(o.deliveryId);
		if (method.equals("getLogistics")) {
			h.append("<p>配送方式：").append(esc(d.name)).append("</p><p>运单号：YYG").append(o.sn).append("</p><ul>");
			h.append("<li>").append(o.createDate).append(" 订单已提交</li>");
			if (o.status.equals("3") || o.status.equals("1")) {
				h.append("<li>商品已出库，").append(esc(d.name)).append("配送中</li>");
			}
			h.append("<li>").append(o.status.equals("1") ? "已签收" : o.status.equals("0") ? "订单已取消"
					: o.status.equals("2") ? "等待付款" : "等待收货").append("</li></ul>");
		} else {
			h.append("<p>下单时间：").append(o.createDate).append("</p><p>收货人：").append(esc(o.consignee)).append(' ')
					.append(esc(o.phone)).append("</p><p>收货地址：").append(esc(o.area)).append(' ').append(esc(o.address))
					.append("</p><p>配送方式：").append(esc(d.name)).append("</p><p>支付方式：")
					.append(esc(payMethod(o.payMethodId).name)).append("</p>");
			if (!o.invoiceTitle.isEmpty()) {
				h.append("<p>发票抬头：").append(esc(o.invoiceTitle)).append("</p>");
			}
		}
		h.append("<ul>");
		for (Item i : o.items) {
			h.append("<li><a href=\"http://router.shop.example/goods*").append(i.pid).append('*').append(enc(i.name))
					.append("\">").append(esc(i.name)).append("</a> ￥").append(i.price).append(" × ").append(i.quantity)
					.append("</li>");
		}
		h.append("</ul>");
		if (method.equals("orderInfo-V2")) {
			h.append("<p>商品金额：￥").append(fmt(o.price)).append("</p><p>运费：￥").append(fmt(o.freight))
					.append("</p><p>优惠：￥").append(fmt(o.discount)).append("</p><p>应付金额：￥").append(fmt(o.amount))
					.append("</p>");
			if (o.status.equals("2")) {
				h.append("<p>选择支付方式：</p><ul>");
				for (PayMethod m : seed.payMethods) {
					h.append("<li><a href=\"http://router.shop.example/pay?methodId*").append(m.paymethodId).append('*')
							.append(m.paypluginId).append("\">").append(esc(m.name)).append("</a></li>");
				}
				h.append("</ul>");
			}
		}
		return h.append("</body></html>").toString();
	}

	// ---- helpers

	/** A reply: statusCode, then name/value pairs. */
	private static Map<String, Object> reply(String statusCode, Object... kv) {
		Map<String, Object> m = map(kv);
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		out.put("statusCode", statusCode);
		out.putAll(m);
		return out;
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static List<Object> list(Object... items) {
		List<Object> l = new ArrayList<Object>();
		Collections.addAll(l, items);
		return l;
	}

	private static int page(Req r) {
		return Math.max(1, number(r.p("pageNo").isEmpty() ? r.p("page") : r.p("pageNo"), 1));
	}

	/** One page (pageNo or page, 1-based; pageSize or the given size); past the end it is empty. */
	private static List<Object> page(List<Object> all, Req r, int size) {
		size = Math.max(1, number(r.p("pageSize"), size));
		int from = (page(r) - 1) * size;
		return from >= all.size() ? list() : new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size)));
	}

	private static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static BigDecimal money(String s) {
		return new BigDecimal(s);
	}

	private static String fmt(BigDecimal b) {
		return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String points(BigDecimal b) {
		return "" + b.intValue();
	}

	private static BigDecimal sum(List<Item> items) {
		BigDecimal s = BigDecimal.ZERO;
		for (Item i : items) {
			s = s.add(money(i.price).multiply(new BigDecimal(i.quantity)));
		}
		return s;
	}

	private String next() {
		return String.valueOf(++seq);
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Whether a dotted version is older than another; unreadable versions are not. */
	private static boolean older(String version, String latest) {
		String[] a = version.trim().split("\\."), b = latest.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? number(a[i], -1) : 0, y = i < b.length ? number(b[i], 0) : 0;
			if (x < 0 || x != y) {
				return x >= 0 && x < y;
			}
		}
		return false;
	}

	/** The app sends passwords Base64-encoded; the decoded text (or the field itself if it isn't Base64). */
	private static String base64(String s) {
		try {
			return new String(Base64.getMimeDecoder().decode(s.trim()), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** Lower-case hex md5, the form upPwd sends. */
	static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String enc(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
