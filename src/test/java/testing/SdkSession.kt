/*
 * Session helpers shared by tests. There is one Backend per test process, started on first use.
 * await turns a callback call into a return value, and configure and fetch both rely on it.
 * configure must run after an account for its key exists and before any call through
 * SelromexSdk.shared.
 */
package testing

import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.sdk.SelromexBuilder
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.selromex.api.ScanApi
import backend.Backend
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The backend stand-in on localhost, with ApiManager's base URL setting pointed at it. */
val backend: Backend by lazy {
    // lazy starts the server once per process, and the property is set right after start, before
    // anything can read it.
    Backend().start().also { System.setProperty("selromex.api.url", it.url) }
}

/**
 * Runs [start], which hands its callback one result, and turns the main looper until the result
 * comes back from the network thread.
 */
fun <T> await(start: ((T) -> Unit) -> Unit): T {
    // A concurrent queue, because the callback may run on a network thread.
    val results = java.util.concurrent.LinkedBlockingQueue<Any?>()
    // A null result is stored as Unit, since LinkedBlockingQueue does not accept null.
    start { results.add(it ?: Unit) }
    val end = System.currentTimeMillis() + 15_000
    // The main looper is idled on each turn so that callbacks posted to it run.
    while (results.isEmpty() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue("no answer within 15 s", results.isNotEmpty())
    // Unit, stored for a null result, is turned back into null.
    @Suppress("UNCHECKED_CAST")
    return results.poll().let { if (it === Unit) null else it } as T
}

/** Configures the SDK with [key] as the host does, and waits for the session to load. */
fun configure(key: String, userName: String = "tester") {
    // This line is read only to start the lazy backend, so its URL property is set before
    // configure.
    backend
    await<Unit> { done ->
        SelromexSdk.configure(RuntimeEnvironment.getApplication(), key = key, onCompletion = { done(Unit) }, builder = SelromexBuilder(userName) {})
    }
}

/** The scan [id] as the backend gives it now. */
fun fetch(id: String): SelromexScan = await { done ->
    SelromexSdk.shared.getKoin().get<ScanApi>().fetchScan(id, { throw AssertionError(it.name) }, done)
}
