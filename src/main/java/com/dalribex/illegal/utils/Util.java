package com.dalribex.illegal.utils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片加载工具类
 */
public class Util {

	/**
	 * Options with the default image shown while loading, on failure and for an empty uri. A
	 * defaultRes of 0 shows none.
	 */
	private static DisplayImageOptions getOptions(int defaultRes) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true);
		if (defaultRes != 0) {
			builder.showImageOnLoading(defaultRes)
					.showImageOnFail(defaultRes)
					.showImageForEmptyUri(defaultRes);
		}
		return builder.build();
	}

	/**
	 * 加载网络图片
	 */
	public static void showImagForInternet(String url, ImageView imageView, int defaultRes) {
		if (imageView == null) {
			return;
		}
		ImageLoader.getInstance().displayImage(url, imageView, getOptions(defaultRes));
	}

	/**
	 * 加载本地图片: a file path, a uri with its own scheme, or a plain name, which is taken as a
	 * drawable of that name when there is one and as an asset otherwise.
	 */
	public static void showImag(String path, ImageView imageView, int defaultRes) {
		if (imageView == null) {
			return;
		}
		String uri = null;
		if (path != null && path.length() > 0) {
			if (path.contains("://")) {
				uri = path;
			} else if (path.startsWith("/")) {
				uri = "file://" + path;
			} else {
				Context context = imageView.getContext();
				String name = path.lastIndexOf('.') > 0 ? path.substring(0, path.lastIndexOf('.')) : path;
				int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
				uri = id != 0 ? "drawable://" + id : "assets://" + path;
			}
		}
		ImageLoader.getInstance().displayImage(uri, imageView, getOptions(defaultRes));
	}

	/**
	 * 加载资源图片
	 */
	public static void showImag(int res, ImageView imageView, int defaultRes) {
		if (imageView == null) {
			return;
		}
		ImageLoader.getInstance().displayImage("drawable://" + res, imageView, getOptions(defaultRes));
	}

	/**
	 * Reads a bitmap from an http(s) url or a local file path. Blocks, so it runs off the main
	 * thread. Null when it cannot be read.
	 */
	public static Bitmap GetLocalOrNetBitmap(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		if (!url.startsWith("http")) {
			String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
			return BitmapFactory.decodeFile(path);
		}
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			conn.setDoInput(true);
			in = new BufferedInputStream(conn.getInputStream());
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 缩放图片 to width x height.
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		if (width <= 0 || height <= 0 || w <= 0 || h <= 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postScale(((float) width / w), ((float) height / h));
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
	}
}
