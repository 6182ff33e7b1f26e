/*
 * Binds a search result row that can be either a PlaylistBean or a HomeChannel taken from a mixed
 * object list. bindData stores the position and fills the title and subtitle from whichever type
 * the entry is. It picks the cover source from the thumbnail string: values containing "http" load
 * as URLs through Glide, while other playlist thumbnails are treated as file names in Firebase
 * Storage. Clicks on the more icon and on the row root both pass the entry at the stored position
 * to the ItemListener, through separate callbacks.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.adapter.NormalViewHolder;
import com.galnolor.youtubeplayer.freelovemusic.adapter.listener.ItemListener;
import com.galnolor.youtubeplayer.freelovemusic.home.HomeChannel;
import com.galnolor.youtubeplayer.freelovemusic.module.PlaylistBean;
import com.galnolor.youtubeplayer.freelovemusic.util.ImageUtil;
import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.List;

public class SearchPlaylistHolder<T> extends NormalViewHolder implements View.OnClickListener {
    private Context mContext;
    private TextView title_tv;
    private TextView channel_tv;
    private TextView tv_count;
    private ImageView mCover;
    private ImageView mMore;
    private View mRoot;

    private ItemListener<T> mListener;

    private int mPosition;
    private List<Object> mDataList;
    FirebaseStorage storage;
    StorageReference storageRef;

    public SearchPlaylistHolder(final View itemView, List<Object> dataList, Context context,
                                final ItemListener<T> listener) {
        super(itemView);
        channel_tv = itemView.findViewById(R.id.channel_tv);
        mCover = itemView.findViewById(R.id.iv_cover);
        title_tv = itemView.findViewById(R.id.title_tv);
        tv_count = itemView.findViewById(R.id.tv_count);
        mMore = itemView.findViewById(R.id.more_iv);
        mRoot = itemView.findViewById(R.id.ll_root);
        mDataList = dataList;
        mContext = context;
        mListener = listener;

        //button listener
        mMore.setOnClickListener(this);
        //item listener
        mRoot.setOnClickListener(this);

        // Create a storage reference from our app
        storage = FirebaseStorage.getInstance();
        // The storage root is fetched once in the constructor and reused by each bind.
        storageRef = storage.getReference();
    }


    public void bindData(int position) {
        mPosition = position;
        Object object = mDataList.get(mPosition);


        if (object instanceof PlaylistBean) {
            PlaylistBean playlistBean = (PlaylistBean) object;
            title_tv.setText(playlistBean.getTitle());
            channel_tv.setText(playlistBean.getDescription());
            // The count is only set for playlists, so a recycled row later bound to a channel
            // keeps this text.
            tv_count.setText(playlistBean.getCount());
            String s_image = playlistBean.getThumbnail();
            // A null thumbnail skips loading, so the cover keeps whatever image the row showed
            // before.
            if (s_image != null) {
                // Any string containing "http" counts as a full URL; anything else is a storage
                // file name, e.g. "b.png" resolves to music/utunes_image/b.png.
                if (s_image.contains("http")) {
                    Glide.with(mContext)
                            .load(Uri.parse(s_image))
                            .into(mCover);
                } else {
                    StorageReference imageRef = storageRef.child("music/utunes_image/" + s_image);
                    ImageUtil.loadImage(mContext, imageRef, mCover);
                }
            }
        } else {
            // Entries of neither type leave every view as it was.
            if (object instanceof HomeChannel) {
                HomeChannel channelBean = (HomeChannel) object;
                title_tv.setText(channelBean.getTitle());
                channel_tv.setText(channelBean.getChannelTitle());
                String s_image = channelBean.getThumbnail();
                if (s_image != null) {
                    // Channel thumbnails are loaded only when they contain "http"; any other
                    // channel thumbnail leaves the cover unchanged.
                    if (s_image.contains("http")) {
                        Glide.with(mContext)
                                .load(Uri.parse(s_image))
                                .into(mCover);
                    }
                }
            }
        }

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
