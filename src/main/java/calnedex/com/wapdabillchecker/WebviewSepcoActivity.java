package calnedex.com.wapdabillchecker;

import android.content.Intent;

/**
 * Shows the electricity bill page that a company screen fetched, passed as the "ElectricBill" extra.
 */
public class WebviewSepcoActivity extends WebviewActivity {

    @Override
    void show(Intent intent) {
        showHtml(intent.getStringExtra("ElectricBill"));
    }
}
