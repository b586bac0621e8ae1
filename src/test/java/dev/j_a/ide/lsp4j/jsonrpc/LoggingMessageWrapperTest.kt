/*
 * Checks that consume forwards every message and logs it only as the wrapper and logger level
 * allow.
 */
package dev.j_a.ide.lsp4j.jsonrpc

import com.intellij.openapi.diagnostic.Logger
import dev.j_a.ide.lsp4j.capture
import org.eclipse.lsp4j.jsonrpc.messages.Message
import org.eclipse.lsp4j.jsonrpc.messages.NotificationMessage
import org.eclipse.lsp4j.jsonrpc.messages.RequestMessage
import org.eclipse.lsp4j.jsonrpc.messages.ResponseMessage
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class LoggingMessageWrapperTest {
    @Test
    fun logsAndForwardsEveryMessage() {
        val records = capture()
        val logger = Logger.getInstance(javaClass)
        val forwarded = mutableListOf<Message>()
        val messages = listOf(RequestMessage(), ResponseMessage(), NotificationMessage(), object : Message() {})
        val debug = LoggingMessageWrapper(forwarded::add, logger)
        // The logger still has its default level, so FINE is off and this call only forwards.
        debug.consume(messages[0])
        java.util.logging.Logger.getLogger(javaClass.name).level = java.util.logging.Level.FINE
        debug.consume(messages[0])
        // Enabling true logs at WARNING: the response gives "<-" and the notification its text
        // from "{", then the bare Message throws IllegalStateException.
        assertFailsWith<IllegalStateException> { messages.drop(1).forEach(LoggingMessageWrapper(forwarded::add, logger, true)::consume) }
        assertEquals(listOf("FINE ->", "WARNING <-", "WARNING {\n"), records.map { "${it.level} ${it.message.take(2)}" })
        // The bare Message was forwarded before the throw, so forwarding precedes logging.
        assertEquals(listOf(messages[0]) + messages, forwarded)
    }
}
