package com.ec.cepapp.model.db;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the app. Every request to the app's server goes through it.
 * The system property {@code cepapp.backend} (for instance http://localhost:8085) points the
 * server's address at another host; unset, the address stays as the app wrote it.
 */
public class VolleySingleton {

    private static final String SERVER = "https://www.app-backend.example";
    private static final String TAG = "VolleySingleton";
    private static VolleySingleton mInstance;
    private final RequestQueue requestQueue;

    private VolleySingleton(Context context) {
        // Application context, so the queue held by the static instance keeps no activity alive.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                // Read on every request, so setting the property at runtime takes effect for the
                // next one. The path after SERVER is kept and put after the property's value.
                // Other URLs pass through unchanged.
                String backend = System.getProperty("cepapp.backend");
                return backend != null && originalUrl.startsWith(SERVER) ? backend + originalUrl.substring(SERVER.length()) : originalUrl;
            }
        }));
    }

    /**
     * Synchronized so two first callers on different threads can't build two queues.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleySingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Every request shares one tag, so cancel() can drop them all together.
        request.setTag(TAG);
        requestQueue.add(request);
    }

    /**
     * Cancels every pending request of the app; nothing to do before the first request.
     */
    public static void cancel() {
        if (mInstance != null) {
            mInstance.requestQueue.cancelAll(TAG);
        }
    }
}
