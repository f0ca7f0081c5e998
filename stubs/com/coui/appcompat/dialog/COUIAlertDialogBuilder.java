// Stand-in for the vendor UI library's alert-dialog builder: material's builder (show() gives an
// appcompat AlertDialog); the dialog is always centred, so a configuration change moves nothing.
package com.coui.appcompat.dialog;

import android.content.Context;
import android.content.res.Configuration;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class COUIAlertDialogBuilder extends MaterialAlertDialogBuilder {
    public COUIAlertDialogBuilder(Context context) {
        super(context);
    }

    public void updateGravityWhileConfigChange(Configuration configuration) {
    }
}
