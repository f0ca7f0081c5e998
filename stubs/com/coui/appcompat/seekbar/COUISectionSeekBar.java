// Stand-in for the vendor UI library's stepped seek bar: a COUISeekBar (one step per unit of max);
// the adaptive vibration flag is only kept.
package com.coui.appcompat.seekbar;

import android.content.Context;
import android.util.AttributeSet;

public class COUISectionSeekBar extends COUISeekBar {
    private boolean adaptiveVibrator;

    public COUISectionSeekBar(Context context) {
        super(context);
    }

    public COUISectionSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableAdaptiveVibrator(boolean enable) {
        adaptiveVibrator = enable;
    }
}
