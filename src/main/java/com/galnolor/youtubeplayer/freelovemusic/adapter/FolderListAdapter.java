package com.galnolor.youtubeplayer.freelovemusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Song rows through SimpleSongHolder. The constructor copies the given list, so removeItem and
 * removeAllItem change only this copy and the caller keeps its own list in step.
 */
public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This holds the MusicBean rows as Object. The same list is passed to every SimpleSongHolder,
     * so holders see removals.
     */
    private List<Object> mDataList;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private IVideoItemListener mListener;

    public FolderListAdapter(Context context, List<MusicBean> list, RecyclerView recyclerView, IVideoItemListener listener) {
        mContext = context;
        mRecyclerView = recyclerView;
        mListener = listener;
        mDataList = new ArrayList<Object>(list);
    }

    public void removeItem(int position) {
        // A position outside the list is ignored.
        if (position >= 0 && position < mDataList.size()) {
            mDataList.remove(position);
            // Holders keep the position they were bound at, so every row is rebound.
            notifyDataSetChanged();
        }
    }

    public void removeAllItem() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.simple_song_list_item, parent, false);
        // Every holder shares mDataList, not a copy of it.
        return new SimpleSongHolder(view, mDataList, mContext, mListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SimpleSongHolder) holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
