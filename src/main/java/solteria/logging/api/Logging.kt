/*
 * Plain data types naming log levels, messages, key-value attributes and loggers.
 */
package solteria.logging.api

enum class LogLevel { TRACE, DEBUG, INFO, WARN, ERROR }

class LogMessage(val text: String)

class LogEntryAttribute(val key: String, val value: Any?)

class Logger(val name: String)
