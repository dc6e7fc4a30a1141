/*
 * Helpers shared by the Robolectric tests. awaitGet bridges background networking and the main
 * looper by polling the "AndroidNetworking" log, which gets a line after each answer is posted,
 * and then idling the looper to deliver that answer. goOffline clears the shadow's active network,
 * and ConfigServer answers on loopback at the port of R.string.link_sever.
 */
package enes.playvideo.pureplaytube

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper

import com.sun.net.httpserver.HttpServer

import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

fun app(): App = RuntimeEnvironment.getApplication() as App

/**
 * Runs everything queued on the main looper now, without advancing its clock.
 */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** Waits until the networking stand-in has answered a GET of url, then delivers the answer. */
fun awaitGet(url: String) {
    // Polls every 10 ms and fails with "no answer for url" after 10 seconds.
    val deadline = System.currentTimeMillis() + 10_000
    // The space after the URL keeps a link from matching a longer one: "…/a" does not match a log
    // line for "…/a.json".
    while (ShadowLog.getLogsForTag("AndroidNetworking").none { it.msg.startsWith("GET $url ") }) {
        check(System.currentTimeMillis() < deadline) { "no answer for $url" }
        Thread.sleep(10)
    }
    // The log line is written only after the answer is posted, so idling here delivers it.
    idleMain()
}

fun goOffline() {
    val connectivity = app().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network info, the app sees no connection.
    shadowOf(connectivity).setActiveNetworkInfo(null)
}

/**
 * The config server, on the loopback port of R.string.link_sever, answering each path with its
 * body (404 for others).
 */
class ConfigServer(private val bodies: Map<String, String>) : AutoCloseable {
    val hits = AtomicInteger()
    /**
     * URL.port is -1 when the link names no port, and InetSocketAddress rejects that.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", URL(app().getString(R.string.link_sever)).port), 0)

    init {
        server.createContext("/") { exchange ->
            hits.incrementAndGet()
            val body = bodies[exchange.requestURI.path]?.toByteArray()
            // A length of -1 sends no body with the 404, while a 200 declares the exact byte
            // count.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
    }

    /**
     * stop(0) closes at once without waiting for open exchanges, which frees the port for the next
     * server.
     */
    override fun close() = server.stop(0)
}
