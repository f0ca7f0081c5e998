/*
 * Chooses the settings fragment from the launching intent's action: one action yields the
 * translate fragment, another the assistant settings fragment, and no intent, no action or any
 * other action yields null.
 */
package com.oplus.aicallassis.settings.base;

import android.content.Intent;

import app.base.BasePreferenceActivity;
import ai.call.settings.AiCallAssistantSettingsFragment;
import app.base.ToolbarPreferenceFragment;
import app.aicall.translate.AiCallTranslateFragment;

public final class PublicSettingsPreferenceActivity extends BasePreferenceActivity {

    @Override
    public ToolbarPreferenceFragment createFragment() {
        Intent intent = getIntent();
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return null;
        }
        // Each case matches the action's hash, and the equals check then confirms the exact
        // string, since different actions can share a hash.
        switch (action.hashCode()) {
            case -1394918903:
                if (action.equals("oplus.intent.action.ai_call_translate_settings")) {
                    return new AiCallTranslateFragment();
                }
                return null;
            case -927761799:
                if (action.equals("oplus.intent.action.ai_call_assistant_settings")) {
                    return new AiCallAssistantSettingsFragment();
                }
                return null;
            default:
                return null;
        }
    }

}
