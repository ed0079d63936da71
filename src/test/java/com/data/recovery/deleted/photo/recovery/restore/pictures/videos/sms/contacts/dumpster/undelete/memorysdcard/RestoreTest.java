/*
 * Robolectric tests of restore from end to end: scan on a home screen, open ListActivity with the
 * show button, tick rows and press Restore. Each test starts with cleared scanner results, null
 * RESTORE_DIR fields and ScanTest.makeStorage's files, whose two hidden pictures are the only ones
 * found. The tests cover MainActivity's default folder, a folder saved through SessionManagement
 * for Main2Activity, and Restore with nothing ticked.
 */
package com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RestoreTest {

    @Before
    public void setUp() throws IOException {
        ScanTest.setUpScanner();
        // A new process: no home screen has set its restore folder yet.
        MainActivity.RESTORE_DIR = null;
        Main2Activity.RESTORE_DIR = null;
        // The files are written after the scanners are reset, as a.jpg of 100 bytes and b.PNG of
        // 2000 bytes.
        ScanTest.makeStorage();
    }

    /** Presses the show button after a scan and opens the list that it starts. */
    private static ListActivity showList(Activity home, int scanId, int showId) {
        ScanTest.click(home, scanId);
        home.findViewById(showId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
        // The size extra carries the picture count, which is two for makeStorage's files.
        assertEquals(2, intent.getIntExtra("size", 0));
        // The list is built from the same intent, so its heading reads that size extra.
        return Robolectric.buildActivity(ListActivity.class, intent).setup().get();
    }

    /** Ticks the two hidden pictures, presses Restore and checks the folder holds exactly them. */
    private static void restoreBoth(ListActivity list, File folder) throws IOException {
        ListView pictures = (ListView) list.findViewById(R.id.picture_list);
        assertEquals(2, pictures.getCount());
        // Sorted absolute paths put .thumbnails/a.jpg before DCIM/.cache/b.PNG, since '.' sorts
        // before 'D'. Ticking both rows makes the order irrelevant.
        pictures.setItemChecked(0, true);
        pictures.setItemChecked(1, true);
        list.findViewById(R.id.restore).performClick();

        File root = Environment.getExternalStorageDirectory();
        String[] restored = folder.list();
        // folder.list returns names in no set order, so they are sorted first. The upper-case
        // extension of b.PNG is kept in the copy.
        Arrays.sort(restored);
        assertArrayEquals(new String[] {"a.jpg", "b.PNG"}, restored);
        for (String name : new String[] {".thumbnails/a.jpg", "DCIM/.cache/b.PNG"}) {
            // Each copy must match its source byte for byte, which shows the whole file was
            // written.
            File source = new File(root, name);
            assertArrayEquals(Files.readAllBytes(source.toPath()),
                    Files.readAllBytes(new File(folder, source.getName()).toPath()));
        }
    }

    @Test
    public void tickedPicturesFromMainActivityAreRestoredIntoTheDefaultFolder() throws IOException {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ListActivity list = showList(home, R.id.scan_icon, R.id.show_button);
        // MainActivity set RESTORE_DIR and no folder was saved, so the files go to Restored Photos
        // under external storage.
        restoreBoth(list, new File(Environment.getExternalStorageDirectory(), "Restored Photos"));
    }

    @Test
    public void main2ActivityRestoresIntoTheFolderSavedThroughSessionManagement() throws IOException {
        File saved = new File(Environment.getExternalStorageDirectory(), "My Pictures");
        SessionManagement session = new SessionManagement(RuntimeEnvironment.getApplication());
        // The path is saved and flagged before the screen starts, so Main2Activity takes it as its
        // RESTORE_DIR. MainActivity's stays null from setUp, so ListActivity falls back to
        // Main2Activity's folder.
        session.setPath(saved.getPath());
        session.setChecked(true);
        Main2Activity home = Robolectric.setupActivity(Main2Activity.class);
        restoreBoth(showList(home, R.id.scan, R.id.show_images), saved);
    }

    @Test
    public void restoreWithNothingTickedCopiesNothing() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ListActivity list = showList(home, R.id.scan_icon, R.id.show_button);
        list.findViewById(R.id.restore).performClick();
        assertEquals(list.getString(R.string.pick_first), ShadowToast.getTextOfLatestToast());
        // The pick-first toast returns before mkdirs, so the default folder is never created.
        assertFalse(new File(MainActivity.RESTORE_DIR).exists());
    }
}
