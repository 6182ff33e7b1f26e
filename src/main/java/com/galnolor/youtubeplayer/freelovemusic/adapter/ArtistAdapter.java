/*
 * Binds chart rows for artists. The adapter keeps the caller's list without copying it. Each row
 * uses the view_video_details layout, with its video-only views hidden once when the holder is
 * built. bindView fills in the title, view count, rank, rank-change icon and cover, and stores the
 * artist. The click listener reads that stored artist, so a recycled row reports the artist it
 * currently shows.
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
import com.galnolor.youtubeplayer.freelovemusic.adapter.listener.ListItemListener;
import com.galnolor.youtubeplayer.freelovemusic.module.ArtistBean;
import com.galnolor.youtubeplayer.freelovemusic.util.ImageUtil;

import java.util.List;

/**
 * Ranked chart rows for artists, in the row layout of NewTopListAdapter; a tap hands the artist to
 * the listener.
 */
public class ArtistAdapter extends RecyclerView.Adapter<ArtistAdapter.ArtistHolder> {
    /**
     * The caller's list is used directly, so the caller must notify the adapter after changing it.
     */
    private List<ArtistBean> mDataList;
    private Context mContext;
    private ListItemListener mListener;
    private int mResLayout;

    public ArtistAdapter(Context context, List<ArtistBean> list, int resId, ListItemListener listener) {
        mContext = context;
        mDataList = list;
        mResLayout = resId;
        mListener = listener;
    }

    @Override
    public ArtistHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // As in NewTopListAdapter, the resId passed to the constructor is stored but not used.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_video_details, viewGroup, false);
        return new ArtistHolder(view);
    }

    @Override
    public void onBindViewHolder(ArtistHolder holder, int i) {
        // The position is passed on so that a row without a chart rank can show its place in the
        // list.
        holder.bindView(mDataList.get(i), i);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ArtistHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mViewCount;
        TextView mRank;
        ImageView mCover;
        ImageView mRankView;
        ArtistBean mArtist;

        public ArtistHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mViewCount = itemView.findViewById(R.id.tv_view_count);
            mRank = itemView.findViewById(R.id.tv_rank);
            mCover = itemView.findViewById(R.id.iv_cover);
            mRankView = itemView.findViewById(R.id.iv_rank);
            // An artist row has no channel, duration, favourite or more button.
            itemView.findViewById(R.id.tv_channel_title).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_duration).setVisibility(View.GONE);
            itemView.findViewById(R.id.iv_favorite).setVisibility(View.GONE);
            itemView.findViewById(R.id.iv_more).setVisibility(View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder that has not been bound yet has no artist, so its tap is ignored.
                    if (mListener != null && mArtist != null) {
                        mListener.onClick(mArtist);
                    }
                }
            });
        }

        void bindView(ArtistBean artist, int position) {
            // Stored first so that the row's click listener reports this artist after the row is
            // recycled.
            mArtist = artist;
            mTitle.setText(artist.getTitle());
            if (artist.getViewCount() != null) {
                mViewCount.setVisibility(View.VISIBLE);
                // The view count text is shown as given, followed by " views".
                mViewCount.setText(artist.getViewCount() + " views");
            } else {
                mViewCount.setVisibility(View.GONE);
            }
            // Falls back to the 1-based position when the chart gave no rank.
            mRank.setText(artist.getCurrentRanks() != null ? artist.getCurrentRanks() : "" + (position + 1));
            // A lower number is a better rank: current 5 after previous 3 shows the down icon.
            if (artist.getCurrentRanks() != null && artist.getPreviousRanks() != null) {
                // Both ranks must be integer text, or parseInt throws. Equal ranks give a change
                // of 0, which shows the up icon.
                int rankChange = Integer.parseInt(artist.getCurrentRanks()) - Integer.parseInt(artist.getPreviousRanks());
                mRankView.setImageResource(rankChange > 0 ? R.drawable.ic_discover_down_10dp : R.drawable.ic_discover_up_10dp);
            } else {
                // If either rank is missing, a plain dot is shown instead of an arrow.
                mRankView.setImageResource(R.drawable.default_dot);
            }
            String imgUrl = artist.getThumbnail();
            if (imgUrl != null) {
                // strip the trailing size parameter, as NewTopListAdapter does
                int end = imgUrl.lastIndexOf("=");
                if (end >= 0) {
                    imgUrl = imgUrl.substring(0, end);
                }
                // a protocol-relative address gets its scheme
                if (imgUrl.startsWith("//")) {
                    imgUrl = "https:" + imgUrl;
                }
            }
            ImageUtil.loadImage(mContext, imgUrl, mCover);
        }
    }
}
