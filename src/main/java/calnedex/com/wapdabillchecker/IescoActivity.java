/*
 * Looks up an electricity bill by consumer ID. The submit button first checks that the ID has at
 * least ten characters. It then either shows the bill interstitial ad or fetches the bill at once;
 * when that ad closes, its listener runs the same fetch, so each accepted click leads to one
 * request. The fetch sends a GET with the ID in the URL path and passes the returned text to
 * WebviewSepcoActivity, and any failure becomes a toast. A second interstitial, loaded at start,
 * covers the back press.
 */
package calnedex.com.wapdabillchecker;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvetec.rememberedittext.RememberEditText;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.HashMap;
import java.util.Map;

public class IescoActivity extends AppCompatActivity {

    Button btn_submit;
    ImageView container;
    RememberEditText ed_conId;
    RadioGroup rg_typeBill;
    TextView appname;
    Button buttonBill;
    Button buttonRate;
    Button buttonShare;
    Button buttonMore;
    /**
     * mInterstitialAd is the back-press ad, while bInterstitialAd sits between a valid submit and
     * the bill fetch.
     */
    InterstitialAd mInterstitialAd,bInterstitialAd;
    RewardedVideoAd mAd;
    Button button2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iesco);

        ed_conId = findViewById(R.id.rb_iescoID);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);

        bInterstitialAd = new InterstitialAd(this);
        bInterstitialAd.setAdUnitId(getString(R.string.bill_id));
        if (!bInterstitialAd.isLoading() && !bInterstitialAd.isLoaded()) {
            AdRequest adRequest2 = new AdRequest.Builder().build();
            bInterstitialAd.loadAd(adRequest2);
        }
        // Fetch the bill once the interstitial is dismissed
        bInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Runs only after the user dismisses the ad, so the request starts once this
                // screen is visible again.
                iesco();
            }
        });
        Typeface typeFace2 = Typeface.createFromAsset(getAssets(), "fonts/Hobo.ttf");
        btn_submit = findViewById(R.id.btn_submit);
        container = findViewById(R.id.container);
        btn_submit.setTypeface(typeFace2);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the character count is checked, so "123456789" (nine characters) gets the
                // toast and nothing is sent, while any ten or more characters pass.
                if (ed_conId.getText().toString().length() < 10) {
                    Toast.makeText(IescoActivity.this, "Please enter a valid ID. Should be atleast 10 digits", Toast.LENGTH_LONG).show();
                } else {
                    // If the ad has not finished loading, the fetch runs at once rather than
                    // waiting, so a slow ad never blocks the lookup.
                    if (bInterstitialAd.isLoaded()) {
                        bInterstitialAd.show();
                    }
                    else {
                        iesco();
                    }
                }
            }
        });
    }

    private void iesco() {
        // Each call builds and starts its own queue, and both callbacks stop it, which ends that
        // queue's worker threads once its single request is done.
        RequestQueue queue = Volley.newRequestQueue(this);

        // The ID is read at send time and appended as typed, as the last path segment.
        String url = "http://203.0.113.10:888/iescobill/general/"+ed_conId.getText().toString();

        // Request a string response from the provided URL.
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();
                        // The raw response body goes to WebviewSepcoActivity as the ElectricBill
                        // extra, with type set to Electric.
                        Intent intent_landing = new Intent(getBaseContext(),WebviewSepcoActivity.class);
                        intent_landing.putExtra("ElectricBill",response);
                        intent_landing.putExtra("type","Electric");
                        startActivity(intent_landing);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                        try {
                            NetworkResponse response = error.networkResponse;
                            // A response with data means the server replied with an error status,
                            // so its code is shown; for example, 404 appears as the toast text
                            // 404. Without a response, no reply arrived and the toast reports no
                            // connection.
                            if (response != null && response.data != null) {
                                Toast.makeText(IescoActivity.this, String.valueOf(response.statusCode), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(IescoActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // Any exception thrown while inspecting the error falls back to this
                            // generic message.
                            Toast.makeText(IescoActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                        }


                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("consumer", ed_conId.getText().toString());

                return params;
            }

        };
        queue.add(postRequest);

    }

    @Override
    public void onBackPressed() {
        // The first back press that finds this ad loaded shows the ad instead of leaving. This
        // class loads it only in onCreate, and a press closes the screen only when the ad is not
        // ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else{
            super.onBackPressed();
        }
    }

}
