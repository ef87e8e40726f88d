/*
 * Forwards log calls to SLF4J loggers fetched by name, mapping levels by enum name, and scopes MDC
 * entries by merging new keys over the current map and later restoring the old map.
 */
package solteria.logging.spi

import kotlinx.coroutines.slf4j.MDCContext
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import org.slf4j.MDC
import org.slf4j.event.Level
import solteria.logging.api.*

typealias LoggerImplementor = Logger

interface LoggingIntegrator {

    fun getLogger(loggerName: String) = Logger(loggerName)

    fun getLogger(kClass: kotlin.reflect.KClass<*>) = Logger(kClass.java.name)

    fun isLogLevelEnabled(logger: LoggerImplementor, level: LogLevel) =
        LoggerFactory.getLogger(logger.name).isEnabledForLevel(Level.valueOf(level.name))

    fun log(logger: LoggerImplementor, level: LogLevel, cause: Throwable?, message: LogMessage, attributes: Collection<LogEntryAttribute>) =
        LoggerFactory.getLogger(logger.name).atLevel(Level.valueOf(level.name)).setCause(cause)
            .apply { attributes.forEach { addKeyValue(it.key, it.value) } }.log(message.text)

    /**
     * MDCContext is built inside the merged scope, so it captures the merged map; the block then
     * runs with that map after the caller's own MDC has already been restored.
     */
    suspend fun <T> withLoggingContext(contextChangeMap: Map<String, String>, block: suspend () -> T) =
        withContext(withNonSuspendableLoggingContext(contextChangeMap) { MDCContext() }) { block() }

    fun <T> withNonSuspendableLoggingContext(contextChangeMap: Map<String, String>, block: () -> T): T {
        val previous = MDC.getCopyOfContextMap().orEmpty()
        MDC.setContextMap(previous + contextChangeMap)
        // The finally restores the prior map even if the block throws.
        return try { block() } finally { MDC.setContextMap(previous) }
    }
}
