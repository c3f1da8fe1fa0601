/*
 * Checks the order in which the cache manager hands data to its callback under each strategy.
 * AndroidAnnotations background work runs inline, so every callback has fired by the time execute
 * returns. Each run uses one key and records one line per callback in calls: the value plus stored
 * or fresh, or failed plus the exception message.
 */
package fr.zenberel.modules.common.cache;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    /**
     * Public static subclass of the cacheable event type, passed by class to execute; value is the
     * only field the callbacks read back.
     */
    public static class Event extends CacheableEvent {
        final String value;

        Event(String value) {
            this.value = value;
        }
    }

    private final List<String> calls = new ArrayList<String>();
    private CacheManager cache;

    @Before
    public void inline() {
        // Inline executor: without it, the background fetch might not have run when the assertions
        // read calls.
        BackgroundExecutor.setExecutor(Runnable::run);
        cache = CacheManager_.getInstance_(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theStoredCopyComesFirstThenTheFreshOne() {
        run(CacheStrategy.CACHE_THEN_ASYNC, "first", null);
        run(CacheStrategy.CACHE_THEN_ASYNC, "second", null);
        run(CacheStrategy.ASYNC, "third", null);
        // Trace: the first call has nothing stored, so it gives only first fresh; the second finds
        // first stored and delivers it before its own fresh value; ASYNC skips the store and gives
        // only third fresh.
        assertEquals(List.of("first fresh", "first stored", "second fresh", "third fresh"), calls);
    }

    @Test
    public void aFailureReachesTheCallerOnlyWhenNothingWasDelivered() {
        run(CacheStrategy.CACHE_THEN_ASYNC, null, new IOException("down"));
        run(CacheStrategy.ASYNC, "kept", null);
        run(CacheStrategy.CACHE_THEN_ASYNC, null, new IOException("down"));
        // Trace: the first failure has nothing stored to deliver, so it reaches
        // onDataNotRetrieved; ASYNC then stores kept; the second failure is not reported because
        // kept stored was delivered first.
        assertEquals(List.of("failed down", "kept fresh", "kept stored"), calls);
    }

    private void run(CacheStrategy strategy, final String value, final Exception failure) {
        cache.execute("test_key", strategy, Event.class, new CacheManager.AsyncExecutor<Event>() {
            @Override
            public Event execute() throws Exception {
                if (failure != null) {
                    // Thrown from execute so that the manager sees the same kind of failure a real
                    // fetch would raise.
                    throw failure;
                }
                return new Event(value);
            }
        }, new CacheManager.CacheCallback<Event>() {
            @Override
            public void onRetrieveData(Event data, boolean wasInCache) {
                calls.add(data.value + (wasInCache ? " stored" : " fresh"));
            }

            @Override
            public void onDataNotRetrieved(Exception e) {
                calls.add("failed " + e.getMessage());
            }
        });
    }
}
