// Stands in for the AI-unit toolkit's static facade (obfuscated name kept). Its answers come from
// the public static fields, which tests and examples set; reset() restores the ready defaults.
package com.oplus.aiunit.toolkits;

import android.content.Context;

import com.oplus.aiunit.core.data.c_2;
import com.oplus.aiunit.core.data.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import callback.SwitchCallback;

public final class a_2 {
    /** On-device privacy agreed (p). */
    public static volatile boolean privacyAgreed;
    /** Agreement / detect state of a scene (g(..).c()); 906 = not agreed, 12 = offline. */
    public static volatile int agreementState;
    /** Detect supported (g(..).e()). */
    public static volatile boolean detectSupported;
    /** Scene support (k(..).c()); 1 = supported. */
    public static volatile int supportState;
    /** Scene download state (k(..).b()). */
    public static volatile c_2 downloadState;
    /** Last provision time (i); 0 = IPC error. */
    public static volatile long lastProvision;
    /** Answer of the config update (d) and of the privacy guide (v). */
    public static volatile int switchResult;
    /** State the downloader reports for a query; 4 = downloading. */
    public static volatile int queryState;
    /** Outcome of a started download: 0 success, -1 cancel, any other value a failure code. */
    public static volatile int downloadOutcome;
    /** Unit supported (r). */
    public static volatile boolean unitSupported;
    /** Calls of the notice guide (t). */
    public static final List<Integer> noticeGuideCalls = new ArrayList<>();

    static {
        reset();
    }

    private a_2() {
    }

    public static void reset() {
        privacyAgreed = true;
        agreementState = 0;
        detectSupported = true;
        supportState = 1;
        downloadState = c_2.DOWNLOAD_NONE;
        lastProvision = 1L;
        switchResult = 1;
        queryState = 0;
        downloadOutcome = 0;
        unitSupported = true;
        noticeGuideCalls.clear();
    }

    /** The answer of g(): detect/agreement state, its entries and detect support. */
    public static final class SceneState {
        public int c() {
            return agreementState;
        }

        public Collection<?> b() {
            return Arrays.asList(agreementState, detectSupported);
        }

        public boolean e() {
            return detectSupported;
        }
    }

    public static boolean r(Context context, String scene) {
        return unitSupported;
    }

    public static SceneState g(Context context, String scene) {
        return new SceneState();
    }

    public static e_2 k(Context context, String scene) {
        return new e_2(supportState, downloadState);
    }

    public static boolean p(Context context) {
        return privacyAgreed;
    }

    public static long i(Context context) {
        return lastProvision;
    }

    /** Config update: answers switchResult. */
    public static void d(Context context, boolean force, SwitchCallback callback) {
        callback.onSwitch(switchResult);
    }

    /** Privacy guide: answers switchResult; 1 also agrees the privacy. */
    public static void v(Context context, SwitchCallback callback) {
        if (switchResult == 1) {
            privacyAgreed = true;
            if (agreementState == 906) {
                agreementState = 0;
            }
        }
        callback.onSwitch(switchResult);
    }

    /** Notice guide: only recorded. */
    public static void t(Context context, int type) {
        noticeGuideCalls.add(type);
    }
}
