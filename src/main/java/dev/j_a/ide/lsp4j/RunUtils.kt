/*
 * Top-level twin of RunSafely.runSafely with the same catch order, but it logs under the RunSafely
 * object's class.
 */
package dev.j_a.ide.lsp4j

import com.intellij.openapi.diagnostic.Logger

import java.util.concurrent.CancellationException

fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.getInstance(RunSafely.javaClass).warn("runSafely failed", e)
    }
}
