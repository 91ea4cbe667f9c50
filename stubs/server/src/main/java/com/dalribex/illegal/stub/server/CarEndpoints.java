/*
 * Part of the backend stand-in (see BackendStub): car and violation endpoints (/client/baoCar/*,
 * /client/weizhang/*, findXubaoWebView). Cars are kept per user; violations come from the reference
 * data by plate and are filtered by the car's query cities.
 */
package com.dalribex.illegal.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.dalribex.illegal.stub.server.BackendStub.fail;
import static com.dalribex.illegal.stub.server.BackendStub.obj;
import static com.dalribex.illegal.stub.server.BackendStub.ok;
import static com.dalribex.illegal.stub.server.BackendStub.put;

class CarEndpoints {

	private final Store store;

	CarEndpoints(Store store) {
		this.store = store;
	}

	/**
	 * batchSaveCarInfo {userId, carList}: carList is the JSON of CarListIo, {"Data":[UserCar...]};
	 * each car is added to the user's cars, or updates the one with the same plate.
	 */
	JsonObject batchSaveCarInfo(BackendStub.Call call) {
		Store.User user = store.user(call.get("userId"));
		if (user == null) {
			return fail("10004", "用户不存在");
		}
		JsonArray list = new JsonArray();
		String carList = call.get("carList");
		if (carList != null) {
			JsonObject io = JsonParser.parseString(carList).getAsJsonObject();
			JsonElement data = io.has("Data") ? io.get("Data") : io.get("data");
			if (data != null && data.isJsonArray()) {
				list = data.getAsJsonArray();
			}
		}
		int saved = 0;
		for (JsonElement e : list) {
			JsonObject userCar = e.getAsJsonObject();
			String plate = plate(text(userCar, "car_number"));
			if (plate == null) {
				continue;
			}
			Store.Car car = store.carByPlate(user.id, plate);
			if (car == null) {
				car = store.newCar(user.id, plate);
			}
			car.engineNo = Store.keep(car.engineNo, text(userCar, "engine_number"));
			car.vinNo = Store.keep(car.vinNo, text(userCar, "vin_number"));
			car.carType = Store.keep(car.carType, text(userCar, "cartype"));
			car.carSeriesId = Store.keep(car.carSeriesId, text(userCar, "carSeriesId"));
			car.registerDate = Store.keep(car.registerDate, text(userCar, "registdate"));
			car.insuranceDate = Store.keep(car.insuranceDate, text(userCar, "buyDate"));
			car.brandLogo = Store.keep(car.brandLogo, text(userCar, "logourl"));
			String area = text(userCar, "breakrule_city");
			if (area != null) {
				car.illegalArea = Store.joinCodes(Store.cityCodes(area));
			}
			if (userCar.has("insuranceID") && userCar.get("insuranceID").getAsInt() > 0) {
				car.insurCompId = userCar.get("insuranceID").getAsInt();
			}
			saved++;
		}
		return ok("上传成功", obj("count", saved));
	}

	/** findCarList {userId}: the user's cars, newest first, with their violation totals. */
	JsonObject findCarList(BackendStub.Call call) {
		Store.User user = store.user(call.get("userId"));
		if (user == null) {
			return fail("10004", "用户不存在");
		}
		JsonArray list = new JsonArray();
		for (Store.Car car : store.carsOf(user.id)) {
			list.add(store.carJson(car));
		}
		return ok("", obj("carList", list, "userCar", list));
	}

	/**
	 * saveOrUpdateCar {cid, userId, carId (the plate), illegalArea, querycity, engineNo, vinNo,
	 * carType, carSeriesId, registerDate, insuranceId, insuranceDate}: updates the car cid, or the
	 * user's car with that plate, or adds it; answers its id as the top-level cid.
	 */
	JsonObject saveOrUpdateCar(BackendStub.Call call) {
		Store.User user = store.user(call.get("userId"));
		if (user == null) {
			return fail("10004", "请先登录");
		}
		String plate = plate(call.get("carId"));
		if (call.get("carId") != null && plate == null) {
			return fail("3", "车牌号格式不正确");
		}
		Store.Car car = null;
		int cid = call.getInt("cid", 0);
		if (cid > 0) {
			car = store.cars.get(cid);
			if (car == null || !car.userId.equals(user.id)) {
				return fail("4", "车辆不存在");
			}
			Store.Car same = plate == null ? null : store.carByPlate(user.id, plate);
			if (same != null && same != car) {
				return fail("5", "该车牌已添加");
			}
		} else if (plate == null) {
			return fail("3", "请输入车牌号");
		} else {
			car = store.carByPlate(user.id, plate);
			if (car == null) {
				car = store.newCar(user.id, plate);
			}
		}
		if (plate != null) {
			car.carNo = plate;
		}
		if (call.get("illegalArea") != null) {
			car.illegalArea = Store.joinCodes(Store.cityCodes(call.get("illegalArea")));
		}
		car.engineNo = Store.keep(car.engineNo, call.get("engineNo"));
		car.vinNo = Store.keep(car.vinNo, call.get("vinNo"));
		car.carType = Store.keep(car.carType, call.get("carType"));
		car.carSeriesId = Store.keep(car.carSeriesId, call.get("carSeriesId"));
		car.registerDate = Store.keep(car.registerDate, call.get("registerDate"));
		car.insuranceDate = Store.keep(car.insuranceDate, call.get("insuranceDate"));
		if (call.getInt("insuranceId", 0) > 0) {
			car.insurCompId = call.getInt("insuranceId", 0);
		}
		JsonObject answer = ok("保存成功", null);
		answer.addProperty("cid", car.id);
		return answer;
	}

	/** saveOrUpdateInsurance {id (or cid), insuranceId, insuranceDate}: the car's insurer and date. */
	JsonObject saveOrUpdateInsurance(BackendStub.Call call) {
		int id = call.getInt("id", 0) > 0 ? call.getInt("id", 0) : call.getInt("cid", 0);
		Store.Car car = store.cars.get(id);
		if (car == null) {
			return fail("4", "车辆不存在");
		}
		int insurer = call.getInt("insuranceId", 0);
		if (insurer > 0 && store.insurer(String.valueOf(insurer)) == null) {
			return fail("3", "保险公司不存在");
		}
		if (insurer > 0) {
			car.insurCompId = insurer;
		}
		car.insuranceDate = Store.keep(car.insuranceDate, call.get("insuranceDate"));
		JsonObject answer = ok("保存成功", null);
		answer.addProperty("cid", car.id);
		return answer;
	}

	/** delete {carId}: removes the car; a car that is not there counts as removed. */
	JsonObject delete(BackendStub.Call call) {
		store.cars.remove(call.getInt("carId", 0));
		return ok("删除成功", null);
	}

	/** uploadLicenseImage {carId, file}: keeps the licence photo and puts the car in audit (auditFlag 1). */
	JsonObject uploadLicenseImage(BackendStub.Call call) {
		String carId = call.get("carId") == null ? "0" : call.get("carId");
		Store.Car car = store.cars.get(call.getInt("carId", 0));
		byte[] file = call.file("file");
		// The app reads data.carId before errorCode, so every answer carries it.
		if (car == null) {
			return put(fail("4", "车辆不存在，请先同步车辆"), "data", obj("carId", carId));
		}
		if (file == null) {
			return put(fail("3", "请选择行驶证照片"), "data", obj("carId", carId));
		}
		car.licenseImage = store.saveUpload("license", String.valueOf(car.id), file);
		car.auditFlag = 1;
		return ok("上传成功", obj("carId", carId, "licenseImage", car.licenseImage));
	}

	/** uploadImage {pic}: keeps a licence or ID photo of an insurance order; answers its path. */
	JsonObject uploadImage(BackendStub.Call call) {
		byte[] file = call.file("pic");
		if (file == null) {
			return fail("3", "请选择照片");
		}
		return ok("上传成功", obj("fileName", store.saveUpload("cert", "pic", file)));
	}

	/**
	 * queryByTime {hphm, city_id, flag, wzId, ...}: the plate's violations in the cities, newest
	 * first. "gt" answers the newest page, hasNew "1" when a violation is newer than wzId; "lt"
	 * the page older than wzId. The totals count the untreated violations.
	 */
	JsonObject queryByTime(BackendStub.Call call) {
		String plate = plate(call.get("hphm"));
		if (plate == null) {
			return fail("3", "车牌号格式不正确");
		}
		List<JsonObject> all = store.violations(plate, Store.cityCodes(call.get("city_id")));
		int wzId = call.getInt("wzId", 0);
		boolean older = "lt".equals(call.get("flag"));
		int pageSize = store.setting("pageSize");
		JsonArray page = new JsonArray();
		boolean more = false;
		boolean hasNew = false;
		for (JsonObject v : all) {
			int id = v.get("id").getAsInt();
			hasNew |= id > wzId;
			if (older && wzId > 0 && id >= wzId) {
				continue;
			}
			if (page.size() < pageSize) {
				page.add(v);
			} else {
				more = true;
			}
		}
		int[] totals = Store.totals(all);
		return ok("", obj("wzCount", totals[0], "fenSum", totals[1], "moneySum", totals[2],
				"hasNew", !older && hasNew ? "1" : "0",
				"historyList", obj("count", all.size(), "lastPage", !more, "list", page)));
	}

	/** queryWzCount {deviceToken}: untreated violations on the cars of the user last logged in on the device. */
	JsonObject queryWzCount(BackendStub.Call call) {
		String device = call.get("deviceToken");
		String userId = device == null ? null : store.deviceUsers.get(device);
		int count = 0;
		if (userId != null) {
			for (Store.Car car : store.carsOf(userId)) {
				count += Store.totals(store.violations(car.carNo, Store.cityCodes(car.illegalArea)))[0];
			}
		}
		return ok("", obj("wzCount", count, "count", count));
	}

	/**
	 * findXubaoWebView {UId}: renewal reminder. XUBAO_CONFIG lists the user's cars whose insurance
	 * year ends within renewalDays, XUBAO_DATA the first of them (carNo, day = days left); no data
	 * when none is due.
	 */
	JsonObject findXubaoWebView(BackendStub.Call call) {
		Store.User user = store.user(call.get("UId"));
		if (user == null) {
			return fail("10004", "用户不存在");
		}
		JsonArray due = new JsonArray();
		JsonObject first = null;
		int firstDays = Integer.MAX_VALUE;
		for (Store.Car car : store.carsOf(user.id)) {
			int days = daysToRenewal(car.insuranceDate);
			if (days >= 0 && days <= store.setting("renewalDays")) {
				JsonObject item = obj("carNo", car.carNo, "day", String.valueOf(days), "insuranceDate", car.insuranceDate);
				due.add(item);
				if (days < firstDays) {
					first = obj("carNo", car.carNo, "day", String.valueOf(days));
					firstDays = days;
				}
			}
		}
		return ok("", first == null ? null : obj("XUBAO_CONFIG", due, "XUBAO_DATA", first));
	}

	/** Days from today to the next anniversary of the date, -1 when it cannot be read. */
	private static int daysToRenewal(String date) {
		if (date == null) {
			return -1;
		}
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			format.setLenient(false);
			Date start = format.parse(date);
			Date today = format.parse(Store.today());
			Calendar next = Calendar.getInstance();
			next.setTime(start);
			while (next.getTime().before(today)) {
				next.add(Calendar.YEAR, 1);
			}
			return (int) Math.round((next.getTimeInMillis() - today.getTime()) / 86400000.0);
		} catch (ParseException e) {
			return -1;
		}
	}

	/** The plate upper-cased, or null when it is not a plate (province, letter, 5-6 letters or digits). */
	static String plate(String text) {
		if (text == null) {
			return null;
		}
		String plate = text.trim().toUpperCase();
		return plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}") ? plate : null;
	}

	private static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		if (e == null || e.isJsonNull()) {
			return null;
		}
		String s = e.getAsString().trim();
		return s.length() == 0 ? null : s;
	}
}
