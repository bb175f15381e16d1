/*
 * Drives the app's screens under Robolectric. Each screen is started from the intent the previous
 * screen recorded with its shadow, so a tap, then follow or start, walks the same path a user
 * would. offline and wifiOnly change the application's ConnectivityManager shadow, and that state
 * holds for the rest of the test, across every screen started later. Tests that check both online
 * and offline behaviour therefore run the online case first.
 */
package shivam.gujaratiloksahitya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LokSahityaTest {
	/**
	 * sectionButtonsStartTheirScreensAndFinishIndex pairs each position here with the same
	 * position in its screens and pages arrays, so reordering this array needs the same change
	 * there.
	 */
	static final int[] SECTIONS = { R.id.img_btnlokgeet, R.id.img_btngarba, R.id.img_btngazal, R.id.img_btnshayri,
			R.id.img_btnsuvichar, R.id.img_btnjoks, R.id.img_btnprabhatiya, R.id.img_btnhalardu };
	/**
	 * The toast text expected whenever sharing, rating or more apps is tapped with no connection.
	 */
	static final String OFFLINE = "Check Your Internet Connection....";

	// Starts the activity that the intent names, as Android would.
	static Activity start(Intent intent) throws Exception {
		// The intent must name its component, as the launcher intent and the app's own intents do;
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, resume and makes the window visible, so views are attached and
		// isShown can return true.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	// Starts the screen that the app started last from the given one.
	static Activity follow(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns from the shadow's queue. A second
		// follow with no new start gets null, and start then fails on getComponent.
		return start(shadowOf(from).getNextStartedActivity());
	}

	// Index's start builds the database; then the button with that id is tapped.
	static Activity fromIndex(int button) throws Exception {
		Index index = Robolectric.setupActivity(Index.class);
		index.findViewById(button).performClick();
		return follow(index);
	}

	/**
	 * Only the mobile entry is changed; the activities later read the same application service, so
	 * they see it disconnected.
	 */
	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	// A device with no mobile radio, connected over Wi-Fi.
	static void wifiOnly() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null mobile entry models a device with no mobile radio. The Wi-Fi entry set next is
		// connected, and the tests expect that to count as online.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * Throws ClassCastException if the view with that id is not a TextView.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// The app and its menu

	@Test
	public void launcherIntentStartsIndexWithItsButtons() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher intent comes from the manifest's launcher activity, so this checks that
		// Index is the entry point.
		Activity index = start(launch);
		assertTrue(index instanceof Index);
		for (int id : SECTIONS) {
			// isShown is true only when the view and all its ancestors are visible and attached.
			assertTrue(index.findViewById(id).isShown());
		}
		assertTrue(index.findViewById(R.id.img_btnrate).isShown());
		assertTrue(index.findViewById(R.id.img_btnmoreapp).isShown());
	}

	@Test
	public void sectionButtonsStartTheirScreensAndFinishIndex() {
		Class<?>[] screens = { ListView_loksahitya.class, ListView_loksahitya.class, Gazal_Kavita.class, ListView_loksahitya.class,
				Desc_LokSahitya.class, Desc_LokSahitya.class, Desc_LokSahitya.class, Desc_LokSahitya.class };
		// Gazal_Kavita gets no Page extra, and getStringExtra returns null for an absent extra, so
		// the null entry matches.
		String[] pages = { "LokGeet", "Garba", null, "Shayri", "Suvichar", "Joks", "Prabhatiya", "Halardu" };
		for (int n = 0; n < SECTIONS.length; n++) {
			// A fresh Index each time, because every section tap finishes the one it was tapped
			// on.
			Index index = Robolectric.setupActivity(Index.class);
			index.findViewById(SECTIONS[n]).performClick();
			Intent started = shadowOf(index).getNextStartedActivity();
			assertEquals(screens[n].getName(), started.getComponent().getClassName());
			assertEquals(pages[n], started.getStringExtra("Page"));
			assertTrue(index.isFinishing());
		}
	}

	@Test
	public void gazalKavitaOpensItsListsAndGoesBackToIndex() throws Exception {
		Activity picker = fromIndex(R.id.img_btngazal);
		picker.findViewById(R.id.gazal_img_btn).performClick();
		// The pages are compared exactly, so the upper-case GAZAL and KAVITA differ from the
		// mixed-case names Index sends.
		assertEquals("GAZAL", shadowOf(picker).getNextStartedActivity().getStringExtra("Page"));
		picker.findViewById(R.id.kavita_img_btn).performClick();
		Intent kavita = shadowOf(picker).getNextStartedActivity();
		assertEquals(ListView_loksahitya.class.getName(), kavita.getComponent().getClassName());
		assertEquals("KAVITA", kavita.getStringExtra("Page"));
		picker.onBackPressed();
		assertEquals(Index.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateAndMoreAppsOpenTheMarketOnlyWhenOnline() {
		Index index = Robolectric.setupActivity(Index.class);
		index.findViewById(R.id.img_btnrate).performClick();
		// Robolectric's default network state counts as connected, so no setup is needed for the
		// online case.
		assertEquals("market://details?id=example.gujaratiloksahitya", shadowOf(index).getNextStartedActivity().getDataString());
		index.findViewById(R.id.img_btnmoreapp).performClick();
		assertEquals("market://search?q=pub:Example+App+Studio", shadowOf(index).getNextStartedActivity().getDataString());

		offline();
		for (int id : new int[] { R.id.img_btnrate, R.id.img_btnmoreapp }) {
			// Clearing first makes sure the toast checked comes from this click and not an earlier
			// one.
			ShadowToast.reset();
			index.findViewById(id).performClick();
			assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
			// Null means the offline click started nothing.
			assertNull(shadowOf(index).getNextStartedActivity());
		}

		wifiOnly();
		index.findViewById(R.id.img_btnrate).performClick();
		assertEquals("market://details?id=example.gujaratiloksahitya", shadowOf(index).getNextStartedActivity().getDataString());
	}

	// Lists and records

	@Test
	public void listShowsNumberedTitlesAndOpensTheTappedRecord() throws Exception {
		Activity list = fromIndex(R.id.img_btnlokgeet);
		ListView listView = (ListView) list.findViewById(R.id.listview_list);
		// Each section in the asset data holds three records.
		assertEquals(3, listView.getAdapter().getCount());
		for (int p = 0; p < 3; p++) {
			View row = listView.getAdapter().getView(p, null, listView);
			// Numbers are list position plus one with a dot: position 0 shows "1.".
			assertEquals((p + 1) + ".", ((TextView) row.findViewById(R.id.txt_id)).getText().toString());
		}
		assertEquals("વરસાદ", ((TextView) listView.getAdapter().getView(1, null, listView).findViewById(R.id.txt_title)).getText().toString());

		// The intent carries the list position, 1, and the section's size, 3, rather than the
		// record id.
		listView.performItemClick(null, 1, 0);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(Desc_LokSahitya.class.getName(), started.getComponent().getClassName());
		assertEquals("LokGeet", started.getStringExtra("Page"));
		assertEquals(1, started.getIntExtra("LIS_POS", -1));
		assertEquals(3, started.getIntExtra("COUNT_ARRAY", -1));
		assertTrue(list.isFinishing());
	}

	@Test
	public void recordShownIsListPositionPlusOneOrFirstOfCountedSection() throws Exception {
		Activity list = fromIndex(R.id.img_btngarba);
		((ListView) list.findViewById(R.id.listview_list)).performItemClick(null, 2, 0);
		Activity desc = follow(list);
		assertEquals("નવરાત", text(desc, R.id.desc_heading));
		assertTrue(text(desc, R.id.desc_desctxt).startsWith("નવ નવ રાતો રે આવી"));

		// Halardu skips the list and opens its first record directly, with a counter out of the
		// section's length.
		Activity counted = fromIndex(R.id.img_btnhalardu);
		assertEquals("1", text(counted, R.id.idcount));
		assertEquals("3", text(counted, R.id.idtotcount));
		assertTrue(counted.findViewById(R.id.idslash).isShown());
		assertTrue(counted.findViewById(R.id.idtotcount).isShown());
		assertTrue(text(counted, R.id.desc_desctxt).startsWith("હાલા રે વાલા"));
	}

	@Test
	public void nextAndPreviousStopAtTheEnds() throws Exception {
		Activity desc = fromIndex(R.id.img_btnsuvichar);
		View next = desc.findViewById(R.id.desc_next), prev = desc.findViewById(R.id.desc_prev);
		// From record 1, one next shows record 2.
		next.performClick();
		assertEquals("2", text(desc, R.id.idcount));
		assertEquals("મહેનતનું ફળ હંમેશાં મીઠું હોય છે.", text(desc, R.id.desc_desctxt));
		next.performClick();
		// The first of these reaches record 3; the second finds no record 4, so it shows the toast
		// and disables next.
		next.performClick();
		assertEquals("3", text(desc, R.id.idcount));
		assertEquals("More Record Not Available", ShadowToast.getTextOfLatestToast());
		assertFalse(next.isEnabled());

		prev.performClick();
		// Moving back from the last record re-enables next.
		assertTrue(next.isEnabled());
		prev.performClick();
		ShadowToast.reset();
		// Two prevs reach record 1; this third one finds no record 0, so it toasts and disables
		// prev.
		prev.performClick();
		assertEquals("1", text(desc, R.id.idcount));
		assertEquals("More Record Not Available", ShadowToast.getTextOfLatestToast());
		assertFalse(prev.isEnabled());
	}

	@Test
	public void shareSendsTheShownRecordOnlyWhenOnline() throws Exception {
		Activity desc = fromIndex(R.id.img_btnjoks);
		desc.findViewById(R.id.desc_share).performClick();
		Intent sent = shadowOf(desc).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		// The shared text is two newlines, the record's description, then the app's suffix.
		assertEquals("\n\n" + text(desc, R.id.desc_desctxt) + "-Gujarati Lok Sahitya", sent.getStringExtra(Intent.EXTRA_TEXT));

		offline();
		desc.findViewById(R.id.desc_share).performClick();
		assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(desc).getNextStartedActivity());

		wifiOnly();
		desc.findViewById(R.id.desc_share).performClick();
		assertEquals(Intent.ACTION_SEND, shadowOf(desc).getNextStartedActivity().getAction());
	}

	@Test
	public void backFromListOpensIndexOrGazalKavita() throws Exception {
		Activity list = fromIndex(R.id.img_btnshayri);
		list.onBackPressed();
		assertEquals(Index.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

		Activity picker = fromIndex(R.id.img_btngazal);
		picker.findViewById(R.id.kavita_img_btn).performClick();
		Activity kavita = follow(picker);
		kavita.onBackPressed();
		assertEquals(Gazal_Kavita.class.getName(), shadowOf(kavita).getNextStartedActivity().getComponent().getClassName());
		assertTrue(kavita.isFinishing());
	}

	@Test
	public void createDatabaseAgainKeepsEachSectionsCount() throws Exception {
		Robolectric.setupActivity(Index.class);
		DataBaseHalper db = new DataBaseHalper(RuntimeEnvironment.getApplication());
		// A second call opens the database already built, so onCreate does not run again and each
		// section keeps three rows.
		db.CreateDatabase();
		assertEquals(3, db.getLokgeet_Title().getCount());
		assertEquals(3, db.getKavita_Title().getCount());
		assertEquals(3, db.getLength_Joks());
		assertEquals(3, db.getLength_Prabhatiya());
	}

	// Ads, home and back

	@Test
	public void homeOpensIndexOnlineAndOffline() throws Exception {
		// Online runs first because offline cannot be undone later in the test.
		for (boolean online : new boolean[] { true, false }) {
			if (!online) {
				offline();
			}
			Activity desc = fromIndex(R.id.img_btnprabhatiya);
			desc.findViewById(R.id.desc_home).performClick();
			// Home must reach Index both when a full-screen ad is loaded and when ads are off.
			assertEquals(Index.class.getName(), shadowOf(desc).getNextStartedActivity().getComponent().getClassName());
			assertTrue(desc.isFinishing());
		}
	}

	@Test
	public void backFromRecordOpensItsListOrIndex() throws Exception {
		Activity picker = fromIndex(R.id.img_btngazal);
		picker.findViewById(R.id.gazal_img_btn).performClick();
		Activity list = follow(picker);
		((ListView) list.findViewById(R.id.listview_list)).performItemClick(null, 0, 0);
		Activity desc = follow(list);
		desc.onBackPressed();
		Intent back = shadowOf(desc).getNextStartedActivity();
		assertEquals(ListView_loksahitya.class.getName(), back.getComponent().getClassName());
		// Back from a record carries its section's Page to the list, so the list reopens on GAZAL.
		assertEquals("GAZAL", back.getStringExtra("Page"));
		assertTrue(desc.isFinishing());

		Activity suvichar = fromIndex(R.id.img_btnsuvichar);
		suvichar.onBackPressed();
		assertEquals(Index.class.getName(), shadowOf(suvichar).getNextStartedActivity().getComponent().getClassName());
		assertTrue(suvichar.isFinishing());
	}

	@Test
	public void bannerShowsOnlyWhenOnline() throws Exception {
		for (boolean online : new boolean[] { true, false }) {
			if (!online) {
				offline();
			}
			for (int section : new int[] { R.id.img_btngarba, R.id.img_btnjoks }) {
				Activity screen = fromIndex(section);
				// Offline, the banner and its divider are GONE, so they take no space, rather than
				// merely hidden.
				int shown = online ? View.VISIBLE : View.GONE;
				assertEquals(shown, screen.findViewById(R.id.adsbar).getVisibility());
				assertEquals(shown, screen.findViewById(R.id.ll_divider_bottom).getVisibility());
			}
		}
	}
}
