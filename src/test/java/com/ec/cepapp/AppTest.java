package com.ec.cepapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.ec.cepapp.activity.MainActivity;
import com.ec.cepapp.model.db.VolleySingleton;
import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.facebook.FacebookSdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: starts the backend stand-in (stubs/backend/server.py) on a free port of
 * this machine for each test, points the app at it, and drops the app's singletons afterwards,
 * since Robolectric keeps static fields from one test to the next.
 */
public abstract class AppTest {

    // The Facebook SDK's install ping waits forever for Google's ad service, which never binds
    // under Robolectric; on its default executor (AsyncTask's pool) one thread per test would be
    // lost until the app's own AsyncTasks starve.
    private static final Executor FACEBOOK = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r);
        // Daemon threads, so an install ping still waiting does not keep the test JVM alive after
        // the run.
        t.setDaemon(true);
        return t;
    });

    protected Process standIn;
    protected String backend;

    @Before
    public void startStandIn() throws Exception {
        // A background task of the previous test may have built a singleton again after its end.
        resetApp();
        // Set before the SDK's first use in each test, so its pings never take AsyncTask's pool.
        FacebookSdk.setExecutor(FACEBOOK);
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // stderr is merged into stdout, so a single reader sees the start line and any traceback.
        standIn = new ProcessBuilder("python3", "stubs/backend/server.py", String.valueOf(port))
                .redirectErrorStream(true).start();
        final BufferedReader out = new BufferedReader(new InputStreamReader(standIn.getInputStream(), StandardCharsets.UTF_8));
        String first = out.readLine();
        if (first == null || !first.startsWith("stand-in backend on")) {
            throw new IllegalStateException("stand-in did not start: " + first);
        }
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) { }
            } catch (Exception ignored) { }
        });
        drain.setDaemon(true);
        drain.start();
        backend = "http://localhost:" + port;
        // Set on every run, because the port changes from test to test.
        System.setProperty("cepapp.backend", backend);
    }

    @After
    public void stopStandIn() throws Exception {
        standIn.destroy();
        // Waiting for the process to exit frees its port before the next test starts.
        standIn.waitFor();
        // Lets the app's queued AsyncTasks end before the database goes, so that none opens it again.
        drainAsyncTasks();
        resetApp();
    }

    /**
     * Static singletons survive between Robolectric tests. Here they are closed and set to null so
     * the next getInstance builds fresh ones.
     */
    private static void resetApp() throws Exception {
        MainActivity.isLogging = false;
        Field db = DatabaseClient.class.getDeclaredField("mInstance");
        db.setAccessible(true);
        DatabaseClient client = (DatabaseClient) db.get(null);
        if (client != null) {
            // Closed before the reference is dropped, so no open handle to the old database is
            // left behind.
            client.getAppDatabase().close();
            db.set(null, null);
        }
        Field volley = VolleySingleton.class.getDeclaredField("mInstance");
        volley.setAccessible(true);
        VolleySingleton queue = (VolleySingleton) volley.get(null);
        // The old queue is stopped so it delivers no late answers into the next test.
        if (queue != null) {
            Field requests = VolleySingleton.class.getDeclaredField("requestQueue");
            requests.setAccessible(true);
            ((RequestQueue) requests.get(queue)).stop();
            volley.set(null, null);
        }
    }

    /** Stops the stand-in, so that the app finds its server unreachable. */
    protected void stopServer() throws Exception {
        standIn.destroy();
        standIn.waitFor();
    }

    /** Holds back the app's AsyncTasks (their serial executor) until the returned latch is counted down. */
    protected static CountDownLatch holdAsyncTasks() {
        CountDownLatch hold = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time, so this blocked task holds back every task
        // queued after it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        return hold;
    }

    /** Waits until the app's AsyncTasks queued so far have run (30 s at most); false if they have not. */
    protected static boolean drainAsyncTasks() throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        // On the serial executor this runs only after every earlier task, so it counting down
        // means those tasks have ended.
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        return drained.await(30, TimeUnit.SECONDS);
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds (30 s at most). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for at most 30 s.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Robolectric runs main-looper work only when idled, so Volley's answers would never
            // arrive without this.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met within 30 s");
    }

    /** Sends a request to the stand-in itself (not through the app) and returns the answer. */
    protected String call(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // For codes of 400 and up, getInputStream throws, so the body is read from the error
        // stream instead.
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), StandardCharsets.UTF_8))) {
            StringBuilder b = new StringBuilder();
            // Lines are joined without separators, so checks must not depend on line breaks.
            for (String l; (l = r.readLine()) != null; ) b.append(l);
            return b.toString();
        }
    }

    /** A test's own call: the stand-in's payment check accepts this payment id from now on. */
    protected void acceptPayment(String payid) throws Exception {
        // The payment id is placed in the JSON unescaped, so it must not contain quotes.
        call("/test/accept_payment", "{\"payid\":\"" + payid + "\"}");
    }

    /** A test's own call: the stand-in issues the user a promotional code of one month. Gives the code. */
    protected String issueCode(String key) throws Exception {
        return new JSONObject(call("/test/issue_code", "{\"app_api_key\":\"" + key + "\",\"months\":1}")).getString("codigo");
    }
}
