/*
 * Abstract base row holder that adds nothing to RecyclerView.ViewHolder; other row holders extend
 * it.
 */
package com.galnolor.youtubeplayer.freelovemusic.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class NormalViewHolder extends RecyclerView.ViewHolder{
    public NormalViewHolder(View itemView) {
        super(itemView);
    }
}
