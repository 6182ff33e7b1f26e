/*
 * Searches YouTube videos by scraping the HTML of the public search results page and lists them in
 * a LoadingAdapter-backed RecyclerView. Loading starts from fetchData, not from onCreateView.
 * fetchData calls loadAllResult, which calls loadYOUTUBE. That method fetches the page for the
 * current page number with OkHttp and parses the result tiles with Jsoup into MusicBean items. On
 * the UI thread it appends them to mDataList, refreshes the adapter and advances page. The first
 * response also fills mPageMap with the pagination labels, and the scroll listener fetches only
 * pages that have a label there. Item callbacks queue the whole list for playback, retry a failed
 * load, save or download items and open a more-options dialog.
 */
package com.galnolor.youtubeplayer.freelovemusic.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.adapter.LoadState;
import com.galnolor.youtubeplayer.freelovemusic.adapter.LoadingAdapter;
import com.galnolor.youtubeplayer.freelovemusic.adapter.holder.LoadingHolder;
import com.galnolor.youtubeplayer.freelovemusic.adapter.listener.ItemListener;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AdmobInterstitialSingleton;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.dialog.BottomMoreDialog;
import com.galnolor.youtubeplayer.freelovemusic.download.DownloadUtil;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AdUtil;
import com.galnolor.youtubeplayer.freelovemusic.player.QueueLab;
import com.galnolor.youtubeplayer.freelovemusic.player.YTService;
import com.galnolor.youtubeplayer.freelovemusic.retrofit.YConfig;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;
import com.galnolor.youtubeplayer.freelovemusic.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SearchVideo extends BaseFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    String mQueryKey;

    private static final String ARG_QUERY_KEY = "ARG_QUERY_KEY";
    /**
     * Set to NO_MORE_PAGE, which tells initRecyclerView to show the end-of-results footer, and
     * emptied again when the view is rebuilt.
     */
    private String mCurrentPageToken = "";

    /**
     * Collects every page loaded since the view was built; the same list is given to the adapter
     * and, on an item click, to the playback queue.
     */
    private List<MusicBean> mDataList = new ArrayList<>();

    LoadingAdapter<MusicBean> mLoadingAdapter;
    /**
     * Raised by loadAllResult and lowered only when a page's results are appended on the UI
     * thread; the scroll listener requests nothing while it is true.
     */
    private boolean isLoading;

    /**
     * The search text is kept in the arguments bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static SearchVideo newInstance(String query) {
        SearchVideo fragment = new SearchVideo();
        Bundle args = new Bundle();
        args.putString(ARG_QUERY_KEY, query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mQueryKey = getArguments().getString(ARG_QUERY_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_searc_result, container, false);
        unbinder = ButterKnife.bind(this, v);
        // A rebuilt view starts again from the first page, with a new adapter for its list.
        mDataList.clear();
        mLoadingAdapter = null;
        mCurrentPageToken = "";
        page = 1;
        isDataInitiated = false;
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Marks a load as running before the asynchronous request, so footer scroll events do not
     * start a duplicate.
     */
    public void loadAllResult() {
        isLoading = true;
        loadYOUTUBE();
    }


    /**
     * Number of the next page to request, starting at 1 and raised after each appended page; its
     * decimal text is the key looked up in mPageMap. Example: after page 1 is appended, page is 2
     * and the next request uses the entry labelled "2".
     */
    public int page = 1;
    /**
     * Filled once from the first response, mapping each pagination button label to the text after
     * the last "=" in its link. It is not cleared when the view is rebuilt, so the labels from the
     * first load keep deciding which pages can be fetched.
     */
    Map<String, String> mPageMap = new HashMap<>();

    private void loadYOUTUBE() {
        // mQueryKey is lowercased in place; the address carries it escaped, with spaces as "+".
        // Example: "Rock & Roll" becomes "rock+%26+roll".
        mQueryKey = mQueryKey.toLowerCase();
        String query = Uri.encode(mQueryKey, " ").replace(" ", "+");

        String url = "https://www.youtube.com/results?search_query=" + query;
        // With no entry for the current page, the bare search URL is sent, as for the first page.
        if (mPageMap.containsKey("" + page)) {
            url += "&sp=" + mPageMap.get("" + page);
        }

        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        // enqueue runs the callbacks on an OkHttp background thread, so every change to views or
        // to mDataList goes through runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                loadingErrorPrompt(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A response that is not a success is closed and shown like a failed request.
                if (!response.isSuccessful()) {
                    response.close();
                    loadingErrorPrompt(new IOException("HTTP " + response.code()));
                } else {
                    Document doc = Jsoup.parse(response.body().string());

                    String title;
                    String thumbnails;
                    String duration;
                    String viewCount;
                    String channelTitle;
                    String videoId;

                    final List<MusicBean> found = new ArrayList<>();
                    // Each matched tile becomes one MusicBean, except tiles whose title link is
                    // not a /watch?v= link.
                    ArrayList<Element> elements = doc.select(".yt-lockup.yt-lockup-tile.yt-lockup-video.vve-check.clearfix");

                    // Remember the pagination links (page label -> sp token) from the first result page
                    if (mPageMap.size() == 0) {
                        Elements pageElements = doc.select(".yt-uix-button.vve-check.yt-uix-sessionlink.yt-uix-button-default.yt-uix-button-size-default");
                        for (Element pageEl : pageElements) {
                            String pageName = pageEl.select(".yt-uix-button-content").text();
                            String spKey = pageEl.attr("href");
                            // Example: a link ending in "&sp=TOKEN" gives "TOKEN"; a link with no
                            // "=" gives lastIndexOf -1 plus 1, so the whole link is kept.
                            spKey = spKey.substring(spKey.lastIndexOf("=") + 1);
                            mPageMap.put(pageName, spKey);
                        }
                    }

                    // Each field is read in its own try block, so a failing field leaves that
                    // field null or partly filled while the others are still taken.
                    for (Element el : elements) {
                        try {
                            title = el.select(".yt-lockup-title > a[title]").attr("title");
                        } catch (Exception e) {
                            e.printStackTrace();
                            title = null;
                        }
                        // Reset for each tile so an id from the previous tile is not carried over
                        // when extraction fails.
                        videoId = null;
                        try {
                            videoId = el.select(".yt-lockup-title > a[title]").attr("href");
                            if (!videoId.contains("/watch?v=")) {
                                continue;
                            }
                            // Example: "/watch?v=abc&list=PL1" cuts from after the first "=" up to
                            // "&list=", giving "abc"; "/watch?v=abc" gives "abc".
                            if (videoId.contains("&list=")) {
                                videoId = videoId.substring(videoId.indexOf("=") + 1, videoId.lastIndexOf("&list="));
                            } else {
                                videoId = videoId.substring(videoId.indexOf("=") + 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            channelTitle = el.select(".yt-lockup-byline > a").text();
                        } catch (Exception e) {
                            e.printStackTrace();
                            channelTitle = null;
                        }
                        try {
                            duration = el.select(".video-time").text();
                        } catch (Exception e) {
                            e.printStackTrace();
                            duration = null;
                        }
                        // Reset for each tile so a failed lookup leaves null rather than the
                        // previous tile's image.
                        thumbnails = null;
                        try {
                            thumbnails = el.select(".yt-thumb-simple > img").attr("src");
                            if (thumbnails.endsWith(".gif") || !thumbnails.contains("http")) {
                                thumbnails = el.select(".yt-thumb-simple > img").attr("data-thumb");
                            }
                            if (thumbnails.contains("?sqp")) {
                                thumbnails = thumbnails.substring(0, thumbnails.indexOf("?sqp"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The second meta item is the view text; all non-digits are removed
                            // before parsing, so "1,234 views" becomes 1234 and is formatted by
                            // Utils.getVideoViewsFormat. With no digits the parse fails and the
                            // raw text is kept; with fewer than two items viewCount is null.
                            viewCount = el.select(".yt-lockup-meta-info > li").get(1).text();
                            try {
                                Pattern p = Pattern.compile("[^0-9]");
                                long views = Long.parseLong(p.matcher(viewCount).replaceAll("").trim());
                                viewCount = Utils.getVideoViewsFormat(views);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewCount = null;
                        }
                        // The item is added even when some fields stayed null.
                        MusicBean media = new MusicBean();
                        media.setVideoId(videoId);
                        media.setTitle(title);
                        media.setChannelTitle(channelTitle);
                        media.setDuration(duration);
                        media.setThumbnails(thumbnails);
                        media.setViewCount(viewCount);
                        found.add(media);
                    }
                    // The page's results join mDataList, which the adapter and the queue read, on
                    // the UI thread and only while the fragment is attached to an activity.
                    if (!isAdded()) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDataList.addAll(found);
                            isLoading = false;
                            initRecyclerView();
                            // page advances only after the results are appended, on the same
                            // UI-thread task.
                            page++;
                        }
                    });
                }
            }
        });
    }

    /**
     * The first call builds the adapter, its item callbacks, the layout manager and the scroll
     * listener; later calls only pass the grown list to the existing adapter.
     */
    private void initRecyclerView() {
        if (mLoadingAdapter == null) {
            mLoadingAdapter = new LoadingAdapter<MusicBean>(getContext(), mRvContent, new ItemListener<MusicBean>() {

                @Override
                public void onItemClick(MusicBean item) {
                    if (AdUtil.randomBoolean(60)) {
                        AdmobInterstitialSingleton.getInstance(getActivity()).showInterstitial();
                    }
                    // The whole result list and the clicked item are queued before the player
                    // service is started with that item.
                    QueueLab.getQueueLab().addMusicListToQueue(SearchVideo.this.mDataList, item);
                    YTService.start(getActivity(), item);
                }

                @Override
                public void onLoadingClick(LoadState state) {
                    // Starts a new load of the current page, typically after a FAILED footer, and
                    // shows the footer as LOADING while it runs.
                    loadAllResult();
                    mLoadingAdapter.setLoadingSate(LoadState.LOADING);
                }

                @Override
                public void onFavoriteClick(boolean isAdd, MusicBean item) {
                    // When downloads are enabled the favorite button starts a download and isAdd
                    // is not used; otherwise it adds or removes the item from favorites.
                    if (SuperSp.isDownloadEnable(getActivity())) {
                        DownloadUtil.startDownload(getActivity(), item);
                    } else {
                        if (isAdd) {
                            DBHelper.saveToFavorite(item);
                        } else {
                            DBHelper.deleteFromFavorite(item);
                        }
                    }
                }

                @Override
                public void onMoreItemClick(MusicBean item) {
                    BottomMoreDialog.newInstance(item,false).show(getChildFragmentManager(), "dialog");
                }
            });
            mLoadingAdapter.setItemLayoutId(R.layout.card_song_list_item);
            mLoadingAdapter.setEnableAd(true, 0);
            mLoadingAdapter.setDataList(mDataList);

            LinearLayoutManager mRvLayoutManager = new LinearLayoutManager(getContext());
            mRvLayoutManager.setOrientation(RecyclerView.VERTICAL);

            if (mRvContent != null) {
                mRvContent.setAdapter(mLoadingAdapter);
                mRvContent.setLayoutManager(mRvLayoutManager);
                mRvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // A LoadingHolder at the last visible position means the footer is on
                        // screen.
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int mLastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                        RecyclerView.ViewHolder viewHolder = mRvContent.findViewHolderForAdapterPosition(mLastVisibleItemPosition);
                        if (viewHolder instanceof LoadingHolder) {
                            if (!isLoading) {
                                // A page is asked for while the first page gave a label for it.
                                // Example: labels "2" and "3" allow pages 2 and 3; then the
                                // footer shows NO_RESULT.
                                if (mPageMap.containsKey("" + page)) {
                                    loadAllResult();
                                } else {
                                    mCurrentPageToken = YConfig.NO_MORE_PAGE;
                                    if (mLoadingAdapter != null) {
                                        // The state is set only when it differs, since onScrolled
                                        // fires for every scroll step while the footer stays
                                        // visible.
                                        if (mLoadingAdapter.getLoadingSate() != LoadState.NO_RESULT) {
                                            mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } else {
            mLoadingAdapter.setDataList(mDataList);
        }

        // Once the end has been reached, NO_RESULT is applied again after the list is handed to
        // the adapter.
        if (YConfig.NO_MORE_PAGE.equals(mCurrentPageToken)) {
            if (mLoadingAdapter != null) {
                if (mLoadingAdapter.getLoadingSate() != LoadState.NO_RESULT) {
                    mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
                }
            }
        }

        // Hidden after the first results, or on an empty page, so it does not stay over the list.
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Called from the OkHttp thread and does nothing once detached; otherwise it shows a
     * network-failure Snackbar on the UI thread, sets the footer to FAILED and hides the progress
     * bar, printing any exception instead of throwing it.
     */
    private void loadingErrorPrompt(Throwable t) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Snackbar.make(mRvContent, R.string.network_failed, Snackbar.LENGTH_SHORT).show();
                    if (mLoadingAdapter != null) {
                        mLoadingAdapter.setLoadingSate(LoadState.FAILED);
                    }
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void fetchData() {
        loadAllResult();
    }
}
