/*
 * Runs a block and logs any ordinary exception as a warning instead of letting it escape.
 */
package dev.j_a.ide.lsp4j

import com.intellij.openapi.diagnostic.Logger

import java.util.concurrent.CancellationException

object RunSafely {
    fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so cancelled work still stops, because the broader
            // Exception catch below would swallow it.
            throw e
        } catch (e: Exception) {
            Logger.getInstance(javaClass).warn("runSafely failed", e)
        }
    }
}
