/*
 * Gives each Robolectric test a local HTTP server on port 8089 that replies from the answers map.
 * A subclass fills answers, drives a screen, waits with await and then checks what was sent
 * through requests. The dispatcher runs on the server's own threads while the test reads and
 * writes both maps from the test thread, so both maps are concurrent. JUnit builds a new instance
 * for every test method, so each test starts with empty maps and a freshly started server.
 */
package com.talviren.ttzc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Answers the app's requests on its base URL's port from {@link #answers} (' stands for "), and keeps the last request of each path. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, String> answers = new ConcurrentHashMap<>();
    protected final Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The leading slash is dropped, so /bankcard/info is stored and looked up as
                // bankcard/info; any query string stays part of that key.
                String path = request.getPath().substring(1);
                requests.put(path, request);
                String body = answers.get(path);
                // A path with no entry in answers gets a 404 with an empty body.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body.replace('\'', '"'));
            }
        });
        // If port 8089 is already taken, start throws and the test fails before its body runs.
        server.start(8089);
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /** Runs the main looper while the io thread's answers land, until done holds. */
    protected static void await(BooleanSupplier done) throws Exception {
        // The wait gives up after 300 rounds, which is about 3 seconds of real sleep, and then the
        // assert below fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
