/*
 * Robolectric tests of scanning on both home screens, plus helpers that RestoreTest reuses.
 * setUpScanner makes AsyncTask work run at once and clears both scanners' static results. The
 * write helpers lay files out under external storage. The tests check the count and size text, the
 * show buttons, the quick scan's cap of 100, empty storage, Main2Activity's switches and size
 * formatting at unit boundaries.
 */
package com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tt.whorlviewlibrary.WhorlView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** Runs the scanners' background work at once, so a test only has to idle the main looper. */
    static void setUpScanner() {
        // Runnable::run runs each background task on the calling thread at once. The result still
        // goes through the main looper, so it appears only after idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // folderImage is static, so results from an earlier test would otherwise be listed and
        // counted again.
        Scanner.folderImage.clear();
        ScannerNew.folderImage.clear();
    }

    /** Writes a file of the given size under external storage. */
    static File write(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        for (int i = 0; i < size; i++) {
            // The bytes are derived from the path, so different files get different content.
            // write(int) keeps only the low 8 bits of each value.
            out.write(path.hashCode() + i);
        }
        out.close();
        return file;
    }

    /** Two hidden pictures beside a visible picture and a hidden non-picture: 2100 bytes found. */
    static void makeStorage() throws IOException {
        // 100 + 2000 = 2100 bytes, and 2100 / 1024 ≈ 2.05, which the scan text shows as 2.1 KB.
        write(".thumbnails/a.jpg", 100);
        write("DCIM/.cache/b.PNG", 2000);
        write("DCIM/visible.jpg", 5000);
        write(".thumbnails/notes.txt", 5000);
    }

    /**
     * Writes 120 ten-byte pictures in a hidden folder, more than the quick scan's limit of 100.
     */
    static void makeManyPictures() throws IOException {
        for (int i = 0; i < 120; i++) {
            write(".trash/p" + i + ".jpg", 10);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click delivers the scan result that was posted to the main thread.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        setUpScanner();
    }

    @Test
    public void mainActivityFullScanCountsOnlyHiddenPicturesAndShowsTheShowButton() throws IOException {
        makeStorage();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(activity, R.id.scan_icon);
        assertEquals("Detected images: 2 Picture (2.1 KB)", text(activity, R.id.number_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.show_button).getVisibility());
        assertTrue(activity.findViewById(R.id.show_button).isEnabled());
    }

    @Test
    public void mainActivityQuickScanStopsAt100AndBlocksASecondScan() throws IOException {
        makeManyPictures();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The click is not followed by idle, so the state while the scan is pending can be seen:
        // the scan icon is disabled and hidden.
        activity.findViewById(R.id.show_Quickbutton).performClick();
        View scanIcon = activity.findViewById(R.id.scan_icon);
        assertFalse(scanIcon.isEnabled());
        assertNotEquals(View.VISIBLE, scanIcon.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // Only 100 of the 120 files are counted. 100 × 10 = 1000 bytes, which is below 1024, so
        // the size is shown in bytes.
        assertEquals("Detected images: 100 Picture (1000 B)", text(activity, R.id.number_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.show_button).getVisibility());
    }

    @Test
    public void main2ActivityScanAndQuickScanCountThroughScannerNew() throws IOException {
        makeStorage();
        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        click(activity, R.id.scan);
        assertEquals("Detected images: 2 Picture (2.1 KB)", text(activity, R.id.number_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ShowButton_layout).getVisibility());
        // The spinner must have stopped once the scan finished.
        assertFalse(((WhorlView) activity.findViewById(R.id.whorl2)).isCircling());

        makeManyPictures();
        // makeStorage's pictures are still on storage, so 122 pictures exist. Which 100 the quick
        // scan reaches, and so the total size, depends on walk order, which is why only the count
        // is checked.
        activity = Robolectric.setupActivity(Main2Activity.class);
        click(activity, R.id.Quickscan);
        assertTrue(text(activity, R.id.number_text).startsWith("Detected images: 100 Picture ("));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ShowButton_layout).getVisibility());
    }

    @Test
    public void emptyStorageFindsNothingAndStopsTheSpinner() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.scan_icon);
        // With no files written, the no-image message replaces the count and no show button
        // appears.
        assertEquals("No image found!", text(main, R.id.number_text));
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.show_button).getVisibility());

        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        click(activity, R.id.scan);
        assertEquals("No image found!", text(activity, R.id.number_text));
        WhorlView whorl = (WhorlView) activity.findViewById(R.id.whorl2);
        assertFalse(whorl.isCircling());
        assertNotEquals(View.VISIBLE, whorl.getVisibility());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.ShowButton_layout).getVisibility());
    }

    @Test
    public void eachSwitchShowsOneScanButtonAndHidesTheOther() {
        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        View scan = activity.findViewById(R.id.ScanButton_layout);
        View quickScan = activity.findViewById(R.id.QuickScanButton_layout);
        // Turning a switch on shows the Scan layout and hides Quick scan; turning it off does the
        // reverse. Each switch ends off, so the next one starts from the same state.
        for (int id : new int[] {R.id.switch1, R.id.switch2}) {
            activity.findViewById(id).performClick();
            assertEquals(View.VISIBLE, scan.getVisibility());
            assertEquals(View.INVISIBLE, quickScan.getVisibility());
            activity.findViewById(id).performClick();
            assertEquals(View.INVISIBLE, scan.getVisibility());
            assertEquals(View.VISIBLE, quickScan.getVisibility());
        }
    }

    @Test
    public void convertStorageAtItsUnitBoundaries() {
        long kb = 1024;
        // Sizes below 1024 show in bytes, with units stepping by 1024. One decimal is kept at 100
        // of a unit (100.0 KB) and dropped at 101 (101 KB).
        long[] sizes = {1023, kb, 100 * kb, 101 * kb, kb * kb, 101 * kb * kb, kb * kb * kb};
        String[] shown = {"1023 B", "1.0 KB", "100.0 KB", "101 KB", "1.0 MB", "101 MB", "1.0 GB"};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(shown[i], Scanner.convertStorage(sizes[i]));
            assertEquals(shown[i], ScannerNew.convertStorage(sizes[i]));
        }
    }
}
