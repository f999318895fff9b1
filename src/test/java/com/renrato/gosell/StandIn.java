package com.renrato.gosell;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.reactivex.Single;
import retrofit2.Response;
import stubs.SignInStandIn;
import stubs.StubServer;

/**
 * Starts the stand-in API once in this JVM and signs in, as runs and tests begin.
 */
public final class StandIn {
    private static StubServer server;

    public static void start() {
        if (server == null) {
            try {
                server = new StubServer(StubServer.PORT);
            } catch (BindException e) {
                // already serving, started from another Robolectric sandbox of this JVM
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        SignInStandIn.signIn(RuntimeEnvironment.getApplication(), "an.partner");
    }

    /** Stops the stand-in; the next start serves the data file afresh. */
    public static void stop() {
        server.stop();
        server = null;
    }

    /**
     * The body of a call made straight to the stand-in, for a test's own setup and checks.
     */
    public static <T> T call(Single<Response<T>> request) {
        return request.blockingGet().body();
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds (10 s at most).
     */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Fires the layout's refresh, as a swipe down does. */
    public static void swipeToRefresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in to a store that the stand-in doesn't know, so that the store's calls fail. */
    public static void signInToUnknownStore() {
        RuntimeEnvironment.getApplication().getSharedPreferences(GoSellApplication.CACHE_NAME, 0).edit()
                .putString(GoSellApplication.KEY_THEME_CONFIGS, "{shopId: 999, colorPrimary: '#000000'}").commit();
    }
}
