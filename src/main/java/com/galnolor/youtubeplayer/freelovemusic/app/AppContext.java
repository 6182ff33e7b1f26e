/*
 * Application subclass that, when the process starts, stores the application context in a static
 * field and sets up the local greenDAO database, crash reporting, analytics, ads and the NewPipe
 * extractor. Other code reaches the context and the shared DAO session through static getters.
 * These getters return null or fail until onCreate has run.
 */
package com.galnolor.youtubeplayer.freelovemusic.app;

import android.app.Application;
import android.content.Context;

import com.galnolor.youtubeplayer.freelovemusic.admediation.AdmobManager;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.DaoMaster;
import com.galnolor.youtubeplayer.freelovemusic.database.local.bean.DaoSession;
import com.galnolor.youtubeplayer.freelovemusic.download.Downloader;
import com.galnolor.youtubeplayer.freelovemusic.download.NewPipeSettings;
import com.crashlytics.android.Crashlytics;
import com.umeng.commonsdk.UMConfigure;

import io.fabric.sdk.android.Fabric;

import org.greenrobot.greendao.database.Database;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.utils.Localization;

public class AppContext extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the other setup steps so that any of them can already use
        // getAppContext.
        mContext = getApplicationContext();
        initGreenDao();
        initFabric();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        AdmobManager.initAds(AppContext.this);
        NewPipe.init(getDownloader(), new Localization("us", "en"));
        NewPipeSettings.initSettings(this);
    }

    /*
     **for NewPipe download
     */
    protected Downloader getDownloader() {
        // This method is protected so a subclass can hand NewPipe.init a different downloader.
        return Downloader.init(null);
    }

    public static Context getAppContext() {
        return mContext;
    }

    private void initGreenDao() {
        // Opens or creates the "music-db" database, and keeps its one session in a static field
        // shared by all callers.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "music-db");
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    private static DaoSession daoSession;

    public static DaoSession getDaoSession() {
        // Clearing the session's identity scope makes each caller read entities fresh from the
        // database rather than reuse cached instances.
        daoSession.clear();
        return daoSession;
    }

    private void initFabric() {
        Fabric.with(this, new Crashlytics());
    }
}
