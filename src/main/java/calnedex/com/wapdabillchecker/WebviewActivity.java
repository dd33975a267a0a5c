package calnedex.com.wapdabillchecker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the gas bill page that SngplActivity or SsgcActivity fetched, passed as the "SuiGasBill"
 * extra. The other bill screens extend it and show their own extra.
 */
public class WebviewActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        show(getIntent());
    }

    void show(Intent intent) {
        showHtml(intent.getStringExtra("SuiGasBill"));
    }

    void showHtml(String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
