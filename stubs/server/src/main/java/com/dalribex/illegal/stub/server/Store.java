/*
 * Part of the backend stand-in (see BackendStub): the state it keeps in memory (users, SMS codes,
 * cars, orders, activated coupons, uploaded files) and the reference data of backend-data.json,
 * with the computations that several endpoints share (violation totals, coupons for an order, order
 * status). Callers hold the lock of this object.
 */
package com.dalribex.illegal.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class Store {

	final JsonObject data;
	final JsonObject settings;
	final Random random = new Random();

	final Map<String, Sms> sms = new HashMap<String, Sms>();
	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<Integer, Car> cars = new LinkedHashMap<Integer, Car>();
	final Map<Integer, Order> orders = new LinkedHashMap<Integer, Order>();
	final Map<String, UserCoupon> userCoupons = new LinkedHashMap<String, UserCoupon>();
	/** Uploaded files by the path they are served under. */
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	/** The user who last logged in from a device token. */
	final Map<String, String> deviceUsers = new HashMap<String, String>();
	/** Violations by plate, newest (highest id) first. */
	final Map<String, List<JsonObject>> violations = new HashMap<String, List<JsonObject>>();

	private int nextUserId = 10001;
	private int nextCarId = 1;
	private int nextOrderId = 1;
	private int nextCouponUserId = 1;
	private int nextUpload = 1;

	static class Sms {
		String code;
		long time;
	}

	/** A user; the field names are those of the app's UserInfoINLogin. */
	static class User {
		String id;
		String nickName;
		String sex;
		String city;
		String headImage;
		String moblie;
	}

	/** A car; the field names are those of the app's CarInfoModel / UserCarDo. */
	static class Car {
		int id;
		String userId;
		String carNo;
		String engineNo;
		String vinNo;
		String carType;
		String illegalArea;
		int insurCompId;
		String registerDate;
		String insuranceDate;
		String carSeriesId;
		String brandLogo;
		String licenseImage;
		int auditFlag;
	}

	/** An insurance order; the field names are those of the app's UserOrderItem. */
	static class Order {
		int id;
		int orderStatus;
		String orderStatusDesc;
		String orderColor;
		String orderReqDesc;
		String showCreateDate;
		String remarks;
		long remainReqTime;
		long remainPayTime;
		String travelCardUrl;
		transient String idCardUrl;
		String insurCompName;
		String insurUrl;
		String carNo;
		String vinNo;
		String engineNo;
		String brandNo;
		String registerDate;
		String carOwnersName;
		String carIdCard;
		String insurName;
		String insurIdCard;
		String recipientName;
		String recipientMobileNo;
		String recipientState;
		String recipientCity;
		transient String recipientTown;
		String stateCityTown;
		String fullAddress;
		String bussiInsurEffecDate;
		String trafficInsurEffecDate;
		String insurPriceList;
		double insurTotalPrice;
		double payPrice;
		double discountAmount;
		double insurBussiPrice;
		double insurTrafficPrice;
		double insurCarPrice;
		String couponId;
		String couponUserId;
		transient String userId;
		transient long created;
		transient boolean paid;
	}

	/** A coupon activated by a user, from a coupon of the reference data. */
	static class UserCoupon {
		String couponUserId;
		int couponId;
		String userId;
		String getTime;
		String useTime;
	}

	Store(JsonObject data) {
		this.data = data;
		this.settings = data.getAsJsonObject("settings");
		// Violation ids follow the time of the violation, so a newer one has a higher id.
		List<JsonObject> all = new ArrayList<JsonObject>();
		JsonObject byPlate = data.getAsJsonObject("violations");
		for (Map.Entry<String, JsonElement> entry : byPlate.entrySet()) {
			for (JsonElement e : entry.getValue().getAsJsonArray()) {
				JsonObject v = e.getAsJsonObject().deepCopy();
				v.addProperty("carID", entry.getKey());
				all.add(v);
			}
		}
		Collections.sort(all, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return a.get("occurDate").getAsString().compareTo(b.get("occurDate").getAsString());
			}
		});
		for (int i = 0; i < all.size(); i++) {
			JsonObject v = all.get(i);
			v.addProperty("id", i + 1);
			String plate = v.get("carID").getAsString();
			if (!violations.containsKey(plate)) {
				violations.put(plate, new ArrayList<JsonObject>());
			}
			violations.get(plate).add(0, v);
		}
	}

	// ---------------------------------------------------------------- settings and reference data

	int setting(String name) {
		return settings.get(name).getAsInt();
	}

	JsonArray array(String name) {
		return data.getAsJsonArray(name);
	}

	JsonObject findById(JsonArray array, int id) {
		return find(array, "id", String.valueOf(id));
	}

	/** The first item of the array whose key has the value (compared as text). */
	JsonObject find(JsonArray array, String key, String value) {
		if (value == null) {
			return null;
		}
		for (JsonElement e : array) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && o.get(key).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	JsonObject insurer(String id) {
		return find(array("insurers"), "id", id);
	}

	/**
	 * The data set that WelcomActivity downloads, in the shape it parses for that code (null for an
	 * unknown code).
	 */
	JsonObject dataSet(String code) {
		if (code.equals("xianxing")) {
			return BackendStub.ok("", array("limitCities"));
		} else if (code.equals("IllegalCity")) {
			return BackendStub.put(BackendStub.ok("", null), "citys", array("cities"));
		} else if (code.equals("CarBrand")) {
			return BackendStub.ok("", array("carBrands"));
		} else if (code.equals("WeatherCity")) {
			return BackendStub.ok("", BackendStub.obj("cityList", array("weatherCities")));
		} else if (code.equals("InsurComp")) {
			return BackendStub.put(BackendStub.ok("", null), "insurancesList", insuranceDict());
		}
		return null;
	}

	/** The insurers as the InsuranceCompany table holds them (InsurancesResponse). */
	JsonArray insuranceDict() {
		JsonArray list = new JsonArray();
		for (JsonElement e : array("insurers")) {
			JsonObject insurer = e.getAsJsonObject();
			list.add(BackendStub.obj("id", insurer.get("id"), "name", insurer.get("name"), "reportPhone", insurer.get("reportPhone"), "sn", insurer.get("sn")));
		}
		return list;
	}

	// ---------------------------------------------------------------- SMS codes and users

	String newSmsCode(String phone) {
		Sms s = new Sms();
		s.code = String.format("%04d", random.nextInt(10000));
		s.time = System.currentTimeMillis();
		sms.put(phone, s);
		System.out.println("[BackendStub] SMS code for " + phone + ": " + s.code);
		return s.code;
	}

	String smsCode(String phone) {
		Sms s = sms.get(phone);
		return s == null ? null : s.code;
	}

	/** The code is the last one sent to the phone and not older than smsCodeSeconds. */
	boolean checkSmsCode(String phone, String code) {
		Sms s = phone == null ? null : sms.get(phone);
		return s != null && s.code.equals(code)
				&& System.currentTimeMillis() - s.time <= setting("smsCodeSeconds") * 1000L;
	}

	User userByPhone(String phone) {
		for (User u : users.values()) {
			if (phone != null && phone.equals(u.moblie)) {
				return u;
			}
		}
		return null;
	}

	User user(String id) {
		return id == null ? null : users.get(id);
	}

	User newUser(String phone) {
		User u = new User();
		u.id = String.valueOf(nextUserId++);
		u.moblie = phone;
		u.nickName = "车主" + phone.substring(phone.length() - 4);
		u.headImage = "/upload/head/default.png";
		users.put(u.id, u);
		return u;
	}

	/** The user as UserInfoINLogin, with the profile counts. */
	JsonObject userJson(User u) {
		JsonObject o = BackendStub.GSON.toJsonTree(u).getAsJsonObject();
		o.addProperty("myCar", String.valueOf(carsOf(u.id).size()));
		o.addProperty("myOrder", String.valueOf(ordersOf(u.id).size()));
		o.addProperty("myCoupon", String.valueOf(usableCoupons(u.id).size()));
		return o;
	}

	String saveUpload(String folder, String owner, byte[] bytes) {
		String path = "/upload/" + folder + "/" + owner + "-" + (nextUpload++) + ".jpg";
		uploads.put(path, bytes);
		return path;
	}

	// ---------------------------------------------------------------- cars and violations

	Car newCar(String userId, String plate) {
		Car c = new Car();
		c.id = nextCarId++;
		c.userId = userId;
		c.carNo = plate;
		cars.put(c.id, c);
		return c;
	}

	/** The user's cars, newest first. */
	List<Car> carsOf(String userId) {
		List<Car> list = new ArrayList<Car>();
		for (Car c : cars.values()) {
			if (c.userId.equals(userId)) {
				list.add(0, c);
			}
		}
		return list;
	}

	Car carByPlate(String userId, String plate) {
		for (Car c : carsOf(userId)) {
			if (c.carNo.equals(plate)) {
				return c;
			}
		}
		return null;
	}

	/** The car as CarInfoModel / UserCarDo, with its violation totals and brand logo. */
	JsonObject carJson(Car c) {
		JsonObject o = BackendStub.GSON.toJsonTree(c).getAsJsonObject();
		int[] totals = totals(violations(c.carNo, cityCodes(c.illegalArea)));
		o.addProperty("wzCount", totals[0]);
		o.addProperty("fenSum", totals[1]);
		o.addProperty("moneySum", totals[2]);
		JsonObject brand = find(array("carBrands"), "BrandID", c.carSeriesId);
		if (brand != null) {
			o.addProperty("brandLogo", brand.get("BrandLogoUrl").getAsString());
		} else if (c.brandLogo == null && c.carType != null) {
			o.addProperty("brandLogo", c.carType);
		}
		return o;
	}

	/** City codes from "110100,120100" or the quoted form "'110100','120100'". */
	static Set<String> cityCodes(String text) {
		Set<String> codes = new LinkedHashSet<String>();
		if (text != null) {
			for (String code : text.split(",")) {
				code = code.replace("'", "").replace("\"", "").trim();
				if (code.length() > 0) {
					codes.add(code);
				}
			}
		}
		return codes;
	}

	static String joinCodes(Set<String> codes) {
		StringBuilder b = new StringBuilder();
		for (String code : codes) {
			b.append(b.length() > 0 ? "," : "").append(code);
		}
		return b.toString();
	}

	/** The plate's violations in the cities (all cities when none is given), newest first. */
	List<JsonObject> violations(String plate, Set<String> cities) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		List<JsonObject> all = plate == null ? null : violations.get(plate);
		if (all != null) {
			for (JsonObject v : all) {
				if (cities.isEmpty() || cities.contains(v.get("cityCode").getAsString())) {
					list.add(v);
				}
			}
		}
		return list;
	}

	/** Count, points and fines of the untreated ("N") violations. */
	static int[] totals(List<JsonObject> list) {
		int[] totals = new int[3];
		for (JsonObject v : list) {
			if ("N".equals(v.get("status").getAsString())) {
				totals[0]++;
				totals[1] += v.get("fen").getAsInt();
				totals[2] += v.get("money").getAsInt();
			}
		}
		return totals;
	}

	// ---------------------------------------------------------------- coupons

	JsonObject couponOf(UserCoupon uc) {
		return find(array("coupons"), "couponId", String.valueOf(uc.couponId));
	}

	/** Not used and not expired. */
	boolean usable(UserCoupon uc) {
		return uc.useTime == null && today().compareTo(couponOf(uc).get("endDate").getAsString()) <= 0;
	}

	List<UserCoupon> usableCoupons(String userId) {
		List<UserCoupon> list = new ArrayList<UserCoupon>();
		for (UserCoupon uc : userCoupons.values()) {
			if (uc.userId.equals(userId) && usable(uc)) {
				list.add(uc);
			}
		}
		return list;
	}

	UserCoupon newUserCoupon(String userId, int couponId) {
		UserCoupon uc = new UserCoupon();
		uc.couponUserId = String.valueOf(nextCouponUserId++);
		uc.couponId = couponId;
		uc.userId = userId;
		uc.getTime = now("yyyy-MM-dd HH:mm:ss");
		userCoupons.put(uc.couponUserId, uc);
		return uc;
	}

	/** The coupon can be used for the order: usable and the order reaches its minimum amount. */
	boolean availableFor(UserCoupon uc, Order order) {
		return usable(uc) && (order == null || order.insurTotalPrice >= couponOf(uc).get("minAmount").getAsDouble());
	}

	/** The usable coupon of the highest value for the order, or null. */
	UserCoupon bestCoupon(String userId, Order order) {
		UserCoupon best = null;
		for (UserCoupon uc : usableCoupons(userId)) {
			if (availableFor(uc, order) && (best == null
					|| couponOf(uc).get("couponPrice").getAsDouble() > couponOf(best).get("couponPrice").getAsDouble())) {
				best = uc;
			}
		}
		return best;
	}

	/** The user's usable coupons as CouponListModel for the order: available ones first, the best marked. */
	JsonArray couponList(String userId, Order order) {
		UserCoupon best = bestCoupon(userId, order);
		JsonArray available = new JsonArray();
		JsonArray unavailable = new JsonArray();
		for (UserCoupon uc : usableCoupons(userId)) {
			JsonObject c = couponOf(uc);
			boolean ok = availableFor(uc, order);
			JsonObject item = BackendStub.obj("couponId", uc.couponId, "couponUserId", uc.couponUserId,
					"couponPrice", c.get("couponPrice"), "available", ok ? 1 : 0, "isBest", uc == best ? "1" : "0",
					"postLink", c.get("posterLink"), "title", c.get("title"), "content", c.get("content"),
					"endDate", c.get("endDate"));
			(ok ? available : unavailable).add(item);
		}
		available.addAll(unavailable);
		return available;
	}

	// ---------------------------------------------------------------- orders

	/** Stores the order as a new order of the user, created now. */
	void newOrder(Order o, String userId) {
		o.id = nextOrderId++;
		o.userId = userId;
		o.created = System.currentTimeMillis();
		o.showCreateDate = now("yyyy-MM-dd HH:mm");
		orders.put(o.id, o);
	}

	/** The user's orders, newest first. */
	List<Order> ordersOf(String userId) {
		List<Order> list = new ArrayList<Order>();
		for (Order o : orders.values()) {
			if (o.userId.equals(userId)) {
				list.add(0, o);
			}
		}
		return list;
	}

	/**
	 * Sets the order's status from its state and the time: 2 paid; 8 needs manual handling (a
	 * licence or ID photo is missing); 6 being priced for quoteSeconds; then 1 awaiting payment for
	 * paySeconds; then 7 expired.
	 */
	Order refresh(Order o) {
		long now = System.currentTimeMillis();
		long quoted = o.created + setting("quoteSeconds") * 1000L;
		long payUntil = quoted + setting("paySeconds") * 1000L;
		o.remainReqTime = 0;
		o.remainPayTime = 0;
		o.remarks = null;
		if (o.paid) {
			status(o, 2, "已支付", "0,160,60");
		} else if (o.travelCardUrl == null || o.idCardUrl == null) {
			status(o, 8, "需人工处理", "255,0,0");
			o.remarks = "证件照片缺失，请联系客服补充上传";
		} else if (now < quoted) {
			status(o, 6, "算费中", "255,140,0");
			o.remainReqTime = (quoted - now + 999) / 1000;
		} else if (now < payUntil) {
			status(o, 1, "待支付", "255,80,0");
			o.remainPayTime = (payUntil - now) / 1000;
		} else {
			status(o, 7, "已过期", "153,153,153");
		}
		if (!o.paid) {
			o.payPrice = round(o.insurTotalPrice - o.discountAmount);
		}
		return o;
	}

	private static void status(Order o, int status, String desc, String color) {
		o.orderStatus = status;
		o.orderStatusDesc = desc;
		o.orderColor = color;
	}

	boolean pay(int orderId) {
		Order o = orders.get(orderId);
		if (o == null || refresh(o).orderStatus != 1) {
			return false;
		}
		UserCoupon uc = o.couponUserId == null ? null : userCoupons.get(o.couponUserId);
		if (uc != null) {
			uc.useTime = now("yyyy-MM-dd HH:mm:ss");
		}
		o.paid = true;
		refresh(o);
		return true;
	}

	// ---------------------------------------------------------------- small helpers

	static String now(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	static String today() {
		return now("yyyy-MM-dd");
	}

	static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}

	/** The new value when one is given, else the old one. */
	static String keep(String old, String value) {
		return value != null ? value : old;
	}

	static boolean isPhone(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder b = new StringBuilder();
			for (byte d : digest) {
				b.append(String.format("%02X", d));
			}
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
