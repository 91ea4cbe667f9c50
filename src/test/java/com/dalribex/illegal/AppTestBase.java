package com.dalribex.illegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebIconDatabase;
import android.widget.TextView;

import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.request.LoginRequest;
import com.dalribex.illegal.http.request.UserloginRequest;
import com.dalribex.illegal.http.response.LoginResponse;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.stub.server.BackendStub;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sun.net.httpserver.HttpServer;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.PreferencesManager;

/**
 * Runs the app in Robolectric against the backend stand-in, which is started once on a free port of
 * 127.0.0.1; the app reaches it through HttpClientConfig's settings. The host's part is here: it
 * grants the manifest's permissions, as an install does, and starts each activity the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.WebIcons.class)
public abstract class AppTestBase {

	/**
	 * Host part: Robolectric has no WebView provider, whose WebIconDatabase the web pages open (on a
	 * device its calls are no-ops); this one does nothing.
	 */
	@Implements(WebIconDatabase.class)
	public static class WebIcons {
		@Implementation
		protected static WebIconDatabase getInstance() {
			return new WebIconDatabase() {
				public void open(String path) {}
				public void close() {}
				public void removeAllIcons() {}
				public void requestIconForPageUrl(String url, IconListener listener) {}
				public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {}
				public void retainIconForPageUrl(String url) {}
				public void releaseIconForPageUrl(String url) {}
			};
		}
	}

	protected static final BackendStub backend;

	/** Where the app reaches the stand-in: its pages and images are under this. */
	protected static final String host;

	static {
		try {
			backend = new BackendStub().start(0);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		host = "http://127.0.0.1:" + backend.port();
		System.setProperty("illegal.base.url", host + "/manage/");
		System.setProperty("illegal.wx.base.url", host);
		System.setProperty("illegal.image.base.url", host);
	}

	protected App app;

	private static int seq;

	@Before
	public void setUpHost() throws Exception {
		app = (App) RuntimeEnvironment.getApplication();
		// Each test is a fresh install: the preferences singleton must not outlive the last one.
		Field instance = PreferencesManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Nor may the receivers of the last test's screens hear this one's broadcasts.
		Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
		broadcasts.setAccessible(true);
		broadcasts.set(null, null);
		Constants.bufferList.clear();
		Constants.spinnerStates.clear();
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		if (info.requestedPermissions != null) {
			shadowOf(app).grantPermissions(info.requestedPermissions);
		}
	}

	protected interface Steps {
		void run() throws Exception;
	}

	/** Runs the steps while the backend is out of reach, then starts it again on its port. */
	protected void whileTheServerIsDown(Steps steps) throws Exception {
		int port = backend.port();
		backend.stop();
		try {
			steps.run();
		} finally {
			backend.start(port);
		}
	}

	/** Runs the steps while the backend's address answers each request with this body, then lets the answers in. */
	protected void whileTheServerAnswers(String body, Steps steps) throws Exception {
		int port = backend.port();
		whileTheServerIsDown(() -> {
			AtomicInteger answered = new AtomicInteger();
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
			server.createContext("/", exchange -> {
				byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, bytes.length);
				exchange.getResponseBody().write(bytes);
				exchange.close();
				answered.incrementAndGet();
			});
			server.start();
			try {
				steps.run();
				waitFor(() -> answered.get() > 0);
				drainRequests();
			} finally {
				server.stop(0);
			}
		});
	}

	/** Lets the requests still out end within their test, so that their answers reach no later test. */
	@After
	public void drainRequests() throws Exception {
		for (int i = 0; i < 2; i++) {
			waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					for (Thread thread : Thread.getAllStackTraces().keySet()) {
						if ("AsyncHttpClient".equals(thread.getName()) && thread.getState() == Thread.State.RUNNABLE) {
							return false;
						}
					}
					return true;
				}
			});
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs the main looper until the condition holds (requests are answered on worker threads). */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Lets the given time pass on the main looper (postDelayed runnables). */
	protected void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The next intent the app started, whatever it asks for. */
	protected Intent nextIntent() throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				started[0] = shadowOf(app).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	/** The next activity the app started, checked against the expected class, but not started. */
	protected Intent started(Class<?> type) throws Exception {
		Intent intent = nextIntent();
		assertNotNull(intent.getComponent());
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The next activity the app started, checked against the expected class, and started. */
	protected <T extends Activity> T next(Class<T> type) throws Exception {
		return Robolectric.buildActivity(type, started(type)).setup().get();
	}

	/** The host's part when a screen started for a result closes: what it set as its result goes back to the caller. */
	protected void returnResult(Activity caller, final Activity called) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return called.isFinishing();
			}
		});
		shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
	}

	/** Waits for the given toast to be the latest one, then forgets the toasts shown so far. */
	protected void toast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		ShadowToast.reset();
	}

	/** A view of the popup window shown last. */
	protected View popup(int id) {
		return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	protected static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/** Starts an activity the way the launcher or another app does. */
	protected <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The body of the next answer to a request made through the app's APIClient. */
	public static class Answer extends AsyncHttpResponseHandler {
		public volatile String content;

		@Override
		public void onSuccess(int statusCode, String content) {
			this.content = content;
		}

		@Override
		public void onFailure(Throwable error, String content) {
			this.content = "failed: " + content;
		}
	}

	protected String await(final Answer answer) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return answer.content != null;
			}
		});
		return answer.content;
	}

	/** A phone number no earlier test has used. */
	protected static String newPhone() {
		// Robolectric's clock starts anew with each test, so only the counter keeps phones apart.
		return "1391" + String.format("%07d", seq++);
	}

	/** The phone's rows of the car with this plate. */
	protected static List<DBCarListModel> stored(String plate) {
		return CookieDBManager.getInstance().getCarInfo("select * from Car_list where car_number=?", new String[] { plate });
	}

	/** Saves a car on the phone only, as the add-car form does logged out, and gives back its stored row. */
	protected static DBCarListModel localCar(String plate) {
		DBCarListModel car = new DBCarListModel();
		car.setCar_number(plate);
		car.setEngine_number("E12345");
		car.setBreakrule_city("110100");
		CookieDBManager.getInstance().saveCarInfo(car);
		return stored(plate).get(0);
	}

	/** Logs in with an SMS code through the app's APIClient, for tests whose job is not the login. */
	protected UserInfoINLogin loginAs(String phone) throws Exception {
		UserloginRequest sms = new UserloginRequest();
		sms.setPhone(phone);
		Answer sent = new Answer();
		APIClient.RegisterQuery(sms, sent);
		await(sent);
		LoginRequest login = new LoginRequest();
		login.setPhone(phone);
		login.setCode(backend.lastSmsCode(phone));
		Answer answer = new Answer();
		APIClient.loginByCode(login, answer);
		UserInfoINLogin user = new Gson().fromJson(await(answer), LoginResponse.class).getData().getUserInfo();
		Constants.saveUserInfo(user);
		return user;
	}
}
