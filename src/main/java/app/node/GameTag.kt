package app.node

/**
 * tag, name and position are non-null, and position is an Int.
 */
class GameTag(
    @gb.c("tag") val tag: String,
    @gb.c("name") val name: String,
    @gb.c("position") val position: Int
)
