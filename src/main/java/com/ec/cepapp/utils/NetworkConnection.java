package com.ec.cepapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ec.cepapp.model.db.PreferencesStorage;

/**
 * The device's connection, and whether the data-usage setting (pref_key_use_app: 1 all data,
 * 2 Wi-Fi only) lets the app use it.
 */
public class NetworkConnection {

    /**
     * Null when the service is missing or no network is active; both count as offline.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    public static boolean isOnline(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * True when the current connection may be used: Wi-Fi always, any other network only when the
     * setting allows all data.
     */
    public static boolean updateConnectedFlags(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        // Wi-Fi never depends on the setting.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        // Any value other than 1, an unset one included, means Wi-Fi only.
        return new PreferencesStorage(context).getPreferencesInt("pref_key_use_app") == 1;
    }
}
