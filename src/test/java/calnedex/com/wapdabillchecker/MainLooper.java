package calnedex.com.wapdabillchecker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.util.function.BooleanSupplier;

/** Runs what other threads (Volley, Picasso) post to the main looper until the condition holds. */
final class MainLooper {

    static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
