/*
 * Shows a fixed block of three tip lines. Every constructor sets the same layout, and each bind
 * finds the tips text view in that layout and fills it with the three strings joined by newlines.
 */
package com.oplus.aicallassis.settings.statement;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import statementres.AiCallStrings;
import statementres.LayoutIds;
import statementres.ViewIds;

public final class AiCallSettingsTipsPreference extends Preference {

    public AiCallSettingsTipsPreference(Context context) {
        super(context);
        setLayoutResource(LayoutIds.TIPS_LAYOUT);
    }

    public AiCallSettingsTipsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(LayoutIds.TIPS_LAYOUT);
    }

    public AiCallSettingsTipsPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutResource(LayoutIds.TIPS_LAYOUT);
    }

    public AiCallSettingsTipsPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayoutResource(LayoutIds.TIPS_LAYOUT);
    }

    /**
     * Returns without change when no text view was found, so a layout lacking the tips view still
     * binds.
     */
    private void fillTipsText(TextView tipsTextLayout) {
        if (tipsTextLayout == null) {
            return;
        }
        // A newline follows the third line as well, so the text ends in a line break.
        String tipsText = getContext().getString(AiCallStrings.TIPS_LINE_1) + "\n" +
                getContext().getString(AiCallStrings.TIPS_LINE_2) + "\n" +
                getContext().getString(AiCallStrings.TIPS_LINE_3) + "\n";
        tipsTextLayout.setText(new SpannableStringBuilder(tipsText));
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View view;
        if (holder != null) {
            view = holder.findViewById(ViewIds.TIPS_TEXT);
        } else {
            view = null;
        }
        // A view that is not a TextView is passed as null rather than cast, so it is left
        // untouched.
        fillTipsText(view instanceof TextView ? (TextView)view : null);
    }
}
