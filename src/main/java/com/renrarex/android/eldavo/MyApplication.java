/*
 * Sets up process-wide services when the app starts. onCreate turns on crash reporting, installs a
 * log tree and registers this instance with AppContext. It then builds the shared FormRequest
 * component and creates the user session. Next it configures the Parse client against back4app,
 * saves the installation with a sender id in the background, and enables automatic anonymous users
 * with a default ACL. Last, it logs the channels the installation already lists. getInstance and
 * getAppComponent only work once onCreate has run, because both read state set there.
 */
package com.renrarex.android.eldavo;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import api.BoardingCard;
import api.FormRequest;

import base.BaseApplication;

import core.AppContext;

import logging.AppLog;

import session.UserSession;

import java.util.ArrayList;
import java.util.List;

import util.LogTree;
import logging.Logger;

public class MyApplication extends BaseApplication {
    private static final String TAG = MyApplication.class.getSimpleName();
    protected FormRequest appComponent;
    public ArrayList<BoardingCard> items = new ArrayList<>();

    /**
     * Casts whatever AppContext holds, so it relies on onCreate having passed this instance to
     * AppContext.init.
     */
    public static MyApplication getInstance() {
        return (MyApplication) AppContext.get();
    }

    public static FormRequest getAppComponent() {
        return getInstance().appComponent;
    }

    /**
     * Protected so a subclass can supply a different component; getAppComponent returns null until
     * this has run.
     */
    protected void initComponent() {
        appComponent = new FormRequest(false);
    }

    public void onCreate() {
        super.onCreate();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        AppLog.plant(new LogTree());
        AppLog.e("Timber initialized");
        // Must come before initComponent and before anything that calls getInstance, which reads
        // back this registration.
        AppContext.init(this);

        initComponent();

        // Called only to create the session singleton early; the returned instance is discarded.
        UserSession.getInstance();

        // [START Parse]
        // Enable Local Datastore.
        Parse.enableLocalDatastore(this);

        // The local datastore is enabled just above because Parse requires that before initialize.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server("https://parseapi.back4app.com/")

                .build()
        );

        final ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        installation.put("GCMSenderId", getString(R.string.GCMSenderId));
        // The save is asynchronous and failures are only logged, so startup continues even if the
        // installation is never stored.
        installation.saveInBackground(new SaveCallback() {

            @Override
            public void done(ParseException e) {
                Logger.info("back4app", "ParseInstallation.saveInBackground: done");
                if(e!=null) {
                    Logger.info("back4app", e.getMessage());
                    e.printStackTrace();
                }
            }
        });

        ParseUser.enableAutomaticUser();
        final ParseACL defaultACL = new ParseACL();
        // Passing true gives the current user read and write access on newly created objects; the
        // ACL grants nothing else.
        ParseACL.setDefaultACL(defaultACL, true);
        // [END Parse]

        Logger.info("back4app", "installationId: " + ParseInstallation.getCurrentInstallation().getInstallationId());
        Logger.info("back4app", "CHANNELS________________________________BEGIN");
        // Reads the local installation object, so the list may be read before the background save
        // completes; null means no channels, and the counter numbers each entry in the log.
        List<String> channelList = installation.getList("channels");
        if (channelList != null) {
            int cnl_index = 0;
            for (String channelItem : channelList) {
                Logger.info("back4app", String.format("subscribed channes[%d]: %s", cnl_index, channelItem));
                ++cnl_index;
            }
        }
        Logger.info("back4app", "CHANNELS________________________________END");
    }
}
