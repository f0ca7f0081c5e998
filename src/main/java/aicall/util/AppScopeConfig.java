package aicall.util;

import O2.g_2;
import g3.I_2;
import g3.J_2;
import g3.M0_2;
import g3.X_2;

public final class AppScopeConfig implements J_2 {

    public static final AppScopeConfig instance = new AppScopeConfig();

    private AppScopeConfig() {
    }

    /**
     * Builds a new combined value on every call, named "AppScope"; nothing is cached.
     */
    @Override
    public g_2 j() {
        return new I_2("AppScope")
                .H(ScopeDomain.getDefaultDispatcher(X_2.a))
                .H(ScopeDomain.getExceptionHandler())
                .H(M0_2.b(null, 1, null));
    }
}
