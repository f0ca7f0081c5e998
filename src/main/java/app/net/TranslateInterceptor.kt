package app.net

import o3.g_2
import okhttp3.Interceptor
import okhttp3.Response

object TranslateInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast throws ClassCastException for any chain that is not g_2.
        val realChain = chain as g_2
        var request = realChain.a()
        val streamAllocation: ConnectionAllocator = realChain.l()

        val reusedConnection = streamAllocation.allocate(
            chain,
            request.method != "GET"
        )


        return realChain.k(
            request,
            streamAllocation,
            reusedConnection
        )
    }

}
