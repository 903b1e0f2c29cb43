/*
 * Helpers for the mesh and cloud tests: db blocks the test thread on a suspend call, waitMesh
 * polls until a condition holds, and stopNodes takes nodes off the air.
 */
package app.nearby

import android.os.Looper
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Runs a suspending database call from a test. */
fun <T> db(block: suspend () -> T): T = runBlocking { block() }

/**
 * The mesh runs on its own threads: polls [condition] in real time for up to 20 s while the main
 * looper runs ([eachTurn] adds what else a test must let run between polls).
 */
fun waitMesh(what: String, eachTurn: () -> Unit = {}, condition: suspend () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!runBlocking { condition() }) {
        // Fails with the wait's name after 20 s; a condition already true returns at once without
        // idling the looper.
        check(System.currentTimeMillis() < end) { "timed out: $what" }
        shadowOf(Looper.getMainLooper()).idle()
        eachTurn()
        Thread.sleep(50)
    }
}

/**
 * Takes a finished test's nodes off the air. Their work still in flight is cancelled first: a HELLO
 * ends in startNearby and would otherwise put a node back on the air for the next test.
 */
fun stopNodes(nodes: List<NearbyManager>) {
    nodes.forEach { it.scope.cancel() }
    nodes.forEach { it.stopNearby() }
}
