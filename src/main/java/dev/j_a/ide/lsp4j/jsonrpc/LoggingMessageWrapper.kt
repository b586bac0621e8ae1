/*
 * Wraps a JSON-RPC message consumer so each message is logged and then passed on unchanged to the
 * delegate. With warnLevel set it logs at warn level, otherwise only when debug is enabled.
 */
package dev.j_a.ide.lsp4j.jsonrpc

import com.intellij.openapi.diagnostic.Logger

import org.eclipse.lsp4j.jsonrpc.MessageConsumer
import org.eclipse.lsp4j.jsonrpc.messages.Message
import org.eclipse.lsp4j.jsonrpc.messages.NotificationMessage
import org.eclipse.lsp4j.jsonrpc.messages.RequestMessage
import org.eclipse.lsp4j.jsonrpc.messages.ResponseMessage

class LoggingMessageWrapper(
    private val delegate: MessageConsumer,
    private val logger: Logger,
    private val warnLevel: Boolean = false
) : MessageConsumer {
    override fun consume(message: Message) {
        try {
            // This check skips building the log string when nothing would be printed.
            if (warnLevel || logger.isDebugEnabled) {
                val prefix = when (message) {
                    is RequestMessage -> "->"
                    is ResponseMessage -> "<-"
                    is NotificationMessage -> ""
                    else -> throw IllegalStateException("Unexpected message type ${message::class.java.simpleName}")
                }
                // trim drops the leading space left by a notification's empty prefix.
                val msg = "$prefix $message".trim()
                if (warnLevel)
                    logger.warn(msg)
                else
                    logger.debug(msg)
            }
        } finally {
            // Forwarding sits in finally, so the delegate still gets the message even if logging
            // throws, including the unexpected-type case.
            delegate.consume(message)
        }
    }
}
