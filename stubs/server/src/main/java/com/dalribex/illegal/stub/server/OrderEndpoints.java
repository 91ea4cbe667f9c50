/*
 * Part of the backend stand-in (see BackendStub): insurance endpoints (insurer list, coverages of an
 * insurer, orders and payment). An order's premiums are computed from the chosen coverages with the
 * prices of backend-data.json; its status follows from its state and the time (Store.refresh).
 */
package com.dalribex.illegal.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dalribex.illegal.stub.server.BackendStub.fail;
import static com.dalribex.illegal.stub.server.BackendStub.obj;
import static com.dalribex.illegal.stub.server.BackendStub.ok;
import static com.dalribex.illegal.stub.server.BackendStub.put;

class OrderEndpoints {

	private final Store store;

	OrderEndpoints(Store store) {
		this.store = store;
	}

	/** getInsuranceUrlList: the promotion banners and the insurers that quote. */
	JsonObject getInsuranceUrlList(BackendStub.Call call) {
		JsonArray insurers = new JsonArray();
		for (JsonElement e : store.array("insurers")) {
			JsonObject insurer = e.getAsJsonObject();
			insurers.add(obj("componyId", insurer.get("id").getAsString(), "insurName", insurer.get("name"), "logo", insurer.get("logo"),
					"insurLogoUrl", insurer.get("logo"), "couponIcon", insurer.get("couponIcon"), "couponDesc", insurer.get("couponDesc"),
					"couponCity", insurer.get("couponCity")));
		}
		return ok("", obj("titleUrl", "{base}/images/insur_title.png", "titleListInfo", store.array("insurerBanners"),
				"urlList", insurers));
	}

	/** findInsurModelByCompanyId {companyId | insurCompId}: the coverages the insurer offers, with default choices. */
	JsonObject findInsurModelByCompanyId(BackendStub.Call call) {
		JsonObject insurer = insurerOf(call);
		if (insurer == null) {
			return fail("4", "保险公司不存在");
		}
		int companyId = insurer.get("id").getAsInt();
		JsonArray relations = new JsonArray();
		for (JsonElement e : store.array("coverages")) {
			JsonObject c = e.getAsJsonObject();
			JsonObject type = obj("id", c.get("id"), "name", c.get("name"), "type", c.get("type"), "needItemid", c.get("needItemid"),
					"needItemRemarks", c.get("needItemRemarks"), "itemList", c.get("itemList"), "buyRemarks", c.get("buyRemarks"),
					"protect", c.get("protect"), "buyCas", c.get("buyCas"));
			relations.add(obj("id", companyId * 1000 + c.get("id").getAsInt(), "itemId", c.get("id"), "type", c.get("type"),
					"insuranceItemValue", c.get("defaultValue"), "ischeck", false, "baoInsuranceType", type));
		}
		return ok("", obj("insurListTitle", insurer.get("name").getAsString() + "：已为您选好推荐险种，可按需调整",
				"insuranceCase", obj("baoInsuranceRelationList", relations)));
	}

	private JsonObject insurerOf(BackendStub.Call call) {
		JsonObject insurer = store.insurer(call.get("companyId"));
		return insurer != null ? insurer : store.insurer(call.get("insurCompId"));
	}

	/**
	 * saveOrUpdateOrder: without id, creates the order from the chosen coverages (insurTypesList
	 * "typeId:name:value,..."; value "0" not chosen, "1" chosen without amount, else the amount) with
	 * the premiums computed from them; with id, changes the fields given (insured person, delivery
	 * address). Answers the whole order as data.order.
	 */
	JsonObject saveOrUpdateOrder(BackendStub.Call call) {
		if (call.getInt("id", 0) > 0) {
			return updateOrder(call);
		}
		Store.User user = store.user(call.get("userId"));
		if (user == null) {
			return fail("10004", "请先登录");
		}
		JsonObject insurer = insurerOf(call);
		if (insurer == null) {
			return fail("4", "保险公司不存在");
		}
		Map<Integer, String> chosen = new LinkedHashMap<Integer, String>();
		String list = call.get("insurTypesList");
		if (list != null) {
			for (String item : list.split(",")) {
				String[] parts = item.split(":");
				try {
					chosen.put(Integer.parseInt(parts[0].trim()), parts[parts.length - 1].trim());
				} catch (NumberFormatException e) {
					return fail("3", "险种无效: " + item);
				}
			}
		}
		Store.Order order = new Store.Order();
		String error = price(order, chosen, insurer.get("priceFactor").getAsDouble());
		if (error != null) {
			return fail("3", error);
		}
		store.newOrder(order, user.id);
		order.insurCompName = insurer.get("name").getAsString();
		order.insurUrl = insurer.get("logo").getAsString();
		order.travelCardUrl = call.get("travelCardUrl");
		order.idCardUrl = call.get("idCardUrl");
		order.bussiInsurEffecDate = call.get("bussiInsurEffecDate");
		order.trafficInsurEffecDate = call.get("trafficInsurEffecDate");
		// The licence photo cannot be read here: the user's newest car stands for the insured car.
		List<Store.Car> cars = store.carsOf(user.id);
		if (!cars.isEmpty()) {
			Store.Car car = cars.get(0);
			order.carNo = car.carNo;
			order.vinNo = car.vinNo;
			order.engineNo = car.engineNo;
			order.registerDate = car.registerDate;
			JsonObject brand = store.find(store.array("carBrands"), "BrandID", car.carSeriesId);
			order.brandNo = brand == null ? null : brand.get("BrandName").getAsString();
		}
		order.carOwnersName = user.nickName;
		return ok("保存成功", obj("order", store.refresh(order)));
	}

	/**
	 * Fills the order's premiums: compulsory (type 1) at its base price; business (2, 3) at (base +
	 * rate x amount) x the insurer's factor; a deductible waiver (0) at parentRate x the premium of
	 * its chosen parent; the vehicle tax with the compulsory insurance. An error text, or null.
	 */
	private String price(Store.Order order, Map<Integer, String> chosen, double factor) {
		Map<Integer, Double> prices = new LinkedHashMap<Integer, Double>();
		StringBuilder priceList = new StringBuilder();
		StringBuilder names = new StringBuilder();
		for (int pass = 0; pass < 3; pass++) {
			// Base coverages first, then add-ons (type 3), then waivers (type 0), each after its parent.
			for (Map.Entry<Integer, String> item : chosen.entrySet()) {
				JsonObject c = store.findById(store.array("coverages"), item.getKey());
				if (c == null) {
					return "险种不存在: " + item.getKey();
				}
				int type = c.get("type").getAsInt();
				String value = item.getValue();
				if ((type == 0 ? 2 : type == 3 ? 1 : 0) != pass || value.equals("0")) {
					continue;
				}
				String itemList = c.get("itemList").getAsString();
				// "1" is a cover ticked without choosing an amount: the app shows it as the first amount.
				value = value.equals("1") && !itemList.equals("0") ? itemList.split(",")[0] : value;
				if (itemList.equals("0") ? !value.equals("1") : !("," + itemList + ",").contains("," + value + ",")) {
					return c.get("name").getAsString() + "的保额无效";
				}
				int parent = c.get("needItemid").getAsInt();
				if (parent != 0 && !prices.containsKey(parent)) {
					return c.get("needItemRemarks").getAsString();
				}
				double amount = value.equals("1") ? 0 : Double.parseDouble(value);
				double price;
				if (type == 0) {
					price = prices.get(parent) * c.get("parentRate").getAsDouble();
				} else if (type == 1) {
					price = c.get("basePrice").getAsDouble();
				} else {
					price = (c.get("basePrice").getAsDouble() + c.get("rate").getAsDouble() * amount) * factor;
				}
				price = Store.round(price);
				prices.put(c.get("id").getAsInt(), price);
				if (type == 1) {
					order.insurTrafficPrice += price;
				} else {
					order.insurBussiPrice += price;
				}
				priceList.append(priceList.length() > 0 ? "," : "").append(c.get("id").getAsInt()).append(':')
						.append(c.get("name").getAsString()).append(':').append(value).append(':').append(price).append(":0");
				names.append(names.length() > 0 ? "、" : "").append(c.get("name").getAsString());
			}
		}
		if (prices.isEmpty()) {
			return "请选择险种";
		}
		order.insurCarPrice = order.insurTrafficPrice > 0 ? store.setting("vehicleTax") : 0;
		order.insurBussiPrice = Store.round(order.insurBussiPrice);
		order.insurTotalPrice = Store.round(order.insurTrafficPrice + order.insurBussiPrice + order.insurCarPrice);
		order.insurPriceList = priceList.toString();
		order.orderReqDesc = names.toString();
		return null;
	}

	private JsonObject updateOrder(BackendStub.Call call) {
		Store.Order order = store.orders.get(call.getInt("id", 0));
		if (order == null) {
			return fail("4", "订单不存在");
		}
		if (store.refresh(order).orderStatus == 2) {
			return fail("5", "订单已支付，不能修改");
		}
		String name = call.get("insurName");
		String idCard = call.get("insurIdCard") == null ? null : call.get("insurIdCard").toUpperCase();
		String mobile = call.get("recipientMobileNo");
		if (name != null && name.length() < 2) {
			return fail("3", "请输入正确的姓名");
		}
		if (idCard != null && !idCard.matches("\\d{15}|\\d{17}[0-9X]")) {
			return fail("3", "身份证号格式不正确");
		}
		if (mobile != null && !Store.isPhone(mobile)) {
			return fail("3", "手机号码格式不正确");
		}
		order.insurName = Store.keep(order.insurName, name);
		order.insurIdCard = Store.keep(order.insurIdCard, idCard);
		order.recipientName = Store.keep(order.recipientName, call.get("recipientName"));
		order.recipientMobileNo = Store.keep(order.recipientMobileNo, mobile);
		order.fullAddress = Store.keep(order.fullAddress, call.get("fullAddress"));
		order.travelCardUrl = Store.keep(order.travelCardUrl, call.get("travelCardUrl"));
		order.idCardUrl = Store.keep(order.idCardUrl, call.get("idCardUrl"));
		if (call.get("recipientState") != null || call.get("recipientCity") != null) {
			order.recipientState = call.get("recipientState");
			order.recipientCity = call.get("recipientCity");
			order.recipientTown = call.get("recipientTown");
			// The region names, from the codes of the weather-city table the app picks them from.
			StringBuilder region = new StringBuilder();
			for (String code : new String[] { order.recipientState, order.recipientCity, order.recipientTown }) {
				JsonObject city = store.find(store.array("weatherCities"), "cityCode", code);
				if (city != null && region.indexOf(city.get("cityName").getAsString()) < 0) {
					region.append(region.length() > 0 ? " " : "").append(city.get("cityName").getAsString());
				}
			}
			order.stateCityTown = region.toString();
		}
		return ok("保存成功", obj("order", store.refresh(order)));
	}

	/**
	 * getOrderPage {userId, orderId, pageNo}: with orderId the order as data.order; otherwise the
	 * user's orders, newest first, page pageNo (from 1), with islastpage.
	 */
	JsonObject getOrderPage(BackendStub.Call call) {
		int orderId = call.getInt("orderId", 0);
		if (orderId > 0) {
			Store.Order order = store.orders.get(orderId);
			String userId = call.get("userId");
			if (order == null || (userId != null && !userId.equals(order.userId))) {
				return put(fail("4", "订单不存在"), "data", new JsonObject());
			}
			return ok("", obj("order", store.refresh(order)));
		}
		Store.User user = store.user(call.get("userId"));
		if (user == null) {
			return fail("10004", "用户不存在");
		}
		List<Store.Order> orders = store.ordersOf(user.id);
		int pageSize = store.setting("pageSize");
		int from = (Math.max(1, call.getInt("pageNo", 1)) - 1) * pageSize;
		JsonArray page = new JsonArray();
		for (int i = from; i < orders.size() && i < from + pageSize; i++) {
			page.add(BackendStub.GSON.toJsonTree(store.refresh(orders.get(i))));
		}
		return ok("", obj("orderList", page, "islastpage", from + pageSize >= orders.size()));
	}

	/**
	 * getOrderPayPageInfo {orderId, type, couponId, couponUserId}: for an order awaiting payment,
	 * takes off the chosen coupon and answers the signed WeChat pay parameters.
	 */
	JsonObject getOrderPayPageInfo(BackendStub.Call call) {
		Store.Order order = store.orders.get(call.getInt("orderId", 0));
		if (order == null) {
			return fail("4", "订单不存在");
		}
		if (store.refresh(order).orderStatus != 1) {
			return fail("5", "订单当前不可支付：" + order.orderStatusDesc);
		}
		String couponUserId = call.get("couponUserId");
		Store.UserCoupon coupon = couponUserId == null || couponUserId.equals("0") ? null : store.userCoupons.get(couponUserId);
		if (couponUserId != null && !couponUserId.equals("0")
				&& (coupon == null || !coupon.userId.equals(order.userId) || !store.availableFor(coupon, order))) {
			return fail("6", "优惠券不可用");
		}
		order.couponUserId = coupon == null ? null : coupon.couponUserId;
		order.couponId = coupon == null ? null : String.valueOf(coupon.couponId);
		order.discountAmount = coupon == null ? 0 : store.couponOf(coupon).get("couponPrice").getAsDouble();
		store.refresh(order);
		JsonObject wx = store.settings.getAsJsonObject("wxPay");
		String appid = wx.get("appid").getAsString();
		String partnerid = wx.get("partnerid").getAsString();
		String prepayid = "wx" + Store.now("yyyyMMddHHmmss") + order.id;
		String noncestr = Store.md5(prepayid + store.random.nextLong()).substring(0, 32);
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		String sign = Store.md5("appid=" + appid + "&noncestr=" + noncestr + "&package=Sign=WXPay&partnerid=" + partnerid
				+ "&prepayid=" + prepayid + "&timestamp=" + timestamp + "&key=" + wx.get("key").getAsString());
		return ok("", obj("payInfo", obj("appid", appid, "partnerid", partnerid,
				"prepayid", prepayid, "noncestr", noncestr, "timestamp", timestamp, "sign", sign)));
	}
}
