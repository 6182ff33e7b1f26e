/*
 * Lists the playlists of one YouTube channel, fetched page by page from the YouTube Data API
 * through Retrofit and RxJava and shown in a LoadingAdapter-backed RecyclerView. The channel id
 * travels in the fragment arguments and is read in onCreate. onCreateView resets the list state,
 * builds the service and calls loadAllResult, which sends reqPlaylistByChannel with the stored
 * page token. Each response updates that token on the IO thread, then appends to mDataList on the
 * main thread and calls initRecyclerView. A scroll listener asks for the next page when the
 * loading footer comes into view. mDataList, mCurrentPageToken and isLoading are shared by the
 * request callbacks and the scroll listener.
 */
package com.galnolor.youtubeplayer.freelovemusic.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.galnolor.youtubeplayer.freelovemusic.home.HomePlaylist;
import com.galnolor.youtubeplayer.freelovemusic.module.ChannelPlaylistModule;
import com.galnolor.youtubeplayer.freelovemusic.retrofit.YConfig;
import com.galnolor.youtubeplayer.freelovemusic.retrofit.YService;
import com.galnolor.youtubeplayer.freelovemusic.retrofit.YUtils;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchResultForChannel extends Fragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the two
     * bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    /**
     * Read from the arguments in onCreate and rewritten by each loadAllResult call; the scroll
     * listener passes it back when it asks for more pages.
     */
    String mChannelId;

    /**
     * Rebuilt on every onCreateView, together with the service created from it.
     */
    Retrofit retrofit;
    YService mYService;

    private static final String ARG_CHANNEL_ID = "ARG_CHANNEL_ID";
    /**
     * Empty asks for the first page; after each response it holds the next token, or NO_MORE_PAGE
     * when the response carried none.
     */
    private String mCurrentPageToken = "";


    /**
     * Grows by one page per response and is the same list handed to the adapter, so appending here
     * is what the adapter shows.
     */
    private List<HomePlaylist> mDataList = new ArrayList<>();

    LoadingAdapter<HomePlaylist> mLoadingAdapter;
    /**
     * True from loadAllResult until a page has been appended; while true, the scroll listener
     * sends no request.
     */
    private boolean isLoading;
    /**
     * Subscription of the latest request, disposed in onDestroyView so a response does not reach a
     * destroyed view.
     */
    private Disposable mDisposable;

    /**
     * The channel id goes into the arguments bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static SearchResultForChannel newInstance(String channelId) {
        SearchResultForChannel fragment = new SearchResultForChannel();
        Bundle args = new Bundle();
        args.putString(ARG_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mChannelId stays null until loadAllResult sets it.
        if (getArguments() != null) {
            mChannelId = getArguments().getString(ARG_CHANNEL_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_searc_result, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The view can be rebuilt while the fragment instance lives on, so earlier results, their
        // adapter and the page token are dropped before the first request is sent again.
        mDataList.clear();
        mLoadingAdapter = null;
        mCurrentPageToken = "";

        // Gson turns the JSON reply into ChannelPlaylistModule and the RxJava2 adapter lets the
        // service methods return observables; Retrofit needs the base URL to end with "/".
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://www.googleapis.com/youtube/v3/");
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = builder.build();
        mYService = retrofit.create(YService.class);

        // The page token was just emptied, so this request fetches the first page.
        loadAllResult(mChannelId);

        return view;
    }

    /**
     * The request in flight and the view bindings end with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        unbinder.unbind();
    }


    /**
     * isLoading is raised before the request so scroll events while it is in flight cannot send a
     * second one; the stored token makes each call fetch the page after the last one received.
     */
    public void loadAllResult(String channel) {
        mChannelId = channel;
        isLoading = true;
        reqPlaylistByChannel(channel, mCurrentPageToken);
    }

    void reqPlaylistByChannel(String channel, String page) {
        // The map step runs on the IO thread, so the token is updated before onNext runs on the
        // main thread, and the scroll listener never sees isLoading false with the old token.
        mYService.listChannelPlaylist("playlists", YConfig.getChannelPlaylistOptionMap(channel, page))
                .subscribeOn(Schedulers.io())
                .map(new Function<ChannelPlaylistModule, List<HomePlaylist>>() {
                    @Override
                    public List<HomePlaylist> apply(ChannelPlaylistModule channelPlaylistModule) throws Exception {
                        // Example: a reply carrying token "X" makes the next request ask for page
                        // "X"; a reply with none sets NO_MORE_PAGE, and the scroll listener then
                        // shows NO_RESULT instead of fetching.
                        mCurrentPageToken = channelPlaylistModule.getNextPageToken();
                        if (mCurrentPageToken == null) {
                            mCurrentPageToken = YConfig.NO_MORE_PAGE;
                        }
                        return YUtils.convertToHomePlaylist(channelPlaylistModule);
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HomePlaylist>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(List<HomePlaylist> playlist) {
                        // The page is appended before initRecyclerView so the adapter gets the
                        // enlarged list.
                        mDataList.addAll(playlist);
                        isLoading = false;
                        initRecyclerView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingErrorPrompt(e);
                    }

                    @Override
                    public void onComplete() {
                        Log.d("SearchPlaylist", "onComplete: ");
                    }
                });

    }


    /**
     * The first call creates the adapter, layout manager and scroll listener; later calls only
     * hand the same grown list to the adapter.
     */
    private void initRecyclerView() {
        if (mLoadingAdapter == null) {
            mLoadingAdapter = new LoadingAdapter<HomePlaylist>(getContext(), mRvContent, new ItemListener<HomePlaylist>() {

                @Override
                public void onItemClick(HomePlaylist item) {

                }

                @Override
                public void onLoadingClick(LoadState state) {

                }

                @Override
                public void onFavoriteClick(boolean isAdd, HomePlaylist item) {

                }

                @Override
                public void onMoreItemClick(HomePlaylist item) {

                }
            });
            mLoadingAdapter.setItemLayoutId(R.layout.playlist_item_playlist);
            mLoadingAdapter.setDataList(mDataList);

            LinearLayoutManager mRvLayoutManager = new LinearLayoutManager(getContext());
            mRvLayoutManager.setOrientation(RecyclerView.VERTICAL);

            // The list is set up only while the view bindings exist; they are cleared in
            // onDestroyView.
            if (mRvContent != null) {
                mRvContent.setAdapter(mLoadingAdapter);
                mRvContent.setLayoutManager(mRvLayoutManager);
                mRvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // A LoadingHolder at the last visible position means the footer is on
                        // screen, the cue to fetch more or to mark the end.
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int mLastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                        RecyclerView.ViewHolder viewHolder = mRvContent.findViewHolderForAdapterPosition(mLastVisibleItemPosition);
                        if (viewHolder instanceof LoadingHolder) {
                            if (!isLoading) {
                                if (!YConfig.NO_MORE_PAGE.equals(mCurrentPageToken)) {
                                    loadAllResult(mChannelId);
                                } else {
                                    mLoadingAdapter.setLoadingSate(LoadState.NO_RESULT);
                                }
                            }
                        }
                    }
                });
            }
        } else if (mLoadingAdapter != null) {
            // Passing the list again lets the adapter pick up the appended items.
            mLoadingAdapter.setDataList(mDataList);
        }

        // The progress bar is hidden once results, or an empty page, have arrived.
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }


    /**
     * Does nothing once the fragment is detached; otherwise shows a network-failure Snackbar on
     * the UI thread, puts the footer in FAILED and hides the progress bar, printing any exception
     * these steps raise instead of throwing it.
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
}
