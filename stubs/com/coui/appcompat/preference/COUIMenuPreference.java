// Stand-in for the vendor UI library's menu row: an AndroidX ListPreference (a click opens the
// list dialog) that shows its assignment text as the row's summary.
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

public class COUIMenuPreference extends ListPreference {
    private CharSequence assignment;

    public COUIMenuPreference(Context context) {
        super(context);
    }

    public COUIMenuPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAssignment(CharSequence assignment) {
        this.assignment = assignment;
        setSummary(assignment);
    }

    public CharSequence getAssignment() {
        return assignment;
    }
}
