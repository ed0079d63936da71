package com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * About screen: the app's name and what it does.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All of the screen comes from this layout; nothing is set from code.
        setContentView(R.layout.activity_about);
    }
}
