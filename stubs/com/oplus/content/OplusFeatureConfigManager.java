// Stand-in for the vendor feature-config service of the OS (not available off-device).
// The features it reports form a settable set, empty by default: a phone, no satellite,
// fold remap not disabled.
package com.oplus.content;

import java.util.HashSet;
import java.util.Set;

public final class OplusFeatureConfigManager {
    private static final OplusFeatureConfigManager INSTANCE = new OplusFeatureConfigManager();
    public final Set<String> features = new HashSet<>();

    public static OplusFeatureConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean hasFeature(String name) {
        return features.contains(name);
    }
}
