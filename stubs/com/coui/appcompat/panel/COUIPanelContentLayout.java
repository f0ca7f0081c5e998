// Stand-in for the vendor UI library's panel layout: a vertical list with a drag handle on top.
package com.coui.appcompat.panel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class COUIPanelContentLayout extends LinearLayout {
    private final View dragView;

    public COUIPanelContentLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        dragView = new View(context);
        dragView.setBackgroundColor(Color.LTGRAY);
        LayoutParams params = new LayoutParams((int) (32 * density), (int) (4 * density));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = (int) (8 * density);
        params.bottomMargin = (int) (8 * density);
        addView(dragView, params);
    }

    public View getDragView() {
        return dragView;
    }
}
