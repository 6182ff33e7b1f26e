/*
 * Drives a list footer row that shows one of three panels (loading, failed or no result), chosen
 * by setLoadState. The holder remembers the last state it was given. A tap on the failed panel,
 * the only panel with a click listener, reports that state to the ItemListener.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.adapter.LoadState;
import com.galnolor.youtubeplayer.freelovemusic.adapter.listener.ItemListener;

public class LoadingHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private RelativeLayout mLoading;
    private RelativeLayout mFailed;
    private RelativeLayout mNoResult;

    /**
     * Starts as LOADING, but the panels show whatever the layout defines until setLoadState is
     * first called.
     */
    private LoadState mLoadState = LoadState.LOADING;

    private ItemListener<T> mListener;

    public LoadingHolder(View itemView, ItemListener<T> listener) {
        super(itemView);
        mListener = listener;
        mLoading = itemView.findViewById(R.id.rl_loading);
        mFailed = itemView.findViewById(R.id.rl_failed);
        mNoResult = itemView.findViewById(R.id.rl_no_result);
        mFailed.setOnClickListener(this);
    }

    public void setLoadState(LoadState state) {
        mLoadState = state;
        // Exactly one panel is made visible per matched state; a value not matched by these cases
        // leaves the visibility as it was.
        switch (state) {
            case LOADING:
                mLoading.setVisibility(View.VISIBLE);
                mFailed.setVisibility(View.GONE);
                mNoResult.setVisibility(View.GONE);
                break;
            case FAILED:
                mLoading.setVisibility(View.GONE);
                mFailed.setVisibility(View.VISIBLE);
                mNoResult.setVisibility(View.GONE);
                break;
            case NO_RESULT:
                mLoading.setVisibility(View.GONE);
                mFailed.setVisibility(View.GONE);
                mNoResult.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // A null listener is allowed; the tap is then ignored.
        if (mListener != null)
            mListener.onLoadingClick(mLoadState);
    }
}
