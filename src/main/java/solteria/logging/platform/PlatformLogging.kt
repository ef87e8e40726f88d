/*
 * A single shared logging integrator that passes each logger lookup, level check, log write and
 * context change straight to one SLF4J integrator and returns its result.
 */
package solteria.logging.platform

import solteria.logging.api.LogEntryAttribute
import solteria.logging.api.LogLevel
import solteria.logging.api.LogMessage
import solteria.logging.api.Logger
import solteria.logging.slf4j.Slf4jLoggingIntegrator
import solteria.logging.spi.LoggerImplementor
import solteria.logging.spi.LoggingIntegrator
import kotlin.reflect.KClass

// Platform logging backed by the SLF4J integration.
object PlatformLogging : LoggingIntegrator {

    /**
     * Built once when the object is first initialized and shared by every call; this object keeps
     * no other state, so any logger or context state lives in the delegate.
     */
    private val delegate = Slf4jLoggingIntegrator()

    // start <<< DELEGATING METHODS >>>

    override fun getLogger(loggerName: String): Logger =
        delegate.getLogger(loggerName)

    override fun getLogger(kClass: KClass<*>): Logger =
        delegate.getLogger(kClass)

    override fun isLogLevelEnabled(logger: LoggerImplementor, level: LogLevel): Boolean =
        delegate.isLogLevelEnabled(logger, level)

    override fun log(
        logger: LoggerImplementor,
        level: LogLevel,
        cause: Throwable?,
        message: LogMessage,
        attributes: Collection<LogEntryAttribute>
    ) {
        // Arguments keep their order, and a null cause is forwarded as null.
        delegate.log(logger, level, cause, message, attributes)
    }

    /**
     * The map and suspending block are forwarded as given, and the block's result comes back as
     * whatever the delegate returns.
     */
    override suspend fun <T> withLoggingContext(
        contextChangeMap: Map<String, String>,
        block: suspend () -> T
    ): T =
        delegate.withLoggingContext(contextChangeMap, block)

    /**
     * Counterpart for code outside coroutines, with the same map and block forwarded unchanged.
     */
    override fun <T> withNonSuspendableLoggingContext(
        contextChangeMap: Map<String, String>,
        block: () -> T
    ): T =
        delegate.withNonSuspendableLoggingContext(contextChangeMap, block)

    // end <<< DELEGATING METHODS >>>


}
