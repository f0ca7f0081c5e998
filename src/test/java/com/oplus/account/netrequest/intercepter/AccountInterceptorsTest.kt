/*
 * Checks the OkHttp interceptor chain against a local MockWebServer. Each test queues canned
 * responses, posts the text "hello" to /api/login through one shared client, then inspects what
 * the server recorded. The interceptors run in the order they are added, so the gzip step comes
 * after the host config, server key and common response steps. A Method tag on the request lets an
 * @AcIgnoreIntercept annotation on that method switch off the interceptor it names.
 * HostConfigManager is a singleton whose requestedUrls list survives between tests, so setUp
 * clears it first.
 */
package com.oplus.account.netrequest.intercepter

import android.util.Base64
import com.oplus.account.netrequest.annotation.AcIgnoreIntercept
import hostconfig.HostConfigManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import okio.GzipSource
import okio.buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.ServerKeyStore
import java.lang.reflect.Method
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class AccountInterceptorsTest {
    private val server = MockWebServer()
    private val client = OkHttpClient.Builder()
        .addInterceptor(HostConfigInterceptor(null))
        .addInterceptor(ServerKeyInterceptor(null))
        .addInterceptor(CommonResponseInterceptor(null))
        .addInterceptor(GzipRequestInterceptor())
        .build()

    @Before
    fun setUp() {
        HostConfigManager.getInstance().requestedUrls.clear()
        // Port 0 lets the OS pick a free port, and server.url() builds addresses on it, so no test
        // depends on a fixed port.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Never called. Its Method object is passed as the request tag, and its annotation should make
     * the chain skip GzipRequestInterceptor.
     */
    @AcIgnoreIntercept(GzipRequestInterceptor::class)
    fun plainCall() = Unit

    /**
     * With the default null method the request carries no annotated method, and the gzip step
     * applies, as the first test asserts.
     */
    private fun post(method: Method? = null) = client.newCall(
        Request.Builder().url(server.url("/api/login")).tag(Method::class.java, method)
            .post("hello".toRequestBody("text/plain".toMediaType())).build()
    ).execute()

    @Test
    fun bodyIsGzippedAndHostConfigAskedForTheRequestOrigin() {
        server.enqueue(MockResponse().setBody("""{"code":0}"""))
        assertEquals("""{"code":0}""", post().body!!.string())
        val recorded = server.takeRequest()
        assertEquals("gzip", recorded.getHeader("Content-Encoding"))
        assertEquals("hello", GzipSource(recorded.body).buffer().readUtf8())
        // Host config must be asked exactly once, for the server origin ending in "/", not for the
        // full /api/login path.
        assertEquals(listOf(server.url("/").toString()), HostConfigManager.getInstance().requestedUrls)
    }

    @Test
    fun code222WithAKeyStoresItAndResendsOnce() {
        // NO_WRAP keeps a trailing newline out of the Base64 key. The caller sees only the second
        // response's 200, ServerKeyStore holds "k1", and the server counted two requests.
        server.enqueue(MockResponse().setResponseCode(222).setBody(Base64.encodeToString("k1".toByteArray(), Base64.NO_WRAP)))
        server.enqueue(MockResponse().setBody("{}"))
        assertEquals(200, post().code)
        assertEquals("k1", ServerKeyStore.get())
        assertEquals(2, server.requestCount)
    }

    @Test
    fun code222WithoutAKeyIsReturnedReadable() {
        server.enqueue(MockResponse().setResponseCode(222).setBody("ICA="))
        val response = post()
        assertEquals(222, response.code)
        assertEquals("ICA=", response.body!!.string())
        assertEquals(1, server.requestCount)
    }

    @Test
    fun ignoreAnnotationSkipsTheNamedInterceptor() {
        server.enqueue(MockResponse().setBody("{}"))
        post(javaClass.getDeclaredMethod("plainCall")).close()
        val recorded = server.takeRequest()
        assertNull(recorded.getHeader("Content-Encoding"))
        assertEquals("hello", recorded.body.readUtf8())
    }
}
