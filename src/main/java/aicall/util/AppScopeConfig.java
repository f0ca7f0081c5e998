/*
 * Provides one process-wide coroutine scope instance named AppScope, whose context joins the
 * default dispatcher and exception handler taken from ScopeDomain with a supervisor job.
 */
package aicall.util;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AppScopeConfig implements CoroutineScope {

    public static final AppScopeConfig instance = new AppScopeConfig();

    private AppScopeConfig() {
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Each call builds a fresh context with a new parentless SupervisorJob, so a failing child
        // coroutine does not cancel its siblings.
        return new CoroutineName("AppScope")
                .plus(ScopeDomain.getDefaultDispatcher(Dispatchers.INSTANCE))
                .plus(ScopeDomain.getExceptionHandler())
                .plus(SupervisorKt.SupervisorJob(null));
    }
}
