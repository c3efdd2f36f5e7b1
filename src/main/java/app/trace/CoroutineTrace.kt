package app.trace

/**
 * Creates a stack frame named "_COROUTINE.<caller>" at the position of the given throwable's top frame.
 */
object CoroutineTrace {

    val coroutineTag = "_COROUTINE"

    fun traceOf(e: Throwable, caller: String): StackTraceElement {
        return buildTrace(e, caller)
    }

    fun buildTrace(e: Throwable, caller: String): StackTraceElement {
        // Index 0 is where the throwable was created; an empty stack trace throws here.
        val stackTraceElement: StackTraceElement = e.stackTrace[0 /*skip 0 frames */]
        // The method name is always "_", so only class, file and line vary.
        return StackTraceElement(
            "$coroutineTag.$caller",
            "_",
            stackTraceElement.fileName,
            stackTraceElement.lineNumber
        )
    }
}
