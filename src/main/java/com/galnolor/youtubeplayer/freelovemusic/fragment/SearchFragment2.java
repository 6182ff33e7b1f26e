package com.galnolor.youtubeplayer.freelovemusic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.SearchRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The search box with its history. A submitted query is saved and its SearchResult shown in a
 * child container that covers the history; Back leaves the results for the box.
 */
public class SearchFragment2 extends Fragment {
    private static final String ARG_SEARCH_KEY = "ARG_SEARCH_KEY";

    private String mKey;
    private EditText mEtSearch;
    private View mHistoryView;
    private View mResultContainer;
    private final List<SearchRecord> mRecords = new ArrayList<>();
    private RecordAdapter mRecordAdapter;

    /**
     * A non-empty key is searched as soon as the view is created.
     */
    public static SearchFragment2 newInstance(String key) {
        SearchFragment2 fragment = new SearchFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mKey = getArguments().getString(ARG_SEARCH_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_box, container, false);
        mEtSearch = v.findViewById(R.id.et_search_box);
        mHistoryView = v.findViewById(R.id.ll_search_box_history);
        mResultContainer = v.findViewById(R.id.search_box_result_container);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search(textView.getText().toString());
                    return true;
                }
                return false;
            }
        });
        v.findViewById(R.id.iv_search_box_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search(mEtSearch.getText().toString());
            }
        });
        v.findViewById(R.id.tv_search_box_clear_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DBHelper.deleteAllSearchRecords();
                loadHistory();
            }
        });

        RecyclerView rvHistory = v.findViewById(R.id.rv_search_box_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecordAdapter = new RecordAdapter();
        rvHistory.setAdapter(mRecordAdapter);
        loadHistory();

        // A restored result page keeps covering the history; the start key is searched only once.
        if (getChildFragmentManager().findFragmentById(R.id.search_box_result_container) != null) {
            showResults(true);
        } else if (savedInstanceState == null) {
            search(mKey);
        }
        return v;
    }

    /**
     * An empty or blank query searches nothing. Saving replaces a record with the same query.
     */
    void search(String query) {
        if (query == null || query.trim().length() == 0) {
            return;
        }
        query = query.trim();
        DBHelper.saveSearchRecord(query);
        loadHistory();
        mEtSearch.setText(query);
        mEtSearch.setSelection(query.length());
        hideKeyboard();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.search_box_result_container, SearchResult.newInstance(query))
                .commit();
        showResults(true);
    }

    /**
     * Leaves the results for the box and returns true; with no results shown returns false, so
     * the activity handles Back.
     */
    public boolean onBackPressed() {
        Fragment result = getChildFragmentManager().findFragmentById(R.id.search_box_result_container);
        if (result == null) {
            return false;
        }
        getChildFragmentManager().beginTransaction().remove(result).commit();
        showResults(false);
        loadHistory();
        return true;
    }

    private void showResults(boolean show) {
        mResultContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        mHistoryView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void loadHistory() {
        mRecords.clear();
        mRecords.addAll(DBHelper.getAllSearchRecords());
        mRecordAdapter.notifyDataSetChanged();
    }

    private void hideKeyboard() {
        Context context = getContext();
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
            }
        }
    }

    /**
     * History rows: a tap searches the query again, the icon deletes that one record.
     */
    private class RecordAdapter extends RecyclerView.Adapter<RecordHolder> {
        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_box_record, parent, false);
            return new RecordHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            holder.mQuery.setText(mRecords.get(position).getQuery());
        }

        @Override
        public int getItemCount() {
            return mRecords.size();
        }
    }

    private class RecordHolder extends RecyclerView.ViewHolder {
        TextView mQuery;

        RecordHolder(View itemView) {
            super(itemView);
            mQuery = itemView.findViewById(R.id.tv_search_box_record);
            ImageView delete = itemView.findViewById(R.id.iv_search_box_record_delete);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    search(mQuery.getText().toString());
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DBHelper.deleteSearchRecord(mQuery.getText().toString());
                    loadHistory();
                }
            });
        }
    }
}
