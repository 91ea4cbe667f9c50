package com.dalribex.illegal.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.Context;

/**
 * 数据库拷贝工具: the reference data (brands, cities, limit rules, insurers) ships as a SQLite
 * file in assets and is copied to the app's database folder on first start.
 */
public class DataBaseUtil {
	/**
	 * Name of the asset and of the database file; CookieDBManager opens the same file.
	 */
	public static final String DB_NAME = "illegal.db";
	private Context context;

	public DataBaseUtil(Context context) {
		this.context = context;
	}

	/**
	 * The database path of the app for DB_NAME.
	 */
	public static File getDataBaseFile(Context context) {
		return context.getDatabasePath(DB_NAME);
	}

	/**
	 * 判断数据库是否存在
	 */
	public boolean checkDataBase() {
		File file = getDataBaseFile(context);
		return file.exists() && file.length() > 0;
	}

	/**
	 * 从assets拷贝数据库, replacing any file already there. It is written to a temporary file
	 * first, so a failed copy leaves no half-written database behind.
	 */
	public void copyDataBase() throws IOException {
		File file = getDataBaseFile(context);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		File temp = new File(file.getPath() + ".tmp");
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getAssets().open(DB_NAME);
			out = new FileOutputStream(temp);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			out.flush();
			out.close();
			out = null;
			if (!temp.renameTo(file)) {
				throw new IOException("cannot move " + temp + " to " + file);
			}
		} finally {
			if (out != null) {
				out.close();
			}
			if (in != null) {
				in.close();
			}
			temp.delete();
		}
	}
}
