// Stand-in for the vendor UI library's snackbar: a material Snackbar with one action.
package com.coui.appcompat.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class COUISnackBar {
    private final Snackbar snackbar;

    private COUISnackBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static COUISnackBar make(View view, String text, int durationMs) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        snackbar.setDuration(durationMs);
        return new COUISnackBar(snackbar);
    }

    public void setOnAction(int textRes, View.OnClickListener listener) {
        snackbar.setAction(textRes, listener);
    }

    public void show() {
        snackbar.show();
    }
}
