/*
 * Shows a numbered song list with one highlighted row. The constructor copies the given list, so
 * later changes to the caller's list are not seen, and removeItem edits that copy. Each
 * ListViewHolder gets the copy and remembers the position it was last bound at, and its click
 * handler uses that position to pick the song it passes to the listener.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.galnolor.youtubeplayer.freelovemusic.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<MusicBean> mObjectList;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private IVideoItemListener mListener;
    /**
     * Index of the highlighted row, read by the inner holder while binding. It starts at 0, so the
     * first row is highlighted until a position is set.
     */
    private int mSelectedItemPosition = 0;



    public ServiceListAdapter(Context context, List<MusicBean> list, RecyclerView recyclerView,IVideoItemListener listener) {
        mContext = context;
        mRecyclerView = recyclerView;
        mListener = listener;
        mObjectList = new ArrayList<MusicBean>();
        mObjectList.addAll(list);

    }

    /**
     * ArrayList.remove(Object) uses equals and drops the first matching element. The whole list is
     * rebound because the number of every later row shifts.
     */
    public void removeItem(MusicBean video){
        mObjectList.remove(video);
        notifyDataSetChanged();
    }

    /**
     * Negative positions are ignored. Both the old and the new row are rebound so the highlight
     * moves: going from 2 to 5 redraws rows 2 and 5.
     */
    public void setSelectedItemPosition(int pos){
        if (pos >= 0){
            notifyItemChanged(mSelectedItemPosition);
            mSelectedItemPosition = pos;
            notifyItemChanged(mSelectedItemPosition);
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_item_black, viewGroup, false);
        return new ListViewHolder(view, mObjectList, mContext,mListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ListViewHolder) {
            ((ListViewHolder) viewHolder).bindData(i);
        }
    }

    @Override
    public int getItemCount() {
        return mObjectList.size();
    }

    public class ListViewHolder extends NormalViewHolder implements View.OnClickListener{
        View mRoot;

        TextView mTvTitle;
        TextView mTvChannel;
        TextView tv_rank;
        ImageView mMore;
        ImageView ic_cover;
        Context mContext;
        List<MusicBean> mDataList;
        int mPosition;
        IVideoItemListener mListener;

        ListViewHolder(View itemView, List<MusicBean> list, Context context,IVideoItemListener listener) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            tv_rank = itemView.findViewById(R.id.tv_rank);
            mTvChannel = itemView.findViewById(R.id.tv_channel);
            mMore = itemView.findViewById(R.id.more_iv);
            ic_cover = itemView.findViewById(R.id.ic_cover);
            mRoot = itemView.findViewById(R.id.ll_root);

            mDataList = list;
            mContext = context;
            mListener = listener;
            mMore.setOnClickListener(this);
            mRoot.setOnClickListener(this);

        }

        public void bindData(int position) {
            // Numbers are position + 1. Title and channel are marked selected only on the row
            // equal to mSelectedItemPosition and cleared on the others, so recycled rows lose the
            // highlight.
            tv_rank.setText(""+(position+1));
            mPosition = position;
            mTvTitle.setSelected(mSelectedItemPosition == position);
            mTvChannel.setSelected(mSelectedItemPosition == position);
            MusicBean video = mDataList.get(mPosition);
            mTvTitle.setText(video.getTitle());
            mTvChannel.setText(video.getChannelTitle());
            ImageUtil.loadImage(mContext, video.getThumbnails(), ic_cover);
        }

        @Override
        public void onClick(View view) {
            // The row and the more icon both use this holder as listener, so the view id tells
            // them apart; mPosition is the position of the last bind.
            switch (view.getId()){
                case R.id.ll_root:
                    mListener.onItemClick(mDataList.get(mPosition));
                    break;
                case R.id.more_iv:
                    mListener.onMoreItemClick(mDataList.get(mPosition));
                    break;
            }
        }
    }
}
