package app.model2

/**
 * State of a page or list load, posted by view models and rendered by their screens.
 */
enum class LoadState {
    LOADING,
    SUCCESS,
    FAILED,
    EMPTY,
    NO_MORE_DATA,
    REFRESH_FAILED,
    LOAD_MORE_FAILED,
}
