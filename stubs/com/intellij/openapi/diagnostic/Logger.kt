// Stand-in for the IDE's Logger: hands on to java.util.logging.
package com.intellij.openapi.diagnostic

import java.util.logging.Level

class Logger(private val logger: java.util.logging.Logger) {
    val isDebugEnabled get() = logger.isLoggable(Level.FINE)
    fun debug(message: String) = logger.log(Level.FINE, message)
    fun warn(message: String, t: Throwable? = null) = logger.log(Level.WARNING, message, t)
    companion object {
        // Uses the bare class name, where IntelliJ prefixes "#".
        fun getInstance(c: Class<*>) = Logger(java.util.logging.Logger.getLogger(c.name))
    }
}
