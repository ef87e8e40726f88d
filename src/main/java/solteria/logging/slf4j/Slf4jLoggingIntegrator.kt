/*
 * Binds to SLF4J by inheriting every default method of LoggingIntegrator unchanged.
 */
package solteria.logging.slf4j

class Slf4jLoggingIntegrator : solteria.logging.spi.LoggingIntegrator
