package app.trace

/**
 * Builds artificial stack frames labelled by the marker class names.
 */
class CallerTrace {

    fun primaryFrame(): StackTraceElement {
        // The new Exception's top frame is this line, so the label carries this call site.
        return CoroutineTrace.traceOf(Exception(), PrimaryFrameMarker::class.java.simpleName)
    }

    fun secondaryFrame(): StackTraceElement {
        return CoroutineTrace.traceOf(Exception(), SecondaryFrameMarker::class.java.simpleName)
    }
}

/**
 * Marker classes: only their names are used, as the labels of the two frames.
 */
private class PrimaryFrameMarker
private class SecondaryFrameMarker
