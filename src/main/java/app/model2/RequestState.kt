package app.model2

/**
 * State of a single request, such as activating a code.
 */
enum class RequestState {
    LOADING,
    SUCCESS,
    FAILED,
}
