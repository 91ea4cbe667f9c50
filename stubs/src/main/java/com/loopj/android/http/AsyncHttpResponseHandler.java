/*
 * Replacement of the loopj android-async-http response handler, with the modified API this app
 * calls: onPreExecute() before the request is sent, and cancle() to drop a request's results.
 * Results are delivered on the main looper, also when the handler was made on a thread without
 * a Looper.
 */
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

public class AsyncHttpResponseHandler {

	// Always the main looper, so a handler made on a worker thread still reports on the UI thread.
	private final Handler handler = new Handler(Looper.getMainLooper());

	private volatile boolean cancelled = false;

	public AsyncHttpResponseHandler() {
	}

	/**
	 * Called on the posting thread, before the request is sent.
	 */
	protected void onPreExecute() {
	}

	/**
	 * Called on the main thread with the UTF-8 body of a 2xx reply.
	 */
	public void onSuccess(int statusCode, String content) {
	}

	public void onFailure(Throwable error) {
	}

	/**
	 * Called on the main thread when the request fails. content is the body of an error reply, or
	 * a short text for a network error (never null). By default it calls onFailure(Throwable).
	 */
	public void onFailure(Throwable error, String content) {
		onFailure(error);
	}

	/**
	 * Called on the main thread after onSuccess or onFailure.
	 */
	public void onFinish() {
	}

	/**
	 * After this call, none of onSuccess, onFailure and onFinish is called for this handler.
	 */
	public void cancle() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	void sendSuccessMessage(final int statusCode, final String content) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (cancelled) {
					return;
				}
				onSuccess(statusCode, content);
				if (cancelled) {
					return;
				}
				onFinish();
			}
		});
	}

	void sendFailureMessage(final Throwable error, final String content) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (cancelled) {
					return;
				}
				onFailure(error, content);
				if (cancelled) {
					return;
				}
				onFinish();
			}
		});
	}
}
