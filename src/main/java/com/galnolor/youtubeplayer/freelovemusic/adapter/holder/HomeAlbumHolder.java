/*
 * Binds a home-screen album tile that shows a HomePlaylist's title and a cover image fetched from
 * Firebase Storage. bindData stores the position and, for HomePlaylist entries only, sets the
 * title and loads the cover. A click on the whole tile passes the list item at the stored position
 * to the ItemListener.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.adapter.listener.ItemListener;
import com.galnolor.youtubeplayer.freelovemusic.home.HomePlaylist;
import com.galnolor.youtubeplayer.freelovemusic.util.ImageUtil;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.List;

public class HomeAlbumHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ImageView mIvCover;
    private TextView mTvTitle;
    private Context mContext;
    private ItemListener<T> mListener;
    private List<Object> mDataList;

    int mPosition;
    private FirebaseStorage storage;
    private StorageReference storageRef;

    public HomeAlbumHolder(View convertView,
                           List<Object> dataList,
                           Context context,
                           ItemListener<T> listener) {
        super(convertView);
        mContext = context;
        mIvCover = convertView.findViewById(R.id.iv_cover);
        mTvTitle = convertView.findViewById(R.id.tv_title);
        convertView.setOnClickListener(this);
        mListener = listener;
        mDataList = dataList;

        // Create a storage reference from our app
        storage = FirebaseStorage.getInstance();
        // The root reference is built once per holder and reused for every cover lookup.
        storageRef = storage.getReference();

    }

    public void bindData(int position) {
        mPosition = position;
        Object object = mDataList.get(position);
        // Other item types leave the views unchanged, so a recycled tile would keep its previous
        // title and cover.
        if (object instanceof HomePlaylist) {
            HomePlaylist homePlaylist = (HomePlaylist) object;
            mTvTitle.setText(homePlaylist.getTitle());
            String s_image = homePlaylist.getThumbnail();
            // The thumbnail field is a file name resolved under a fixed folder, e.g. a thumbnail
            // "a.jpg" becomes the path music/utunes_image/a.jpg.
            StorageReference imageRef = storageRef.child("music/utunes_image/" + s_image);
            ImageUtil.loadImage(mContext, imageRef, mIvCover);
        }
    }

    @Override
    public void onClick(View v) {
        mListener.onItemClick((T) mDataList.get(mPosition));
    }
}
