// Stand-in for the vendor UI library's context helper: resolves a theme colour attribute.
package com.coui.appcompat.contextutil;

import android.content.Context;
import android.content.res.TypedArray;

public final class COUIContextUtil {
    private COUIContextUtil() {
    }

    /** The colour the context's theme gives attribute attr, or def when attr is 0 or unset. */
    public static int getAttrColor(Context context, int attr, int def) {
        if (context == null || attr == 0) {
            return def;
        }
        TypedArray array = context.obtainStyledAttributes(new int[] {attr});
        try {
            return array.getColor(0, def);
        } finally {
            array.recycle();
        }
    }
}
