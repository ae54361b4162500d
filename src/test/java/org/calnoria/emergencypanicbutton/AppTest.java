/*
 * Drives the app as a user would under Robolectric, checking the settings screen's lock state and
 * what it stores. open() follows the real launch path from the launch intent through
 * MainActivity's button, so every test starts from the same locked screen. The "Data" preferences
 * file links the tests to the app: one test writes it directly before pressing Edit, another reads
 * it back after Save. Each test opens its own screen.
 */
package org.calnoria.emergencypanicbutton;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * FIELDS, TYPED and the keys in saveStoresLocksAndLandsOnMain line up by index: entry 4 is
	 * always the panic message.
	 */
	private static final int[] FIELDS = {R.id.lname_ET, R.id.contact1_ET, R.id.contact2_ET, R.id.contact3_ET, R.id.panicmessage_ET};
	private static final String[] TYPED = {"Doe", "555-0101", "555-0102", "555-0103", "Help me"};

	// The app's start: the launch intent starts MainActivity, whose button opens the settings screen.
	private PreferenceActivity open() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup() runs the activity through create, start and resume, so its views exist before
		// the click.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		main.findViewById(R.id.settings_B).performClick();
		// Robolectric only records the started intent, so the settings screen is built by hand
		// from it on the next line.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(PreferenceActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(PreferenceActivity.class, started).setup().get();
	}

	private static TextView field(Activity activity, int index) {
		return (TextView) activity.findViewById(FIELDS[index]);
	}

	// Unlocked fields show Save alone, locked ones Edit alone.
	private static void assertFields(Activity activity, boolean enabled, String... texts) {
		for (int i = 0; i < FIELDS.length; i++) {
			assertEquals(enabled, field(activity, i).isEnabled());
			assertEquals(texts[i], field(activity, i).getText().toString());
		}
		// The hidden button is expected INVISIBLE, not GONE.
		assertEquals(enabled ? View.VISIBLE : View.INVISIBLE, activity.findViewById(R.id.save_B).getVisibility());
		assertEquals(enabled ? View.INVISIBLE : View.VISIBLE, activity.findViewById(R.id.edit_B).getVisibility());
	}

	private static void assertLandsOnMain(Activity activity) {
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startOpensLockedSettings() {
		assertFields(open(), false, "", "", "", "", "NEEDS HELP!!");
	}

	@Test
	public void editUnlocksAndFillsFromData() {
		PreferenceActivity settings = open();
		field(settings, 4).setText("typed");
		settings.findViewById(R.id.edit_B).performClick();
		// Edit replaces what was typed: with nothing stored, four fields show a single space and
		// the message shows "NEEDS HELP!!".
		assertFields(settings, true, " ", " ", " ", " ", "NEEDS HELP!!");

		// The stored message is empty on purpose: the next Edit must still show "NEEDS HELP!!",
		// while missing keys still show a space.
		settings.getSharedPreferences("Data", Context.MODE_PRIVATE).edit()
				.putString("slName", "Doe").putString("sContact2", "555-0102").putString("sPanicMessage", "").commit();
		settings.findViewById(R.id.edit_B).performClick();
		assertFields(settings, true, "Doe", " ", "555-0102", " ", "NEEDS HELP!!");
	}

	@Test
	public void saveStoresLocksAndLandsOnMain() {
		PreferenceActivity settings = open();
		settings.findViewById(R.id.edit_B).performClick();
		for (int i = 0; i < FIELDS.length; i++) {
			field(settings, i).setText(TYPED[i]);
		}
		settings.findViewById(R.id.save_B).performClick();

		SharedPreferences data = settings.getSharedPreferences("Data", Context.MODE_PRIVATE);
		String[] keys = {"slName", "sContact1", "sContact2", "sContact3", "sPanicMessage"};
		for (int i = 0; i < keys.length; i++) {
			assertEquals(TYPED[i], data.getString(keys[i], null));
		}
		assertFields(settings, false, TYPED);
		assertEquals("Done!", ShadowToast.getTextOfLatestToast());
		assertLandsOnMain(settings);

		// A freshly opened screen shows the saved text only after Edit, which proves it was read
		// back from storage.
		PreferenceActivity again = open();
		again.findViewById(R.id.edit_B).performClick();
		assertFields(again, true, TYPED);
	}

	@Test
	public void backLandsOnMain() {
		PreferenceActivity settings = open();
		settings.onBackPressed();
		assertLandsOnMain(settings);
	}
}
