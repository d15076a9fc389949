package com.prilania.tranmission.common;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.prilania.tranmission.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: holds the app-wide context, the thread pool that runs the receiver service and
 * each transfer, and the channel and privacy settings read from resources.
 */
public class App extends Application {
    public static Context myContext;
    public static String viterbi_app_channel;
    public static String APP_PRIVACY;
    /**
     * A cached pool gives each task an idle thread or a new one. The endless receiver loop
     * therefore never holds back a transfer. Threads left idle for a minute are dropped.
     */
    public static ExecutorService threadPool = Executors.newCachedThreadPool();
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These statics stay null until this onCreate has run.
        instance = this;
        myContext = this;
        viterbi_app_channel = getString(R.string.viterbi_app_channel);
        APP_PRIVACY = getString(R.string.app_privacy);
        Utils.init(this);
    }
}
