/*
 * Persists two settings in the private myPrefs preferences file: an isChecked flag that defaults
 * to false, and a directory path stored under d_path. A single editor created in the constructor
 * serves both setters, and commit writes synchronously, so a value is saved before the setter
 * returns.
 */
package com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManagement {

    SharedPreferences myPrefs;
    SharedPreferences.Editor editor;

    public SessionManagement(Context context){
        myPrefs = context.getSharedPreferences("myPrefs",Context.MODE_PRIVATE);
        editor = myPrefs.edit();
    }

    public boolean isChecked (){
        return myPrefs.getBoolean("isChecked",false);
    }
    public void setChecked (boolean isChecked){
        editor.putBoolean("isChecked",isChecked);
        editor.commit();
    }
    public String getPath(){
        // Falls back to the literal text "d_path" when nothing was saved; callers check isChecked
        // first.
        return myPrefs.getString("d_path","d_path");
    }
    public void setPath(String path){
        editor.putString("d_path",path);
        editor.commit();
    }
}
