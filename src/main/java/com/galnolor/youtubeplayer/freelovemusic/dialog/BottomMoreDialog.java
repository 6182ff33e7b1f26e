package com.galnolor.youtubeplayer.freelovemusic.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.adapter.FolderAdapter;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.Folder;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Actions on one song: add it to a user folder; opened from a folder with delete on, also delete
 * it from that folder. The host is told of a delete through Listener: the parent fragment when
 * shown with a child fragment manager, else the activity.
 */
public class BottomMoreDialog extends BottomSheetDialogFragment {

    static final String ARG_MUSIC = "music";
    static final String ARG_DELETE = "delete";
    static final String ARG_FOLDER = "folder";

    MusicBean mMusic;
    boolean mDelete;
    Folder mFolder;

    public interface Listener {
        void onDeleteSuccess();
    }

    public static BottomMoreDialog newInstance(MusicBean music, boolean delete) {
        return newInstance(music, delete, null);
    }

    public static BottomMoreDialog newInstance(MusicBean music, boolean delete, Folder folder) {
        BottomMoreDialog dialog = new BottomMoreDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MUSIC, music);
        args.putBoolean(ARG_DELETE, delete);
        args.putParcelable(ARG_FOLDER, folder);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMusic = getArguments().getParcelable(ARG_MUSIC);
            mDelete = getArguments().getBoolean(ARG_DELETE);
            mFolder = getArguments().getParcelable(ARG_FOLDER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_more, container, false);
        TextView title = view.findViewById(R.id.more_title_tv);
        title.setText(mMusic.getTitle());

        TextView delete = view.findViewById(R.id.more_delete_tv);
        // Delete needs the folder the song is in, so without one the row stays hidden.
        if (mDelete && mFolder != null) {
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteFromFolder();
                }
            });
        } else {
            delete.setVisibility(View.GONE);
        }

        RecyclerView folders = view.findViewById(R.id.more_folder_rv);
        folders.setLayoutManager(new LinearLayoutManager(getContext()));
        folders.setAdapter(new FolderAdapter(getContext(), DBHelper.getFoldersToAddMusic(), folders, new FolderAdapter.IFolderListener() {
            @Override
            public void onFolderItemClick(Folder folder) {
                DBHelper.saveToFolder(mMusic, folder);
                dismiss();
            }
        }));
        return view;
    }

    void deleteFromFolder() {
        DBHelper.deleteVideoFromFolder(mMusic, mFolder);
        Listener listener = null;
        if (getParentFragment() instanceof Listener) {
            listener = (Listener) getParentFragment();
        } else if (getActivity() instanceof Listener) {
            listener = (Listener) getActivity();
        }
        if (listener != null) {
            listener.onDeleteSuccess();
        }
        dismiss();
    }
}
