/*
 * Binds one ranked video row in a recycler list whose backing list mixes MusicBean items with
 * AdObject entries. The constructor looks up the row's views and routes clicks on the more icon,
 * the favorite checkbox and the row root to the holder itself. bindData fills the views and saves
 * the position, and onClick reads the item at that saved position and passes it to the
 * ItemListener. The list and listener are shared with whatever created the holder, so bindData
 * must run before a click can resolve an item.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.adapter.listener.ItemListener;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.module.AdObject;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;
import com.galnolor.youtubeplayer.freelovemusic.util.ImageUtil;

import java.util.ArrayList;

public class CardVideoHolder<T> extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    private Context mContext;
    private TextView title_tv;
    private TextView channel_tv;
    private TextView views_tv;
    private TextView duration_tv;
    private ImageView img_ablum;
    private TextView rank_tv;
    private CheckBox love_cb;
    private ImageView mMore;
    private View mRoot;

    ItemListener<T> mListener;

    int mPosition;

    /**
     * Raw list shared with the creator; entries are cast to MusicBean when binding and to T when a
     * click is reported.
     */
    ArrayList mDataList;

    public CardVideoHolder(final View itemView, ArrayList dataList, Context context,
                           final ItemListener<T> listener) {
        super(itemView);
        duration_tv = itemView.findViewById(R.id.duration_tv);
        channel_tv = itemView.findViewById(R.id.channel_tv);
        rank_tv = itemView.findViewById(R.id.rank_tv);
        img_ablum = itemView.findViewById(R.id.img_ablum);
        title_tv = itemView.findViewById(R.id.title_tv);
        views_tv = itemView.findViewById(R.id.views_tv);
        love_cb = itemView.findViewById(R.id.love_cb);
        mMore = itemView.findViewById(R.id.more_iv);
        mRoot = itemView.findViewById(R.id.ll_root);
        mDataList = dataList;
        mContext = context;
        mListener = listener;

        //button listener
        mMore.setOnClickListener(this);
        love_cb.setOnClickListener(this);
        //item listener
        mRoot.setOnClickListener(this);

        //setDownload Icon
        if (SuperSp.isDownloadEnable(mContext))
            love_cb.setButtonDrawable(R.drawable.ic_paly_down2);
        else
            love_cb.setButtonDrawable(R.drawable.cb_fav_top_selector);
    }


    public void bindData(int position) {
        mPosition = position;
        int rank = position;
        // Counts only non-ad rows: each AdObject at or before this position lowers the rank by
        // one, e.g. items [song, ad, song, song] at position 3 give rank 3 - 1 = 2, shown as 3
        // after the +1 below.
        for (int i = 0 ; i <= position ; i++) {
            Object object = mDataList.get(i);
            if (object instanceof AdObject) {
                rank--;
            }
        }
        // The entry at this position must itself be a MusicBean, otherwise the cast throws.
        MusicBean musicBean = (MusicBean) mDataList.get(mPosition);

        rank_tv.setText(rank + 1 + "");

        ImageUtil.loadImage(mContext, musicBean.getThumbnails(), img_ablum);

        // The checked state is set on every bind so a recycled row does not keep the previous
        // item's favorite mark.
        if (DBHelper.isFavoriteVideo(musicBean)) {
            love_cb.setChecked(true);
        } else {
            love_cb.setChecked(false);
        }

        // Null fields are skipped, so a recycled row keeps the text of the item it showed before
        // for that view.
        if (musicBean.getTitle() != null)
            title_tv.setText(musicBean.getTitle());
        if (musicBean.getViewCount() != null)
            views_tv.setText(musicBean.getViewCount() + " views");
        if (musicBean.getDuration() != null)
            duration_tv.setText(musicBean.getDuration());
        if (musicBean.getChannelTitle() != null)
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
            case R.id.love_cb:
                // The checkbox has already toggled when its click listener runs, so isChecked()
                // reports the new state the user just chose.
                mListener.onFavoriteClick(love_cb.isChecked(), (T) mDataList.get(mPosition));
                break;

        }


    }
}
