/*
 * Runs the same checks on the top-level runSafely and on RunSafely.runSafely: an ordinary
 * exception returns normally with one WARNING record, while CancellationException and
 * OutOfMemoryError must escape.
 */
package dev.j_a.ide.lsp4j

import java.util.concurrent.CancellationException
import java.util.logging.LogRecord
import java.util.logging.Logger
import java.util.logging.StreamHandler
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

/**
 * Collects every record reaching the root java.util.logging logger from then on; each call adds
 * one more handler, so each caller reads only its own list.
 */
fun capture() = mutableListOf<LogRecord>().also { records ->
    Logger.getLogger("").addHandler(object : StreamHandler() {
        override fun publish(record: LogRecord) = records.plusAssign(record)
    })
}

class RunSafelyTest {
    @Test
    fun logsExceptionsOnly() = listOf(::runSafely, RunSafely::runSafely).forEach {
        val records = capture()
        val e = Exception()
        it { throw e }
        // single() also requires that exactly one record was logged.
        assertEquals("WARNING $e", records.single().let { r -> "${r.level} ${r.thrown}" })
        assertFailsWith<CancellationException> { it { throw CancellationException() } }
        assertFailsWith<OutOfMemoryError> { it { throw OutOfMemoryError() } }
    }
}
