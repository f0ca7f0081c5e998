// Stands in for the AI-unit SDK's scene detail (obfuscated name kept): support state and download state.
package com.oplus.aiunit.core.data;

public class e_2 {
    private final int support;
    private final c_2 download;

    public e_2(int support, c_2 download) {
        this.support = support;
        this.download = download;
    }

    /** Download state of the scene's model. */
    public c_2 b() {
        return download;
    }

    /** 1 = the scene is supported on this device. */
    public int c() {
        return support;
    }
}
