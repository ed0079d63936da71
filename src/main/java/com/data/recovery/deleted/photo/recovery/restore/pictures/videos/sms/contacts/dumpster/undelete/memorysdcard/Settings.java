/*
 * Settings screen that shows the current restore directory and offers entries to change it, share
 * the app, rate it, and open the about page. onCreate loads a banner ad and an interstitial, wires
 * the toolbar's back arrow, and fills the path label from SessionManagement, falling back to a
 * default folder when no custom path is checked. A dismiss listener on the directory dialog
 * repeats that lookup, so the label reflects whatever the dialog saved. The back arrow and the
 * about entry each show the interstitial and then request the next one.
 */
package com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;

public class Settings extends AppCompatActivity implements View.OnClickListener{


    private static String LOG_TAG = "EXAMPLE";
    LinearLayout dir_layout,share_layout,rate_layout,about_layout;

    CustomDialogClass storage_dialog;
    TextView directory_path;

    private Dialog dialog;
    private Toolbar toolbar;

    private AdView mAdView;

    InterstitialAd mInterstitialAd;
    VideoController mVideoController;

    AdRequest adRequest2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // This request object is reused for every later interstitial load on this screen.
        adRequest2 = new AdRequest.Builder().build();

        mInterstitialAd = new InterstitialAd(Settings.this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Loaded early so that an ad may be ready by the time back or about is tapped.
        mInterstitialAd.loadAd(adRequest2);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner uses its own one-off request.
        mAdView.loadAd(adRequest);



        dir_layout=(LinearLayout)findViewById(R.id.directory_layout);
        share_layout=(LinearLayout)findViewById(R.id.share_layout);
        rate_layout=(LinearLayout)findViewById(R.id.rate_layout);
        about_layout=(LinearLayout)findViewById(R.id.about_layout);
        // Directory picker opened by the directory entry.
        storage_dialog= new CustomDialogClass(this);
        // Back presses and outside touches do not dismiss it, so it closes only through its own
        // controls.
        storage_dialog.setCancelable(false);

        // Must run before getSupportActionBar below, so the bar fetched there is this toolbar.
        setSupportActionBar(toolbar);
        directory_path=(TextView)findViewById(R.id.directory_path);

        // Get Support ActionBar
        ActionBar ab = getSupportActionBar();

        // Enable the Up button

        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);

        toolbar.getNavigationIcon();
        toolbar.setNavigationOnClickListener(new BackClickListener());
        SessionManagement sessionManagement = new SessionManagement(getApplicationContext());
        // The saved path is used only when isChecked is true; otherwise the default Restored
        // Photos folder under external storage is shown.
        if (sessionManagement.isChecked()){
            directory_path.setText(sessionManagement.getPath());
        }else {
            // This default is repeated in DirectoryDismissListener; the two must match.
            directory_path.setText(Environment.getExternalStorageDirectory().toString()+"/Restored Photos/");
        }
        // Refreshes the label each time the directory dialog closes.
        storage_dialog.setOnDismissListener(new DirectoryDismissListener());

        dir_layout.setOnClickListener(this);
        share_layout.setOnClickListener(this);
        rate_layout.setOnClickListener(this);
        about_layout.setOnClickListener(this);

    }
    /**
     * Re-reads the preferences on dismiss, because the dialog may have changed both the flag and
     * the path.
     */
    class DirectoryDismissListener implements DialogInterface.OnDismissListener{

        @Override
        public void onDismiss(DialogInterface dialog) {
            SessionManagement sessionManagement = new SessionManagement(getApplicationContext());
            if (sessionManagement.isChecked()){
                directory_path.setText(sessionManagement.getPath());
            }else {
                directory_path.setText(Environment.getExternalStorageDirectory().toString()+"/Restored Photos/");
            }
        }
    }

    class BackClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The back action runs first, then the interstitial is shown and a new one requested.
            onBackPressed();
            mInterstitialAd.show();
            mInterstitialAd.loadAd(adRequest2);
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves all four entries, dispatched by view id.
        switch (v.getId()){
            case R.id.directory_layout:
                storage_dialog.show();
                break;
            case R.id.share_layout:

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text carries a store link built from this app's package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName()+"&hl=en");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Restore deleted photo");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            case R.id.rate_layout:
                // The market scheme needs a store app to handle it; without one the store page
                // opens in the browser.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")));
                }
                break;
            case R.id.about_layout:
                // The about screen opens first, then the interstitial is shown and another is
                // loaded.
                startActivity(new Intent(this,AboutActivity.class));
                mInterstitialAd.show();
                mInterstitialAd.loadAd(adRequest2);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // No menu is inflated, so the toolbar shows only the back arrow.
        return super.onCreateOptionsMenu(menu);

    }


}
