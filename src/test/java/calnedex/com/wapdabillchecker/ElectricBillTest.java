/*
 * Runs each electricity company screen against the shared bill server through the HTTP proxy. For
 * every row of SCREENS it submits the consumer ID, follows the started intent into
 * WebviewSepcoActivity and checks the shown HTML for the consumer's name and amount. It then
 * checks that closing the bill ad starts the same bill again. Three more tests cover a too-short
 * ID, an unknown ID and an unreachable server, and each ends in a toast.
 */
package calnedex.com.wapdabillchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.net.ServerSocket;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ElectricBillTest extends BillServerTestBase {

    /** Each screen, its ID field, and a consumer of its company in the stand-in's bills.csv. */
    private static final Object[][] SCREENS = {
            {IescoActivity.class, R.id.rb_iescoID, "14111110000001", "Ahmed Raza", "2450"},
            {MepcoActivity.class, R.id.rb_mpecoID, "15151520000002", "Hina Pervaiz", "990"},
            {PescoActivity.class, R.id.rb_pescoID, "26262630000001", "Gul Khan", "1560"},
            {GepcoActivity.class, R.id.rb_gepcoID, "11121240000002", "Farah Cheema", "1340"},
            {QescoActivity.class, R.id.rb_qescoID, "48484850000001", "Naseebullah Kakar", "1720"},
            {FescoActivity.class, R.id.rb_fescoID, "27272760000001", "Imran Sandhu", "4050"},
            {HescoActivity.class, R.id.rb_hescoID, "37373770000002", "Sassui Shah", "1425"},
            {TescoActivity.class, R.id.rb_tescoID, "56565680000001", "Wali Mehsud", "740"},
            {SepcoActivity.class, R.id.rb_consumerID, "38383890000002", "Marvi Jatoi", "1180"},
    };

    @Test
    public void eachScreenShowsTheConsumersBillAlsoOnceItsAdCloses() throws Exception {
        proxyTo(server.getPort());
        for (Object[] screen : SCREENS) {
            // A row's columns are the screen class, the ID field, the consumer ID, the expected
            // name and the expected amount, cast back from Object.
            Activity activity = submit((Class<? extends Activity>) screen[0], (int) screen[1], (String) screen[2]);
            Intent bill = nextStarted(activity);
            assertEquals(WebviewSepcoActivity.class.getName(), bill.getComponent().getClassName());
            WebviewSepcoActivity page = Robolectric.buildActivity(WebviewSepcoActivity.class, bill).setup().get();
            String html = shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
            // The HTML is the failure message, so a mismatch shows what was rendered.
            assertTrue(html, html.contains((String) screen[3]) && html.contains("Rs. " + screen[4]));
            // Both intents must carry the same ElectricBill extra, so the ad path shows the same
            // page as the direct path.
            assertEquals(bill.getStringExtra("ElectricBill"), afterBillAdCloses(activity).getStringExtra("ElectricBill"));
        }
    }

    @Test
    public void shortIdIsRefusedWithoutARequest() {
        proxyTo(server.getPort());
        Activity fesco = submit(FescoActivity.class, R.id.rb_fescoID, "12345");
        assertToast("Please enter a valid ID. Should be atleast 10 digits");
        // Waits one real second and then runs the looper, so any late response, second toast or
        // started screen would already be there when the count and start checks run.
        LockSupport.parkNanos(1_000_000_000);
        shadowOf(fesco.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(fesco).getNextStartedActivity());
    }

    @Test
    public void unknownIdShowsTheServersStatus() {
        proxyTo(server.getPort());
        // This ten-digit ID passes the length check but is not in the server's data, so the toast
        // shows the HTTP status.
        submit(FescoActivity.class, R.id.rb_fescoID, "9999999999");
        assertToast("404");
    }

    @Test
    public void noServerMeansNoInternetConnection() throws Exception {
        // Opening and then closing a ServerSocket gives a local port with no listener, so the
        // proxy connection fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            proxyTo(closed.getLocalPort());
        }
        submit(FescoActivity.class, R.id.rb_fescoID, "27272760000001");
        assertToast("No Internet Connection");
    }
}
