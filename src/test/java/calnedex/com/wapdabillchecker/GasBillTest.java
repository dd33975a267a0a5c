/*
 * Checks the two gas bill screens. Each submits a consumer ID and must start WebviewActivity with
 * HTML naming the consumer and the amount. When the bill ad closes, it must start the same
 * SuiGasBill extra again. One request goes through the https proxy properties and the other
 * through the plain HTTP proxy that proxyTo sets.
 */
package calnedex.com.wapdabillchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;

/** SNGPL's bill is fetched over https, through the JDK's TLS that trusts the stand-in's certificate. */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GasBillTest extends BillServerTestBase {

    /**
     * Only one test sets the https proxy properties, and the base class clears just the http ones,
     * so these are cleared here.
     */
    @After
    public void clearHttpsProxy() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /**
     * Waits for the started screen, renders it, checks the name and the "Rs. " amount in its HTML,
     * then compares its extra with the one started after the ad closes.
     */
    private static void assertGasBill(Activity screen, String name, String amount) throws Exception {
        Intent bill = nextStarted(screen);
        assertEquals(WebviewActivity.class.getName(), bill.getComponent().getClassName());
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, bill).setup().get();
        String html = shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(name) && html.contains("Rs. " + amount));
        assertEquals(bill.getStringExtra("SuiGasBill"), afterBillAdCloses(screen).getStringExtra("SuiGasBill"));
    }

    @Test
    public void sngplShowsTheConsumersBill() throws Exception {
        // Sends https traffic to the same local server port that handles the plain http requests.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        assertGasBill(submit(SngplActivity.class, R.id.rb_consumerID, "10987654322"), "Nadia Akram", "1785");
    }

    @Test
    public void ssgcShowsTheConsumersBill() throws Exception {
        proxyTo(server.getPort());
        assertGasBill(submit(SsgcActivity.class, R.id.rb_ssgcID, "3300112233"), "Faisal Qureshi", "1930");
    }
}
