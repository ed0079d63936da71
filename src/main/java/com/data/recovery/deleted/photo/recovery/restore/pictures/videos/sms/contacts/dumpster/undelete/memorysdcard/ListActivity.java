/*
 * Lists the picture paths found by both scanners and copies the ticked ones into the restore
 * folder. onCreate merges Scanner.folderImage and ScannerNew.folderImage into one sorted list. The
 * heading shows the size extra sent by the starting screen, not the length of the list.
 * RestoreClick reads the checked positions, which index into that same list, and copies each
 * ticked file through copy.
 */
package com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Lists the pictures that the scanners found; the ticked ones are copied into the restore folder.
 */
public class ListActivity extends AppCompatActivity {

    ListView picture_list;
    ArrayList<String> pictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        TextView heading = (TextView) findViewById(R.id.list_heading);
        heading.setText(getString(R.string.pictures_found, getIntent().getIntExtra("size", 0)));

        // Either home screen may have run the scan, so both scanners' results are listed.
        TreeSet<String> paths = new TreeSet<String>();
        for (ArrayList<String> folder : Scanner.folderImage.values()) {
            paths.addAll(folder);
        }
        for (ArrayList<String> folder : ScannerNew.folderImage.values()) {
            paths.addAll(folder);
        }
        // The TreeSet sorts the paths and keeps a path once even if both scanners reported it.
        // List row i is therefore pictures.get(i).
        pictures = new ArrayList<String>(paths);
        picture_list = (ListView) findViewById(R.id.picture_list);
        picture_list.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_multiple_choice, pictures));
        findViewById(R.id.restore).setOnClickListener(new RestoreClick());
    }

    class RestoreClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            SparseBooleanArray checked = picture_list.getCheckedItemPositions();
            // A null array, or one with no true value, means nothing is ticked. The toast is
            // shown, and the return comes before mkdirs, so no folder is made.
            if (checked == null || checked.indexOfValue(true) < 0) {
                Toast.makeText(ListActivity.this, R.string.pick_first, Toast.LENGTH_SHORT).show();
                return;
            }
            // MainActivity's folder is used whenever it is set, and Main2Activity's only when
            // MainActivity's is null.
            String dir = MainActivity.RESTORE_DIR != null ? MainActivity.RESTORE_DIR : Main2Activity.RESTORE_DIR;
            File folder = new File(dir);
            // The result of mkdirs is not checked. If the folder can't be made, each copy throws
            // and is only logged.
            folder.mkdirs();
            int restored = 0;
            for (int i = 0; i < pictures.size(); i++) {
                if (checked.get(i)) {
                    File source = new File(pictures.get(i));
                    try {
                        // Only the file name is kept, so DCIM/.cache/b.PNG is copied to
                        // <folder>/b.PNG.
                        copy(source, new File(folder, source.getName()));
                        // Counts only copies that finished. A failing file is logged and the loop
                        // moves on, so the toast reports successes only.
                        restored++;
                    } catch (IOException e) {
                        Log.e("Restore Image", "Cannot restore " + source, e);
                    }
                }
            }
            Toast.makeText(ListActivity.this, getString(R.string.restored, restored, dir), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Streams source into target through an 8192-byte buffer. The nested finally blocks close the
     * output before the input, and still close the input if opening the output throws.
     */
    private static void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
