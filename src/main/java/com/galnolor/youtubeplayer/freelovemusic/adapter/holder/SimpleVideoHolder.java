/*
 * Binds a compact ranked song row showing rank, title and channel from a MusicBean in a list that
 * also holds AdObject entries. bindData saves the position and computes a rank that skips ads.
 * Clicks on the more icon and the row root hand the item at the saved position to the
 * ItemListener.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.adapter.listener.ItemListener;
import com.galnolor.youtubeplayer.freelovemusic.module.AdObject;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;

import java.util.ArrayList;

public class SimpleVideoHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context mContext;
    private TextView title_tv;
    private TextView channel_tv;
    private TextView rank_tv;
    private ImageView mMore;
    private View mRoot;

    ItemListener<T> mListener;

    private int mPosition;

    ArrayList mDataList;

    public SimpleVideoHolder(final View itemView, ArrayList dataList,
                             Context context, final ItemListener<T> listener) {
        super(itemView);
        channel_tv = itemView.findViewById(R.id.channel_tv);
        rank_tv = itemView.findViewById(R.id.rank_tv);
        title_tv = itemView.findViewById(R.id.title_tv);
        mMore = itemView.findViewById(R.id.more_iv);
        mRoot = itemView.findViewById(R.id.ll_root);
        mDataList = dataList;
        mContext = context;
        mListener = listener;
        //button listener
        mMore.setOnClickListener(this);
        //item listener
        mRoot.setOnClickListener(this);

    }


    public void bindData(int position) {
        mPosition = position;
        int rank = position;
        // Each ad at or before this position lowers the rank, e.g. [ad, song] at position 1 gives
        // rank 1 - 1 = 0, displayed as 1.
        for (int i = 0 ; i <= position ; i++) {
            if (mDataList.get(i) instanceof AdObject)
                rank--;
        }
        // The entry at the position must be a MusicBean or the cast throws.
        MusicBean musicBean = (MusicBean) mDataList.get(mPosition);


        rank_tv.setText(rank+1 + "");
        // Unlike the other holders, this one has no null checks; a TextView shows an empty string
        // for null text.
        title_tv.setText(musicBean.getTitle());
        channel_tv.setText(musicBean.getChannelTitle());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_iv:
                mListener.onMoreItemClick((T) mDataList.get(mPosition));
                break;
            case R.id.ll_root:
                mListener.onItemClick((T) mDataList.get(mPosition));
                break;

        }


    }
}
