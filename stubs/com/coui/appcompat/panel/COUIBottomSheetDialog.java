// Stand-in for the vendor UI library's bottom-sheet panel: material's BottomSheetDialog whose
// content sits under a drag handle (getDragableLinearLayout().getDragView()).
package com.coui.appcompat.panel;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class COUIBottomSheetDialog extends BottomSheetDialog {
    private COUIPanelContentLayout panel;

    public COUIBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(View view) {
        panel = new COUIPanelContentLayout(getContext());
        panel.addView(view);
        super.setContentView(panel);
    }

    /** Null until content is set. */
    public COUIPanelContentLayout getDragableLinearLayout() {
        return panel;
    }
}
