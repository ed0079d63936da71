/*
 * Runs the scan screen. onCreate binds the layout's views and wires a labeled toggle and a plain
 * switch that swap which scan button is shown. Either scan button hides the controls, starts the
 * whorl spinner and launches a ScannerNew with the views it should update. The two scan paths
 * differ only in one integer argument, 0 or 100. The static RESTORE_DIR is resolved from
 * SessionManagement in both onCreate and onResume, so a folder chosen in Settings applies on
 * return. The icon row and the options menu open settings, about, store pages, an info dialog or a
 * share sheet.
 */
package com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.github.angads25.toggle.LabeledSwitch;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.skyfishjy.library.RippleBackground;
import com.tt.whorlviewlibrary.WhorlView;

public class Main2Activity extends AppCompatActivity {

    ImageView Scan, ShowPicture;
    /**
     * Static, so it can be read without a reference to this activity; onCreate sets it to a fixed
     * string rather than to getPackageName().
     */
    public static String PKG;
    LinearLayout ScanButtonLayout, QuickScanButtonLayout;
    LinearLayout ShowButtonLayout1;
    /**
     * Static target folder for restored files, reassigned on every onCreate and onResume so it
     * always reflects the latest saved setting.
     */
    public static String RESTORE_DIR;

    private AdView mAdView;
    /**
     * Built once in onCreate and reused for the banner and for every interstitial load.
     */
    AdRequest adRequest2;
    public Typeface mTypefaceLight;
    public Typeface mTypefaceBold;
    private Switch switch1;
    ImageView ScanButton;
    RelativeLayout MainLayout;
    ImageView QuickScan;
    private RippleBackground rippleBackground;
    ImageView more;
    ImageView setting;
    ImageView about;
    ImageView rate;
    WhorlView whorlView;
    private TextView number_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Scan = (ImageView) findViewById(R.id.scan);
        ShowPicture = (ImageView) findViewById(R.id.show_images);
        ScanButtonLayout = (LinearLayout) findViewById(R.id.ScanButton_layout);
        QuickScanButtonLayout = (LinearLayout) findViewById(R.id.QuickScanButton_layout);
        switch1 = (Switch) findViewById(R.id.switch1);
        ShowButtonLayout1 = (LinearLayout) findViewById(R.id.ShowButton_layout);
        number_text = (TextView) findViewById(R.id.number_text);
        rippleBackground = (RippleBackground) findViewById(R.id.content);
        // Starts hidden; the view is not used here and is only handed to ScannerNew.
        rippleBackground.setVisibility(View.GONE);
        // Looks up the same R.id.scan view already held in Scan; the scan click listener is
        // attached through Scan.
        ScanButton = (ImageView)findViewById(R.id.scan);
        QuickScan = (ImageView)findViewById(R.id.Quickscan);

        mTypefaceLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        mTypefaceBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

        adRequest2 = new AdRequest.Builder().build();
        MainLayout = (RelativeLayout) findViewById(R.id.activity_main2);

        more = (ImageView) findViewById(R.id.icon_more);
        setting = (ImageView) findViewById(R.id.icon_setting);
        about = (ImageView) findViewById(R.id.icon_about);
        rate=(ImageView) findViewById(R.id.icon_rate);
        // panel1, panel2, labeledSwitch and mInterstitialAd are fields declared below onCreate;
        // Java fields can be used anywhere in the class regardless of declaration order.
        panel1=(LinearLayout) findViewById(R.id.panel1) ;
        panel2=(LinearLayout)findViewById(R.id.panel2);
        whorlView = (WhorlView) findViewById(R.id.whorl2);
        labeledSwitch = (LabeledSwitch) findViewById(R.id.switch2);
        // On shows the full-scan layout and hides the quick-scan one, and off does the reverse.
        // INVISIBLE rather than GONE keeps both layouts' space, so the screen doesn't shift when
        // they swap. The else branch's check is always true when reached.
        labeledSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(LabeledSwitch toggleSwitch, boolean isOn) {

                if (isOn == true) {
                    QuickScanButtonLayout.setVisibility(View.INVISIBLE);
                    ScanButtonLayout.setVisibility(View.VISIBLE);

                } else if (isOn == false) {
                    QuickScanButtonLayout.setVisibility(View.VISIBLE);
                    ScanButtonLayout.setVisibility(View.INVISIBLE);


                }
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                }
        });

        // Opens Settings, then shows the interstitial and at once requests a new one with the
        // shared request, so a fresh ad can be ready for the next tap. The about button below
        // follows the same sequence.
        setting.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           startActivity(new Intent(Main2Activity.this, Settings.class));
                                           mInterstitialAd.show();
                                           mInterstitialAd.loadAd(adRequest2);
                                       }
                                   }
        );
        about.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           startActivity(new Intent(Main2Activity.this, AboutActivity.class));
                                           mInterstitialAd.show();
                                           mInterstitialAd.loadAd(adRequest2);

                                       }
                                   }
        );

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listing URL is built from the running package name, so it follows whatever
                // application id the build uses.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")));
            }
        });

        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest2);
        PKG = "com.example.restoreimage";

        // Hides both scan layouts with GONE, plus the panels and both switches, then shows the
        // spinner and resets the count text to zero before starting the scan. This sequence
        // matches the QuickScan handler except for the sixth ScannerNew argument, which is 0 here
        // and 100 there.
        Scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ScanButtonLayout.setVisibility(View.GONE);
                QuickScanButtonLayout.setVisibility(View.GONE);
                panel1.setVisibility(View.INVISIBLE);
                panel2.setVisibility(View.INVISIBLE);
                switch1.setVisibility(View.INVISIBLE);
                whorlView.setVisibility(View.VISIBLE);
                whorlView.start();
                labeledSwitch.setVisibility(View.INVISIBLE);
                number_text.setVisibility(View.VISIBLE);
                number_text.setText("Detected images: 0 Picture (0 B)");
                // A new ScannerNew is created on every click. It receives the count text, both
                // layouts, the picture button, the ripple view and the spinner so it can update
                // them itself.
                new ScannerNew(Main2Activity.this, number_text, ScanButtonLayout, ShowButtonLayout1,ShowPicture, 0, rippleBackground,whorlView).execute();

            }
        });

        QuickScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ScanButtonLayout.setVisibility(View.GONE);
                QuickScanButtonLayout.setVisibility(View.GONE);
                panel1.setVisibility(View.INVISIBLE);
                panel2.setVisibility(View.INVISIBLE);
                whorlView.setVisibility(View.VISIBLE);
                whorlView.start();
                labeledSwitch.setVisibility(View.INVISIBLE);
                switch1.setVisibility(View.INVISIBLE);
                number_text.setVisibility(View.VISIBLE);
                number_text.setText("Detected images: 0 Picture (0 B)");
                new ScannerNew(Main2Activity.this, number_text, ScanButtonLayout, ShowButtonLayout1,ShowPicture, 100, rippleBackground,whorlView).execute();

            }
        });

        // Created after the settings and about listeners that call show() and loadAd(). Those
        // listeners only run on a later click, so this field is assigned by the time they fire.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(adRequest2);

        SessionManagement sessionManagement = new SessionManagement(getApplicationContext());


        // When the saved flag is set, the stored path is used as is. Otherwise the folder is
        // "Restored Photos" under the external storage root, with a trailing slash.
        if (sessionManagement.isChecked()) {
            RESTORE_DIR = sessionManagement.getPath();
        } else {
            RESTORE_DIR = Environment.getExternalStorageDirectory().toString()
                    + "/Restored Photos/";
        }

        // Mirrors the labeled toggle's logic for the plain switch. The two controls are not kept
        // in sync with each other, so each one only reflects its own last change.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {

                if (isOn == true) {
                    QuickScanButtonLayout.setVisibility(View.INVISIBLE);
                    ScanButtonLayout.setVisibility(View.VISIBLE);

                } else if (isOn == false) {
                    QuickScanButtonLayout.setVisibility(View.VISIBLE);
                    ScanButtonLayout.setVisibility(View.INVISIBLE);


                }
            }
        });
    }
    LabeledSwitch labeledSwitch;

    LinearLayout panel1, panel2;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onResume() {
        // Repeats onCreate's folder resolution so a path saved while another screen was open takes
        // effect when this one returns. This runs before super.onResume().
        SessionManagement sessionManagement = new SessionManagement(getApplicationContext());


        if (sessionManagement.isChecked()) {
            RESTORE_DIR = sessionManagement.getPath();
        } else {
            RESTORE_DIR = Environment.getExternalStorageDirectory().toString()
                    + "/Restored Photos/";
        }
        super.onResume();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled item returns true to consume the event; any other id falls through to the
        // superclass.
        if (id == R.id.action_settings) {
            startActivity(new Intent( this,Settings.class));
            return true;
        }else if (id == R.id.action_rateme) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")));
            return true;
        } else if (id == R.id.action_aboutus) {
            startActivity(new Intent( this,AboutActivity.class));
            return true;
        } else if (id == R.id.action_more) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
            return true;
        } else if (id == R.id.action_info) {
            // A single neutral OK button whose only action is to dismiss the dialog.
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Info");
            alertDialog.setMessage(getResources().getString(R.string.info_text));
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            alertDialog.show();
            return true;
        }else if (id == R.id.action_share) {
            // Sends the store link as plain text through ACTION_SEND without wrapping it in a
            // chooser, so the system resolves the target app.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Restore deleted photo");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
