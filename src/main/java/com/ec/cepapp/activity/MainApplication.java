/*
 * Application subclass that sets up app-wide state at startup. Before the base context is
 * attached, it writes default preferences if the shared preferences file is missing, then attaches
 * the context and installs MultiDex. onCreate then pins the font scale to 1, swaps the StrictMode
 * VM policy for an empty one, and starts the Facebook SDK and its app event logging.
 */
package com.ec.cepapp.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.ec.cepapp.model.db.PreferencesStorage;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class MainApplication  extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        adjustFontScale( getApplicationContext(), this.getResources().getConfiguration() );

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A VmPolicy built with no detect calls replaces any earlier VM policy with one that
        // checks nothing.
        StrictMode.setVmPolicy(builder.build());

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

    }

    @Override
    protected void attachBaseContext(Context base) {

        // Uses base because this Application's own context is only attached later, by
        // super.attachBaseContext.
        PreferencesStorage preferencesStorage = new PreferencesStorage(base);
        if(!preferencesStorage.existFile("/data/data/com.ec.cepapp/shared_prefs/com.ec.cepapp_preferences.xml")){
            preferencesStorage.makeDefaultPreferences();
        }

        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Forces the font scale of the given context to 1 so the system font size
     * setting does not change the app's text size.
     */
    public void adjustFontScale(Context context, Configuration configuration) {
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            // With fontScale forced to 1, scaledDensity equals density, so a density of 3.0 gives
            // 3.0 whatever the system font size is.
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            context.getResources().updateConfiguration(configuration, metrics);

        }
    }
}
