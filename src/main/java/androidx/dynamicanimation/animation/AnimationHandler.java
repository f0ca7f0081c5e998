package androidx.dynamicanimation.animation;

import android.os.SystemClock;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

/**
 * Per-thread handler that runs the registered animation callbacks on each Choreographer frame.
 */
class AnimationHandler {
    /**
     * Each thread gets its own handler, so callbacks must be added and removed on the thread that
     * runs its frames.
     */
    public static final ThreadLocal<AnimationHandler> instance = new ThreadLocal<>();
    private final SimpleArrayMap<AnimationFrameCallback, Long> startTimes =
            new SimpleArrayMap<>();
    final ArrayList<AnimationFrameCallback> animationCallbacks =
            new ArrayList<AnimationFrameCallback>();
    private final FrameTicker callbackProvider;
    private FrameScheduler scheduler;
    /**
     * Time of the latest tick, in the uptimeMillis base.
     */
    long lastFrameTime = 0;
    /**
     * When a callback is removed while we're iterating the list, a listener should skip the
     * callback but should not remove it from the list within the iteration. This boolean is set to
     * true when that happens, and the ArrayList is cleaned up when it is safe to clear it.
     */
    private boolean needsCleanup = false;

    AnimationHandler() {
        callbackProvider = new FrameTicker();
    }

    /**
     * Cleans up the animation callback list in case there are nulls in the list. This is done
     * because we can't remove the callbacks as we iterate over the list.
     */
    private void cleanUpList() {
        if (needsCleanup) {
            // Walks backwards so that removing an entry does not shift the indices still to be
            // visited.
            for (int i = animationCallbacks.size() - 1; i >= 0; i--) {
                if (animationCallbacks.get(i) == null) {
                    animationCallbacks.remove(i);
                }
            }
            needsCleanup = false;
        }
    }

    /**
     * Returns the handler for the current thread, creating it on first use.
     */
    public static AnimationHandler getInstance() {
        // Lazily creates the handler for the calling thread.
        if (instance.get() == null) {
            instance.set(new AnimationHandler());
        }
        return instance.get();
    }

    /**
     * Returns whether the start delay of the callback has passed, dropping its entry once it has.
     *
     * @param callback The callback for the animation that is sleeping.
     * @return true if the animation should run, or false otherwise.
     */
    private boolean isCallbackExpired(AnimationFrameCallback callback, long currentTime) {
        Long expendTime = startTimes.get(callback);
        if (expendTime == null) {
            return true;
        }
        // The comparison is strict, so a callback whose start time equals the current time waits
        // one more frame.
        if (expendTime < currentTime) {
            startTimes.remove(callback);
            return true;
        }
        return false;
    }

    /**
     * Register to get a callback on the next frame after the delay.
     */
    public void addAnimationFrameCallback(final AnimationFrameCallback callback, long delay) {
        // A frame is only requested when the list is empty; otherwise onTick keeps rescheduling
        // itself. Nulled entries still count toward the size.
        if (animationCallbacks.size() == 0) {
            getScheduler().scheduleNextFrame();
        }
        // Adding the same callback twice keeps one entry, but a new delay still replaces the
        // stored start time.
        if (!animationCallbacks.contains(callback)) {
            animationCallbacks.add(callback);
        }

        // With a delay of zero or less, no start time is stored and the callback runs on the next
        // frame.
        if (delay > 0) {
            startTimes.put(callback, (SystemClock.uptimeMillis() + delay));
        }
    }

    /**
     * Internally, this is the clock ticking heart beat that will get called on the frame boundaries.
     */
    void doAnimationFrame2(long frameTime) {
        long currentTime = SystemClock.uptimeMillis();
        // size() is read on every pass, so callbacks added during a frame also run in that frame.
        for (int i = 0; i < animationCallbacks.size(); i++) {
            final AnimationFrameCallback callback = animationCallbacks.get(i);
            if (callback == null) {
                continue;
            }
            if (isCallbackExpired(callback, currentTime)) {
                // The boolean result is not used here; callbacks leave only through
                // removeAnimationFrameCallback.
                callback.doAnimationFrame(frameTime);
            }
        }
        // Nulls are compacted only after the loop, because removing them during iteration would
        // skip entries.
        cleanUpList();
    }

    FrameScheduler getScheduler() {
        if (scheduler == null) {
            scheduler = new ChoreographerFrameScheduler(callbackProvider);
        }
        return scheduler;
    }

    public void removeAnimationFrameCallback(AnimationFrameCallback callback) {
        // If the animation never start, it might still be in startTimes so that we want to clean it
        startTimes.remove(callback);
        int id = animationCallbacks.indexOf(callback);
        if (id >= 0) {
            // When we remove the callbacks for events, we null them out but don't remove them.
            // If we're in the middle of processing the callback list, the list size can change.
            // Null-ing out the callback avoids that type of ConcurrentModificationException.
            animationCallbacks.set(id, null);
            needsCleanup = true;
        }
    }

    /**
     * Interface used to get updates on each animation frame from the Choreographer singleton.
     */
    interface AnimationFrameCallback {
        /**
         * Run animation based on the frame time.
         *
         * @param frameTime The frame start time, in the {@link SystemClock#uptimeMillis()} time base.
         */
        boolean doAnimationFrame(long frameTime);
    }

    static abstract class FrameScheduler {
        final FrameTicker provider;

        FrameScheduler(FrameTicker frameTicker) {
            provider = frameTicker;
        }

        abstract void scheduleNextFrame();
    }

    private static class ChoreographerFrameScheduler extends FrameScheduler {
        private final Choreographer choreographer;
        private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                // frameTimeNanos is unused; onTick takes its own time from uptimeMillis instead.
                provider.onTick();
            }
        };

        ChoreographerFrameScheduler(FrameTicker provider) {
            super(provider);
            choreographer = Choreographer.getInstance();
        }

        @Override
        void scheduleNextFrame() {
            // Choreographer callbacks fire once per post, so every frame that is wanted needs its
            // own post.
            choreographer.postFrameCallback(frameCallback);
        }
    }

    class FrameTicker {
        void onTick() {
            lastFrameTime = SystemClock.uptimeMillis();
            doAnimationFrame2(lastFrameTime);
            // The loop stops once the list is empty after cleanup; adding a callback restarts it.
            if (animationCallbacks.size() > 0) {
                getScheduler().scheduleNextFrame();
            }
        }
    }
}
