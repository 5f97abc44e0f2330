package com.calririx.vicloth;

import android.os.Looper;

import com.calririx.vicloth.stub.StubServer;

import org.reactivestreams.Publisher;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Flowable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stub server, started once in-process on a free port; the app's server setting points at it.
 */
public final class TestServer {
    private static StubServer sServer;

    public static synchronized String start() throws IOException {
        if (sServer == null) {
            sServer = StubServer.start(0);
            System.setProperty("vicloth.server", "http://127.0.0.1:" + sServer.port());
        }
        return System.getProperty("vicloth.server");
    }

    /** Runs the main looper, its clock keeping pace, until the app's request (observed on the main thread) has answered. */
    public static <T> T await(Publisher<T> source) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        Flowable.fromPublisher(source).subscribe(result::set, result::set);
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T t = (T) result.get();
        return t;
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * Until closed, the given endpoints (paths below /vicloth/, or file prefixes such as "/Hair/")
     * answer 404, as a request that fails.
     */
    @SuppressWarnings("unchecked")
    public static AutoCloseable failing(String... paths) throws ReflectiveOperationException {
        java.util.Map<String, java.util.Map<String, Object>> routes = new java.util.HashMap<>();
        for (String name : new String[]{"json", "fileRoutes"}) {
            java.lang.reflect.Field field = StubServer.class.getDeclaredField(name);
            field.setAccessible(true);
            routes.put(name, (java.util.Map<String, Object>) field.get(sServer));
        }
        java.util.Map<String, Object> removed = new java.util.HashMap<>();
        for (String path : paths) {
            removed.put(path, routes.get(path.startsWith("/") ? "fileRoutes" : "json").remove(path));
        }
        return () -> removed.forEach((path, route) -> routes.get(path.startsWith("/") ? "fileRoutes" : "json").put(path, route));
    }

    /** The 3D scan zip the stub server keeps for this user, or null (read from its state). */
    @SuppressWarnings("unchecked")
    public static byte[] scan(int userId) throws ReflectiveOperationException {
        java.lang.reflect.Field store = StubServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object state = store.get(sServer);
        java.lang.reflect.Field scans = state.getClass().getDeclaredField("scans");
        scans.setAccessible(true);
        return ((java.util.Map<Integer, byte[]>) scans.get(state)).get(userId);
    }
}
