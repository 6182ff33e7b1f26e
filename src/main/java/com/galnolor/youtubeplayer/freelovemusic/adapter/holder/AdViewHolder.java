/*
 * Holds the view of an ad row in a recycler list; showAd binds nothing to it.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdViewHolder extends RecyclerView.ViewHolder {

    public AdViewHolder(View itemView) {
        super(itemView);
    }

    public void showAd(){
    }

}
