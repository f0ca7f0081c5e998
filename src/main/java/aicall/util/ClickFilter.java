/*
 * Debounces clicks through one lazily created shared instance. A call counts as a fast click when
 * it comes within 500 ms of the previous call, and the repeat check also compares the target's
 * hash code.
 */
package aicall.util;

import android.os.SystemClock;

public class ClickFilter {
    private String name = "";

    private boolean enabled = true;

    private long lastClickTime = 0;

    private long currentClickTime = 0;

    private static ClickFilter instance = null;

    private int lastHash = 0;

    public static synchronized ClickFilter getInstance() {
        if (instance == null) {
            instance = new ClickFilter("ClickFilter");
        }

        return instance;
    }

    private ClickFilter(String name) {
        this.name = name;
    }

    public boolean isFastClick() {
        if (!enabled) {
            return false;
        }

        currentClickTime = SystemClock.uptimeMillis();
        // Every call moves lastClickTime forward, filtered or not. Taps at 1000, 1400 and 2000 ms
        // return false, true (400 ms gap) and false (600 ms gap).
        long timeInterval = (currentClickTime - lastClickTime);
        final int MIN_INTERVAL = 500;
        if (timeInterval <= MIN_INTERVAL) {
            lastClickTime = currentClickTime;
            LogUtils.info("ClickFilter", "mName = " + name + " Fliter Click!");
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    public boolean isRepeatClick(Object target) {
        if (target == null) {
            return isFastClick();
        }

        int currentHash = target.hashCode();
        // A target whose hash differs from the last one passes at once and is recorded without
        // touching the click time. A null target or an equal hash falls back to the time check.
        if (currentHash == lastHash) {
            return isFastClick();
        }
        lastHash = currentHash;
        return false;
    }
}
