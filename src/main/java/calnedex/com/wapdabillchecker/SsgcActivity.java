/*
 * Looks up a gas bill by posting a consumer ID as a form to a remote bill page, then passes the
 * returned text to a web-view screen. onCreate loads a banner, an exit interstitial and a bill
 * interstitial whose close listener, installed once, calls ssgc(). On submit the ID length is
 * checked, then the bill ad is shown if loaded, delaying the fetch until it closes, or ssgc() runs
 * immediately. ssgc() posts on a one-off Volley queue and either opens the display activity or
 * shows an error toast. Back presses show the exit ad first when ready.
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.HashMap;
import java.util.Map;

public class SsgcActivity extends AppCompatActivity {
    Button btn_submit, button2, buttonBill, buttonMore, buttonShare, buttonRate;
    RememberEditText ed_conId;
    ImageView container;
    TextView appname;
    InterstitialAd mInterstitialAd, bInterstitialAd;

    RadioGroup rg_typeBill;
    RewardedVideoAd mAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssgc);
        ed_conId = findViewById(R.id.rb_ssgcID);

        // A banner loaded once, independent of both interstitials.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);

        // ad returning bill from server
        bInterstitialAd = new InterstitialAd(this);
        bInterstitialAd.setAdUnitId(getString(R.string.bill_id));
        // Starts a load only if one is neither in progress nor finished.
        if (!bInterstitialAd.isLoading() && !bInterstitialAd.isLoaded()) {
            AdRequest adRequestb = new AdRequest.Builder().build();
            bInterstitialAd.loadAd(adRequestb);
        }
        // Fetch the bill once the interstitial is dismissed
        bInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                ssgc();
            }
        });


        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/Hobo.ttf");


        btn_submit = findViewById(R.id.btn_submit);
        container = findViewById(R.id.container);
        btn_submit.setTypeface(type);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks length only: nine characters are rejected with the toast, and ten of any
                // kind are accepted.
                if(ed_conId.getText().toString().length()<10){
                    Toast.makeText(SsgcActivity.this, "Please enter a valid ID. Should be atleast 10 digits", Toast.LENGTH_LONG).show();
                }
                else
                if(bInterstitialAd.isLoaded()){
                    bInterstitialAd.show();
                }else {
                    ssgc();
                }
            }
        });
    }

    private void ssgc() {
        // Each fetch gets its own queue, stopped in the success or error callback.
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = "http://viewbill.ssgc.com.pk/web/bill.php";

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // No other request shares this queue, so it is stopped after the single
                        // reply.
                        queue.stop();
                        // The reply is passed whole under the gas-bill extra key, with a type tag
                        // distinguishing it from the other gas screen.
                        Intent in = new Intent(getBaseContext(), WebviewActivity.class);
                        in.putExtra("SuiGasBill", response);
                        in.putExtra("type", "SSGC");
                        startActivity(in);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                        try {
                            NetworkResponse networkResponse = error.networkResponse;
                            if (networkResponse != null && networkResponse.data != null) {
                                // A reply with a body shows only its HTTP status code; failures
                                // without a reply, such as no connection or a timeout, show the
                                // connection message.
                                Toast.makeText(SsgcActivity.this, String.valueOf(networkResponse.statusCode), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(SsgcActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                            }
                        }catch(Exception e){
                            Toast.makeText(SsgcActivity.this, "Your Internet is Slow", Toast.LENGTH_LONG).show();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // the POST parameters:
                Map<String, String> params = new HashMap<String, String>();
                // The ID travels in field "b"; "radio1" always carries the same fixed value.
                params.put("b", ed_conId.getText().toString());
                params.put("radio1", "Not Sure");
                return params;
            }
        };
        queue.add(postRequest);
    }

    @Override
    public void onBackPressed() {
        // If the exit ad is loaded, this press only shows it and the activity stays open; a later
        // press closes the activity once that ad is no longer loaded.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }
}
