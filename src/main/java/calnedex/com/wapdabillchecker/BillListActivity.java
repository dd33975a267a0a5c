/*
 * Shows a scrolling list of supply providers beside a banner ad and an interstitial ad. onCreate
 * starts loading both ads, sets up the toolbar, and attaches a BillAdapter to an empty list. It
 * then calls getData, which builds one Bill per index from three parallel arrays and tells the
 * adapter to redraw. The toolbar's up arrow and the system back button follow one rule: show the
 * interstitial if it has loaded, otherwise leave the screen.
 */
package calnedex.com.wapdabillchecker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.ArrayList;
import java.util.List;

import calnedex.com.wapdabillchecker.adapters.BillAdapter;
import calnedex.com.wapdabillchecker.model.Bill;

public class BillListActivity extends AppCompatActivity {
    Toolbar mToolbar;

    InterstitialAd mInterstitialAd;
    RecyclerView recyclerView;
    BillAdapter billAdapter;
    RewardedVideoAd mAd;
    List<Bill> infoList;

    /**
     * Display names, kept index-aligned with titles and urls. getData reads all three arrays at
     * the same index for every i below names.length. A shorter titles or urls array would throw
     * ArrayIndexOutOfBoundsException, and extra entries in them would be ignored.
     */
    String[] names = {"Islamabad Electric Supply Company","Lahore Electric Supply Company","K-Electric",
            "Multan Electric Power Company","Peshawar Electric Supply Company","Gujranwala Electric Power Company","Quetta Electric Supply Company","Faisalabad Electric Supply Company",
            "Haiderabad Electric Supply Company","Tribal Electric Supply Company"};

    String[] titles = {"IESCO","LESCO","K-Electric","MEPCO","PESCO","GEPCO","QESCO","FESCO","HESCO","TESCO"};

    String[] urls = {"http://210.56.23.106:888/iescobill/","http://www.lesco.gov.pk/Modules/CustomerBill/CheckBill.asp",
            "http://www.ke.com.pk/complaints-services/duplicate-bill/","http://210.56.23.106:888/mepcobill/",
            "http://210.56.23.106:888/pescobill/","http://210.56.23.106:888/gepcobill/",
            "http://210.56.23.106:888/qescobill/","http://210.56.23.106:888/fescobill/","http://210.56.23.106:888/hescobill/",
            "http://210.56.23.106:888/tescobill"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_list);

        //Banner Ads
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Created in onCreate before any back press can happen, because both the toolbar listener
        // and onBackPressed call isLoaded on this field.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);

        initToolbar();

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        infoList = new ArrayList<>();

        // The adapter is attached while infoList is still empty; getData fills the list afterwards
        // and then signals the change.
        billAdapter = new BillAdapter(BillListActivity.this,infoList,R.layout.item_bill);
        recyclerView.setAdapter(billAdapter);

        getData();

    }

    private void getData() {

        // Entry i pairs names[i], titles[i] and urls[i]; for i = 1 the Bill gets the second name,
        // the second title and the second url.
        for (int i=0;i<names.length;i++){

            Bill info = new Bill();
            info.setName(names[i]);
            info.setTitle(titles[i]);
            info.setUrl(urls[i]);

            infoList.add(info);

        }

        billAdapter.notifyDataSetChanged();
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.appbar);
        mToolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar here because setSupportActionBar was just called
        // with it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loaded interstitial is shown instead of going back. Otherwise onBackPressed
                // runs, checks the same flag again and then leaves the screen.
                if (mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }else {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }else {
            super.onBackPressed();
        }
    }

}
