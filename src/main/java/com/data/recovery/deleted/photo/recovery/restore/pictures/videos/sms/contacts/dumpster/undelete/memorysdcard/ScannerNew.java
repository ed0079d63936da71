/*
 * Runs the same hidden-folder image scan as Scanner and updates a ripple, a whorl spinner and a
 * show button instead. doInBackground walks every external mount depth-first and stores image
 * paths per folder in its own static folderImage map, a separate field from Scanner's. It
 * publishes after each folder with matches, so the count label updates as the scan runs. When the
 * scan ends, onPostExecute shows or hides the result controls, and the picture button's click
 * opens ListActivity and then shows an interstitial ad that MyAdListener reloads whenever it
 * closes.
 */
package com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.skyfishjy.library.RippleBackground;
import com.tt.whorlviewlibrary.WhorlView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;

public class ScannerNew extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {

    /**
     * Static and shared by all ScannerNew instances; a folder scanned again has its list replaced.
     */
    public static HashMap<String, ArrayList<String>> folderImage = new HashMap<String, ArrayList<String>>();
    /**
     * Images found so far, written on the worker thread and read on the UI thread.
     */
    int count = 0;
    /**
     * 0 scans everything; a positive value stops the walk once count reaches it.
     */
    int limit = 0;
    /**
     * Total bytes of the matched files, formatted by convertStorage.
     */
    long total_size = 0;
    private Activity activity;
    private TextView number_text;
    WhorlView whorlView;
    ImageView ShowPictures;
    private RippleBackground rippleBackground;
    LinearLayout ScanButtonLayout,ShowButtonLayout1;

    AdRequest adRequest2;
    InterstitialAd mInterstitialAd;

    public ScannerNew(Activity act, TextView numText, LinearLayout scanButton, LinearLayout ShowButton, ImageView showImg, int limit, RippleBackground rb, WhorlView wv) {
        this.activity = act;
        this.whorlView=wv;
        this.number_text = numText;
        this.ShowPictures=showImg;
        this.rippleBackground=rb;
        count = 0;
        this.ScanButtonLayout = scanButton;
        this.ShowButtonLayout1 = ShowButton;
        this.limit = limit;

        // The same request is reused for every interstitial load in this class.
        adRequest2 = new AdRequest.Builder().build();

        mInterstitialAd = new InterstitialAd(activity.getApplicationContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Set before the first load so that every close schedules a reload.
        mInterstitialAd.setAdListener(new MyAdListener());
        mInterstitialAd.loadAd(adRequest2);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Last in, first out, so each subfolder is fully explored before its siblings.
        Stack<String> dirs = new Stack<String>();

        // With no mounts nothing is pushed, the loop is skipped, and onPostExecute takes the
        // no-image branch.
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
            // Entries pushed from a mount root may be files; they are dropped here.
            if (file.isFile()) {
                continue;
            }
            File[] files = file.listFiles();
            // A null result means the folder could not be listed; it and empty folders are
            // skipped.
            if (files == null || files.length < 1) {
                continue;
            }

            ArrayList<String> fileString = new ArrayList<String>();

            for (File f : files) {
                if (f.isDirectory()) {
                    dirs.push(f.getAbsolutePath());
                    continue;
                }

                // The path test is on the containing folder, so an image in
                // /storage/emulated/0/.cache/x counts while one in /storage/emulated/0/Pictures
                // does not.
                if (dirPath.contains("/.")) {
                    if (Utils.isImageFile(f)){
                        fileString.add(f.getAbsolutePath());
                        total_size+=f.length();
                        count++;
                        // Reaching the limit empties the stack and leaves this folder's loop; the
                        // images gathered so far in this folder are still stored below.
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
            // Only folders with matches are stored and trigger a progress update.
            if (fileString.size() > 0) {
                folderImage.put(dirPath, fileString);
                publishProgress(folderImage);
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(HashMap<String, ArrayList<String>>... values) {
        super.onProgressUpdate(values);
        if (count != 0){
            // For example, 3 images totalling 2048 bytes read Detected images: 3 Picture (2.0 KB).
            number_text.setText("Detected images: "+count+" Picture ("+convertStorage(total_size)+")");
        }
        else {
            number_text.setText("No image found!");
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
       // The whorl spinner stops in both cases; on success the show button becomes clickable.
       if (count != 0){
            // Success path: swap the ripple for the show-button layout and wire the picture button
            // to open the list.
            ShowButtonLayout1.setVisibility(View.VISIBLE);
            rippleBackground.setVisibility(View.GONE);
            whorlView.setVisibility(View.INVISIBLE);
            whorlView.stop();
            ShowPictures.setOnClickListener(new ShowpicturesOnClick());
        }
        else {
            // On failure the ripple animation stops and the count label is set to the empty
            // message.
            rippleBackground.stopRippleAnimation();
            whorlView.setVisibility(View.INVISIBLE);
            whorlView.stop();
            number_text.setText("No image found!");
        }
    }

    class ShowpicturesOnClick implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity,ListActivity.class);
            // count here is the final total, because the listener is attached only after the scan
            // ends.
            intent.putExtra("size",count);
            activity.startActivity(intent);
            // The list activity starts first; the ad is then shown and a fresh one requested.
            mInterstitialAd.show();
            mInterstitialAd.loadAd(adRequest2);
        }
    }

    class MyAdListener extends AdListener {
        @Override
        public void onAdClosed() {
            // Requests a new ad as soon as one is dismissed, so the next show has one ready.
            mInterstitialAd.loadAd(adRequest2);
            super.onAdClosed();
        }

        @Override
        public void onAdLoaded() {

            super.onAdLoaded();
        }
    }

    /**
     * Binary units: 1024 bytes make 1 KB. For example, 204800 gives 200 KB, dropping the decimal
     * above 100, while 10240 gives 10.0 KB.
     */
    public static String convertStorage(long size) {

        long KB = 1024;
        long MB = KB * 1024;
        long GB = MB * 1024;

        // Above 1 GB one decimal is always kept, for example 1.5 GB.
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
