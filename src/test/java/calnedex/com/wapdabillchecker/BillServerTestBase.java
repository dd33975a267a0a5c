/*
 * Shared JUnit setup for the bill screen tests. One BillServer runs for each test class and is
 * closed after the class. The JVM's HTTP proxy properties point at it during a test and are
 * cleared after each one. The static helpers run the common steps: submit fills the ID field and
 * taps submit, nextStarted waits for the started intent, afterBillAdCloses fires the
 * interstitial's close callback, and assertToast waits for a toast.
 */
package calnedex.com.wapdabillchecker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import billserver.BillServer;

import com.google.android.gms.ads.InterstitialAd;

/** Starts the bill servers' stand-in for the bill screens' tests, and their common steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class BillServerTestBase {

    static BillServer server;

    @BeforeClass
    public static void startBillServer() throws Exception {
        server = new BillServer(0);
    }

    @AfterClass
    public static void stopBillServer() throws Exception {
        server.close();
    }

    /**
     * System properties are JVM-wide, so clearing them after each test keeps one test's proxy from
     * routing the next test's requests.
     */
    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Types the ID on the screen's field and taps submit. */
    static Activity submit(Class<? extends Activity> screen, int field, String id) {
        Activity activity = Robolectric.setupActivity(screen);
        ((EditText) activity.findViewById(field)).setText(id);
        activity.findViewById(R.id.btn_submit).performClick();
        return activity;
    }

    static Intent nextStarted(Activity activity) {
        // peek leaves the intent queued, so the get that follows can still return it.
        MainLooper.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Closes the bill interstitial as a user does once it has shown, and gives the screen started next. */
    static Intent afterBillAdCloses(Activity activity) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on the activity's own class, not inherited
        // ones, and throws when there is no bInterstitialAd there.
        InterstitialAd ad = (InterstitialAd) activity.getClass().getDeclaredField("bInterstitialAd").get(activity);
        // Calling the stored listener's onAdClosed acts as the user closing the ad; the screen's
        // listener must then start the bill screen again.
        ad.getAdListener().onAdClosed();
        return nextStarted(activity);
    }

    static void assertToast(String text) {
        // Waits for any toast, then compares the text of the latest one, so an earlier toast with
        // other text would fail the check.
        MainLooper.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
