package com.galnolor.youtubeplayer.freelovemusic.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.Folder;

/**
 * Asks for a name and makes a user folder of it; an empty name makes none.
 */
public class CreateFolderDialog {

    public static AlertDialog createAddDialog(Activity activity, final IDialogInterface listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_create_folder, null);
        final EditText editText = view.findViewById(R.id.create_folder_name);
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.create_folder_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString().trim();
                        if (name.length() == 0) {
                            return;
                        }
                        Folder folder = new Folder();
                        folder.setFolder_name(name);
                        folder.setFolder_type("FOLDER_TYPE_USER");
                        folder.setCreate_time("" + System.currentTimeMillis());
                        folder.setUpdate_time("" + System.currentTimeMillis());
                        DBHelper.createUserFolder(folder);
                        if (listener != null) {
                            listener.OnPositiveClick();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.OnNegativeClick();
                        }
                    }
                })
                .create();
    }
}
