package com.galnolor.youtubeplayer.freelovemusic.player;

import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's one play queue: the songs of the list being played and the song that plays now.
 */
public class QueueLab {
    private static QueueLab sQueueLab;

    private final List<MusicBean> mQueue = new ArrayList<>();
    private MusicBean mCurrentMusic;

    private QueueLab() {
    }

    /**
     * Synchronized so two threads cannot each build an instance.
     */
    public static synchronized QueueLab getQueueLab() {
        if (sQueueLab == null) {
            sQueueLab = new QueueLab();
        }
        return sQueueLab;
    }

    public void clearQueues() {
        mQueue.clear();
        mCurrentMusic = null;
    }

    /**
     * The queue becomes a copy of the list (callers often pass a subList view of their own list),
     * and current becomes the song that plays.
     */
    public void addMusicListToQueue(List<MusicBean> list, MusicBean current) {
        mQueue.clear();
        // A null list empties the queue but still sets current.
        if (list != null) {
            mQueue.addAll(list);
        }
        mCurrentMusic = current;
    }

    public List<MusicBean> getQueue() {
        // Read-only view: it shows later changes to the queue, and callers cannot change it.
        return Collections.unmodifiableList(mQueue);
    }

    public MusicBean getCurrentMusic() {
        return mCurrentMusic;
    }
}
