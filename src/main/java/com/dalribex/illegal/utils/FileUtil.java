package com.dalribex.illegal.utils;

import java.io.File;

import android.content.Context;

import com.dalribex.illegal.App;

/**
 * 文件路径工具类
 */
public class FileUtil {
	private static final String IMAGE_DIR = "image";

	/**
	 * The app's own writable files folder: the external one when present, else the internal one.
	 */
	private static File imageDir() {
		Context context = App.getAppContext();
		File dir = null;
		try {
			dir = context.getExternalFilesDir(IMAGE_DIR);
		} catch (Exception e) {
		}
		if (dir == null) {
			dir = new File(context.getFilesDir(), IMAGE_DIR);
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 处理后的图片保存路径
	 */
	public static String resultPath() {
		return new File(imageDir(), "result.jpg").getAbsolutePath();
	}

	/**
	 * 头像保存路径
	 */
	public static String headPath() {
		return new File(imageDir(), "head.jpg").getAbsolutePath();
	}
}
