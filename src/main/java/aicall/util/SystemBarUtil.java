/*
 * Makes a window's status and navigation bars transparent and chooses light or dark status-bar
 * icons from the night-mode state. It can also insert a status-bar-height placeholder view at the
 * top of an AppBarLayout. The placeholder's height comes from the window insets, or from the
 * platform dimension when the inset is zero.
 */
package aicall.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.coui.appcompat.darkmode.COUIDarkModeUtil;
import com.google.android.material.appbar.AppBarLayout;

public final class SystemBarUtil {

    public static final SystemBarUtil instance = new SystemBarUtil();

    private SystemBarUtil() {
    }

    /**
     * The view matches its parent's width. A height of 0 falls back to the system status bar
     * dimension.
     */
    private static final View createStatusBarView(Context context, int statusBarHeight) {
        if (context == null) {
            return null;
        }

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Id that marks the status bar placeholder view
        imageView.setId(999);
        ViewGroup.LayoutParams layoutParams;
        // An inset of 0 yields a view sized from the platform status_bar_height dimension instead
        // of a zero-height view.
        if (statusBarHeight == 0) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(imageView.getContext()));
        } else {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        }
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    private static final int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        Resources resources = context != null ? context.getResources() : null;
        if (resources == null) {
            return 0;
        }
        // getIdentifier returns 0 when the dimension is not found, so the height then stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    public static final boolean isGestureNavMode(Context context) {
        boolean isGestureNavMode = false;
        if (context == null) {
            return false;
        }
        int mode = Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0);
        // Only the value 2 is treated as gesture navigation. A missing setting defaults to 0,
        // which gives false.
        if (mode == 2) {
            isGestureNavMode = true;
        }
        return isGestureNavMode;
    }

    public static final void applyTransparentSystemBars(Window window) {
        if (window == null) {
            return;
        }
        boolean isDarkMode = COUIDarkModeUtil.isNightMode(window.getContext());
        boolean isGestureNavMode = isGestureNavMode(window.getContext());

        Log.d("SystemBarUtil", "setSystemBar: isDarkMode=" + isDarkMode + ", isGestureNavMode=" + isGestureNavMode);
        // One of two preset flag sets is chosen by navigation mode. Dark mode then clears the
        // light-status-bar bit and light mode sets it, so the icons stay readable against the
        // transparent bar.
        int flags = (isGestureNavMode) ? 5632 : 5120;
        int decorVisibility = isDarkMode ? (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The window must draw its own bar backgrounds for the zero colors and disabled contrast
        // below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(decorVisibility);
        window.setNavigationBarContrastEnforced(false);
        window.setNavigationBarColor(0);
        window.setStatusBarContrastEnforced(false);
        window.setStatusBarColor(0);
    }

    public static final void addStatusBarPlaceholder(AppBarLayout appBarLayout, Insets statusBarInsets) {
        if (appBarLayout == null) {
            return;
        }
        if (statusBarInsets == null) {
            return;
        }
        int statusBarHeight = statusBarInsets.top;

        View view = createStatusBarView(appBarLayout.getContext(), statusBarHeight);
        // Checking the first child's id for 999 keeps repeated calls from stacking several
        // placeholders at index 0.
        if (view != null && appBarLayout.getChildAt(0).getId() != 999) {
            appBarLayout.addView(view, 0, view.getLayoutParams());
        }
    }
}
