/*
 * Robolectric tests of the app's navigation: the intent each icon, settings row and menu item
 * starts, the exit dialog on back, and the restore folder dialog. assertStarted takes the last
 * started intent from the activity's shadow and checks it by the kind of expected value. A Class
 * means a screen of the app, the SHARE constant means a send intent, and any other string means a
 * view intent with that data. The folder test drives CustomDialogClass through Settings and checks
 * that a saved path reaches Settings' label, SessionManagement and both home screens' RESTORE_DIR.
 */
package com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    private static final String PACKAGE = "com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard";
    /**
     * Rate on both home screens, the menu's rate item and the browser fallback in Settings all
     * expect exactly this string.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=" + PACKAGE + "&hl=en";
    private static final String MORE_APPS = "https://play.google.com/store/apps/developer?id=Example+Developer";
    private static final String SHARE = "Hey check out my app at: " + STORE_PAGE;

    /** Checks the intent that the last click started: a screen of the app, a link or a share. */
    private static void assertStarted(Activity activity, Object expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each click is paired
        // with one check, in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (expected instanceof Class) {
            assertEquals(((Class<?>) expected).getName(), intent.getComponent().getClassName());
        } else if (expected == SHARE) {
            assertEquals(Intent.ACTION_SEND, intent.getAction());
            assertEquals(SHARE, intent.getStringExtra(Intent.EXTRA_TEXT));
        } else {
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(expected, intent.getDataString());
        }
    }

    private static void assertClickStarts(Activity activity, int id, Object expected) {
        activity.findViewById(id).performClick();
        assertStarted(activity, expected);
    }

    /** Presses a dialog's button and lets the dialog handle it. */
    private static void press(View button) {
        button.performClick();
        // Idling runs what the click posted, such as the dismiss, before the test inspects the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void iconsAndRowsStartTheirIntents() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertClickStarts(main, R.id.icon_setting, Settings.class);
        assertClickStarts(main, R.id.icon_about, AboutActivity.class);
        assertClickStarts(main, R.id.icon_share, SHARE);
        assertClickStarts(main, R.id.icon_rate, STORE_PAGE);
        assertClickStarts(main, R.id.icon_more, MORE_APPS);

        Main2Activity main2 = Robolectric.setupActivity(Main2Activity.class);
        assertClickStarts(main2, R.id.icon_setting, Settings.class);
        assertClickStarts(main2, R.id.icon_about, AboutActivity.class);
        assertClickStarts(main2, R.id.icon_rate, STORE_PAGE);
        assertClickStarts(main2, R.id.icon_more, MORE_APPS);

        Settings settings = Robolectric.setupActivity(Settings.class);
        assertClickStarts(settings, R.id.share_layout, SHARE);
        // Robolectric does not check by default whether an intent resolves, so Settings' Rate row
        // starts its market link as is.
        assertClickStarts(settings, R.id.rate_layout, "market://details?id=" + PACKAGE);
        assertClickStarts(settings, R.id.about_layout, AboutActivity.class);

        // With no store app for the market link, Rate opens the store page in the browser.
        shadowOf(settings.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        assertClickStarts(settings, R.id.rate_layout, STORE_PAGE);
        // Only checks that AboutActivity starts up without throwing.
        Robolectric.setupActivity(AboutActivity.class);
    }

    @Test
    public void main2MenuItemsStartTheirIntentsAndInfoShowsItsText() {
        Main2Activity main2 = Robolectric.setupActivity(Main2Activity.class);
        // The PopupMenu has no anchor and is used only for its empty Menu, which
        // onCreateOptionsMenu fills.
        Menu menu = new PopupMenu(main2, null).getMenu();
        assertTrue(main2.onCreateOptionsMenu(menu));
        int[] items = {R.id.action_settings, R.id.action_aboutus, R.id.action_share, R.id.action_rateme, R.id.action_more};
        Object[] started = {Settings.class, AboutActivity.class, SHARE, STORE_PAGE, MORE_APPS};
        for (int i = 0; i < items.length; i++) {
            assertTrue(main2.onOptionsItemSelected(menu.findItem(items[i])));
            assertStarted(main2, started[i]);
        }
        // The info item starts no intent. It shows a dialog whose message view holds info_text.
        assertTrue(main2.onOptionsItemSelected(menu.findItem(R.id.action_info)));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(main2.getString(R.string.info_text),
                ((TextView) info.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void backOnMainActivityAsksBeforeExit() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The negative button closes the dialog and leaves the activity running.
        press(exit.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // A second back press opens a new exit dialog, and its neutral button opens the developer
        // page.
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL));
        assertStarted(main, MORE_APPS);
    }

    @Test
    public void folderDialogSavesAFolderThatSettingsAndTheHomeScreensUse() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        TextView shown = (TextView) settings.findViewById(R.id.directory_path);
        String defaultFolder = Environment.getExternalStorageDirectory() + "/Restored Photos/";
        // Robolectric gives each test fresh preferences, so no folder is saved and Settings shows
        // the default path with its trailing slash.
        assertEquals(defaultFolder, shown.getText().toString());

        settings.findViewById(R.id.directory_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText folder = (EditText) dialog.findViewById(R.id.directory_edit);
        assertEquals(defaultFolder, folder.getText().toString());
        // A single space trims to empty, so Save must keep the dialog open, set an error and leave
        // Settings' label unchanged.
        folder.setText(" ");
        press(dialog.findViewById(R.id.save));
        assertTrue(dialog.isShowing());
        assertNotNull(folder.getError());
        assertEquals(defaultFolder, shown.getText().toString());
        press(dialog.findViewById(R.id.cancel));
        assertEquals(defaultFolder, shown.getText().toString());

        // Settings shows the same dialog again, so the dialog and folder references taken on the
        // first click stay valid.
        settings.findViewById(R.id.directory_layout).performClick();

        // The text is set only after reopening, because onStart refills the field on each show and
        // would overwrite text set before.
        folder.setText("/sdcard/Mine");
        press(dialog.findViewById(R.id.save));
        assertFalse(dialog.isShowing());
        // The label updates when the dialog closes. Home screens created afterwards read the saved
        // folder into RESTORE_DIR.
        assertEquals("/sdcard/Mine", shown.getText().toString());
        Robolectric.setupActivity(MainActivity.class);
        Robolectric.setupActivity(Main2Activity.class);
        assertEquals("/sdcard/Mine", MainActivity.RESTORE_DIR);
        assertEquals("/sdcard/Mine", Main2Activity.RESTORE_DIR);

        settings.findViewById(R.id.directory_layout).performClick();
        // Reopening shows the saved folder, not the default, because the path is now flagged as
        // set.
        assertEquals("/sdcard/Mine", folder.getText().toString());
        folder.setText("/sdcard/Other");
        // Cancel after an edit must store nothing, so both the label and SessionManagement keep
        // /sdcard/Mine.
        press(dialog.findViewById(R.id.cancel));
        assertFalse(dialog.isShowing());
        assertEquals("/sdcard/Mine", shown.getText().toString());
        assertEquals("/sdcard/Mine", new SessionManagement(settings).getPath());
    }
}
