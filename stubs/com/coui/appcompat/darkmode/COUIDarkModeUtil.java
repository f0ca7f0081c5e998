// Stand-in for the vendor UI library's dark-mode helper: night mode from the configuration.
package com.coui.appcompat.darkmode;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public final class COUIDarkModeUtil {
    private COUIDarkModeUtil() {
    }

    public static boolean isNightMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The vendor lets a view opt out of forced dark; there is no forced dark here. */
    public static void setForceDarkAllow(View view, boolean allow) {
    }
}
