/*
 * Scans every external storage mount in the background for image files inside hidden folders and
 * reports the tally on screen. doInBackground walks the directory tree depth-first, groups matches
 * per folder into the static folderImage map, and publishes after each folder that had matches.
 * count and total_size build up on the worker thread and are read on the UI thread by
 * onProgressUpdate and onPostExecute. When any image was found, onPostExecute reveals the show
 * controls; a click opens ListActivity with the count and then shows an interstitial ad, which
 * AdReloadListener reloads after each close.
 */
package com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cleveroad.androidmanimation.LoadingAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;

public class Scanner extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {

    /**
     * Static, so every Scanner shares one map keyed by folder path, and a later put for the same
     * folder replaces its earlier list.
     */
    public static HashMap<String, ArrayList<String>> folderImage = new HashMap<String, ArrayList<String>>();
    /**
     * Number of images found; onPostExecute tests it against zero to pick the result layout, and
     * the click handler passes it to ListActivity as the size extra.
     */
    int count = 0;
    private Activity activity;
    private TextView number_text, Tv2,Show_text;
    private SmoothProgressBar progressbar2;
    private ImageView show_button, quick_show_btn;
    private LoadingAnimationView progressBar,rippleBackground;
    /**
     * Cap on images to collect; 0 means no cap.
     */
    int limit = 0;
    /**
     * Sum of the found files' lengths in bytes, shown through convertStorage.
     */
    long total_size = 0;

    RelativeLayout showbutton_layout;

    AdRequest adRequest2;
    InterstitialAd mInterstitialAd;


    public Scanner(Activity act, TextView numText, ImageView showBtn,RelativeLayout Layout, ImageView quick_BTN, LoadingAnimationView pBar,TextView text, TextView tv,int limit, LoadingAnimationView rb) {
        this.activity = act;
        this.number_text = numText;
        this.Tv2 = tv;
        this.show_button = showBtn;
        this.progressBar = pBar;
        this.Show_text=text;
        this.quick_show_btn=quick_BTN;
        this.rippleBackground=rb;
        this.showbutton_layout=Layout;

        count = 0;
        this.limit = limit;


        // One request object is built here and reused for every later load of the interstitial.
        adRequest2 = new AdRequest.Builder().build();

        mInterstitialAd = new InterstitialAd(activity.getApplicationContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // The listener is attached before the first load so that every close of the ad triggers a
        // reload.
        mInterstitialAd.setAdListener(new AdReloadListener());
        mInterstitialAd.loadAd(adRequest2);



    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // A stack gives depth-first order: the directory pushed last is listed next.
        Stack<String> dirs = new Stack<String>();

        // Only the direct children of each mount are pushed here; with no mounts the stack stays
        // empty and the task ends with count 0.
        HashSet<String> mounts = Utils.getExternalMounts();
        if (mounts != null && mounts.size() > 0)
        {
            for (String mount : mounts)
            {
                File storageRoot = new File(mount);
                File[] files = storageRoot.listFiles();

                if (files != null && files.length >= 1)
                {
                    for (File file : files) {
                        dirs.push(file.getAbsolutePath());
                    }
                }
            }
        }
        while (!dirs.isEmpty()) {
            String dirPath = dirs.pop();
            File file = new File(dirPath);
            // Children of a mount that are plain files reach this point and are skipped.
            if (file.isFile()) {
                continue;
            }
            File[] files = file.listFiles();
            // listFiles returns null for folders it cannot read, so those are skipped along with
            // empty ones.
            if (files == null || files.length < 1) {
                continue;
            }

            ArrayList<String> fileString = new ArrayList<String>();

            for (File f : files) {
                if (f.isDirectory()) {
                    dirs.push(f.getAbsolutePath());
                    continue;
                }

                // Only folders whose full path contains a dot-prefixed segment qualify, for
                // example /storage/emulated/0/.thumbs and every folder below it, but not
                // /storage/emulated/0/DCIM; subdirectories are pushed either way.
                if (dirPath.contains("/.")) {
                    if (Utils.isImageFile(f)){
                        fileString.add(f.getAbsolutePath());
                        total_size+=f.length();
                        count++;
                        // With limit 5, the fifth image is added and counted, then the stack is
                        // cleared and the loop breaks; the folder's partial list is still stored
                        // below, and the outer loop ends.
                        if (limit != 0){
                            if (count >= limit){
                                dirs.clear();
                                break;
                            }
                        }
                        Log.e("Restore Image",f.getName());
                    }

                }

            }
            // Folders without matches are never put, so every map entry holds at least one path.
            if (fileString.size() > 0) {
                folderImage.put(dirPath, fileString);
                // The map is passed along, but onProgressUpdate ignores it and reads count and
                // total_size instead.
                publishProgress(folderImage);
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(HashMap<String, ArrayList<String>>... values) {
        super.onProgressUpdate(values);
        if (count != 0){
            number_text.setText("Detected images: "+count+" Picture ("+convertStorage(total_size)+")");
        }
        else {
            number_text.setText("No image found!");
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Success path: stop the ripple, enable and reveal the show controls, and attach a click
        // handler to show_button only.
        if (count != 0){
            rippleBackground.stopAnimation();
            show_button.setEnabled(true);
            quick_show_btn.setEnabled(true);
            Tv2.setVisibility(View.VISIBLE);
            show_button.setVisibility(View.VISIBLE);
            quick_show_btn.setVisibility(View.VISIBLE);
            showbutton_layout.setVisibility(View.VISIBLE);
            rippleBackground.setVisibility(View.GONE);
            Show_text.setVisibility(View.VISIBLE);
            show_button.setOnClickListener(new ShowListClickListener());
        }
        else {
            rippleBackground.stopAnimation();
            rippleBackground.setVisibility(View.GONE);
            number_text.setText("No image found!");
        }
    }

    class ShowListClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity,ListActivity.class);
            // count is read at click time, after the scan has finished.
            intent.putExtra("size",count);
            activity.startActivity(intent);
            // The activity is started first and the ad is shown over it; loadAd then requests the
            // next ad.
            mInterstitialAd.show();
            mInterstitialAd.loadAd(adRequest2);
        }
    }

    class AdReloadListener extends AdListener {
        @Override
        public void onAdClosed() {
            // Reloading on close keeps an ad ready for the next show call.
            mInterstitialAd.loadAd(adRequest2);
            super.onAdClosed();
        }

        @Override
        public void onAdLoaded() {

            super.onAdLoaded();
        }
    }

    /**
     * Formats a byte count in binary units. For example, 1572864 is at least 1 MB and gives 1.5
     * MB, 157286400 gives 150 MB because values above 100 drop the decimal, and 500 gives 500 B.
     * String.format uses the default locale, so the decimal separator may be a comma.
     */
    public static String convertStorage(long size) {

        long KB = 1024;
        long MB = KB * 1024;
        long GB = MB * 1024;

        // GB values always keep one decimal, however large.
        if (size >= GB) {
            return String.format("%.1f GB", (float)size / GB);
        }
        else if (size >= MB) {
            float f = (float)size / MB;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        }
        else if (size >= KB) {
            float f = (float)size / KB;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        }
        else
            return String.format("%d B", size);

    }
}
