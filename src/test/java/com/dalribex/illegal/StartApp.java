package com.dalribex.illegal;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.illegal.main.GuideActivity;
import com.dalribex.illegal.main.MainActivity;
import com.dalribex.illegal.main.WelcomActivity;

/**
 * Starts the app as its users do here: the launcher activity in Robolectric against the backend
 * stand-in, through the guide to the main screen, printing what each screen shows.
 * Run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

	@Test
	public void run() throws Exception {
		show(launch(WelcomActivity.class, new Intent(Intent.ACTION_MAIN)));
		pass(3000);
		GuideActivity guide = next(GuideActivity.class);
		show(guide);
		guide.findViewById(R.id.guide_start_btn).performClick();
		MainActivity main = next(MainActivity.class);
		Thread.sleep(1000);
		pass(100);
		show(main);
	}

	private void show(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "");
	}

	private void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
