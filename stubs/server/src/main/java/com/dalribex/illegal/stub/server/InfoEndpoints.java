/*
 * Part of the backend stand-in (see BackendStub): start-up and content endpoints (data-file and app
 * version checks, start-up ad, home/discover lists, news, weather, location, dictionaries), answered
 * from the reference data of backend-data.json.
 */
package com.dalribex.illegal.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.dalribex.illegal.stub.server.BackendStub.fail;
import static com.dalribex.illegal.stub.server.BackendStub.obj;
import static com.dalribex.illegal.stub.server.BackendStub.ok;

class InfoEndpoints {

	private final Store store;

	InfoEndpoints(Store store) {
		this.store = store;
	}

	/**
	 * getDataFile {plistCode: version..., channelId, appCode}: the data sets newer than the
	 * client's, each with an absolute dataPath on this server (POST answers the data set).
	 */
	JsonObject getDataFile(BackendStub.Call call) {
		JsonArray list = new JsonArray();
		for (Map.Entry<String, JsonElement> set : store.data.getAsJsonObject("dataSets").entrySet()) {
			String version = set.getValue().getAsString();
			if (compareVersions(version, call.get(set.getKey())) > 0) {
				list.add(obj("dataCode", set.getKey(), "dataPath", call.base + "/data/" + set.getKey() + ".json",
						"dataVersion", version));
			}
		}
		return ok("", obj("list", list));
	}

	/** Compares dotted version numbers; a missing or unreadable client version is the oldest. */
	static int compareVersions(String server, String client) {
		if (client == null) {
			return 1;
		}
		String[] serverParts = server.split("\\.");
		String[] clientParts = client.split("\\.");
		try {
			for (int i = 0; i < Math.max(serverParts.length, clientParts.length); i++) {
				int serverPart = i < serverParts.length ? Integer.parseInt(serverParts[i]) : 0;
				int clientPart = i < clientParts.length ? Integer.parseInt(clientParts[i]) : 0;
				if (serverPart != clientPart) {
					return serverPart > clientPart ? 1 : -1;
				}
			}
			return 0;
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	/**
	 * findStartupUrl {appCode, ...}: StartupUrl "image,0,adPage,title,seconds" for this app's code,
	 * empty for another app.
	 */
	JsonObject findStartupUrl(BackendStub.Call call) {
		JsonObject startup = store.data.getAsJsonObject("startup");
		String appCode = call.get("appCode");
		String url = "";
		if (appCode == null || appCode.equals(product().get("prodCode").getAsString())) {
			url = startup.get("image").getAsString() + ",0," + startup.get("page").getAsString() + ","
					+ startup.get("title").getAsString() + "," + startup.get("seconds").getAsString();
		}
		return ok("", obj("StartupUrl", url, "ServerUrl", call.base + "/manage/"));
	}

	/** findProduct {prodVersion, prodCode}: isnew 0 (a newer version) with its download URL, else 1. */
	JsonObject findProduct(BackendStub.Call call) {
		JsonObject product = product();
		String code = product.get("prodCode").getAsString();
		if (call.get("prodCode") != null && !call.get("prodCode").equals(code)) {
			return fail("4", "未知的产品");
		}
		int version = product.get("version").getAsInt();
		int isnew = call.getInt("prodVersion", 0) < version ? 0 : 1;
		return ok("", obj("isnew", isnew,
				"product", obj("prodCode", code, "prodVersion", version, "versionName", product.get("versionName"),
						"prodUrl", call.base + "/download/" + code + "-" + version + ".apk"),
				"productVersion", obj("versionName", product.get("versionName"), "updateContent", product.get("updateContent"))));
	}

	private JsonObject product() {
		return store.data.getAsJsonObject("product");
	}

	/** findIndexList {type}: "9" the four home buttons, "A" the discover banners, "C" the service grid. */
	JsonObject findIndexList(BackendStub.Call call) {
		JsonObject lists = store.data.getAsJsonObject("indexLists");
		String type = call.get("type");
		JsonElement list = type == null ? null : lists.get(type);
		return ok("", obj("userInfo", list == null ? new JsonArray() : list));
	}

	/** findIndexPage: the discover page (RECOMMEND articles, posters, service phone). */
	JsonObject findIndexPage(BackendStub.Call call) {
		return ok("", store.data.getAsJsonObject("indexPage"));
	}

	/**
	 * getConsult {type, id, flag}: news of the type, newest first; "gt" the newest page, "lt" the
	 * page older than id. lastPage is "true"/"false"; the page is under list.
	 */
	JsonObject getConsult(BackendStub.Call call) {
		String type = call.get("type") == null ? "news" : call.get("type");
		int id = call.getInt("id", 0);
		boolean older = "lt".equals(call.get("flag"));
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonElement e : store.array("news")) {
			JsonObject item = e.getAsJsonObject();
			if (type.equals(item.get("type").getAsString()) && !(older && id > 0 && item.get("id").getAsInt() >= id)) {
				items.add(item);
			}
		}
		Collections.sort(items, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return b.get("id").getAsInt() - a.get("id").getAsInt();
			}
		});
		int pageSize = store.setting("pageSize");
		JsonArray page = new JsonArray();
		for (int i = 0; i < items.size() && i < pageSize; i++) {
			page.add(items.get(i));
		}
		return ok("", obj("consultList", obj("list", page, "lastPage", String.valueOf(items.size() <= pageSize))));
	}

	/** getWeatherByCity {cityCode, cityName}: the city's weather; no data for a city without one. */
	JsonObject getWeatherByCity(BackendStub.Call call) {
		JsonObject weather = store.find(store.array("weather"), "cityCode", call.get("cityCode"));
		if (weather == null) {
			weather = store.find(store.array("weather"), "city", call.get("cityName"));
		}
		if (weather == null) {
			return ok("暂不支持该城市", null);
		}
		return ok("", obj("city", weather.get("city"), "cityCode", weather.get("cityCode"), "city_sn", weather.get("city_sn"),
				"img", weather.get("img"), "temp", weather.get("temp"), "weather", weather.get("weather"),
				"index_xc", weather.get("index_xc")));
	}

	/** getLocation {x: latitude, y: longitude}: the nearest city of the reference data. */
	JsonObject getLocation(BackendStub.Call call) {
		double lat;
		double lng;
		try {
			lat = Double.parseDouble(call.get("x"));
			lng = Double.parseDouble(call.get("y"));
		} catch (RuntimeException e) {
			return fail("3", "坐标无效");
		}
		JsonObject nearest = null;
		double best = Double.MAX_VALUE;
		for (JsonElement e : store.array("weather")) {
			JsonObject city = e.getAsJsonObject();
			double dLat = city.get("lat").getAsDouble() - lat;
			double dLng = (city.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
			double distance = dLat * dLat + dLng * dLng;
			if (distance < best) {
				best = distance;
				nearest = city;
			}
		}
		return ok("", obj("location", obj("city", nearest.get("city"), "cityId", nearest.get("cityCode").getAsString(),
				"provinceShortName", nearest.get("city_sn"), "x", call.get("x"), "y", call.get("y"))));
	}

	/** getCityDict: the violation-query cities (ProvinceResponse.citys), as the IllegalCity data set. */
	JsonObject getCityDict(BackendStub.Call call) {
		return store.dataSet("IllegalCity");
	}

	/** getInsuranceDict: the insurers (InsurancesListResponse.insurancesList), as the InsurComp data set. */
	JsonObject getInsuranceDict(BackendStub.Call call) {
		return store.dataSet("InsurComp");
	}
}
