/*
 * Looks up an electricity bill from four inputs: batch number, sub-division, reference number and
 * a spinner choice. Submitting either shows the bill interstitial or fetches at once, and the ad's
 * close listener runs the same fetch. The fetch sends a GET to a URL built from those inputs. On
 * success it passes that URL, not the response body, to WebviewIescoActivity; on failure it shows
 * a toast. A separate interstitial, loaded at start, is shown on a back press when it is ready.
 */
package calnedex.com.wapdabillchecker;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

public class LescoActivity extends AppCompatActivity {

    Button btn_submit;
    ImageView container;
    EditText ed_batchno;
    RadioGroup rg_typeBill;
    TextView appname;
    Button buttonBill;
    Button buttonRate;
    Button buttonShare;
    Button buttonMore;
    /**
     * These hold the sub-division and reference number, which become the SubDiv and RefNo query
     * values.
     */
    EditText ed_subdiv,ed_refno;
    InterstitialAd mInterstitialAd,bInterstitialAd;
    RewardedVideoAd mAd;
    Button button2;
    /**
     * This spinner supplies the RU query value; its selected item is turned into text by string
     * concatenation when the URL is built.
     */
    private Spinner spinner1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesco);

        ed_batchno = findViewById(R.id.etBatchNo);
        ed_subdiv = findViewById(R.id.etSubDiv);
        ed_refno = findViewById(R.id.etReferenceNo);
        spinner1 = findViewById(R.id.spinnerRu);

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
                // Runs only once the user dismisses the ad, so each shown ad leads to exactly one
                // request.
                lesco();
            }
        });
        Typeface typeFace2 = Typeface.createFromAsset(getAssets(), "fonts/Hobo.ttf");
        btn_submit = findViewById(R.id.btn_submit);
        container = findViewById(R.id.container);
        btn_submit.setTypeface(typeFace2);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No field is checked before sending, so empty inputs still produce a request, for
                // example with "BatchNo=" followed by nothing.
                if (bInterstitialAd.isLoaded()) {
                    bInterstitialAd.show();
                }

                else {
                    lesco();
                }
            }
        });
    }

    private void lesco() {
        // Each call starts a fresh queue, and both callbacks stop it to end its threads once the
        // single request has finished.
        RequestQueue queue = Volley.newRequestQueue(this);

        // The four inputs are joined as typed into the BatchNo, SubDiv, RefNo and RU query
        // parameters. The variable is final so that the response listener can pass it on.
        final String url = "http://203.0.113.20/Default.aspx?BatchNo="+ed_batchno.getText().toString()+"&SubDiv="+ed_subdiv.getText().toString()+"&RefNo="+ed_refno.getText().toString()+"&RU="+spinner1.getSelectedItem();


        // Request a string response from the provided URL.
        StringRequest postRequest = new StringRequest(Request.Method.GET,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The queue is stopped before navigating, since this one request was its
                        // only work.
                        queue.stop();
                        Intent intent_landing = new Intent(getBaseContext(),WebviewIescoActivity.class);
                        intent_landing.putExtra("type","Electric");
                        // Only the URL travels under the url key, so the next screen works from
                        // the address rather than from this response's body. This GET only decides
                        // whether that screen opens.
                        intent_landing.putExtra("url",url);

                        startActivity(intent_landing);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                        try {
                            NetworkResponse response = error.networkResponse;
                            // A response with data means the server answered with an error status,
                            // which is shown as its number, such as 500. Without a response, no
                            // reply arrived and the toast reports no connection.
                            if (response != null && response.data != null) {
                                Toast.makeText(LescoActivity.this, String.valueOf(response.statusCode), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(LescoActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // Any exception raised while reading the error falls back to this
                            // generic message.
                            Toast.makeText(LescoActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                        }


                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("consumer", ed_batchno.getText().toString());

                return params;
            }

        };
        queue.add(postRequest);

    }

    @Override
    public void onBackPressed() {
        // When loaded, the ad is shown in place of leaving the screen. It is loaded only in
        // onCreate, so the screen closes on a press that finds it not ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        else{
            super.onBackPressed();
        }
    }

}
