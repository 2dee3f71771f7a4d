package com.ec.cepapp.model.db.sqlite;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one Room database of the app; every DAO is reached through
 * {@code DatabaseClient.getInstance(context).getAppDatabase()}.
 */
public class DatabaseClient {

    private static DatabaseClient mInstance;
    private final AppDatabase appDatabase;

    /**
     * Application context, so the static instance keeps no activity alive.
     */
    private DatabaseClient(Context context) {
        // ItemLawSearch reads the stored articles on the UI thread, so main-thread queries stay allowed.
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "cepapp_db")
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Synchronized so concurrent first calls can't open two Room instances on the same database
     * file.
     */
    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(context);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
