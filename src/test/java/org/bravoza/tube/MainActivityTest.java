/*
 * Robolectric tests that run MainActivity against a MockWebServer on port 8080, the port in
 * HttpJsonManager's base URL. They check the listed titles, the request paths, back navigation,
 * update dialogs and the ad config. Each test queues JSON bodies in order and builds the activity.
 * It then polls the main looper until the list shows the expected titles, because the request runs
 * off the main thread and its callback is posted back. Single quotes in the bodies become double
 * quotes before they are queued.
 */
package org.bravoza.tube;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.*;
import android.widget.TextView;

import com.onetv.freemovie.R;

import java.time.Duration;
import java.util.*;
import java.util.function.Supplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.*;

import org.bravoza.tube.xuefeng.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Its id has 11 characters, so the app uses it as it stands, as the first test's name says.
	 */
	private static final String VIDEO = "{'id':'plainVid001','title':'Plain'}";
	/**
	 * A category entry: tapping its row requests its childPath as the next feed.
	 */
	private static final String CATEGORY = "{'id':'category001','title':'Movies','childPath':'recom/movies/'}";
	/**
	 * JUnit makes a fresh instance for each test, so each setUp starts a new server.
	 */
	private final MockWebServer server = new MockWebServer();
	private RecyclerView list;

	@Before
	public void setUp() throws Exception {
		// Global outlives each test, so without this reset a category opened earlier would leave
		// its path here.
		Global.getInstance().curDrawMenu = "recom/";
		// The fixed port matches localhost:8080 in the app's Retrofit base URL.
		server.start(8080);
	}

	@After
	public void tearDown() throws Exception {
		server.shutdown();
	}

	@Test
	public void listsServedFeedDecryptingIdsNot11Long() throws Exception {
		// The encrypted item must list as "Secret" and the plain one as "Plain", in feed order.
		MainActivity activity = start("{'items':[" + encryptedVideo() + "," + VIDEO + "]}");
		loaded("Secret", "Plain");
		assertEquals("Recommend", activity.getSupportActionBar().getTitle());
		// The first request is curDrawMenu "recom/" resolved against the base URL.
		assertEquals("/recom/", server.takeRequest().getPath());
	}

	@Test
	public void showsBundledFeedOnErrorStatusOrWithoutServer() throws Exception {
		// A 500 reply makes the app show its bundled feed, whose titles are checked next.
		server.enqueue(new MockResponse().setResponseCode(500));
		start();
		loaded("Movies", "Bundled video 1", "Bundled video 2");
		// With the server shut down, the connection fails and the same bundled list must appear.
		server.shutdown();
		start();
		loaded("Movies", "Bundled video 1", "Bundled video 2");
	}

	@Test
	public void keepsListOnFeedWithoutItemsAndShowsEmptyStateOnNoItems() throws Exception {
		// Three bodies in order: the root feed, a feed with no items key, and a feed with an empty
		// items array.
		MainActivity activity = start(feed("", CATEGORY), "{'pageInfo':{}}", feed(""));
		loaded("Movies");
		list.getChildAt(0).performClick();
		// A feed without items gives a toast and keeps the category list shown.
		await("Invaid feed", ShadowToast::getTextOfLatestToast);
		loaded("Movies");
		list.getChildAt(0).performClick();
		// An empty items array shows the empty state instead; 0 is View.VISIBLE.
		await(0, activity.findViewById(R.id.empty_state_view)::getVisibility);
	}

	@Test
	public void opensCategoryAndGoesBackToIt() throws Exception {
		// The root feed asks for 2 columns, which is checked after going back as the grid's span
		// count.
		MainActivity activity = start(feed("'columns':2", CATEGORY), feed("", VIDEO));
		loaded("Movies");
		list.getChildAt(0).performClick();
		loaded("Plain");
		// Drops the root request so that the next one taken is the category's.
		server.takeRequest();
		assertEquals("/recom/movies/", server.takeRequest().getPath());
		activity.onBackPressed();
		loaded("Movies");
		assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
		assertEquals("recom/", Global.getInstance().curDrawMenu);
		activity.onBackPressed();
		// A second back at the root is not taken by the fragment, so the activity finishes.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void playsTappedVideo() throws Exception {
		MainActivity activity = start(feed("", VIDEO, encryptedVideo()));
		loaded("Plain", "Secret");
		// Taps the second row, the encrypted entry, so the extras must hold the decrypted id and
		// title and index 1.
		list.getChildAt(1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Bundle.toString lists the extras, so this string fixes every key and value that the tap
		// passes.
		assertEquals("org.bravoza.tube.player.MainVideoPlayerCopy Bundle[{isReco=true, serviceId=0, url=https://www.youtube.com/watch?v="
				+ "secretVid01, index=1, title=Secret, autoPlay=false}]", intent.getComponent().getClassName() + " " + intent.getExtras());
	}

	@Test
	public void promptsUpdateOnlyWhenFeedVersionIsHigher() throws Exception {
		// versionCode 1 is not higher than the installed code, so no dialog appears; the 2 used
		// below is higher.
		start(feed("'versionCode':1", VIDEO));
		loaded("Plain");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		String url = "'newMarketUrl':'https://market.test/app'";
		assertEquals("https://market.test/app", update("'versionCode':2," + url, R.string.newversionfound));
		// Without newMarketUrl, the positive button opens the store page of the app's own package.
		assertEquals("market://details?id=com.onetv.freemovie", update("'versionCode':2", R.string.newversionfound));
		int pid = android.os.Process.myPid();
		// The plain update prompt leaves the process running.
		assertFalse(ShadowProcess.wasKilled(pid));
		// resultsPerPage -2 gives the dated-version message, and confirming that prompt also kills
		// the process.
		assertEquals("https://market.test/app", update("'versionCode':2,'resultsPerPage':-2," + url, R.string.datedversion));
		assertTrue(ShadowProcess.wasKilled(pid));
	}

	@Test
	public void turnsAdsOnWhenResultsPerPageIsMinusOne() throws Exception {
		start(feed("'resultsPerPage':-1", VIDEO));
		loaded("Plain");
		assertEquals("ca-app-pub-0000000000000000/1111111111", Global.getInstance().configEntity.getAdmobInterID());
	}

	private MainActivity start(String... bodies) {
		for (String body : bodies) {
			// Queued before the activity is built, since the bodies are served in order as the app
			// asks.
			server.enqueue(new MockResponse().setBody(body.replace('\'', '"')));
		}
		// setup runs create, start and resume, so the fragment is added and its view built.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = activity.findViewById(R.id.items_list);
		return activity;
	}

	/** Runs the main looper, five seconds at most, until OkHttp's answer gives expected. */
	private static void await(Object expected, Supplier<Object> actual) throws InterruptedException {
		// 250 rounds of 20 ms give the five-second cap. Each round sleeps to give the network
		// thread time, then runs the work posted to the main thread.
		for (int i = 0; i < 250 && !expected.equals(actual.get()); i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// Asserting after the loop makes a timeout fail with both values shown.
		assertEquals(expected, actual.get());
	}

	private void loaded(String... titles) throws InterruptedException {
		// The whole list is compared, so both order and count must match.
		await(List.of(titles), this::titles);
	}

	/** Gives the URL that Update opens. */
	private String update(String pageInfo, int message) throws Exception {
		MainActivity activity = start(feed(pageInfo, VIDEO));
		loaded("Plain");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(message), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted so that the started activity is recorded.
		shadowOf(getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	private List<String> titles() {
		List<String> titles = new ArrayList<>();
		// Gives no titles while the list is hidden, as under the empty state, and reads only the
		// child rows that have been laid out.
		for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
			titles.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		return titles;
	}

	private static String feed(String pageInfo, String... items) {
		// E.g. feed("'columns':2", CATEGORY) gives {'pageInfo':{'columns':2},'items':[CATEGORY]}.
		return "{'pageInfo':{" + pageInfo + "},'items':[" + String.join(",", items) + "]}";
	}

	private static String encryptedVideo() throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// Uses the same cipher as the app's decrypt, keyed with each key string's bytes, so the
		// app can reverse it.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Common.idkey.getBytes(), "AES"));
		// The 11 bytes of "secretVid01" pad to one 16-byte block, which Base64 makes 24
		// characters, not 11, so the app decrypts this id.
		String id = Base64.getEncoder().encodeToString(cipher.doFinal("secretVid01".getBytes()));
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Common.titlekey.getBytes(), "AES"));
		// "Secret" also pads to one block and is encrypted under the title key.
		return "{'id':'" + id + "','title':'" + Base64.getEncoder().encodeToString(cipher.doFinal("Secret".getBytes())) + "'}";
	}
}
