/*
 * Shows one row per folder, from the caller's list, which is not copied. Each row inflates
 * folder_item and shows the folder's name. The holder keeps the folder it was last bound to and
 * gives it to the listener on a tap. A null list shows no rows.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.Folder;

import java.util.List;

/**
 * One row per folder showing its name; a tap hands the folder to the listener.
 */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Folder> mFolderList;
    private RecyclerView mRecyclerView;
    private IFolderListener mListener;

    public interface IFolderListener {
        void onFolderItemClick(Folder folder);
    }

    public FolderAdapter(Context context, List<Folder> list, RecyclerView recyclerView, IFolderListener listener) {
        mContext = context;
        mFolderList = list;
        mRecyclerView = recyclerView;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.folder_item, parent, false);
        return new FolderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FolderHolder) holder).bindData(mFolderList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to index it.
        return mFolderList == null ? 0 : mFolderList.size();
    }

    class FolderHolder extends NormalViewHolder implements View.OnClickListener {
        TextView mName;
        Folder mFolder;

        FolderHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.folder_name_tv);
            itemView.setOnClickListener(this);
        }

        void bindData(Folder folder) {
            // Kept so the tap reports the folder this recycled row shows now.
            mFolder = folder;
            mName.setText(folder.getFolder_name());
        }

        @Override
        public void onClick(View view) {
            // A missing listener, or a row not yet bound, makes the tap do nothing.
            if (mListener != null && mFolder != null) {
                mListener.onFolderItemClick(mFolder);
            }
        }
    }
}
