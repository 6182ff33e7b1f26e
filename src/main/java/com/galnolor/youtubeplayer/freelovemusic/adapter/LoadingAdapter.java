/*
 * Shows a paged list whose rows are ad entries or content items, followed by one extra footer row
 * that shows the loading state. Callers choose the content row layout with setItemLayoutId before
 * rows are created, then pass ever-growing lists to setDataList, which appends only the new tail.
 * The row holders receive the adapter's own list, so they read the items it appends.
 * getItemViewType sends the last position to the footer, AdObject entries to ad rows and
 * everything else to the holder chosen by that layout id, and setLoadingSate redraws just the
 * footer.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.adapter.holder.AdViewHolder;
import com.galnolor.youtubeplayer.freelovemusic.adapter.holder.CardVideoHolder;
import com.galnolor.youtubeplayer.freelovemusic.adapter.holder.HomeAlbumHolder;
import com.galnolor.youtubeplayer.freelovemusic.adapter.holder.LoadingHolder;
import com.galnolor.youtubeplayer.freelovemusic.adapter.holder.RadioHolder;
import com.galnolor.youtubeplayer.freelovemusic.adapter.holder.SearchPlaylistHolder;
import com.galnolor.youtubeplayer.freelovemusic.adapter.holder.SimpleVideoHolder;
import com.galnolor.youtubeplayer.freelovemusic.adapter.listener.ItemListener;
import com.galnolor.youtubeplayer.freelovemusic.module.AdObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 通用的具有加载更多功能和广告项的适配器
 */

public class LoadingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int AD_TYPE = 222;
    private final int VIDEO_TYPE = 333;
    private final int LOADING_TYPE = 444;

    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Typed as Object so AdObject entries and T items can sit together; positions here match
     * adapter positions, and the footer is one past the end.
     */
    private ArrayList<Object> mDataList = new ArrayList<>();
    private ItemListener<T> mListener;

    /**
     * Must be set to one of the layouts matched in onCreateViewHolder before the first content row
     * is created, or that method throws.
     */
    private int mItemResId = 0;
    private int mAdResId = 0;
    private boolean mShowAd = false;

    private LoadState mLoadState = LoadState.LOADING;

    public LoadingAdapter(Context context, RecyclerView recyclerView, ItemListener<T> listener) {
        mContext = context;
        mRecyclerView = recyclerView;
        mListener = listener;
    }


    public void setItemLayoutId(int resId) {
        mItemResId = resId;
    }


    /**
     * resId is the layout inflated for AD_TYPE rows.
     */
    public void setEnableAd(boolean enable, int resId) {
        mShowAd = false;//控制广告总开关
        mAdResId = resId;
    }

    /**
     * The footer is always the last adapter position, so notifying getItemCount() - 1 rebinds only
     * the LoadingHolder, which reads mLoadState in onBindViewHolder. The notify is posted to the
     * RecyclerView's queue and does nothing when no RecyclerView was given.
     */
    public void setLoadingSate(LoadState state) {
        mLoadState = state;
        if (mRecyclerView != null) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(getItemCount() - 1);
                }
            });
        }

    }

    public LoadState getLoadingSate() {
        return mLoadState;
    }


    /**
     * Expects the caller's whole list so far and appends only the items past the current size.
     * With 20 items held and a list of 30, indices 20 to 29 are added. A list shorter than what is
     * held makes subList throw IndexOutOfBoundsException, and items already held are never
     * replaced.
     */
    public void setDataList(List<T> list) {
        int start = mDataList.size();
        mDataList.addAll(list.subList(start, list.size()));
        if (mRecyclerView != null) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case AD_TYPE:
                view = LayoutInflater.from(mContext).inflate(mAdResId, parent, false);
                return new AdViewHolder(view);
            case VIDEO_TYPE:
                view = LayoutInflater.from(mContext).inflate(mItemResId, parent, false);
                // The layout id alone picks the holder class; each holder gets mDataList itself,
                // so it binds from the same list this adapter appends to.
                switch (mItemResId) {
                    case R.layout.simple_song_list_item:
                        return new SimpleVideoHolder<>(view, mDataList, mContext, mListener);
                    case R.layout.card_song_list_item:
                        return new CardVideoHolder<>(view, mDataList, mContext, mListener);
                    case R.layout.playlist_item_channel:
                    case R.layout.playlist_item_playlist:
                        return new SearchPlaylistHolder<>(view, mDataList, mContext, mListener);
                    case R.layout.home_grid_item:
                    case R.layout.home_grid_new_item:
                        return new HomeAlbumHolder<>(view, mDataList, mContext, mListener);
                    case R.layout.radio_item:
                        return new RadioHolder<>(view, mDataList, mContext, mListener);

                }
                throw new RuntimeException("you should define item res layout id");
            case LOADING_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.list_load_more, parent, false);
                return new LoadingHolder<>(view, mListener);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SimpleVideoHolder) {
            ((SimpleVideoHolder) holder).bindData(position);
        } else if (holder instanceof CardVideoHolder) {
            ((CardVideoHolder) holder).bindData(position);
        } else if (holder instanceof LoadingHolder) {
            ((LoadingHolder) holder).setLoadState(mLoadState);
        } else if (holder instanceof SearchPlaylistHolder) {
            ((SearchPlaylistHolder) holder).bindData(position);
        } else if (holder instanceof HomeAlbumHolder) {
            ((HomeAlbumHolder) holder).bindData(position);
        } else if (holder instanceof RadioHolder) {
            ((RadioHolder) holder).bindData(position);
        } else {
            ((AdViewHolder) holder).showAd();
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first because the footer position has no entry in mDataList: with 3 items,
        // position 3 is the footer and positions 0 to 2 are looked up.
        if (position == getItemCount() - 1) {
            return LOADING_TYPE;
        }
        if (mDataList.get(position) instanceof AdObject) {
            return AD_TYPE;
        }
        return VIDEO_TYPE;
    }
}
