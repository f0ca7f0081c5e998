// Stand-in for the vendor UI library's preference row: an AndroidX preference that shows its
// assignment text (for example On/Off) at the end of the row.
package com.coui.appcompat.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class COUIPreference extends Preference {
    private CharSequence assignment;

    public COUIPreference(Context context) {
        super(context);
    }

    public COUIPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setAssignment(CharSequence assignment) {
        if (!TextUtils.equals(this.assignment, assignment)) {
            this.assignment = assignment;
            notifyChanged();
        }
    }

    public CharSequence getAssignment() {
        return assignment;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View frame = holder.findViewById(android.R.id.widget_frame);
        if (!(frame instanceof ViewGroup)) {
            return;
        }
        ViewGroup widgetFrame = (ViewGroup) frame;
        TextView text = widgetFrame.findViewWithTag(COUIPreference.class);
        if (text == null) {
            text = new TextView(getContext());
            text.setTag(COUIPreference.class);
            widgetFrame.addView(text);
        }
        text.setText(assignment);
        text.setEnabled(isEnabled());
        widgetFrame.setVisibility(TextUtils.isEmpty(assignment) ? View.GONE : View.VISIBLE);
    }
}
