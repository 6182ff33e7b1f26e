/*
 * Binds one radio station row from a MusicBean: thumbnail, title, view count and the channel title
 * shown as a live label. bindData saves the position and fills the views. Only the row root is
 * clickable, and its click hands the item at the saved position to the ItemListener.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.adapter.listener.ItemListener;
import com.galnolor.youtubeplayer.freelovemusic.app.AppContext;
import com.galnolor.youtubeplayer.freelovemusic.module.AdObject;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.galnolor.youtubeplayer.freelovemusic.util.ImageUtil;

import java.util.ArrayList;

public class RadioHolder<T> extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    private Context mContext;
    private TextView title_tv;
    private TextView channel_tv;
    private TextView views_tv;
    private ImageView img_ablum;

    private View mRoot;

    ItemListener<T> mListener;

    int mPosition;

    /**
     * Shared raw list; the entry at each bound position must be a MusicBean for the cast in
     * bindData.
     */
    ArrayList mDataList;

    public RadioHolder(final View itemView, ArrayList dataList, Context context,
                       final ItemListener<T> listener) {
        super(itemView);
        channel_tv = itemView.findViewById(R.id.channel_tv);
        img_ablum = itemView.findViewById(R.id.img_ablum);
        title_tv = itemView.findViewById(R.id.title_tv);
        views_tv = itemView.findViewById(R.id.views_tv);
        mRoot = itemView.findViewById(R.id.ll_root);
        mDataList = dataList;
        mContext = context;
        mListener = listener;

        //item listener
        mRoot.setOnClickListener(this);

    }


    public void bindData(int position) {
        mPosition = position;

        boolean isAd = false;
        for (int i = 0 ; i <= position ; i++) {
            if (mDataList.get(i) instanceof AdObject)
                isAd = true;
        }

        MusicBean musicBean = (MusicBean) mDataList.get(mPosition);


        // Images load with the application context from AppContext rather than the context passed
        // to the constructor.
        ImageUtil.loadImage(AppContext.getAppContext(), musicBean.getThumbnails(), img_ablum);


        // Null fields are skipped, leaving a recycled row with the prior item's text for that
        // view.
        if (musicBean.getTitle() != null)
            title_tv.setText(musicBean.getTitle());
        if (musicBean.getViewCount() != null)
            views_tv.setText(musicBean.getViewCount() + " Views");
        // The channel title is prefixed, e.g. a channel title "X" displays as "Living: X".
        if (musicBean.getChannelTitle() != null)
            channel_tv.setText("Living: " + musicBean.getChannelTitle());

    }

    @Override
    public void onClick(View view) {
        // Only the root click is registered in the constructor, so only this case is reached.
        switch (view.getId()) {
            case R.id.ll_root:
                mListener.onItemClick((T) mDataList.get(mPosition));
                break;

        }


    }
}
