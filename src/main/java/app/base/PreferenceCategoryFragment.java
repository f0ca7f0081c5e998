/*
 * Builds a new empty preference screen in onCreate, adds one COUIPreferenceCategory to it, and
 * hands that category to subclasses so they can fill it with their own preferences.
 */
package app.base;

import android.os.Bundle;

import com.coui.appcompat.preference.COUIPreferenceCategory;

public abstract class PreferenceCategoryFragment extends ToolbarPreferenceFragment {

    public PreferenceCategoryFragment() {
        super();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen is created fresh here, so the category added next is its only preference when
        // the callback runs.
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(requireContext()));

        COUIPreferenceCategory category = new COUIPreferenceCategory(requireContext(), null);
        getPreferenceScreen().addPreference(category);

        onPreferenceCategoryCreated(category);
    }

    public abstract void onPreferenceCategoryCreated(COUIPreferenceCategory category);
}
