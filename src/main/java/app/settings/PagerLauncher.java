/*
 * Builds intents for the app's settings and policy screens and starts them without letting
 * failures escape. Three private builders pick the host activity and either name the fragment to
 * show in the ":settings:show_fragment" extra or set an intent action. Each builder returns null
 * on a null context or string, and startActivitySafely then does nothing, so a bad call is a
 * silent no-op.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.oplus.aicallassis.settings.base.MutilTranslationPolicyPreferenceActivity;
import com.oplus.aicallassis.settings.base.PublicSettingsPreferenceActivity;
import com.oplus.aicallassis.settings.base.SettingsPreferenceActivity;

import aicall.util.LogUtils;

import privacy.PersonalInfoProtectFragment;
import privacy.UserAgreementFragment;

import app.aicall.translate.VoiceTranslateSettingsFragment;

public final class PagerLauncher {

    public static final PagerLauncher INSTANCE = new PagerLauncher();

    private PagerLauncher() {
    }

    /**
     * The three builders differ only in the target activity and in whether the string becomes the
     * fragment extra or the intent action.
     */
    private static final Intent createMultiTranslationIntent(Context context, String fragmentName) {
        if (context != null && fragmentName != null) {
            Intent intent = new Intent(context, MutilTranslationPolicyPreferenceActivity.class);
            intent.putExtra(":settings:show_fragment", fragmentName);
            return intent;
        }
        return null;
    }

    private static final Intent createPublicSettingsIntent(Context context, String action) {
        if (context != null && action != null) {
            Intent intent = new Intent(context, PublicSettingsPreferenceActivity.class);
            intent.setAction(action);
            return intent;
        }
        return null;
    }

    private static final Intent createSettingsIntent(Context context, String fragmentName) {
        if (context != null && fragmentName != null) {
            Intent intent = new Intent(context, SettingsPreferenceActivity.class);
            intent.putExtra(":settings:show_fragment", fragmentName);
            return intent;
        }
        return null;
    }

    public static final void launchUserAgreement(Context context) {
        startActivitySafely(context, createMultiTranslationIntent(context, UserAgreementFragment.class.getName()));
    }

    public static final void launchSettingsFragment(Context context, String fragmentName) {
        startActivitySafely(context, createSettingsIntent(context, fragmentName));
    }

    public static final void launchPersonalInfoProtect(Context context) {
        startActivitySafely(context, createMultiTranslationIntent(context, PersonalInfoProtectFragment.class.getName()));
    }

    public static final void launchTranslateSettings(Context context) {
        // Goes through PublicSettingsPreferenceActivity by action, not by fragment name.
        startActivitySafely(context, createPublicSettingsIntent(context, "oplus.intent.action.ai_call_translate_settings"));
    }

    /**
     * A null settingType starts nothing; otherwise the type is added as an int extra, so a value
     * of 2 opens the VoiceTranslateSettingsFragment screen with key_voice_setting_type set to 2.
     */
    public static final void launchVoiceSettingType(Context context, Integer settingType) {
        if (settingType != null) {
            Intent intent = createSettingsIntent(context, VoiceTranslateSettingsFragment.class.getName());
            if (intent != null) {
                intent.putExtra("key_voice_setting_type", settingType.intValue());
            }
            startActivitySafely(context, intent);
        }
    }

    /**
     * Any Throwable from the launch is only logged at debug level, so callers get no sign that the
     * screen failed to open.
     */
    public static final void startActivitySafely(Context context, Intent intent) {
        if (context != null && intent != null) {
            try {
                // a non-activity context needs a new task to start an activity
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (Throwable th) {
                LogUtils.debug("ai_call_PagerLauncher", "startActivitySafely, err, " + th.getMessage());
            }
        }
    }
}
