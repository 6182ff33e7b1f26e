package com.galnolor.youtubeplayer.freelovemusic.fragment;

/**
 * Fragment 点击返回键的事件处理
 */
public interface FragmentBackInterface {
}
