/*
 * Shows the playlists under the Firestore "mood" document in a two-column grid and loads them 20
 * at a time as the user scrolls. loadData runs a query ordered by update_date descending and
 * appends the returned documents to mPlaylistBeanList. It then stores in nextGroup a query that
 * starts after the last document, so each call continues where the previous one ended.
 * mCurrentPageToken becomes "end" once a short or empty page follows existing items, and after
 * that loadData returns at once. DiscoverAdapter draws the list plus one trailing loading cell,
 * and scrolling that cell into view starts the next load while isLoading is false.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.module.PlaylistBean;
import com.galnolor.youtubeplayer.freelovemusic.view.GridSpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 *  Mood 分类下的所有歌单
 */
public class SpotlightOnViewAllActivity extends BaseActivity {


    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    @BindView(R.id.btn_retry)
    Button mBtnRetry;
    @BindView(R.id.network_error_ll)
    LinearLayout mNetworkErrorLl;


    /**
     * Shared state: loadData only appends to this list and nothing here clears it. The adapter
     * reads its size for the row count and the footer position, and the holders read entries by
     * position.
     */
    private List<PlaylistBean> mPlaylistBeanList = new ArrayList<>();

    DiscoverAdapter mDiscoverAdapter;
    /**
     * firstGroup is used only while nextGroup is still null, that is, until a page with at least
     * one document has arrived.
     */
    Query firstGroup;
    Query nextGroup;

    /**
     * Stays null until the last page is detected. Once it holds PAGE_TOKEN_END, loadData stops
     * issuing queries.
     */
    public String mCurrentPageToken;
    /**
     * Set when a query starts and cleared only after a successful result while the activity is
     * alive. The scroll listener checks it so that many scroll events with the footer visible
     * start a single request.
     */
    private boolean isLoading = false;
    public String PAGE_TOKEN_END = "end";
    /**
     * Both the page size of each query and the threshold for the last page: a page with fewer than
     * 20 documents is treated as the end.
     */
    public final int QUERY_MAX = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_light_all);
        ButterKnife.bind(this);
        //toolbar
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolBar.setNavigationIcon(R.drawable.g1);
        getSupportActionBar().setTitle("Mood");


        // GridLayoutManager is a LinearLayoutManager subclass, so the cast in onScrolled holds
        // with this two-column grid.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the error block with its retry button and hides the spinner.
     */
    private void handleError() {
        mNetworkErrorLl.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_retry)
    public void onViewClicked() {
        mNetworkErrorLl.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        loadData();
    }

    private void loadData() {

        // Once the end token is set, every further call, from scrolling or retry, does nothing.
        if (mCurrentPageToken != null && mCurrentPageToken.equals(PAGE_TOKEN_END)) {
            return;
        }
        FirebaseFirestore dbpl = FirebaseFirestore.getInstance();
        //获取第一次数据请求
        firstGroup = dbpl.collection("music_db_201905").document("mood").collection("playlist_list")
                .limit(QUERY_MAX)
                .orderBy("update_date", Query.Direction.DESCENDING);
        //如果获取第一次数据，则使用第一次数据请求，否者使用第n次数据请求
        Query query = nextGroup == null ? firstGroup : nextGroup;
        isLoading = true;
        query.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    QuerySnapshot querySnapshot = task.getResult();
                    List<DocumentSnapshot> documentSnapshotList = querySnapshot.getDocuments();
                    // The size checked here is the one before this page is appended. For example,
                    // a first page of 20 leaves the token unset. A second page of 7 arrives with
                    // 20 items held, and 7 < 20 marks the end. A short first page, such as 5, does
                    // not mark the end here; the next fetch returns 0 and marks it then.
                    if (SpotlightOnViewAllActivity.this.mPlaylistBeanList.size() != 0
                            && (documentSnapshotList.size() == 0
                            || documentSnapshotList.size() < QUERY_MAX)) {
                        // 没有后续数据的情况
                        mCurrentPageToken = PAGE_TOKEN_END;
                        if (!isFinishing() && mDiscoverAdapter != null) {
                            mDiscoverAdapter.setAllDataLoad();
                        }
                    }
                    // An empty first result shows the error view and returns before the adapter is
                    // created, so the grid stays empty until retry.
                    if (SpotlightOnViewAllActivity.this.mPlaylistBeanList.size() == 0 && documentSnapshotList.size() == 0) {
                        if (!PAGE_TOKEN_END.equals(mCurrentPageToken)) {
                            SpotlightOnViewAllActivity.this.handleError();
                            return;
                        }
                    }
                    for (DocumentSnapshot documentSnapshot : documentSnapshotList) {
                        PlaylistBean playlistBean = documentSnapshot.toObject(PlaylistBean.class);
                        SpotlightOnViewAllActivity.this.mPlaylistBeanList.add(playlistBean);
                    }
                    // Only a non-empty page moves the cursor; otherwise nextGroup keeps starting
                    // after the last document already held.
                    if (documentSnapshotList.size() > 0) {
                        DocumentSnapshot documentSnapshot = documentSnapshotList.get(documentSnapshotList.size() - 1);
                        //获取下一次数据
                        SpotlightOnViewAllActivity.this.nextGroup = dbpl.collection("music_db_201905").document("mood").collection("playlist_list")
                                .limit(QUERY_MAX)
                                .orderBy("update_date", Query.Direction.DESCENDING)
                                .startAfter(documentSnapshot);
                    }

                    // UI updates are skipped if the activity is finishing, so isLoading stays set
                    // in that case.
                    if (!isFinishing()) {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        isLoading = false;
                        initRecyclerView();
                    }
                } else {
                    SpotlightOnViewAllActivity.this.handleError();
                }
            }
        });


    }

    /**
     * The first call installs the adapter, the two-column spacing decoration and the scroll
     * listener, once each; later calls only refresh. When the end was just reached, the refresh is
     * skipped here because setAllDataLoad has already posted one. That posted refresh runs after
     * this callback returns, so it also shows the page appended in loadData.
     */
    private void initRecyclerView() {

        if (mDiscoverAdapter == null) {
            mDiscoverAdapter = new DiscoverAdapter();
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2,
                    getResources().getDimensionPixelOffset(R.dimen.home_item_margin_new), true));
            mRecyclerView.setAdapter(mDiscoverAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // The footer sits at position equal to the list size. With 20 items it is
                    // position 20, so reaching it means the user has scrolled past every loaded
                    // playlist.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition == mPlaylistBeanList.size() && !isLoading) {
                        if (!PAGE_TOKEN_END.equals(mCurrentPageToken)) {
                            loadData();
                        } else if (!mDiscoverAdapter.getAllDataLoad()){
                            mDiscoverAdapter.setAllDataLoad();
                        }
                    }
                }
            });
        } else {
            if (!PAGE_TOKEN_END.equals(mCurrentPageToken)) {
                // A whole page of cells was added, and the footer moved behind it.
                mDiscoverAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Serves two view types: playlist cells at positions 0 to size-1, and a single loading footer
     * at position size.
     */
    private class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int NORMAL_TYPE = 1;
        private int LOADING_TYPE = 2;
        private boolean allDataLoad = false;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == NORMAL_TYPE) {
                View view = LayoutInflater.from(SpotlightOnViewAllActivity.this).inflate(R.layout.spot_playlist_item2, parent, false);
                return new GenresHolder(view);
            }
            View view = LayoutInflater.from(SpotlightOnViewAllActivity.this).inflate(R.layout.list_load_more, parent, false);
            return new LoadViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GenresHolder) {
                ((GenresHolder) holder).bindAlbumData(position);
            } else if (holder instanceof LoadViewHolder) {
                ((LoadViewHolder) holder).bindData(allDataLoad);
            }
        }

        @Override
        public int getItemCount() {
            // An empty list yields zero rows, so a lone footer is never shown.
            if (mPlaylistBeanList.size() == 0) {
                return mPlaylistBeanList.size();
            }
            return mPlaylistBeanList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == mPlaylistBeanList.size()) {
                return LOADING_TYPE;
            }
            return NORMAL_TYPE;
        }

        /**
         * The flag is set at once, but the full refresh is posted to the RecyclerView. It
         * therefore runs after the current callback finishes, so the footer rebinds with its
         * spinner hidden and any items appended meanwhile appear.
         */
        public void setAllDataLoad() {
            allDataLoad = true;
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }

        public boolean getAllDataLoad() {
            return allDataLoad;
        }
    }


    /**
     * Grid cell showing a playlist's title and cover, loaded by Glide. A tap opens that playlist.
     */
    private class GenresHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View root;
        ImageView album;
        TextView type;
        int position;

        GenresHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            album = itemView.findViewById(R.id.iv_cover);
            type = itemView.findViewById(R.id.tv_title);
            // The listener is attached to the R.id.root child, so taps outside it do nothing.
            root.setOnClickListener(this);

        }

        /**
         * The position is remembered so a click opens the playlist that was bound to this cell.
         */
        void bindAlbumData(int position) {
            this.position = position;
            String title = mPlaylistBeanList.get(position).getTitle();
            type.setText(title);
            Glide.with(SpotlightOnViewAllActivity.this).load(mPlaylistBeanList.get(position).getThumbnail()).into(album);
        }

        @Override
        public void onClick(View v) {
            // Opens TopListActivity with the entry at the position stored by the last bind.
            TopListActivity.actionStart(SpotlightOnViewAllActivity.this,mPlaylistBeanList.get(position));
        }
    }

    /**
     * Footer row whose spinner shows while more pages may come.
     */
    private class LoadViewHolder extends RecyclerView.ViewHolder {

        ProgressBar mProgressBar;

        public LoadViewHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.progressBar);
        }

        public void bindData(boolean allDataLoad) {
            // INVISIBLE keeps the footer's space in the grid while hiding the spinner.
            if (allDataLoad) {
                mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
