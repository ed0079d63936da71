/*
 * Runs the full-screen start screen. onCreate sets up the window, the banner with its fallback
 * icon, theme colors, fonts and view references, and resolves RESTORE_DIR. onResume attaches the
 * click listeners, which are the small inner classes, and resolves RESTORE_DIR again. The two scan
 * listeners hide the menu, disable and hide the scan buttons, start the loading animation and
 * launch a Scanner with the views it should update; the two paths differ only in passing 0 or 100.
 * Back shows an interstitial if one is loaded and then asks whether to exit.
 */
package com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources.Theme;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cleveroad.androidmanimation.LoadingAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.Random;

public class MainActivity extends AppCompatActivity {
    public Typeface mTypefaceLight;
    public Typeface mTypefaceBold;
    /**
     * Static, so it can be read without an activity reference; onCreate sets it to a fixed string,
     * not to getPackageName().
     */
    public static String PKG;
    /**
     * These three theme colors are read once in onCreate through getResColor. Each is 0 if its
     * attribute cannot be resolved.
     */
    public int mTextColor;
    public int mBgColor;
    public int mAccentColor;
    /**
     * Static target folder for restored files, resolved again in both onCreate and onResume so a
     * change made in Settings takes effect on return.
     */
    public static String RESTORE_DIR;
    private AdView mAdView;
    AdRequest adRequest2;
    LinearLayout images_layout;
    RelativeLayout scanLayout;
    LinearLayout menulayout;
    InterstitialAd mInterstitialAd;
    private Toolbar toolbar;
    RelativeLayout showbutton_layout;

    private SmoothProgressBar progressbar2;
    private NativeAd nativeAd2;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer2;
    private LinearLayout nativeAdContainer;

    private LoadingAnimationView rippleBackground;
    ImageView icon_about;
    ImageView icon_more;
    ImageView icon_setting;
    ImageView icon_rate;
    ImageView icon_share;
    private LoadingAnimationView progressBar;
    private RelativeLayout loadingPanel;
    private Random mRandom;
    private ImageView scan_icon, show_button, show_Quickbutton;
    private TextView number_text, show_text;
    TextView tv1, tv2;
    ImageView icon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Both window calls must come before setContentView. Requesting a window feature after the
        // content has been set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_new);

        mAdView = (AdView) findViewById(R.id.adView);
        icon = (ImageView) findViewById(R.id.icon);

        // Swaps the banner and the fallback icon: a loaded ad shows the banner and hides the icon,
        // and a failed load does the reverse. The listener is attached before loadAd below so that
        // neither callback is missed.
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

        mTextColor = getResColor(android.R.attr.textColor);
        mBgColor = getResColor(android.R.attr.windowBackground);
        mAccentColor = getResColor(R.attr.colorAccent);
        mTypefaceLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        mTypefaceBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        PKG = "com.example.restoreimage";
        mRandom = new Random();
        adRequest2 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest2);
        scanLayout = (RelativeLayout) findViewById(R.id.scanlayout);
        menulayout = (LinearLayout) findViewById(R.id.menulayout);
        showbutton_layout = (RelativeLayout) findViewById(R.id.ShowButton_layout);
        // Loaded up front so that onBackPressed finds isLoaded() true once the request completes.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(adRequest2);
        rippleBackground = (LoadingAnimationView) findViewById(R.id.content);
        icon_about = (ImageView) findViewById(R.id.icon_about);
        icon_more = (ImageView) findViewById(R.id.icon_more);
        icon_share = (ImageView) findViewById(R.id.icon_share);
        icon_rate = (ImageView) findViewById(R.id.icon_rate);
        icon_setting = (ImageView) findViewById(R.id.icon_setting);
        images_layout = (LinearLayout) findViewById(R.id.images_layout);
        loadingPanel = (RelativeLayout) findViewById(R.id.loadingPanel);
        number_text = (TextView) findViewById(R.id.number_text);
        show_text = (TextView) findViewById(R.id.show_text);
        scan_icon = (ImageView) findViewById(R.id.scan_icon);
        show_button = (ImageView) findViewById(R.id.show_button);
        show_Quickbutton = (ImageView) findViewById(R.id.show_Quickbutton);
        tv1 = (TextView) findViewById(R.id.text1);
        tv2 = (TextView) findViewById(R.id.text2);

        // Same resolution as onResume: the stored path when the saved flag is set, otherwise
        // "Restored Photos/" under the external storage root.
        SessionManagement sessionManagement = new SessionManagement(getApplicationContext());
        number_text.setVisibility(View.VISIBLE);
        if (sessionManagement.isChecked()) {
            RESTORE_DIR = sessionManagement.getPath();
        } else {
            RESTORE_DIR = Environment.getExternalStorageDirectory().toString()
                    + "/Restored Photos/";
        }
    }

    @Override
    protected void onResume() {
        // Listeners are attached only here, not in onCreate. Fresh instances replace the old ones
        // on every resume, and since onResume always follows onCreate, the buttons work from first
        // display.
        number_text.setVisibility(View.VISIBLE);
        icon_about.setOnClickListener(new AboutClick());
        icon_more.setOnClickListener(new MoreClick());
        icon_rate.setOnClickListener(new RateClick());
        icon_share.setOnClickListener(new ShareClick());
        icon_setting.setOnClickListener(new SettingClick());
        scan_icon.setOnClickListener(new ScanClick());
        show_Quickbutton.setOnClickListener(new ScanQuick());
        SessionManagement sessionManagement = new SessionManagement(getApplicationContext());
        if (sessionManagement.isChecked()) {
            RESTORE_DIR = sessionManagement.getPath();
        } else {
            RESTORE_DIR = Environment.getExternalStorageDirectory().toString()
                    + "/Restored Photos/";
        }
        super.onResume();
    }


    class SettingClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, Settings.class));

        }
    }

    class ShareClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Restore deleted photo");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

        }
    }

    class RateClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")));

        }
    }

    class MoreClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));

        }
    }

    class AboutClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, AboutActivity.class));

        }
    }

    /**
     * Disabling and hiding both scan buttons before launching keeps this screen from starting a
     * second Scanner while one runs. ScanQuick repeats these steps and passes 100 instead of 0 as
     * the ninth Scanner argument.
     */
    class ScanClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            scanLayout.setVisibility(View.GONE);
            menulayout.setVisibility(View.GONE);
            scan_icon.setEnabled(false);
            show_Quickbutton.setEnabled(false);

            show_Quickbutton.setVisibility(View.INVISIBLE);
            scan_icon.setVisibility(View.INVISIBLE);
            images_layout.setVisibility(View.INVISIBLE);
            tv1.setVisibility(View.GONE);

            number_text.setVisibility(View.VISIBLE);
            number_text.setText("Detected images: 0 Picture (0 B)");
            rippleBackground.setVisibility(View.VISIBLE);
            rippleBackground.startAnimation();
            // A new Scanner is created per click and handed the count text, the show buttons and
            // layout, the progress view, both texts and the loading animation so it can update
            // them itself.
            new Scanner(MainActivity.this, number_text, show_button, showbutton_layout, show_Quickbutton,
                    progressBar, show_text,tv2, 0, rippleBackground).execute();

        }
    }

    class ScanQuick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            scanLayout.setVisibility(View.GONE);
            menulayout.setVisibility(View.GONE);
            scan_icon.setEnabled(false);
            show_Quickbutton.setEnabled(false);


            show_Quickbutton.setVisibility(View.INVISIBLE);
            scan_icon.setVisibility(View.INVISIBLE);
            images_layout.setVisibility(View.INVISIBLE);
            tv1.setVisibility(View.GONE);

            number_text.setVisibility(View.VISIBLE);
            number_text.setText("Detected images: 0 Picture (0 B)");
            rippleBackground.setVisibility(View.VISIBLE);
            rippleBackground.startAnimation();
            new Scanner(MainActivity.this, number_text, show_button, showbutton_layout, show_Quickbutton,

                    progressBar, show_text,tv2, 100, rippleBackground).execute();

        }
    }

    /**
     * Resolves a theme attribute with resolveRefs set to true, so a reference to a color resource
     * is followed down to its final value. The method returns typedValue.data, which holds the
     * ARGB int for a color. It returns 0 when the attribute is missing or an exception is caught.
     */
    private int getResColor(int resId) {
        try {
            TypedValue typedValue = new TypedValue();
            Theme theme = getTheme();
            if (theme.resolveAttribute(resId, typedValue, true)) {
                return typedValue.data;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        return true;
    }

    /**
     * Does not call super, so back never closes the activity directly and any exit goes through
     * the dialog. The interstitial is shown and reloaded only if one is ready, and the dialog is
     * opened in either case.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.loadAd(adRequest2);
        }
        viewDialog1();


    }

    /**
     * Offers three choices. Yes finishes the activity and ends the process, the neutral button
     * opens the developer page, and No cancels. Because the dialog is cancelable, back or a tap
     * outside also dismisses it without exiting.
     */
    void viewDialog1() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(true);
        alertDialog.setTitle("Confirm");
        alertDialog.setIcon(getResources().getDrawable(R.drawable.main_icon));
        alertDialog.setMessage("Do you want to exit this application?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getText(R.string.title_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // finish() closes this activity, and System.exit(0) then terminates the whole
                // process, including any other activities in the task.
                MainActivity.this.finish();
                System.exit(0);
            }
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getText(R.string.more_apps), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));

            }
        });


        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getText(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }
}
