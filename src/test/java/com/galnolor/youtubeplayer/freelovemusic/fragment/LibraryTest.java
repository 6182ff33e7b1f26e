/*
 * Drives the library page of MainActivity and the screens it opens. It covers folder creation
 * through a dialog, the favourites folder with play all and clear, deleting a song through the
 * more dialog after a shuffle, and deleting a folder in ManageListActivity. Each test seeds
 * DBHelper directly, builds the activity, clicks through small helpers and then checks both the
 * visible rows and the database. click idles the main looper after each click so the next
 * ButterKnife click is not dropped. rows lays out a RecyclerView and gathers its texts through
 * Screens.texts.
 */
package com.galnolor.youtubeplayer.freelovemusic.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.youtubeplayer.freelovemusic.R;
import com.galnolor.youtubeplayer.freelovemusic.Screens;
import com.galnolor.youtubeplayer.freelovemusic.activity.FolderActivity;
import com.galnolor.youtubeplayer.freelovemusic.activity.ManageListActivity;
import com.galnolor.youtubeplayer.freelovemusic.database.local.DBHelper;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.Folder;
import com.galnolor.youtubeplayer.freelovemusic.dialog.BottomMoreDialog;
import com.galnolor.youtubeplayer.freelovemusic.main.MainActivity;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;
import com.galnolor.youtubeplayer.freelovemusic.player.QueueLab;
import com.galnolor.youtubeplayer.freelovemusic.player.YTService;
import com.galnolor.youtubeplayer.freelovemusic.sp.SuperSp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library (MyFragment in MainActivity) and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /** ButterKnife re-enables clicks by a post to the main looper, which Robolectric drops between tests. */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        // Sets the private static flag by reflection, so each test starts with clicks enabled
        // whatever the previous test left behind.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static MusicBean song(String id, String title) {
        MusicBean bean = new MusicBean();
        bean.setVideoId(id);
        bean.setTitle(title);
        bean.setChannelTitle("Channel " + id);
        return bean;
    }

    private static Folder userFolder(String name, MusicBean... songs) {
        Folder folder = new Folder();
        folder.setFolder_name(name);
        folder.setFolder_type("FOLDER_TYPE_USER");
        // The folder returned by createUserFolder is the one that goes to saveToFolder, so the
        // songs are saved after the reassignment.
        folder = DBHelper.createUserFolder(folder);
        for (MusicBean song : songs) {
            DBHelper.saveToFolder(song, folder);
        }
        return folder;
    }

    /** Clicks a view (ButterKnife's debounce is re-armed on the main looper) and returns the started screen. */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        // Gives null when the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<String> rows(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // An exact measure and layout make the list bind its rows before their texts are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return Screens.texts(rv);
    }

    private static void createFolder(String name) {
        // Takes the most recent dialog, so this must follow a click on the create-folder row.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.create_folder_name)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void folderMadeInDialogAppearsInLibraryAndDownloadsRowFollowsSetting() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Download is not enabled by default, so the downloads row starts hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rl_download_task).getVisibility());

        click(main, R.id.rl_create_folder);
        createFolder("Road trip");
        assertTrue(rows(main, R.id.rv_playlist).contains("Road trip"));

        click(main, R.id.rl_create_folder);
        // A name of only spaces creates no folder, so both the folder count and the library's row
        // count stay at one.
        createFolder("  ");
        assertEquals(1, DBHelper.getFoldersToManage().size());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_playlist)).getAdapter().getItemCount());

        SuperSp.setShowAd(RuntimeEnvironment.getApplication(), false);
        // The row's visibility is checked on a fresh MainActivity built after the setting changed.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_download_task).getVisibility());
    }

    @Test
    public void favoritesListsSavedSongsAndPlayAllQueuesThem() {
        DBHelper.saveToFavorite(song("v1", "First song"));
        DBHelper.saveToFavorite(song("v2", "Second song"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent open = click(main, R.id.rl_my_favorite);
        assertEquals(FolderActivity.class.getName(), open.getComponent().getClassName());
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class, open).setup().get();
        // The favourite folder's name is the title of the folder screen.
        assertEquals("Favorites ♥", folder.getSupportActionBar().getTitle().toString());
        List<String> rows = rows(folder, R.id.rv_content);
        assertTrue(rows.containsAll(Arrays.asList("First song", "Second song")));

        assertTrue(shadowOf(folder).clickMenuItem(R.id.folder_menu_play_all));
        List<MusicBean> queue = QueueLab.getQueueLab().getQueue();
        assertEquals(2, queue.size());
        // Play all queues both songs and makes the first one current; the service start is checked
        // next.
        assertEquals(queue.get(0), QueueLab.getQueueLab().getCurrentMusic());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(YTService.class.getName(), service.getComponent().getClassName());

        // Clear empties the screen and the folder; play all then has nothing to play.
        assertTrue(shadowOf(folder).clickMenuItem(R.id.folder_menu_clear));
        assertTrue(rows(folder, R.id.rv_content).isEmpty());
        assertTrue(DBHelper.getVideoByFolder(DBHelper.getFavoriteFolder()).isEmpty());
        shadowOf(folder).clickMenuItem(R.id.folder_menu_play_all);
        // With the folder empty, play all starts no service. The earlier start was already taken
        // from the shadow's queue above, so null here means nothing new was started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void deletingThroughMoreDialogRemovesRowAndDatabaseRow() {
        Folder mix = userFolder("Mix", song("v1", "First song"), song("v2", "Second song"), song("v3", "Third"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The rows call here only lays out the library list, so the view holder at position 0
        // exists.
        rows(main, R.id.rv_playlist);
        RecyclerView library = main.findViewById(R.id.rv_playlist);
        // Position 0 is Mix, the only user folder seeded.
        library.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class, open).setup().get();

        // After a shuffle the delete still removes the row that was tapped.
        assertTrue(shadowOf(folder).clickMenuItem(R.id.folder_menu_shuffle));
        rows(folder, R.id.rv_content);
        RecyclerView rv = folder.findViewById(R.id.rv_content);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // Index 1 of the row's texts is taken as the song title; the check below relies on that
        // order.
        String deleted = Screens.texts(row).get(1);
        row.findViewById(R.id.more_iv).performClick();
        shadowOf(getMainLooper()).idle();
        FolderListFragment list = (FolderListFragment) folder.getSupportFragmentManager()
                .findFragmentById(R.id.folder_container);
        // The more icon opens BottomMoreDialog as a child fragment of FolderListFragment under the
        // tag "dialog".
        BottomMoreDialog more = (BottomMoreDialog) list.getChildFragmentManager().findFragmentByTag("dialog");
        more.getView().findViewById(R.id.more_delete_tv).performClick();
        shadowOf(getMainLooper()).idle();

        List<String> left = rows(folder, R.id.rv_content);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertFalse(left.contains(deleted));
        List<MusicBean> saved = DBHelper.getVideoByFolder(mix);
        // The delete removed exactly the tapped song from the database, and the two songs left
        // match the rows on screen.
        assertEquals(2, saved.size());
        for (MusicBean bean : saved) {
            assertTrue(left.contains(bean.getTitle()));
        }
    }

    @Test
    public void folderDeletedInManageListIsGoneWithItsSongs() {
        Folder old = userFolder("Old", song("v1", "First song"));
        DBHelper.saveToFavorite(song("v2", "Second song"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        Intent open = click(controller.get(), R.id.btn_edit);
        ManageListActivity manage = Robolectric.buildActivity(ManageListActivity.class, open).setup().get();
        // The manage list shows user folders only; the favourite seeded above is not in it.
        assertEquals(Arrays.asList("Old"), rows(manage, R.id.manage_rv));
        RecyclerView rv = manage.findViewById(R.id.manage_rv);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.manage_folder_delete).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(DBHelper.getFoldersToManage().isEmpty());
        assertTrue(DBHelper.getVideoByFolder(old).isEmpty());
        // Deleting Old removes its songs but leaves the favourite saved elsewhere.
        assertEquals(1, DBHelper.getVideoByFolder(DBHelper.getFavoriteFolder()).size());
        controller.pause().resume();
        // After a pause and resume, the library list on the main screen shows no rows.
        assertEquals(0, ((RecyclerView) controller.get().findViewById(R.id.rv_playlist)).getAdapter().getItemCount());
    }
}
