/*
 * Edits the restore folder that SessionManagement keeps. onCreate wires Save and Cancel to the
 * same onClick, and onStart refills the field each time the dialog shows, so Settings can reuse
 * one dialog. Save stores the trimmed text and flags the path as set, while Cancel only dismisses.
 */
package com.data.recovery.deleted.photo.recovery.restore.pictures.videos.sms.contacts.dumpster.undelete.memorysdcard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

/**
 * Restore folder dialog opened from Settings: Save keeps the typed folder in SessionManagement,
 * Cancel leaves it as it was.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {

    EditText directory_edit;

    public CustomDialogClass(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.restore_folder);
        setContentView(R.layout.dialog_directory);
        directory_edit = (EditText) findViewById(R.id.directory_edit);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Filled on every show, so text left by a cancelled edit is not shown again.
        SessionManagement sessionManagement = new SessionManagement(getContext());
        // Until a folder has been saved and flagged, getPath is not read and the default folder
        // under external storage is shown.
        if (sessionManagement.isChecked()) {
            directory_edit.setText(sessionManagement.getPath());
        } else {
            directory_edit.setText(Environment.getExternalStorageDirectory().toString() + "/Restored Photos/");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save) {
            String path = directory_edit.getText().toString().trim();
            // Text of only spaces, such as " ", trims to empty. The error shows, and the return
            // skips dismiss, so the dialog stays open and nothing is stored.
            if (path.isEmpty()) {
                directory_edit.setError(getContext().getString(R.string.folder_required));
                return;
            }
            SessionManagement sessionManagement = new SessionManagement(getContext());
            sessionManagement.setPath(path);
            sessionManagement.setChecked(true);
        }
        // Cancel comes straight here, and so does Save once its path is stored.
        dismiss();
    }
}
