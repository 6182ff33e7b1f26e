/*
 * Binds one song row in a list that mixes AdObject entries with MusicBean songs, numbering the
 * songs as if the ads were not there. The row root, the more icon and the download icon all send
 * clicks to this holder. The holder looks up the song at the position it was last bound to and
 * calls the matching listener method.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.app.GlideApp;
import com.galnolor.youtubeplayer.freelovemusic.module.AdObject;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;
import com.galnolor.youtubeplayer.freelovemusic.util.ImageUtil;

import java.util.List;

public class SimpleSongHolder extends NormalViewHolder implements View.OnClickListener{
    View mRoot;

    TextView title_tv;
    TextView channel_tv;
    TextView rank_tv;
    ImageView mMore;
    ImageView ic_cover;
    ImageView iv_down;
    Context mContext;
    List<Object> mDataList;
    /**
     * Position of the last bind; onClick reads the item from here, so clicks follow what the row
     * currently shows.
     */
    int mPosition;
    IVideoItemListener mListener;

    SimpleSongHolder(View itemView, List<Object> list, Context context, IVideoItemListener listener) {
        super(itemView);
        channel_tv = itemView.findViewById(R.id.channel_tv);
        rank_tv = itemView.findViewById(R.id.rank_tv);
        title_tv = itemView.findViewById(R.id.title_tv);
        mMore = itemView.findViewById(R.id.more_iv);
        ic_cover = itemView.findViewById(R.id.ic_cover);
        iv_down = itemView.findViewById(R.id.iv_down);
        mRoot = itemView.findViewById(R.id.ll_root);

        mDataList = list;
        mContext = context;
        mListener = listener;
        mMore.setOnClickListener(this);
        mRoot.setOnClickListener(this);
        iv_down.setOnClickListener(this);
        // The download icon's visibility is decided once, when the holder is created, from the
        // stored setting.
        if (SuperSp.isDownloadEnable(mContext)) {
            iv_down.setVisibility(View.VISIBLE);
        } else {
            iv_down.setVisibility(View.GONE);
        }

    }

    public void bindData(int position) {
        mPosition = position;
        // rank excludes the ad items before this position
        int rankPosition = mPosition;
        // For [song, ad, song] at position 2, one ad is found, so rankPosition becomes 1 and the
        // row shows "2". Each bind scans every entry up to and including this position.
        for (int i=0; i<=mPosition; i++){
            if (mDataList.get(i) instanceof AdObject){
                rankPosition = rankPosition - 1;
            }
        }
        // The item at this position must be a MusicBean; for an ad the cast throws
        // ClassCastException.
        MusicBean video = (MusicBean) mDataList.get(mPosition);

        rank_tv.setText(""+ (rankPosition + 1));
        title_tv.setText(video.getTitle());
        channel_tv.setText(video.getChannelTitle());
        String imageQuality = video.getThumbnails();
        // Thumbnails without "http" are not loaded, and the cover is cleared, so a recycled row
        // does not show the previous image.
        if (imageQuality != null && imageQuality.contains("http")){
            ImageUtil.loadImage(mContext, imageQuality, ic_cover);
        } else {
            GlideApp.with(mContext).clear(ic_cover);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_root:
                mListener.onItemClick((MusicBean) mDataList.get(mPosition));
                break;
            case R.id.more_iv:
                mListener.onMoreItemClick((MusicBean) mDataList.get(mPosition));
                break;
            case R.id.iv_down:
                // The download icon is reported as a loved click with true.
                mListener.onLovedClick(true, (MusicBean) mDataList.get(mPosition));
                break;

        }
    }

}
