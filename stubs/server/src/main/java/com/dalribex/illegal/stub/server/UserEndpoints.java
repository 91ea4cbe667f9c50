/*
 * Part of the backend stand-in (see BackendStub): account, profile and coupon endpoints
 * (/client/baoUser/*, findMyData, getCoupon, /client/message/*). Login is by SMS code; the first
 * login of a phone creates its account.
 */
package com.dalribex.illegal.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.dalribex.illegal.stub.server.BackendStub.fail;
import static com.dalribex.illegal.stub.server.BackendStub.obj;
import static com.dalribex.illegal.stub.server.BackendStub.ok;
import static com.dalribex.illegal.stub.server.BackendStub.put;

class UserEndpoints {

	private final Store store;

	UserEndpoints(Store store) {
		this.store = store;
	}

	/** sendSms {phone}: makes a 4-digit code for the phone; it is printed, not sent. */
	JsonObject sendSms(BackendStub.Call call) {
		String phone = call.get("phone");
		if (!Store.isPhone(phone)) {
			return fail("1", "手机号码格式不正确");
		}
		store.newSmsCode(phone);
		return ok("验证码已发送", null);
	}

	/** loginByCode {phone, code, ...}: checks the code; creates the account on first use. */
	JsonObject loginByCode(BackendStub.Call call) {
		return login(call, true);
	}

	/** login {phone, code, ...}: as loginByCode, for an existing account only. */
	JsonObject login(BackendStub.Call call) {
		return login(call, false);
	}

	private JsonObject login(BackendStub.Call call, boolean create) {
		String phone = call.get("phone");
		JsonObject refusal = null;
		if (!Store.isPhone(phone)) {
			refusal = fail("1", "手机号码格式不正确");
		} else if (!store.checkSmsCode(phone, call.get("code"))) {
			refusal = fail("2", "验证码错误或已过期");
		} else if (!create && store.userByPhone(phone) == null) {
			refusal = fail("10004", "该手机号尚未注册");
		}
		if (refusal != null) {
			// data carries the message too, as LoginData has the field.
			return put(refusal, "data", obj("errorCode", refusal.get("errorCode"), "errorMessage", refusal.get("errorMessage")));
		}
		Store.User user = store.userByPhone(phone);
		if (user == null) {
			user = store.newUser(phone);
		}
		String device = call.get("deviceToken");
		if (device != null) {
			store.deviceUsers.put(device, user.id);
		}
		JsonObject userJson = store.userJson(user);
		return ok("登录成功", obj("errorCode", "0", "errorMessage", "登录成功", "userInfo", userJson, "user", userJson));
	}

	/**
	 * registerUser {phone, code, password}: "10005" when the phone has an account already. The password
	 * must be given but is not kept, as login is by SMS code.
	 */
	JsonObject registerUser(BackendStub.Call call) {
		String phone = call.get("phone");
		if (!Store.isPhone(phone)) {
			return fail("1", "手机号码格式不正确");
		}
		if (!store.checkSmsCode(phone, call.get("code"))) {
			return fail("2", "验证码错误或已过期");
		}
		if (store.userByPhone(phone) != null) {
			return fail("10005", "该手机号已注册");
		}
		String password = call.get("password");
		if (password == null) {
			return fail("3", "请设置密码");
		}
		Store.User user = store.newUser(phone);
		return ok("注册成功", obj("userId", user.id));
	}

	/** forgetPassword {moblie, code, password}: checks the new password (not kept); answers data.userId. */
	JsonObject forgetPassword(BackendStub.Call call) {
		String phone = call.get("moblie");
		Store.User user = store.userByPhone(phone);
		if (user == null) {
			return fail("10004", "该手机号尚未注册");
		}
		if (!store.checkSmsCode(phone, call.get("code"))) {
			return fail("2", "验证码错误或已过期");
		}
		String password = call.get("password");
		if (password == null || password.length() < 6 || password.length() > 20) {
			return fail("3", "密码长度应为6-20位");
		}
		return ok("修改密码成功", obj("userId", user.id));
	}

	/** updateUser {id, nickName | sex | city}: changes the fields given; answers the user as data.user. */
	JsonObject updateUser(BackendStub.Call call) {
		Store.User user = store.user(call.get("id"));
		if (user == null) {
			return fail("10004", "用户不存在");
		}
		String nickName = call.get("nickName");
		String sex = call.get("sex");
		if (nickName != null && nickName.length() > 20) {
			return fail("3", "昵称过长");
		}
		if (sex != null && !sex.equals("0") && !sex.equals("1")) {
			return fail("3", "性别无效");
		}
		if (nickName != null) {
			user.nickName = nickName;
		}
		if (sex != null) {
			user.sex = sex;
		}
		if (call.get("city") != null) {
			user.city = call.get("city");
		}
		JsonObject userJson = store.userJson(user);
		return ok("修改成功", obj("user", userJson, "userInfo", userJson));
	}

	/** uploadHeadImage {userId, file}: keeps the image and makes it the user's head image. */
	JsonObject uploadHeadImage(BackendStub.Call call) {
		Store.User user = store.user(call.get("userId"));
		if (user == null) {
			return fail("10004", "用户不存在");
		}
		byte[] file = call.file("file");
		if (file == null) {
			return fail("3", "请选择头像图片");
		}
		user.headImage = store.saveUpload("head", user.id, file);
		return ok("上传成功", obj("headImage", user.headImage));
	}

	/**
	 * bindingMobile {userId, moblie, code}: gives the user this phone, with the SMS code sent to it,
	 * unless another account has it.
	 */
	JsonObject bindingMobile(BackendStub.Call call) {
		Store.User user = store.user(call.get("userId"));
		String phone = call.get("moblie");
		if (user == null) {
			return fail("10004", "用户不存在");
		}
		if (!Store.isPhone(phone)) {
			return fail("1", "手机号码格式不正确");
		}
		if (!store.checkSmsCode(phone, call.get("code"))) {
			return fail("2", "验证码错误或已过期");
		}
		Store.User owner = store.userByPhone(phone);
		if (owner != null && owner != user) {
			return fail("10006", "该手机号已绑定其他账号");
		}
		user.moblie = phone;
		return ok("绑定成功", null);
	}

	/** active {userId, sysVer, brandNo, appVer}: accepts the user's device details (not kept). */
	JsonObject active(BackendStub.Call call) {
		Store.User user = store.user(call.get("userId"));
		if (user == null) {
			return fail("10004", "用户不存在");
		}
		return ok("", null);
	}

	/** findMyData {userId}: the profile counts of cars, orders and usable coupons. */
	JsonObject findMyData(BackendStub.Call call) {
		Store.User user = store.user(call.get("userId"));
		if (user == null) {
			return fail("10004", "用户不存在");
		}
		return ok("", obj("myCar", store.carsOf(user.id).size(), "myOrder", store.ordersOf(user.id).size(),
				"myCoupon", store.usableCoupons(user.id).size()));
	}

	/** getCoupon {uid}: the user's coupons as MyDatad, usable ones under "doing", the others under "expire". */
	JsonObject getCoupon(BackendStub.Call call) {
		Store.User user = store.user(call.get("uid"));
		if (user == null) {
			return fail("10004", "用户不存在");
		}
		JsonArray doing = new JsonArray();
		JsonArray expire = new JsonArray();
		for (Store.UserCoupon uc : store.userCoupons.values()) {
			if (!uc.userId.equals(user.id)) {
				continue;
			}
			JsonObject c = store.couponOf(uc);
			JsonObject item = obj("title", c.get("title"), "content", c.get("content"), "start_date", c.get("startDate"),
					"end_date", c.get("endDate"), "poster_link", c.get("posterLink"), "web_link", c.get("webLink"),
					"get_time", uc.getTime, "use_time", uc.useTime);
			(store.usable(uc) ? doing : expire).add(item);
		}
		return ok("", obj("doing", doing, "expire", expire));
	}

	/**
	 * getCouponListAndActivateByCode {userId, code, orderId}: data.info 1 activated, 2 malformed
	 * code, 3 expired, 4 unknown, -2 already used up; data.couponList as getMyCouponList.
	 */
	JsonObject activateCoupon(BackendStub.Call call) {
		Store.User user = store.user(call.get("userId"));
		if (user == null) {
			return put(fail("10004", "用户不存在"), "data", obj("info", 0));
		}
		String code = call.get("code");
		JsonObject coupon = null;
		int info;
		if (code == null || !code.matches("[A-Za-z0-9]{4,16}")) {
			info = 2;
		} else {
			for (JsonElement e : store.array("coupons")) {
				if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
					coupon = e.getAsJsonObject();
				}
			}
			if (coupon == null) {
				info = 4;
			} else if (Store.today().compareTo(coupon.get("endDate").getAsString()) > 0) {
				info = 3;
			} else if (activations(coupon, user.id) > 0 || activations(coupon, null) >= coupon.get("maxUses").getAsInt()) {
				info = -2;
			} else {
				store.newUserCoupon(user.id, coupon.get("couponId").getAsInt());
				info = 1;
			}
		}
		Store.Order order = store.orders.get(call.getInt("orderId", 0));
		JsonObject data = obj("info", info, "couponList", store.couponList(user.id, order == null ? null : store.refresh(order)));
		String[] messages = { "激活码已被使用", "", "", "激活成功", "激活码错误", "激活码已过期", "激活码不存在" };
		JsonObject answer = info == 1 ? ok(messages[3], null) : fail(String.valueOf(info), messages[info + 2]);
		return put(answer, "data", data);
	}

	/** How often the coupon was activated, by the user or (userId null) by anyone. */
	private int activations(JsonObject coupon, String userId) {
		int n = 0;
		for (Store.UserCoupon uc : store.userCoupons.values()) {
			if (uc.couponId == coupon.get("couponId").getAsInt() && (userId == null || uc.userId.equals(userId))) {
				n++;
			}
		}
		return n;
	}

	/** getMyCouponList {userId, orderId}: the usable coupons, marked available for the order or not. */
	JsonObject getMyCouponList(BackendStub.Call call) {
		Store.User user = store.user(call.get("userId"));
		if (user == null) {
			return fail("10004", "用户不存在");
		}
		Store.Order order = store.orders.get(call.getInt("orderId", 0));
		return ok("", obj("couponList", store.couponList(user.id, order == null ? null : store.refresh(order))));
	}

	/** getLowestPrice {userId, orderId}: the best coupon for the order; couponPrice 0 when none. */
	JsonObject getLowestPrice(BackendStub.Call call) {
		Store.User user = store.user(call.get("userId"));
		if (user == null) {
			return fail("10004", "用户不存在");
		}
		Store.Order order = store.orders.get(call.getInt("orderId", 0));
		if (order == null) {
			return fail("4", "订单不存在");
		}
		Store.UserCoupon best = store.bestCoupon(user.id, store.refresh(order));
		if (best == null) {
			return ok("无可用优惠券", obj("couponId", 0, "couponPrice", 0));
		}
		return ok("", obj("couponId", best.couponId, "couponUserId", best.couponUserId,
				"couponPrice", store.couponOf(best).get("couponPrice")));
	}
}
