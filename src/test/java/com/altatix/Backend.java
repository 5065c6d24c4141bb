package com.altatix;

import com.altatix.stub.StubServer;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The backend stand-in for tests: one server per JVM (Api reads its base URL once), each test
 * giving it its own data. JSON may be written with single quotes.
 */
public final class Backend {

    /**
     * One per JVM because the base URL is set only once, before Api reads it.
     */
    private static StubServer sServer;

    public static StubServer serve(String json) {
        try {
            if (sServer == null) {
                sServer = StubServer.start("{}");
                System.setProperty("altatix.api.baseUrl", sServer.baseUrl());
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Every apostrophe becomes a double quote, so JSON values here cannot contain one.
        sServer.load(json.replace('\'', '"'));
        return sServer;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // 10 s deadline in real time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs callbacks posted to the main looper, where answers from network threads arrive.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Gives the network threads real time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
