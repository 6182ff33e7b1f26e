/*
 * Lists the folders that can be managed and deletes them on request. onCreate reads the folders
 * from DBHelper once into mFolderList, which the adapter and the holders share. A tap on a row's
 * delete button removes the folder from the database, then from mFolderList, then notifies the
 * adapter. This order keeps the stored data, the list and the visible rows in step.
 */
package com.galnolor.youtubeplayer.freelovemusic.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.Folder;

import java.util.List;

/**
 * The folders to manage, each with a delete button that removes the folder and its songs.
 */
public class ManageListActivity extends BaseActivity {

    /**
     * Shared by the adapter, for counts and names, and by the holders, for removal. Any change to
     * it must be followed by a matching adapter notification.
     */
    List<Folder> mFolderList;
    ManageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_list);
        Toolbar toolbar = findViewById(R.id.manage_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.manage_list_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read once, so folders changed elsewhere while this screen is open are not shown until it
        // is created again.
        mFolderList = DBHelper.getFoldersToManage();
        mAdapter = new ManageAdapter();
        RecyclerView recyclerView = findViewById(R.id.manage_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ManageAdapter extends RecyclerView.Adapter<ManageHolder> {
        @Override
        public ManageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with false applies its layout params while leaving it to
            // RecyclerView to attach the row.
            View view = LayoutInflater.from(ManageListActivity.this).inflate(R.layout.manage_folder_item, parent, false);
            return new ManageHolder(view);
        }

        @Override
        public void onBindViewHolder(ManageHolder holder, int position) {
            holder.mName.setText(mFolderList.get(position).getFolder_name());
        }

        @Override
        public int getItemCount() {
            return mFolderList.size();
        }
    }

    private class ManageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mName;

        ManageHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.manage_folder_name);
            itemView.findViewById(R.id.manage_folder_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it stays right after earlier rows were removed.
            int position = getAdapterPosition();
            // NO_POSITION is reported while a row is being removed or a layout is pending; a tap
            // then does nothing.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The folder is taken from the list before removal, and the notify call comes after
            // the list shrinks. For example, deleting row 1 of 3 leaves two items, and the rows
            // below move up.
            DBHelper.deleteFolder(mFolderList.get(position));
            mFolderList.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    }
}
