/*
 * Shows a full-screen, untitled walkthrough of four help pages, then opens MainActivity. onCreate
 * builds one ad request for both a banner and an interstitial, loads the four strings into
 * helptext and shows the first. The banner listener shows either the banner or a fallback icon,
 * depending on load success. Each Next click advances count by one page; on the last page it
 * starts MainActivity, finishes this screen and shows the interstitial.
 */
package com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class start extends AppCompatActivity {
    /**
     * Filled in onCreate and indexed by count, so its four slots must cover count's top value of
     * 3.
     */
    String[] helptext = new String[4];
    // index of the help text currently shown
    int count = 0;
    TextView txHelp;
    ImageView icon;
    AdRequest adRequest2;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_start);
        adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(adRequest2);

        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest2);
        icon=(ImageView) findViewById(R.id.icon);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                icon.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
            }
        });
        helptext[0] = getResources().getString(R.string.helptext1);
        helptext[1] = getResources().getString(R.string.helptext2);
        helptext[2] = getResources().getString(R.string.helptext3);
        helptext[3] = getResources().getString(R.string.helptext4);

        txHelp = (TextView) findViewById(R.id.helptext);
        txHelp.setText(helptext[0]);

        Button next = (Button) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from 0, three clicks move count to 1, 2, 3, showing pages two to four;
                // the fourth click, with count at 3, leaves for MainActivity.
                if (count >= 3) {
                    Intent mainActivity = new Intent(start.this,
                            MainActivity.class);
                    start.this.startActivity(mainActivity);
                    finish();
                    mInterstitialAd.show();
                }
                else {
                    // Incremented before indexing so the next page shows; the check above keeps
                    // count within 3.
                    count++;
                    txHelp.setText(helptext[count]);
                }
            }
        });

    }


}
