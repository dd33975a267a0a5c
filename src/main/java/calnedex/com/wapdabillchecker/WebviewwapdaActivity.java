package calnedex.com.wapdabillchecker;

import android.content.Intent;

import calnedex.com.wapdabillchecker.model.Bill;

/**
 * Loads the web page of the company picked in BillListActivity, passed as the "info" Bill.
 */
public class WebviewwapdaActivity extends WebviewActivity {

    @Override
    void show(Intent intent) {
        webView.loadUrl(((Bill) intent.getSerializableExtra("info")).getUrl());
    }
}
