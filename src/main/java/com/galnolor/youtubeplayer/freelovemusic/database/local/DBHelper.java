/*
 * Static persistence helpers over the greenDAO session from AppContext: folders live in FolderDao,
 * each saved song is a VideoCache row tied to its folder through MFolderId, and search queries
 * live in SearchRecordDao. The History and Favorites folders are found by fixed name and USER type
 * and created on first use, so any getter or save that touches them may insert a folder. Songs go
 * in as MusicBean, are stored as VideoCache and come back converted to MusicBean.
 */
package com.galnolor.youtubeplayer.freelovemusic.database.local;

import com.galnolor.youtubeplayer.freelovemusic.app.AppContext;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.Folder;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.FolderDao;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.SearchRecord;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.SearchRecordDao;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.VideoCache;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.VideoCacheDao;
import com.galnolor.youtubeplayer.freelovemusic.module.MusicBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBHelper {
    /**
     * Finds or stores a folder according to its type string. A USER folder is matched on name, and
     * an existing match is returned as is, ignoring the passed object. DATABASE and YOUTUBE
     * folders are upserted: the passed object takes the stored row's ID and overwrites that row.
     * Any other type returns null. builder.unique() gives one match or null, and greenDAO throws
     * when more than one row matches.
     */
    public static Folder createUserFolder(Folder folder) {
        Folder newFolder;
        if (folder.getFolder_type().equals("FOLDER_TYPE_USER")) {
            FolderDao dao = AppContext.getDaoSession().getFolderDao();
            QueryBuilder<Folder> builder = dao.queryBuilder();
            builder.where(FolderDao.Properties.Folder_name.eq(folder.getFolder_name()),
                    FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER"));
            newFolder = builder.unique();
            if (newFolder == null) {
                // A fresh random ID replaces any ID the caller already set before the insert.
                folder.setID(UUID.randomUUID().toString());
                dao.insert(folder);
                return folder;
            } else {
                return newFolder;
            }
        } else if (folder.getFolder_type().equals("FOLDER_TYPE_DATABASE")) {
            FolderDao dao = AppContext.getDaoSession().getFolderDao();
            QueryBuilder<Folder> builder = dao.queryBuilder();
            // spotlight and mood folders are matched by unique id, the rest by name
            if (folder.getDb_type().equals("spotlighton") || folder.getDb_type().equals("mood")) {
                builder.where(FolderDao.Properties.Unique_id.eq(folder.getUnique_id()),
                        FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_DATABASE"));
            } else {
                builder.where(FolderDao.Properties.Folder_name.eq(folder.getFolder_name()),
                        FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_DATABASE"));
            }
            newFolder = builder.unique();
            if (newFolder == null) {
                folder.setID(UUID.randomUUID().toString());
                dao.insert(folder);
                return folder;
            } else {
                // Reusing the stored ID makes update() overwrite the existing row, so saving the
                // same unique id twice changes one row instead of adding a second.
                folder.setID(newFolder.getID());
                dao.update(folder);
                return folder;
            }
        } else if (folder.getFolder_type().equals("FOLDER_TYPE_YOUTUBE")) {
            FolderDao dao = AppContext.getDaoSession().getFolderDao();
            QueryBuilder<Folder> builder = dao.queryBuilder();
            builder.where(FolderDao.Properties.Unique_id.eq(folder.getUnique_id()),
                    FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_YOUTUBE"));
            newFolder = builder.unique();
            if (newFolder == null) {
                folder.setID(UUID.randomUUID().toString());
                dao.insert(folder);
                return folder;
            } else {
                folder.setID(newFolder.getID());
                dao.update(folder);
                return folder;
            }
        }
        // Reached for any type string other than the three handled above.
        return null;
    }

    /**
     * Builds the Favorites folder and passes it through createUserFolder, which replaces the
     * preset ID on insert or returns an already stored Favorites folder instead; times are kept as
     * millisecond strings.
     */
    private static Folder createFavoriteFolder() {
        Folder folder = new Folder();
        folder.setID(UUID.randomUUID().toString());
        folder.setFolder_name("Favorites ♥");
        folder.setCreate_time("" + System.currentTimeMillis());
        folder.setUpdate_time("" + System.currentTimeMillis());
        folder.setFolder_type("FOLDER_TYPE_USER");
        return createUserFolder(folder);
    }

    /**
     * Same as createFavoriteFolder but named History, the name that getHistoryFolder and
     * getFoldersToAddMusic match on.
     */
    private static Folder createHistoryFolder() {
        Folder folder = new Folder();
        folder.setID(UUID.randomUUID().toString());
        folder.setFolder_name("History");
        folder.setCreate_time("" + System.currentTimeMillis());
        folder.setUpdate_time("" + System.currentTimeMillis());
        folder.setFolder_type("FOLDER_TYPE_USER");
        return createUserFolder(folder);
    }

    /**
     * Adds a song to a folder at most once: the (folder ID, video ID) pair is checked first and a
     * row is inserted only when absent. The folder thumbnail is set to this song's even when the
     * song was already present, so the folder shows the most recently saved song.
     */
    public static void saveToFolder(MusicBean music, Folder folder) {
        VideoCacheDao dao = AppContext.getDaoSession().getVideoCacheDao();
        VideoCache video = new VideoCache(music);

        QueryBuilder<VideoCache> builder = dao.queryBuilder();
        builder.where(VideoCacheDao.Properties.MFolderId.eq(folder.getID()),
                VideoCacheDao.Properties.MVideoId.eq(video.getMVideoId()));
        VideoCache videoCache = builder.unique();
        if (videoCache == null) {
            video.setMFolderId(folder.getID());
            dao.insert(video);
        }
        folder.setThumbnail(music.getThumbnails());
        updateFolder(folder);
    }

    public static void updateFolder(Folder folder) {
        // A folder without an ID has no row to update, so nothing is written for it.
        if (folder.getID() != null) {
            FolderDao dao = AppContext.getDaoSession().getFolderDao();
            dao.update(folder);
        }
    }

    /**
     * Gets or creates History, then adds the song; a repeated song is not inserted again but still
     * becomes the folder thumbnail.
     */
    public static void saveToHistory(MusicBean music) {
        Folder folder = getHistoryFolder();
        saveToFolder(music, folder);
    }

    public static void saveToFavorite(MusicBean music) {
        Folder folder = getFavoriteFolder();
        saveToFolder(music, folder);
    }

    /**
     * Videos are removed before the folder row, but deleteAllVideo only removes them for USER
     * folders, so other folder types keep their VideoCache rows.
     */
    public static void deleteFolder(Folder folder) {
        FolderDao folderDao = AppContext.getDaoSession().getFolderDao();

        deleteAllVideo(folder);

        folderDao.deleteByKey(folder.getID());
    }

    /**
     * Removes the one VideoCache row matching folder and video ID; nothing happens when the song
     * is not in the folder.
     */
    public static void deleteVideoFromFolder(MusicBean music, Folder folder) {
        VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
        QueryBuilder<VideoCache> queryBuilder = videoCacheDao.queryBuilder();
        queryBuilder.where(VideoCacheDao.Properties.MFolderId.eq(folder.getID()),
                VideoCacheDao.Properties.MVideoId.eq(music.getVideoId()));
        VideoCache video = queryBuilder.unique();
        if (video != null) {
            videoCacheDao.delete(video);
        }
    }

    /**
     * getFavoriteFolder creates the Favorites folder if it is missing, even though this call only
     * deletes.
     */
    public static void deleteFromFavorite(MusicBean music) {
        Folder folder = getFavoriteFolder();
        deleteVideoFromFolder(music, folder);
    }

    public static void deleteAllVideo(Folder folder) {
        if (folder.getFolder_type().equals("FOLDER_TYPE_USER")) {
            VideoCacheDao videoCacheDao = AppContext.getDaoSession().getVideoCacheDao();
            QueryBuilder<VideoCache> queryBuilder = videoCacheDao.queryBuilder();
            queryBuilder.where(VideoCacheDao.Properties.MFolderId.eq(folder.getID()));

            // deleteInTx removes all listed rows in one transaction, so a failure leaves none of
            // them deleted.
            videoCacheDao.deleteInTx(queryBuilder.list());
        }

    }

    /**
     * Looks History up by fixed name and USER type and creates it on first call, so callers get a
     * folder back rather than null.
     */
    public static Folder getHistoryFolder() {
        Folder folder;
        FolderDao dao = AppContext.getDaoSession().getFolderDao();
        QueryBuilder<Folder> builder = dao.queryBuilder();
        builder.where(FolderDao.Properties.Folder_name.eq("History"),
                FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER"));
        folder = builder.unique();
        if (folder == null) {
            folder = createHistoryFolder();
        }
        return folder;
    }

    /**
     * Same lookup for Favorites; the name must match createFavoriteFolder's string exactly, heart
     * character included.
     */
    public static Folder getFavoriteFolder() {
        Folder folder;
        FolderDao dao = AppContext.getDaoSession().getFolderDao();
        QueryBuilder<Folder> builder = dao.queryBuilder();
        builder.where(FolderDao.Properties.Folder_name.eq("Favorites ♥"),
                FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER"));
        folder = builder.unique();
        if (folder == null) {
            folder = createFavoriteFolder();
        }
        return folder;
    }

    /**
     * Converts each VideoCache of the folder to a MusicBean in query order; a folder with no songs
     * yields an empty list, not null.
     */
    public static List<MusicBean> getVideoByFolder(Folder folder) {
        VideoCacheDao dao = AppContext.getDaoSession().getVideoCacheDao();
        QueryBuilder<VideoCache> builder = dao.queryBuilder();
        builder.where(VideoCacheDao.Properties.MFolderId.eq(folder.getID()));
        List<VideoCache> videoCaches = builder.list();
        List<MusicBean> musics = new ArrayList<>();
        if (videoCaches != null) {
            for (int i = 0; i < videoCaches.size(); i++) {
                MusicBean m = new MusicBean(videoCaches.get(i));
                musics.add(m);
            }
        }
        return musics;
    }

    /**
     * Every USER folder except History, so Favorites is included among the targets.
     */
    public static List<Folder> getFoldersToAddMusic() {
        FolderDao dao = AppContext.getDaoSession().getFolderDao();
        QueryBuilder<Folder> builder = dao.queryBuilder();
        builder.where(FolderDao.Properties.Folder_name.notEq("History"),
                FolderDao.Properties.Folder_type.eq("FOLDER_TYPE_USER"));

        return builder.list();
    }

    public static List<Folder> getFoldersToManage() {
        FolderDao dao = AppContext.getDaoSession().getFolderDao();
        QueryBuilder<Folder> builder = dao.queryBuilder();
        // Excludes by name only, with no type filter, so DATABASE and YOUTUBE folders are returned
        // too.
        builder.where(FolderDao.Properties.Folder_name.notIn("Favorites ♥", "History"));
        return builder.list();
    }

    /**
     * Takes the first row of a query with no ordering, or returns null when the folder is empty.
     */
    public static MusicBean getOneMusicFromFolder(Folder folder) {
        VideoCacheDao dao = AppContext.getDaoSession().getVideoCacheDao();
        QueryBuilder<VideoCache> builder = dao.queryBuilder();
        builder.where(VideoCacheDao.Properties.MFolderId.eq(folder.getID()));
        List<VideoCache> videoCaches = builder.list();
        MusicBean music = null;
        if (videoCaches != null && videoCaches.size() != 0) {
            music = new MusicBean(videoCaches.get(0));
        }
        return music;
    }

    /**
     * Checks for a Favorites row with this video ID; calling it creates the Favorites folder if
     * none exists yet.
     */
    public static boolean isFavoriteVideo(MusicBean music) {
        VideoCacheDao dao = AppContext.getDaoSession().getVideoCacheDao();
        QueryBuilder<VideoCache> builder = dao.queryBuilder();
        builder.where(VideoCacheDao.Properties.MFolderId.eq(DBHelper.getFavoriteFolder().getID()),
                VideoCacheDao.Properties.MVideoId.eq(music.getVideoId()));
        VideoCache video = builder.unique();
        if (video != null) {
            return true;
        }
        return false;
    }

    public static List<SearchRecord> getAllSearchRecords() {
        SearchRecordDao dao = AppContext.getDaoSession().getSearchRecordDao();
        return dao.loadAll();
    }

    /**
     * insertOrReplace overwrites a row with the same key instead of failing on it.
     */
    public static void saveSearchRecord(String query) {
        SearchRecordDao dao = AppContext.getDaoSession().getSearchRecordDao();
        SearchRecord record = new SearchRecord(query);
        dao.insertOrReplace(record);
    }

    public static void deleteSearchRecord(String query) {
        SearchRecordDao dao = AppContext.getDaoSession().getSearchRecordDao();
        dao.deleteByKey(query);
    }

    public static void deleteAllSearchRecords() {
        SearchRecordDao dao = AppContext.getDaoSession().getSearchRecordDao();
        dao.deleteAll();
    }

    /**
     * Picks a uniformly random song from History, or returns null when History is empty.
     */
    public static MusicBean getRandomFromHistory() {
        MusicBean music = null;
        Folder folder = getHistoryFolder();
        VideoCacheDao dao = AppContext.getDaoSession().getVideoCacheDao();
        QueryBuilder<VideoCache> builder = dao.queryBuilder();
        builder.where(VideoCacheDao.Properties.MFolderId.eq(folder.getID()));
        List<VideoCache> videoCaches = builder.list();
        if (videoCaches != null && videoCaches.size() != 0) {
            // nextInt(size) yields 0 to size-1; with 3 cached songs the index is 0, 1 or 2.
            int position = new Random().nextInt(videoCaches.size());
            music = new MusicBean(videoCaches.get(position));
        }
        return music;

    }
}
