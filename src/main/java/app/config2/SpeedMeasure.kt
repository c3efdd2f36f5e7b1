package app.config2

/**
 * id, key and name are non-null; only value may be null.
 */
data class SpeedMeasure (

    @gb.c("id")
    val id: String,

    @gb.c("key")
    val key: String,

    @gb.c("name")
    val name: String,

    @gb.c("value")
    val value: String?

) {

    override fun toString(): String {
        return "SpeedMeasure(id=$id, key=$key, name=$name, value=$value)"
    }
}
