/*
 * Binds ranked chart rows for songs (MusicBean) or artists (ArtistBean) from a list the adapter
 * keeps by reference, so changes the caller makes show after a notify. Every row uses the same
 * inflated layout and an ItemHolder whose click listeners are attached once in its constructor.
 * bindView stores the current item in the holder, and those listeners read it at click time. Row,
 * more and favorite clicks reach the ItemListener only when the bound item is a MusicBean. Rank
 * arrows come from comparing the item's current and previous rank numbers.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.adapter.listener.ItemListener;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.module.ArtistBean;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;
import com.galnolor.youtubeplayer.freelovemusic.util.ImageUtil;

import java.util.List;

public class NewTopListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> mDataList;
    private Context mContext;
    private ItemListener<MusicBean> mListener;
    private int mResLayout;

    public NewTopListAdapter(Context context, List<T> list, int resId, ItemListener<MusicBean> listener) {
        mContext = context;
        mDataList = list;
        mResLayout = resId;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_video_details, viewGroup, false);
        return new ItemHolder<T>(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        T data = mDataList.get(i);
        if (viewHolder instanceof ItemHolder) {
            ((ItemHolder) viewHolder).bindView(data, i);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ItemHolder<T> extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mChannelTitle;
        TextView mDuration;
        TextView mViewCount;
        TextView mRank;
        ImageView mCover;
        ImageView mRankView;
        ImageView mMore;
        CheckBox mFavorite;
        /**
         * Set by bindView on every bind and read by the click listeners, so a recycled holder
         * reports the item it now shows, not the one it was created for.
         */
        T t;

        public ItemHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mChannelTitle = itemView.findViewById(R.id.tv_channel_title);
            mViewCount = itemView.findViewById(R.id.tv_view_count);
            mRank = itemView.findViewById(R.id.tv_rank);
            mDuration = itemView.findViewById(R.id.tv_duration);
            mCover = itemView.findViewById(R.id.iv_cover);
            mFavorite = itemView.findViewById(R.id.iv_favorite);
            mMore = itemView.findViewById(R.id.iv_more);
            mRankView = itemView.findViewById(R.id.iv_rank);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (t instanceof MusicBean) {
                        MusicBean video = (MusicBean) t;
                        if (mListener != null) {
                            mListener.onItemClick(video);
                        }
                    }

                }
            });
            mMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (t instanceof MusicBean) {
                        MusicBean video = (MusicBean) t;
                        if (mListener != null) {
                            mListener.onMoreItemClick(video);
                        }
                    }


                }
            });
            // Chosen once when the holder is created, so a change to the download setting only
            // reaches rows inflated afterwards.
            if (SuperSp.isDownloadEnable(mContext)) {
                mFavorite.setButtonDrawable(R.drawable.ic_paly_down2);
            } else {

                mFavorite.setButtonDrawable(R.drawable.cb_fav_top_selector);
            }

            mFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (t instanceof MusicBean) {
                        MusicBean video = (MusicBean) t;
                        if (mListener != null) {
                            // A CheckBox toggles before its click listener runs, so this passes
                            // the new favorite state.
                            mListener.onFavoriteClick(mFavorite.isChecked(), video);
                        }
                    }
                }
            });
        }


        void bindView(T data, int position) {
            t = data;
            if (data instanceof MusicBean) {
                MusicBean video = (MusicBean) data;
                mTitle.setText(video.getTitle());
                mChannelTitle.setText(video.getChannelTitle());
                // The checked state is reset from the database on every bind, so a recycled row
                // never keeps the previous item's state.
                if (DBHelper.isFavoriteVideo(video)) {
                    mFavorite.setChecked(true);

                } else {
                    mFavorite.setChecked(false);
                }
                // A missing value hides its view; a recycled row shows it again for the next item.
                if (video.getDuration() != null) {
                    mDuration.setText(video.getDuration());
                    mDuration.setVisibility(View.VISIBLE);
                } else {
                    mDuration.setVisibility(View.GONE);
                }
                if (video.getViewCount() != null) {
                    mViewCount.setText(video.getViewCount() + " views");
                    mViewCount.setVisibility(View.VISIBLE);
                } else {
                    mViewCount.setVisibility(View.GONE);
                }
                mRank.setText(video.getCurrentRanks());
                // setText(null) shows empty text, so a missing chart rank falls back to the row's
                // position: position 0 shows "1".
                if (video.getCurrentRanks() == null){
                    mRank.setText(""+(position+1));
                }
                    if (video.getCurrentRanks() != null && video.getPreviousRanks() != null) {
                    // Both ranks must be numeric text, or parseInt throws NumberFormatException. A
                    // positive change means the rank number grew, so the item moved down the
                    // chart. Current 7 and previous 4 give 3 and the down icon; current 3 and
                    // previous 5 give -2 and the up icon; an unchanged rank also gets the up icon.
                    int rankChange = Integer.parseInt(video.getCurrentRanks()) - Integer.parseInt(video.getPreviousRanks());
                    if (rankChange > 0){
                        mRankView.setImageResource(R.drawable.ic_discover_down_10dp);
                    }else {
                        mRankView.setImageResource(R.drawable.ic_discover_up_10dp);
                    }

                } else {
                    // Without both ranks there is no change to show, so a neutral dot replaces any
                    // arrow left from a recycled row.
                    mRankView.setImageResource(R.drawable.default_dot);
                }
                ImageUtil.loadImage(mContext, video.getThumbnails(), mCover);
            }
            if (data instanceof ArtistBean) {
                ArtistBean artist = (ArtistBean) data;
                mTitle.setText(artist.getTitle());
                // Artist rows have no channel or duration, so those views are hidden.
                mChannelTitle.setVisibility(View.GONE);
                mViewCount.setText(artist.getViewCount());
                String imgUrl = artist.getThumbnail();
                if (imgUrl != null) {
                    // strip the trailing size parameter
                    int end = imgUrl.lastIndexOf("=");
                    // With no "=", lastIndexOf returns -1 and the text is kept whole; "abc=xyz"
                    // becomes "abc", and the next check turns it into "https:abc".
                    if (end >= 0) {
                        imgUrl = imgUrl.substring(0, end);
                    }
                    if (!imgUrl.startsWith("https:")) {
                        imgUrl = "https:" + imgUrl;
                    }
                }

                if (artist.getCurrentRanks() != null && artist.getPreviousRanks() != null) {
                    int rankChange = Integer.parseInt(artist.getCurrentRanks()) - Integer.parseInt(artist.getPreviousRanks());
                    if (rankChange > 0){
                        mRankView.setImageResource(R.drawable.ic_discover_down_10dp);
                    }else {
                        mRankView.setImageResource(R.drawable.ic_discover_up_10dp);
                    }

                } else {
                    mRankView.setImageResource(R.drawable.default_dot);
                }
                // Unlike song rows, a missing current rank is not replaced by the position, so the
                // rank text is left empty.
                mRank.setText(artist.getCurrentRanks());
                mDuration.setVisibility(View.GONE);
                // imgUrl is passed as null when the artist has no thumbnail.
                ImageUtil.loadImage(mContext, imgUrl, mCover);
            }


        }


    }
}
