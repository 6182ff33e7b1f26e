/*
 * Exercises the static calls of DBHelper against the database the Application opens at start:
 * favourites, history, user folders, folders keyed by type and unique id, and search records.
 * Small builders make MusicBean and Folder rows, and names flattens a folder list to names for
 * order-free checks. The tests rely on DBHelper creating the favourite and history folders on
 * demand. They also rely on repeated saves and creates merging into the existing row instead of
 * adding a new one.
 */
package com.galnolor.youtubeplayer.freelovemusic.database.local;

import com.galnolor.youtubeplayer.freelovemusic.app.AppContext;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.Folder;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.VideoCacheDao;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of DBHelper on the database that the Application opens. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /**
     * Title, channel and thumbnail all derive from the id, so assertions can rebuild expected
     * values from it. For example, id "a" gives "Title a" and "Channel a".
     */
    static MusicBean song(String id) {
        MusicBean music = new MusicBean();
        music.setVideoId(id);
        music.setTitle("Title " + id);
        music.setChannelTitle("Channel " + id);
        music.setThumbnails("https://i.ytimg.com/vi/" + id + "/0.jpg");
        return music;
    }

    /**
     * Leaves the thumbnail unset; callers set it when a test needs one. dbType and uniqueId may be
     * null, as they are for plain user folders.
     */
    static Folder folder(String type, String dbType, String uniqueId, String name) {
        Folder folder = new Folder();
        folder.setFolder_type(type);
        folder.setDb_type(dbType);
        folder.setUnique_id(uniqueId);
        folder.setFolder_name(name);
        return folder;
    }

    /**
     * Keeps the folders' order, but the tests use only size and contains on the result.
     */
    static List<String> names(List<Folder> folders) {
        List<String> names = new ArrayList<>();
        for (Folder folder : folders) {
            names.add(folder.getFolder_name());
        }
        return names;
    }

    @Test
    public void favouritesAndHistory() {
        // The Robolectric application must be the app's own AppContext, or the DAO session checked
        // next would not exist.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        assertTrue(((android.database.sqlite.SQLiteDatabase) AppContext.getDaoSession().getDatabase().getRawDatabase()).isOpen());
        // The database file must exist on disk under the name music-db.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("music-db").exists());

        MusicBean a = song("a");
        assertFalse(DBHelper.isFavoriteVideo(a));
        DBHelper.saveToFavorite(a);
        // Saving the same song twice must still leave a single favourite row, as the size check
        // below confirms.
        DBHelper.saveToFavorite(a);
        assertTrue(DBHelper.isFavoriteVideo(a));
        List<MusicBean> favourites = DBHelper.getVideoByFolder(DBHelper.getFavoriteFolder());
        assertEquals(1, favourites.size());
        assertEquals("Title a", favourites.get(0).getTitle());
        assertEquals("Channel a", favourites.get(0).getChannelTitle());
        // The favourite folder's thumbnail follows the saved song's thumbnail.
        assertEquals(a.getThumbnails(), DBHelper.getFavoriteFolder().getThumbnail());
        DBHelper.deleteFromFavorite(a);
        assertFalse(DBHelper.isFavoriteVideo(a));

        DBHelper.saveToHistory(a);
        DBHelper.saveToHistory(song("b"));
        DBHelper.saveToHistory(a);
        // Three saves of two distinct songs give two history rows, because the repeat of "a" adds
        // no row.
        assertEquals(2, DBHelper.getVideoByFolder(DBHelper.getHistoryFolder()).size());
        // Favourites is empty again after the delete above, and the history saves never land in
        // it.
        assertEquals(0, DBHelper.getVideoByFolder(DBHelper.getFavoriteFolder()).size());
    }

    @Test
    public void userFolders() {
        Folder mine = DBHelper.createUserFolder(folder("FOLDER_TYPE_USER", null, null, "Mine"));
        Folder again = DBHelper.createUserFolder(folder("FOLDER_TYPE_USER", null, null, "Mine"));
        // A second user folder with the same name returns the first folder's id instead of
        // creating a new row.
        assertEquals(mine.getID(), again.getID());
        // Touching the favourite and history folders creates them if absent. The manage count of
        // one below therefore proves that both are left out of the list to manage.
        DBHelper.getFavoriteFolder();
        DBHelper.getHistoryFolder();
        assertEquals(1, DBHelper.getFoldersToManage().size());
        assertEquals("Mine", DBHelper.getFoldersToManage().get(0).getFolder_name());
        List<String> toAdd = names(DBHelper.getFoldersToAddMusic());
        // Songs can be added to the user folder and to favourites, but, going by the count of two,
        // not to history.
        assertEquals(2, toAdd.size());
        assertTrue(toAdd.contains("Mine") && toAdd.contains("Favorites ♥"));

        MusicBean a = song("a");
        DBHelper.saveToFolder(a, mine);
        DBHelper.saveToFolder(song("b"), mine);
        DBHelper.saveToFavorite(a);
        // Deleting the folder must also remove its VideoCache rows, checked by the raw count on
        // MFolderId. The same song saved as a favourite must stay.
        DBHelper.deleteFolder(mine);
        assertEquals(0, DBHelper.getFoldersToManage().size());
        assertEquals(0, DBHelper.getVideoByFolder(mine).size());
        assertEquals(0, AppContext.getDaoSession().getVideoCacheDao().queryBuilder().where(
                VideoCacheDao.Properties.MFolderId.eq(mine.getID())).count());
        assertTrue(DBHelper.isFavoriteVideo(a));
    }

    @Test
    public void databaseAndYoutubeFoldersUpdateTheirRow() {
        Folder mood = DBHelper.createUserFolder(folder("FOLDER_TYPE_DATABASE", "mood", "m1", "Old mood"));
        Folder chart = DBHelper.createUserFolder(folder("FOLDER_TYPE_DATABASE", "top", "c1", "Chart"));
        Folder channel = DBHelper.createUserFolder(folder("FOLDER_TYPE_YOUTUBE", null, "y1", "Old channel"));
        // Same type, db_type and unique id: the existing row's id comes back, and its name becomes
        // "New mood".
        assertEquals(mood.getID(), DBHelper.createUserFolder(folder("FOLDER_TYPE_DATABASE", "mood", "m1", "New mood")).getID());
        Folder chart2 = folder("FOLDER_TYPE_DATABASE", "top", "c2", "Chart");
        chart2.setThumbnail("new.jpg");
        // The top chart is matched even though its unique id changed from c1 to c2, and the stored
        // row takes the new thumbnail.
        assertEquals(chart.getID(), DBHelper.createUserFolder(chart2).getID());
        // This folder type is matched by unique id y1 alone, with db_type null, and takes the new
        // name.
        assertEquals(channel.getID(), DBHelper.createUserFolder(folder("FOLDER_TYPE_YOUTUBE", null, "y1", "New channel")).getID());

        List<Folder> all = DBHelper.getFoldersToManage();
        // Three creates and three updates leave three rows.
        assertEquals(3, all.size());
        List<String> names = names(all);
        assertTrue(names.contains("New mood") && names.contains("New channel"));
        for (Folder folder : all) {
            if ("Chart".equals(folder.getFolder_name())) {
                assertEquals("new.jpg", folder.getThumbnail());
            }
        }
    }

    @Test
    public void searchRecords() {
        DBHelper.saveSearchRecord("rock");
        DBHelper.saveSearchRecord("jazz");
        DBHelper.saveSearchRecord("rock");
        // Repeating "rock" adds no second record, so two remain.
        assertEquals(2, DBHelper.getAllSearchRecords().size());
        DBHelper.deleteSearchRecord("rock");
        assertEquals(1, DBHelper.getAllSearchRecords().size());
        // Deleting by query removes only that query's record.
        assertEquals("jazz", DBHelper.getAllSearchRecords().get(0).getQuery());
        DBHelper.saveSearchRecord("pop");
        // Clearing removes every record, including the one just added.
        DBHelper.deleteAllSearchRecords();
        assertEquals(0, DBHelper.getAllSearchRecords().size());
    }
}
