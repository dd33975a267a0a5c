/*
 * Tests the screen whose bill is found by batch number, subdivision, reference number and a
 * spinner choice. A known consumer must lead to WebviewIescoActivity loading an address built from
 * those fields, and again after the ad closes. An unknown reference must toast the server's
 * status.
 */
package calnedex.com.wapdabillchecker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LescoActivityTest extends BillServerTestBase {

    /**
     * Fills the three text fields, selects the spinner position given by urbanRural, then taps
     * submit.
     */
    private static LescoActivity submit(String batchNo, String subDivision, String referenceNo, int urbanRural) {
        LescoActivity lesco = Robolectric.setupActivity(LescoActivity.class);
        ((EditText) lesco.findViewById(R.id.etBatchNo)).setText(batchNo);
        ((EditText) lesco.findViewById(R.id.etSubDiv)).setText(subDivision);
        ((EditText) lesco.findViewById(R.id.etReferenceNo)).setText(referenceNo);
        ((Spinner) lesco.findViewById(R.id.spinnerRu)).setSelection(urbanRural);
        lesco.findViewById(R.id.btn_submit).performClick();
        return lesco;
    }

    @Test
    public void consumersBillAddressOpensAlsoOnceTheAdCloses() throws Exception {
        proxyTo(server.getPort());
        LescoActivity lesco = submit("15", "11532", "0123456", 1);
        Intent bill = nextStarted(lesco);
        assertEquals(WebviewIescoActivity.class.getName(), bill.getComponent().getClassName());
        WebviewIescoActivity page = Robolectric.buildActivity(WebviewIescoActivity.class, bill).setup().get();
        // Spinner position 1 shows up as RU=Rural, and the number fields keep their leading zeros
        // in the address.
        assertEquals("http://203.0.113.20/Default.aspx?BatchNo=15&SubDiv=11532&RefNo=0123456&RU=Rural",
                shadowOf(page.webView).getLastLoadedUrl());
        // The address started after the ad closes must match the one shown directly.
        assertEquals(bill.getStringExtra("url"), afterBillAdCloses(lesco).getStringExtra("url"));
    }

    @Test
    public void unknownReferenceShowsTheServersStatus() {
        proxyTo(server.getPort());
        submit("07", "11234", "7654321", 0);
        assertToast("404");
    }
}
