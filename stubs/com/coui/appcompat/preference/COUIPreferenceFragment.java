// Stand-in for the vendor UI library's preference fragment: the AndroidX one, whose pages add
// their preferences in onCreate, so onCreatePreferences has nothing to do.
package com.coui.appcompat.preference;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

public abstract class COUIPreferenceFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }
}
