/*
 * Takes a consumer ID, optionally shows an interstitial, then fetches that consumer's bill page
 * over HTTP with Volley and forwards the raw response to WebviewSepcoActivity. onCreate starts two
 * interstitial loads: bInterstitialAd precedes the bill request, and mInterstitialAd precedes
 * leaving the screen. After a valid submit, hesco runs immediately when bInterstitialAd has not
 * loaded. Otherwise the ad is shown and the onAdClosed listener, attached in that same click,
 * calls hesco. Each hesco call owns a fresh request queue that it stops after the single response
 * or error.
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

public class HescoActivity extends AppCompatActivity {
    RadioGroup rg_typeBill;
    TextView appname;
    Button button2;
    Button buttonBill;
    Button btn_submit;
    RewardedVideoAd mAd;
    ImageView container;
    Button buttonShare;
    Button buttonRate;
    Button buttonMore;

    InterstitialAd mInterstitialAd;
    InterstitialAd bInterstitialAd;

    /**
     * Read at submit for validation and again inside hesco. After an ad, the ID requested is the
     * field's content when the ad is dismissed.
     */
    RememberEditText ed_conId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hesco);

        ed_conId = findViewById(R.id.rb_hescoID);


        // Only onBackPressed reads this ad, so loading starts at creation to give it time before
        // the user leaves.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);


        //Cached Bill Interstitial
        bInterstitialAd = new InterstitialAd(this);
        bInterstitialAd.setAdUnitId(getString(R.string.bill_id));

        //Load the Ad unless it is already loading or loaded
        if (!bInterstitialAd.isLoading() && !bInterstitialAd.isLoaded()){
            AdRequest adRequest2 = new AdRequest.Builder().build();
            bInterstitialAd.loadAd(adRequest2);
        }

        Typeface typeFace2 = Typeface.createFromAsset(getAssets(), "fonts/Hobo.ttf");

        //Instantiate the views by their ID
        btn_submit = findViewById(R.id.btn_submit);
        container = findViewById(R.id.container);

        //Set the Typeface to the buttons
        btn_submit.setTypeface(typeFace2);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on length alone. A 9-character ID is rejected with a toast, while
                // any 10 or more characters, digits or not, go on to the ad or the request.
                if (ed_conId.getText().toString().length() < 10){
                    Toast.makeText(HescoActivity.this,"Please enter a valid ID. Should be atleast 10 digits", Toast.LENGTH_LONG).show();
                }else {
                    // A loaded ad defers the request to onAdClosed; if the ad is absent, unloaded
                    // or still loading, the bill is fetched right away.
                    if (bInterstitialAd != null && bInterstitialAd.isLoaded()) {
                        bInterstitialAd.show();

                    } else {
                        hesco();
                    }

                    // Replaced on every valid submit. It is in place before the shown ad can be
                    // dismissed, so closing the ad runs the deferred request.
                    bInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            hesco();
                        }
                    });
                }
            }
        });



    }



    private void hesco() {

        //  Request the bill page for the consumer ID as a String
        //  Send the string over to the WebviewSepcoActivity

        RequestQueue queue = Volley.newRequestQueue(this);
        // The typed ID forms the last path segment of the request URL.
        String url ="http://210.56.23.106:888/hescobill/general/" + ed_conId.getText().toString();
        Log.v("EditText", ed_conId.getText().toString());

        StringRequest postRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                // The queue holds only this request, so both listeners stop it when they fire,
                // ending its worker threads.
                queue.stop();
                // The response body is handed over whole as the ElectricBill extra, with type
                // marking it as an electric bill.
                Intent i = new Intent(getBaseContext(), WebviewSepcoActivity.class);
                i.putExtra("ElectricBill", response);
                i.putExtra("type", "Electric");
                startActivity(i);
            }
        },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                        try {
                            NetworkResponse networkResponse = error.networkResponse;
                            // A response with a body means the server sent an error status, which
                            // is shown as its number alone, e.g. 404. A null response, as on
                            // timeout or with no network, is shown as no connection.
                            if (networkResponse != null && networkResponse.data != null){
                                Toast.makeText(HescoActivity.this, String.valueOf(networkResponse.statusCode), Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(HescoActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();

                            }
                        }catch (Exception e){
                            // Any exception while reading the error details falls back to a
                            // generic server-error toast.
                            Toast.makeText(HescoActivity.this, "Server Error", Toast.LENGTH_LONG).show();

                        }
                    }
                }
        )
        {
            @Override
            protected Map<String, String> getParams()
            {
                // Built fresh on each call, with consumer copied from the field's current text.
                Map<String, String>  params = new HashMap<String, String>();
                params.put("proc", "viewbill");
                params.put("consumer", ed_conId.getText().toString());
                params.put("contype", "NewCon");
                params.put("mdids", "85");

                return params;
            }
        };

        // Adding the request starts it; Volley runs both listeners on the main thread, which is
        // needed for Toast and startActivity.
        queue.add(postRequest);
    }

    ////////////Admob - Ads - Implementing

    @Override
    public void onBackPressed() {
        // A loaded interstitial replaces the first back press; with no ad ready, the default
        // handler closes the screen.
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            super.onBackPressed();
        }
    }

}
