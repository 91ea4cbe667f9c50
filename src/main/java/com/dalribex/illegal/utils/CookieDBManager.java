package com.dalribex.illegal.utils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalribex.illegal.App;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.request.LimtRule;
import com.dalribex.illegal.http.request.VersionInfoModel;
import com.dalribex.illegal.http.request.WeatherCityModel;
import com.dalribex.illegal.http.response.CarBrandGroup;
import com.dalribex.illegal.http.response.DBCarTypeListModel;
import com.dalribex.illegal.http.response.DateRule;
import com.dalribex.illegal.http.response.InsurancesResponse;
import com.dalribex.illegal.http.response.LimitCity;
import com.dalribex.illegal.http.response.ProvinceModel;
import com.dalribex.illegal.http.response.ViolationsHistoryItem;
import com.dalribex.illegal.http.response.WeatherCity;

/**
 * 本地数据库管理: the bundled database (DataBaseUtil.DB_NAME) that WelcomActivity copies from
 * assets. It is opened for each call and only when the file is there, so nothing creates an empty
 * database before the copy. Rows map to models by name: each column fills the field of the same
 * name. Queries never return null: an error gives an empty list.
 */
public class CookieDBManager {
	private static final String TABLE_CAR = "Car_list";
	private static final String TABLE_ILLEGAL = "illegal";
	private static final String TABLE_PLIST = "PlistTable";
	/**
	 * InsuranceCompany keeps the insurer id in InsuranceID; the model calls it id.
	 */
	private static final String[][] INSURANCE_ALIASES = { { "InsuranceID", "id" } };

	private static CookieDBManager instance;
	private final Map<Class<?>, Map<String, Field>> fieldCache = new HashMap<Class<?>, Map<String, Field>>();
	/** The bundled schema does not change while the app runs, so each table is read once. */
	private final Map<String, List<String>> columnCache = new HashMap<String, List<String>>();

	private CookieDBManager() {
	}

	public static synchronized CookieDBManager getInstance() {
		if (instance == null) {
			instance = new CookieDBManager();
		}
		return instance;
	}

	/**
	 * Opens the copied database, or gives null while it is not there yet.
	 */
	private SQLiteDatabase openDatabase() {
		Context context = App.getAppContext();
		if (context == null) {
			return null;
		}
		File file = DataBaseUtil.getDataBaseFile(context);
		if (!file.exists()) {
			return null;
		}
		return SQLiteDatabase.openDatabase(file.getPath(), null,
				SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	private static void close(SQLiteDatabase db) {
		if (db != null) {
			try {
				db.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * One change of the database.
	 */
	private interface Writer {
		void write(SQLiteDatabase db) throws Exception;
	}

	/**
	 * Runs the change on the copied database, in a transaction when asked; nothing happens while
	 * the database is not there, and an error is printed.
	 */
	private void write(boolean inTransaction, Writer writer) {
		SQLiteDatabase db = null;
		try {
			db = openDatabase();
			if (db == null) {
				return;
			}
			if (!inTransaction) {
				writer.write(db);
				return;
			}
			db.beginTransaction();
			try {
				writer.write(db);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(db);
		}
	}

	// ------------------------------------------------------------------ mapping

	/**
	 * The non-static fields of a class and its superclasses, by name and by lower-case name.
	 */
	private synchronized Map<String, Field> fields(Class<?> type) {
		Map<String, Field> map = fieldCache.get(type);
		if (map == null) {
			map = new HashMap<String, Field>();
			for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers())) {
						continue;
					}
					f.setAccessible(true);
					if (!map.containsKey(f.getName())) {
						map.put(f.getName(), f);
					}
					String lower = f.getName().toLowerCase();
					if (!map.containsKey(lower)) {
						map.put(lower, f);
					}
				}
			}
			fieldCache.put(type, map);
		}
		return map;
	}

	/**
	 * The field a column maps to: an alias first, then the same name, then the same name in
	 * another case.
	 */
	private Field fieldFor(Class<?> type, String column, String[][] aliases) {
		String name = column;
		if (aliases != null) {
			for (String[] alias : aliases) {
				if (alias[0].equalsIgnoreCase(column)) {
					name = alias[1];
				}
			}
		}
		Map<String, Field> map = fields(type);
		Field f = map.get(name);
		if (f == null) {
			f = map.get(name.toLowerCase());
		}
		return f;
	}

	private static void setField(Object obj, Field f, Cursor c, int i) throws IllegalAccessException {
		Class<?> t = f.getType();
		if (c.isNull(i)) {
			if (!t.isPrimitive()) {
				f.set(obj, null);
			}
			return;
		}
		if (t == String.class) {
			f.set(obj, c.getString(i));
		} else if (t == int.class || t == Integer.class) {
			f.set(obj, c.getInt(i));
		} else if (t == long.class || t == Long.class) {
			f.set(obj, c.getLong(i));
		} else if (t == double.class || t == Double.class) {
			f.set(obj, c.getDouble(i));
		} else if (t == float.class || t == Float.class) {
			f.set(obj, c.getFloat(i));
		} else if (t == boolean.class || t == Boolean.class) {
			String s = c.getString(i);
			f.set(obj, "1".equals(s) || "true".equalsIgnoreCase(s));
		}
	}

	private <T> List<T> query(String sql, String[] args, Class<T> type, String[][] aliases) {
		List<T> list = new ArrayList<T>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = openDatabase();
			if (db == null) {
				return list;
			}
			cursor = db.rawQuery(sql, args);
			String[] columns = cursor.getColumnNames();
			Field[] targets = new Field[columns.length];
			for (int i = 0; i < columns.length; i++) {
				targets[i] = fieldFor(type, columns[i], aliases);
			}
			while (cursor.moveToNext()) {
				T item = type.newInstance();
				for (int i = 0; i < columns.length; i++) {
					if (targets[i] != null) {
						setField(item, targets[i], cursor, i);
					}
				}
				list.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
			list.clear();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			close(db);
		}
		return list;
	}

	/**
	 * Column names of a table, with the primary key marked by a leading '*'.
	 */
	private List<String> columns(SQLiteDatabase db, String table) {
		List<String> list = columnCache.get(table);
		if (list != null) {
			return list;
		}
		list = new ArrayList<String>();
		Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
		try {
			int nameIndex = cursor.getColumnIndex("name");
			int pkIndex = cursor.getColumnIndex("pk");
			while (cursor.moveToNext()) {
				String name = cursor.getString(nameIndex);
				list.add(cursor.getInt(pkIndex) > 0 ? "*" + name : name);
			}
		} finally {
			cursor.close();
		}
		if (!list.isEmpty()) {
			columnCache.put(table, list);
		}
		return list;
	}

	/**
	 * The model's values for the table's columns. Null values are left out, so an insert gets
	 * the column defaults and an update keeps what is stored; so are zeros when skipZero is set.
	 * The primary key is left out when it is 0 (a new row) or when withKey is false.
	 */
	private ContentValues toValues(SQLiteDatabase db, String table, Object model, String[][] aliases,
			boolean withKey, boolean skipZero) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (String column : columns(db, table)) {
			boolean key = column.startsWith("*");
			if (key) {
				column = column.substring(1);
			}
			Field f = fieldFor(model.getClass(), column, aliases);
			if (f == null) {
				continue;
			}
			Object value = f.get(model);
			if (value == null) {
				continue;
			}
			boolean zero = value instanceof Number && ((Number) value).doubleValue() == 0;
			if (key && (!withKey || zero)) {
				continue;
			}
			if (skipZero && zero) {
				continue;
			}
			if (value instanceof Integer) {
				values.put(column, (Integer) value);
			} else if (value instanceof Long) {
				values.put(column, (Long) value);
			} else if (value instanceof Double) {
				values.put(column, (Double) value);
			} else if (value instanceof Float) {
				values.put(column, (Float) value);
			} else if (value instanceof Boolean) {
				values.put(column, (Boolean) value ? 1 : 0);
			} else if (value instanceof String) {
				values.put(column, (String) value);
			}
		}
		return values;
	}

	private long insert(SQLiteDatabase db, String table, Object model, String[][] aliases) throws IllegalAccessException {
		return db.insert(table, null, toValues(db, table, model, aliases, true, false));
	}

	/**
	 * Stores the version of a downloaded data set, so it is not downloaded again.
	 */
	private static void saveVersion(SQLiteDatabase db, String plistCode, String version) {
		ContentValues values = new ContentValues();
		values.put("plistCode", plistCode);
		values.put("plistversion", version);
		db.insertWithOnConflict(TABLE_PLIST, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	// ------------------------------------------------------------------ Car_list

	/**
	 * 查询车辆信息
	 */
	public synchronized List<DBCarListModel> getCarInfo(String sql, String[] args) {
		return query(sql, args, DBCarListModel.class, null);
	}

	/**
	 * 保存车辆信息: updates the row with the same plate, or inserts a new one. A new row keeps the
	 * model's CarSysID when it is set and free, otherwise it gets the next one; the model is given
	 * the row's CarSysID.
	 */
	public synchronized void saveCarInfo(final DBCarListModel model) {
		if (model == null) {
			return;
		}
		write(false, new Writer() {
			@Override
			public void write(SQLiteDatabase db) throws Exception {
				saveCar(db, model);
			}
		});
	}

	private void saveCar(SQLiteDatabase db, DBCarListModel model) throws IllegalAccessException {
		int rowId = model.getCar_number() == null ? 0 : findCar(db, "car_number=?", new String[] { model.getCar_number() });
		if (rowId != 0) {
			db.update(TABLE_CAR, toValues(db, TABLE_CAR, model, null, false, false), "CarSysID=?",
					new String[] { String.valueOf(rowId) });
			model.setCarSysID(rowId);
			return;
		}
		boolean keyFree = model.getCarSysID() != 0
				&& findCar(db, "CarSysID=?", new String[] { String.valueOf(model.getCarSysID()) }) == 0;
		long id = db.insert(TABLE_CAR, null, toValues(db, TABLE_CAR, model, null, keyFree, false));
		if (id != -1) {
			model.setCarSysID((int) id);
		}
	}

	/**
	 * The CarSysID of the first matching car, 0 when none.
	 */
	private static int findCar(SQLiteDatabase db, String where, String[] args) {
		Cursor cursor = db.query(TABLE_CAR, new String[] { "CarSysID" }, where, args, null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 修改车辆信息 from the car form. The row edited is the one AddCarActivity noted in the
	 * "sysId" setting, else the model's CarSysID, else its plate. Only the values the form set
	 * (not null, not 0) are written. A car with no row yet is added.
	 */
	public synchronized void updateUserCar(final DBCarListModel model) {
		if (model == null) {
			return;
		}
		write(false, new Writer() {
			@Override
			public void write(SQLiteDatabase db) throws Exception {
				updateUserCar(db, model);
			}
		});
	}

	private void updateUserCar(SQLiteDatabase db, DBCarListModel model) throws IllegalAccessException {
		BasePerferencesManager prefs = new BasePerferencesManager(App.getAppContext());
		String sysId = prefs.getString("sysId", "");
		int rowId = 0;
		if (sysId != null && sysId.length() > 0 && !"0".equals(sysId)) {
			rowId = findCar(db, "CarSysID=?", new String[] { sysId });
			// The setting is a hand-over from the form to this save; it is used once.
			prefs.saveString("sysId", "");
		}
		if (rowId == 0 && model.getCarSysID() != 0) {
			rowId = findCar(db, "CarSysID=?", new String[] { String.valueOf(model.getCarSysID()) });
		}
		if (rowId == 0 && model.getCar_number() != null) {
			rowId = findCar(db, "car_number=?", new String[] { model.getCar_number() });
		}
		if (rowId == 0) {
			saveCar(db, model);
			return;
		}
		// Another row with the new plate would be a duplicate of this car.
		if (model.getCar_number() != null) {
			db.delete(TABLE_CAR, "car_number=? and CarSysID<>?",
					new String[] { model.getCar_number(), String.valueOf(rowId) });
		}
		db.update(TABLE_CAR, toValues(db, TABLE_CAR, model, null, false, true), "CarSysID=?",
				new String[] { String.valueOf(rowId) });
		model.setCarSysID(rowId);
	}

	/**
	 * 修改车辆信息 of the rows matching where; null values of the model are left as stored.
	 */
	public synchronized void updateCarInfo(final DBCarListModel model, final String where, final String[] args) {
		if (model == null) {
			return;
		}
		write(false, new Writer() {
			@Override
			public void write(SQLiteDatabase db) throws Exception {
				db.update(TABLE_CAR, toValues(db, TABLE_CAR, model, null, false, false), where, args);
			}
		});
	}

	/**
	 * 删除表数据; a null where deletes every row.
	 */
	public synchronized void deleltTableInfoByWhere(final String table, final String where, final String[] args) {
		write(false, new Writer() {
			@Override
			public void write(SQLiteDatabase db) throws Exception {
				db.delete(table, where, args);
			}
		});
	}

	/**
	 * 退出登录: clears the local cars and their violations.
	 */
	public synchronized void loginOut() {
		write(true, new Writer() {
			@Override
			public void write(SQLiteDatabase db) throws Exception {
				db.delete(TABLE_CAR, null, null);
				db.delete(TABLE_ILLEGAL, null, null);
			}
		});
	}

	// ------------------------------------------------------------------ illegal

	/**
	 * 查询违章记录
	 */
	public synchronized List<ViolationsHistoryItem> getIllegaByCarID(String sql, String[] args) {
		return query(sql, args, ViolationsHistoryItem.class, null);
	}

	/**
	 * 保存违章记录 (a page of them; count is the server's total and size the number loaded so
	 * far). A violation already stored for the same plate is replaced.
	 */
	public synchronized void saveIllegaData(final List<ViolationsHistoryItem> list, int count, int size) {
		if (ListUtil.isEmpty(list)) {
			return;
		}
		write(true, new Writer() {
			@Override
			public void write(SQLiteDatabase db) throws Exception {
				for (ViolationsHistoryItem item : list) {
					if (item.getCarID() != null) {
						db.delete(TABLE_ILLEGAL, "id=? and carID=?",
								new String[] { String.valueOf(item.getId()), item.getCarID() });
					}
					insert(db, TABLE_ILLEGAL, item, null);
				}
			}
		});
	}

	// ------------------------------------------------------------------ reference data

	/**
	 * 查询车型 (CarBrand rows).
	 */
	public synchronized List<DBCarTypeListModel> queryCarTypeInfo(String sql, String[] args) {
		return query(sql, args, DBCarTypeListModel.class, null);
	}

	public synchronized List<DBCarTypeListModel> queryCarBrandData(String sql, String[] args) {
		return query(sql, args, DBCarTypeListModel.class, null);
	}

	/**
	 * PlistTable rows: the data sets and their versions. code and titil are not used.
	 */
	public synchronized List<VersionInfoModel> queryCarBrandBySQL(String sql, String[] args, int code, String titil) {
		return query(sql, args, VersionInfoModel.class, null);
	}

	/**
	 * 查询违章城市 (citys rows), each marked with the section code and titil.
	 */
	public synchronized List<ProvinceModel> queryCityBySQL(String sql, String[] args, int code, String titil) {
		List<ProvinceModel> list = query(sql, args, ProvinceModel.class, null);
		for (ProvinceModel model : list) {
			model.setCode(code);
			model.setTitil(titil);
		}
		return list;
	}

	/**
	 * citys rows, for the engine and frame number needs of a city.
	 */
	public synchronized List<ProvinceModel> queryEngineData(String sql, String[] args) {
		return query(sql, args, ProvinceModel.class, null);
	}

	/**
	 * 查询天气城市 (weathercitys rows), each marked with the section titil and code.
	 */
	public synchronized List<WeatherCityModel> queryCitySQL(String sql, String[] args, String titil, int code) {
		List<WeatherCityModel> list = query(sql, args, WeatherCityModel.class, null);
		for (WeatherCityModel model : list) {
			model.setTitil(titil);
			model.setCode(code);
		}
		return list;
	}

	public synchronized List<WeatherCityModel> getWeatherCity(String sql, String[] args, String titil, int code) {
		return queryCitySQL(sql, args, titil, code);
	}

	/**
	 * 限行城市 (limitcity rows).
	 */
	public synchronized List<LimitCity> queryCityData(String sql, String[] args) {
		return query(sql, args, LimitCity.class, null);
	}

	/**
	 * 限行日期规则 (daterule rows).
	 */
	public synchronized List<DateRule> queryDateData(String sql, String[] args) {
		return query(sql, args, DateRule.class, null);
	}

	/**
	 * 限行尾号规则 (limtrule rows).
	 */
	public synchronized List<LimtRule> queryLimtData(String sql, String[] args) {
		return query(sql, args, LimtRule.class, null);
	}

	/**
	 * 保险公司 (InsuranceCompany rows); InsuranceID becomes the model's id.
	 */
	public synchronized List<InsurancesResponse> queryInsuranInfo(String sql, String[] args) {
		return query(sql, args, InsurancesResponse.class, INSURANCE_ALIASES);
	}

	/**
	 * Replaces a downloaded data set and stores its version, in one transaction.
	 */
	private void replaceData(final String plistCode, final String version, final Writer writer) {
		write(true, new Writer() {
			@Override
			public void write(SQLiteDatabase db) throws Exception {
				writer.write(db);
				saveVersion(db, plistCode, version);
			}
		});
	}

	/**
	 * 保存限行数据 (data set "xianxing"): the cities, their date rules and the rule of each date.
	 */
	public synchronized void saveLimitInfo(final List<LimitCity> list, String version) {
		if (list == null) {
			return;
		}
		replaceData("xianxing", version, new Writer() {
			@Override
			public void write(SQLiteDatabase db) throws Exception {
				db.delete("limitcity", null, null);
				db.delete("daterule", null, null);
				db.delete("limtrule", null, null);
				for (LimitCity city : list) {
					insert(db, "limitcity", city, null);
					if (city.getDate_rule() == null) {
						continue;
					}
					for (DateRule rule : city.getDate_rule()) {
						if (rule.getCityId() == null) {
							rule.setCityId(city.getCityId());
						}
						insert(db, "daterule", rule, null);
						LimtRule limtRule = rule.getLimit_rule();
						if (limtRule != null) {
							if (limtRule.getDateId() == null) {
								limtRule.setDateId(rule.getDateId());
							}
							insert(db, "limtrule", limtRule, null);
						}
					}
				}
			}
		});
	}

	/**
	 * 保存保险公司 (data set "InsurComp").
	 */
	public synchronized void saveInsurInfo(final List<InsurancesResponse> list, String version) {
		if (list == null) {
			return;
		}
		replaceData("InsurComp", version, new Writer() {
			@Override
			public void write(SQLiteDatabase db) throws Exception {
				db.delete("InsuranceCompany", null, null);
				for (InsurancesResponse item : list) {
					insert(db, "InsuranceCompany", item, INSURANCE_ALIASES);
				}
			}
		});
	}

	/**
	 * 保存违章城市 (data set "IllegalCity"); nested cities are stored too.
	 */
	public synchronized void savecitysInfo(final List<ProvinceModel> list, String version) {
		if (list == null) {
			return;
		}
		replaceData("IllegalCity", version, new Writer() {
			@Override
			public void write(SQLiteDatabase db) throws Exception {
				db.delete("citys", null, null);
				insertCitys(db, list);
			}
		});
	}

	private void insertCitys(SQLiteDatabase db, List<ProvinceModel> list) throws IllegalAccessException {
		for (ProvinceModel item : list) {
			insert(db, "citys", item, null);
			if (item.getMyModel() != null) {
				insertCitys(db, item.getMyModel());
			}
		}
	}

	/**
	 * 保存车型 (data set "CarBrand"); nested series are stored too.
	 */
	public synchronized void saveCarBrandInfo(final List<CarBrandGroup> list, String version) {
		if (list == null) {
			return;
		}
		replaceData("CarBrand", version, new Writer() {
			@Override
			public void write(SQLiteDatabase db) throws Exception {
				db.delete("CarBrand", null, null);
				insertBrands(db, list);
			}
		});
	}

	private void insertBrands(SQLiteDatabase db, List<? extends DBCarTypeListModel> list) throws IllegalAccessException {
		for (DBCarTypeListModel item : list) {
			insert(db, "CarBrand", item, null);
			if (item.getMyModel() != null) {
				insertBrands(db, item.getMyModel());
			}
		}
	}

	/**
	 * 保存天气城市 (data set "WeatherCity").
	 */
	public synchronized void saveWeatherCityInfo(final List<WeatherCity> list, String version) {
		if (list == null) {
			return;
		}
		replaceData("WeatherCity", version, new Writer() {
			@Override
			public void write(SQLiteDatabase db) throws Exception {
				db.delete("weathercitys", null, null);
				for (WeatherCity item : list) {
					insert(db, "weathercitys", item, null);
				}
			}
		});
	}
}
