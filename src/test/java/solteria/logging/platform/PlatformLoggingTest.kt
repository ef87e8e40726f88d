/*
 * Checks that entries from the nested suspending and plain contexts both reach the logged message
 * and that the MDC is cleared afterwards.
 */
package solteria.logging.platform

import java.io.*
import kotlinx.coroutines.runBlocking
import org.slf4j.MDC
import solteria.logging.api.*

class PlatformLoggingTest {

    fun testLogsInContext() = with(PlatformLogging) {
        val out = ByteArrayOutputStream().also { System.setOut(PrintStream(it)) }
        val entry = { log(getLogger("app"), LogLevel.WARN, null, LogMessage(MDC.get("a") + MDC.get("b")), listOf(LogEntryAttribute("n", 7))) }
        runBlocking { withLoggingContext(mapOf("a" to "1")) { withNonSuspendableLoggingContext(mapOf("b" to "2"), entry) } }
        // The MDC values "1" and "2" give the message 12, and after runBlocking the key a must be
        // gone again.
        assert("WARN app -n=\"7\"- 12" in "$out" && MDC.get("a") == null)
    }
}
