package calnedex.com.wapdabillchecker;

import android.content.Intent;

/**
 * Loads the LESCO bill address that LescoActivity checked, passed as the "url" extra.
 */
public class WebviewIescoActivity extends WebviewActivity {

    @Override
    void show(Intent intent) {
        webView.loadUrl(intent.getStringExtra("url"));
    }
}
