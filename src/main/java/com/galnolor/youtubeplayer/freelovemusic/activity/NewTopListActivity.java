/*
 * Shows one of four chart lists (top songs, top music videos, trending videos or artists), chosen
 * by the "type" extra, from the TopCountry held in DataModule. When DataModule has no chart,
 * loadErrorView first tries the JSON cached in SuperSp, and uses it only if it belongs to the
 * current country code and has songs. Otherwise reqCountry POSTs a chart query, hands the answer
 * to TopChartsUtil and rebuilds the list through initView. Song taps replace the playback queue
 * with the shown list and start YTService. Artist taps open NewArtistListActivity.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.adapter.ArtistAdapter;
import com.galnolor.youtubeplayer.freelovemusic.adapter.LoadState;
import com.galnolor.youtubeplayer.freelovemusic.adapter.NewTopListAdapter;
import com.galnolor.youtubeplayer.freelovemusic.adapter.listener.DataListener;
import com.galnolor.youtubeplayer.freelovemusic.adapter.listener.ItemListener;
import com.galnolor.youtubeplayer.freelovemusic.adapter.listener.ListItemListener;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AdmobConfig;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AdmobInterstitialSingleton;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AdmobNativeBanner;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AmListener;
import com.galnolor.youtubeplayer.freelovemusic.data.DataModule;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.dialog.BottomMoreDialog;
import com.galnolor.youtubeplayer.freelovemusic.download.DownloadUtil;
import com.galnolor.youtubeplayer.freelovemusic.module.ArtistBean;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.galnolor.youtubeplayer.freelovemusic.module.TopCountry;
import com.galnolor.youtubeplayer.freelovemusic.admediation.AdUtil;
import com.galnolor.youtubeplayer.freelovemusic.player.QueueLab;
import com.galnolor.youtubeplayer.freelovemusic.player.YTService;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;
import com.galnolor.youtubeplayer.freelovemusic.util.CountryUtil;
import com.galnolor.youtubeplayer.freelovemusic.util.TopChartsUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NewTopListActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ad_container)
    LinearLayout mAdContainer;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Filled only for the "artist_list" type; stays null for the song types.
     */
    List<ArtistBean> mArtistList;
    /**
     * The list the song adapter shows and the source for play all, shuffle and item taps. It stays
     * null for the artist type, for an unknown type, and until a chart is available.
     */
    List<MusicBean> mMusicBeanList;
    @BindView(R.id.network_error_ll)
    LinearLayout mErrorView;
    @BindView(R.id.btn_retry)
    Button mRetry;

    /**
     * start NewTopListActivity with type
     *
     * @param type top_songs_list
     *             top_mv_list
     *             trending_mv_list
     *             artist_list
     */
    public static void actionStart(String type, Context context) {
        // The type string is read back from the intent in onCreate, onCreateOptionsMenu and
        // initView. A value other than the four listed gives an empty title and no adapter.
        Intent intent = new Intent(context, NewTopListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        // Both layouts must contain every view id bound below, because ButterKnife's required
        // lookups throw when one is absent.
        if ("artist_list".equals(type)) {
            setContentView(R.layout.activity_art_list);
        } else {
            setContentView(R.layout.activity_top_list);
        }
        // The title stays empty when the type matches none of the four values.
        String title = "";
        if ("top_songs_list".equals(type)) {
            title = getString(R.string.top_songs);
        }
        if ("top_mv_list".equals(type)) {
            title = getString(R.string.top_music_video);
        }
        if ("trending_mv_list".equals(type)) {
            title = getString(R.string.top_trending);
        }
        if ("artist_list".equals(type)) {
            title = getString(R.string.top_artist);
        }

        // This must follow setContentView, since the bound views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
        mToolbar.setNavigationIcon(R.drawable.g1);
        mToolbar.setTitle(title);
        setSupportActionBar(mToolbar);
        // Retry goes straight to the network request and skips the cache check in loadErrorView.
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqCountry();
            }
        });
        // initView either builds the list right away or starts the cache-or-network path when no
        // chart is loaded yet.
        initView();
        // The native ad is loaded only when this SuperSp flag is set; otherwise mAdContainer stays
        // empty.
        if (SuperSp.isFromFacebook(getApplicationContext())) {
            loadAd();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_play_all:
                // The queue and playback are built from every entry, starting at the first.
                if (mMusicBeanList != null && mMusicBeanList.size() > 0) {
                    // The queue is cleared first, so it holds only this chart afterwards.
                    QueueLab.getQueueLab().clearQueues();
                    QueueLab.getQueueLab().addMusicListToQueue(mMusicBeanList, mMusicBeanList.get(0));
                    YTService.start(this, mMusicBeanList.get(0));
                }
                break;
            case R.id.menu_shuffle:
                if (mMusicBeanList != null && mMusicBeanList.size() > 0) {
                    QueueLab.getQueueLab().clearQueues();
                    // A copy is shuffled: mMusicBeanList, which the adapter shows, keeps the chart's
                    // order.
                    List<MusicBean> list = new ArrayList<>(mMusicBeanList);
                    Collections.shuffle(list);
                    QueueLab.getQueueLab().addMusicListToQueue(list, list.get(0));
                    YTService.start(this, list.get(0));
                }
                break;
            case android.R.id.home:
                finish();
                break;

        }
        // The superclass result is returned even for handled items; for the home item, finish has
        // already been requested.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.top_menu, menu);
        MenuItem shuffleMenu = menu.findItem(R.id.menu_shuffle);
        MenuItem playMenu = menu.findItem(R.id.menu_play_all);
        String type = getIntent().getStringExtra("type");
        // Play all and shuffle act on mMusicBeanList, which the artist list never fills, so both
        // items are hidden there.
        if ("artist_list".equals(type)) {
            shuffleMenu.setVisible(false);
            playMenu.setVisible(false);
        }
        return true;
    }

    private void loadAd() {
        // Every callback is empty, so the ad's outcome changes nothing on this screen.
        new AdmobNativeBanner().load(this, AdmobConfig.AD_NATIVE_SPLASH, mAdContainer, new AmListener() {
            @Override
            public void failed() {
            }

            @Override
            public void success() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    private void initView() {
        // Without a chart, loadErrorView may set DataModule and call back here. The second pass
        // then finds a chart, so the recursion stops after one level.
        if (DataModule.getTopCountry() == null) {
            loadErrorView();
            return;
        }
        mRvContent.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // For an unknown type no branch matches, and setAdapter receives null.
        RecyclerView.Adapter adapter = null;
        String type = getIntent().getStringExtra("type");
        if ("top_songs_list".equals(type)) {
            // The three song types share one adapter class and differ only in which TopCountry
            // list they read. The 0 argument is passed unchanged for each.
            mMusicBeanList = DataModule.getTopCountry().getTop_songs_list();
            adapter = new NewTopListAdapter(this, mMusicBeanList, 0, mMusicItemListener);
        }
        if ("top_mv_list".equals(type)) {
            mMusicBeanList = DataModule.getTopCountry().getTop_mv_list();
            adapter = new NewTopListAdapter(this, mMusicBeanList, 0, mMusicItemListener);
        }
        if ("trending_mv_list".equals(type)) {
            mMusicBeanList = DataModule.getTopCountry().getTrending_mv_list();
            adapter = new NewTopListAdapter(this, mMusicBeanList, 0, mMusicItemListener);
        }
        if ("artist_list".equals(type)) {
            mArtistList = DataModule.getTopCountry().getArtist_list();
            adapter = new ArtistAdapter(this, mArtistList, 0, mArtistListener);
        }
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvContent.setLayoutManager(manager);
        mRvContent.setAdapter(adapter);
    }

    /**
     * Handles taps on song rows. Index positions match the queue because both use the same list.
     */
    private ItemListener<MusicBean> mMusicItemListener = new ItemListener<MusicBean>() {
        // The queue is rebuilt from the whole shown list, with the tapped song as its starting
        // entry, so playback can continue through the rest of the chart.
        @Override
        public void onItemClick(MusicBean bean) {
            // The argument 60 is passed to AdUtil.randomBoolean, which decides whether an
            // interstitial is shown before playback starts.
            if (AdUtil.randomBoolean(60)){
                AdmobInterstitialSingleton.getInstance(NewTopListActivity.this).showInterstitial();
            }
            QueueLab.getQueueLab().clearQueues();
            QueueLab.getQueueLab().addMusicListToQueue(mMusicBeanList, bean);
            YTService.start(NewTopListActivity.this, bean);
        }

        @Override
        public void onFavoriteClick(boolean favorite, MusicBean bean) {
            // When downloads are enabled, this button downloads the song and the favorite flag is
            // ignored. Only otherwise does it save or remove a favorite.
            if (SuperSp.isDownloadEnable(NewTopListActivity.this)){
                DownloadUtil.startDownload(NewTopListActivity.this,bean);
            }else{
                if (favorite) {
                    DBHelper.saveToFavorite(bean);
                } else {
                    DBHelper.deleteFromFavorite(bean);
                }
            }
        }

        @Override
        public void onLoadingClick(LoadState state) {

        }

        @Override
        public void onMoreItemClick(MusicBean bean) {
            // The false argument is passed as given to BottomMoreDialog; the dialog is shown under
            // the tag "dialog".
            BottomMoreDialog.newInstance(bean, false).show(getSupportFragmentManager(),"dialog");
        }
    };

    private ListItemListener mArtistListener = new ListItemListener() {
        @Override
        public void onClick(ArtistBean artistBean) {
            // The artist screen is started before the possible interstitial, the reverse of the
            // order used for song taps.
            NewArtistListActivity.actionStart(artistBean,NewTopListActivity.this);
            if (AdUtil.randomBoolean(60)){
                AdmobInterstitialSingleton.getInstance(NewTopListActivity.this).showInterstitial();
            }
        }
    };

    private void loadErrorView() {
        // Both the error view and the spinner are made visible here. reqCountry then hides the
        // error view, and a successful cache load hides both through initView.
        mRvContent.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // The cache is skipped when it is missing or was saved for another country code. For
        // example, a cache code of "us" with a current code of "de" leads to a network request.
        if (SuperSp.getTopCache() == null || !SuperSp.getCacheCode().equals(SuperSp.getCountryCode())) {
            reqCountry();
        } else {
            try {
                // HTML escaping is disabled on this Gson instance, which only parses the cached
                // text here.
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                TopCountry country = gson.fromJson(SuperSp.getTopCache(), new TypeToken<TopCountry>() {
                }.getType());
                // The cache counts as usable only if it has at least one top song. Otherwise the
                // chart is requested.
                if (country != null && country.getTop_songs_list() != null && country.getTop_songs_list().size() > 0) {
                    DataModule.setTopCountry(country);
                    initView();
                } else {
                    reqCountry();
                }
            } catch (Exception e) {
                // Any parse exception is handled like a missing cache.
                reqCountry();
            }
        }
    }

    private void reqCountry() {
        // While the request runs, only the spinner is visible.
        mErrorView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The stored country code is lowercased and mapped by CountryUtil. The result picks the
        // request body below and forms the Referer URL.
        final String country_code = CountryUtil.getCountryCode(SuperSp.getCountryCode().toLowerCase());
        final String url = "https://charts.youtube.com/" + country_code;
        // The two bodies differ only at the end of chart_params_id. For "global" it stops after
        // weekly%3A0%3A0. For any other code, %3A and the code are appended, so "de" gives
        // ...weekly%3A0%3A0%3Ade.
        String json = "global".equals(country_code) ? "{\"context\":{\"client\":{\"clientName\":\"WEB_MUSIC_ANALYTICS\",\"clientVersion\":\"0.2\",\"hl\":\"en-us\",\"gl\":\"US\",\"experimentIds\":null,\"theme\":\"MUSIC\"},\"capabilities\":{},\"request\":{\"internalExperimentFlags\":[]}},\"browseId\":\"FEmusic_analytics_charts_home\",\"query\":\"chart_params_type=WEEK&perspective=CHART&flags=viral_video_chart&selected_chart=TRACKS&chart_params_id=weekly%3A0%3A0\"}" : "{\"context\":{\"client\":{\"clientName\":\"WEB_MUSIC_ANALYTICS\",\"clientVersion\":\"0.2\",\"hl\":\"en-us\",\"gl\":\"US\",\"experimentIds\":null,\"theme\":\"MUSIC\"},\"capabilities\":{},\"request\":{\"internalExperimentFlags\":[]}},\"browseId\":\"FEmusic_analytics_charts_home\",\"query\":\"chart_params_type=WEEK&perspective=CHART&flags=viral_video_chart&selected_chart=TRACKS&chart_params_id=weekly%3A0%3A0%3A" + country_code + "\"}";
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);
        Headers.Builder builder = new Headers.Builder();
        // These headers are sent with the POST. The Referer carries the same country path as the
        // url variable.
        builder.add("Host", "charts.youtube.com");
        builder.add("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:69.0) Gecko/20100101 Firefox/69.0");
        builder.add("Referer", url);
        builder.add("Content-Type", "application/json");
        builder.add("Cookie", "GPS=1; YSC=YOUR_YSC; PREF=f1=50000000; VISITOR_INFO1_LIVE=YOUR_VISITOR_ID; _ga=YOUR_GA_ID; _gid=YOUR_GID; _gat=1");
        final Headers headers = builder.build();
        // A new OkHttpClient is built on every call, including each Retry tap.
        OkHttpClient client = new OkHttpClient();
        Request.Builder req = new Request.Builder();
        req.url("https://charts.youtube.com/youtubei/v1/browse?alt=json&key=YOUR_API_KEY");
        req.method("POST", body);
        req.headers(headers);
        Request request = req.build();
        // enqueue runs the call off the main thread, so both callbacks route their view changes
        // through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The spinner stops and the error view with Retry shows.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status closes the response and then takes the same path as a network
                // failure.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The body is read completely on the callback thread, before switching to the UI
                // thread.
                final String data = response.body().string();
                // If the activity is finishing, the answer is dropped and the views are left as
                // they are.
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The null check below runs right after this call returns. A chart
                            // therefore counts only if parsing has stored one in DataModule by
                            // then; the success callback is what rebuilds the list.
                            TopChartsUtil.parseTopChartsData(data, country_code, NewTopListActivity.this, new DataListener() {
                                @Override
                                public void success(List<ArtistBean> artistList) {
                                    initView();
                                }
                            });
                            // An answer that holds no chart fails like a failed request.
                            if (DataModule.getTopCountry() == null) {
                                onFailure(call, new IOException("no chart"));
                            }
                        }
                    });

                }
            }
        });
    }

}
