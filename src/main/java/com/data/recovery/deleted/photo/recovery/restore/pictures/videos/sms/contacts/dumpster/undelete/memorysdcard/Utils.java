package com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard;

import android.os.Environment;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;

/**
 * Storage helpers for the scanners: which roots to walk and which files are pictures.
 */
public class Utils {

    /**
     * The primary external storage plus each removable volume mounted beside it under /storage
     * (a readable folder other than "emulated" and "self"), each root once.
     */
    public static HashSet<String> getExternalMounts() {
        HashSet<String> mounts = new HashSet<String>();
        mounts.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        File[] volumes = new File("/storage").listFiles();
        // listFiles gives null when /storage is missing or cannot be listed; then only the primary
        // root is returned.
        if (volumes != null) {
            for (File volume : volumes) {
                if (volume.isDirectory() && volume.canRead()
                        && !volume.getName().equals("emulated") && !volume.getName().equals("self")) {
                    mounts.add(volume.getAbsolutePath());
                }
            }
        }
        return mounts;
    }

    /**
     * True for jpg, jpeg, png, gif, bmp and webp files, whatever the case of the extension.
     */
    public static boolean isImageFile(File file) {
        // Lowercased with Locale.US so the match does not depend on the device language; the whole
        // name must end in the extension, so "a.jpg.txt" fails.
        return file.getName().toLowerCase(Locale.US).matches(".*\\.(jpe?g|png|gif|bmp|webp)");
    }
}
