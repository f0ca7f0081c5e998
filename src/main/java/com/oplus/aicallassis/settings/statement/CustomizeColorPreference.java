/*
 * Lets the title color of a preference row change at run time. setTitleColor stores a color id and
 * calls notifyChanged so the row rebinds. Each bind then resolves that id for an enabled title, or
 * a fixed disabled id otherwise, and sets the result on the title view.
 */
package com.oplus.aicallassis.settings.statement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.coui.appcompat.contextutil.COUIContextUtil;
import com.coui.appcompat.preference.COUIPreference;

import app.resources.ColorIds;

public final class CustomizeColorPreference extends COUIPreference {

    /**
     * Resolved through getAttrColor on every bind with 0 as the fallback; it keeps the default id
     * until setTitleColor changes it.
     */
    private int textColor = ColorIds.DEFAULT_COLOR;

    public CustomizeColorPreference(Context context) {
        super(context);
    }

    public CustomizeColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizeColorPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomizeColorPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void setTitleColor(Integer textColor) {
        // A null color is ignored, so the stored id stays and no rebind is requested.
        if (textColor != null) {
            this.textColor = textColor;
            notifyChanged();
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // A missing holder, item view or title view ends the bind after the base styling.
        if (holder == null) {
            return;
        }
        View itemView = holder.itemView;
        if (itemView == null) {
            return;
        }
        TextView titleText = itemView.findViewById(android.R.id.title);
        if (titleText == null) {
            return;
        }
        if (titleText.isEnabled()) {
            titleText.setTextColor(COUIContextUtil.getAttrColor(titleText.getContext(), textColor, 0));
        } else {
            titleText.setTextColor(COUIContextUtil.getAttrColor(titleText.getContext(), ColorIds.DISABLED_COLOR, 0));
        }
    }
}
