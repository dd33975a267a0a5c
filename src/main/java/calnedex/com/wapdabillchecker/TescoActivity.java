/*
 * Reads a consumer ID, checks its length, fetches that consumer's bill over HTTP with Volley, and
 * hands the raw response to a web view screen. A valid submit tap may first show an interstitial
 * ad, and the request then starts when that ad closes, through the listener set on the same ad
 * object. A separate interstitial, loaded at start-up, is shown on back press instead of leaving.
 * The ID is read from the input field each time the URL and parameters are built, so the request
 * uses the field's current text.
 */
package calnedex.com.wapdabillchecker;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class TescoActivity extends AppCompatActivity {


    ImageView container;
    Button btn_submit,button2,buttonMore,buttonRate,buttonShare,buttonBill;
    RewardedVideoAd mAd;
    InterstitialAd mInterstitialAd;
    RadioGroup rg_typeBill;
    InterstitialAd bInterstitialAd;
    RememberEditText ed_conId;
    TextView appname;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tesco);
        ed_conId = findViewById(R.id.rb_tescoID);
        // Interstitial reserved for the back button, loaded only here.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);



        // Second interstitial, shown before the bill request on submit.
        bInterstitialAd = new InterstitialAd(this);
        bInterstitialAd.setAdUnitId(getString(R.string.bill_id));
        if (!bInterstitialAd.isLoading() && !bInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            bInterstitialAd.loadAd(adRequest);
        }

        Typeface typeFace2 = Typeface.createFromAsset(getAssets(), "fonts/Hobo.ttf");

        btn_submit = findViewById(R.id.btn_submit);
        container = findViewById(R.id.container);
        btn_submit.setTypeface(typeFace2);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts characters, not digits: "12345" (length 5) is refused, while any ten
                // characters, letters included, pass on to the ad and the request.
                if (ed_conId.getText().toString().length() < 10)
                {
                    Toast.makeText(TescoActivity.this, "Please enter a valid ID. Should be atleast 10 digits",
                            Toast.LENGTH_LONG).show();

                }

                else
                {
                    if (bInterstitialAd != null && bInterstitialAd.isLoaded()) {
                        bInterstitialAd.show();
                    } else {
                        tesco();
                    }
                    // Attached on each valid tap. When the ad was shown, onAdClosed starts the
                    // request, so the bill screen opens after the ad is dismissed rather than
                    // beneath it.
                    bInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            tesco();
                        }
                    });
                }




            }
        });
    }




    private void tesco() {
        // A new queue is made on each call, and each listener stops it after its single reply so
        // its dispatcher threads do not keep running.
        RequestQueue queue = Volley.newRequestQueue(TescoActivity.this);
        // The ID text is appended to the path exactly as typed, with no encoding.
        String url ="http://203.0.113.10:888/tescobill/general/"+ed_conId.getText().toString();
        Log.v("EditText",ed_conId.getText().toString());
// Request a string response from the provided URL.
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();
                        // The response body is passed as-is under "ElectricBill", with "type" set
                        // to "Electric".
                        Intent intent = new Intent(getBaseContext(), WebviewSepcoActivity.class);
                        intent.putExtra("ElectricBill", response);
                        intent.putExtra("type", "Electric");
                        startActivity(intent);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                        // Volley leaves networkResponse null when no HTTP reply arrived, for
                        // example on a timeout or with no connection, which the else branch
                        // reports.
                        NetworkResponse networkResponse = error.networkResponse;


                        try {
                            if (networkResponse != null && networkResponse.data != null) {
                                // Only the numeric status is shown; a 500 reply shows "500".
                                Toast.makeText(TescoActivity.this, String.valueOf(networkResponse.statusCode), Toast.LENGTH_LONG).show();


                            } else {
                                Toast.makeText(TescoActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();

                            }
                        } catch (Exception e) {
                            // Any exception raised while building the message falls back to a
                            // generic text.
                            Toast.makeText(TescoActivity.this, "Server Error", Toast.LENGTH_LONG).show();

                        }

                    }
                }
        )
        {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String>  params = new HashMap<String, String>();
                params.put("proc", "viewbill");
                params.put("consumer", ed_conId.getText().toString());
                params.put("contype", "NewCon");
                params.put("mdids", "85");

                return params;
            }
        };
        queue.add(postRequest);
    }



    @Override
    public void onBackPressed() {

        // While the ad is loaded, back shows it and the activity stays open. Once shown it is no
        // longer loaded, so a later press leaves normally.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        else{
            super.onBackPressed();

        }


    }
}
