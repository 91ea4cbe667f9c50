/*
 * Downloads an APK on a worker thread and hands it to the system installer. onPreExecute shows a
 * non-cancelable percentage dialog, doInBackground streams the response into a fixed file name and
 * publishes percentages, onProgressUpdate moves the bar, and onPostExecute closes the dialog and
 * opens the installer or shows a toast. doInBackground reports every failure as a null file.
 */
package com.dalribex.illegal.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * 下载新版本安装包并启动安装. The download runs behind a progress dialog; when it is done the
 * system installer is opened on the file.
 */
public class InstallAppTask extends AsyncTask<Void, Integer, File> {
	private static final String APK_NAME = "update.apk";
	private Context context;
	private String progressMsg;
	private String apkUrl;
	private ProgressDialog progressDialog;

	public InstallAppTask(Context context, String progressMsg, String apkUrl) {
		this.context = context;
		this.progressMsg = progressMsg;
		this.apkUrl = apkUrl;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(progressMsg);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected File doInBackground(Void... params) {
		if (apkUrl == null || apkUrl.length() == 0) {
			return null;
		}
		// Falls back to the internal cache folder when external storage is unavailable; either way
		// the same file name is overwritten on each download.
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getCacheDir();
		}
		File apkFile = new File(dir, APK_NAME);
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(apkUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// getContentLength is -1 when the server sends no length; then no progress is
			// published and the bar stays at 0.
			int total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(apkFile);
			byte[] buffer = new byte[8192];
			int len;
			long count = 0;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				count += len;
				if (total > 0) {
					// count is a long so count * 100 cannot overflow; e.g. 3,000,000 of 12,000,000
					// bytes gives 25.
					publishProgress((int) (count * 100 / total));
				}
			}
			out.flush();
			return apkFile;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (progressDialog != null) {
			progressDialog.setProgress(values[0]);
		}
	}

	@Override
	protected void onPostExecute(File apkFile) {
		// Dismissing can throw when the dialog's window is gone; that is ignored so the result is
		// still handled.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
		if (apkFile == null) {
			Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// The installer runs in another app and must read the file, so it is made readable by all.
		apkFile.setReadable(true, false);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// The context need not be an activity, so a new task is required to start the installer
		// from it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, "无法打开安装程序", Toast.LENGTH_SHORT).show();
		}
	}
}
