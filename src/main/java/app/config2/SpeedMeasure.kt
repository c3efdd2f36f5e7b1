/*
 * Represents one speed-measurement entry mapped from JSON; of its four properties, only value may
 * be null.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class SpeedMeasure (

    @SerializedName("id")
    val id: String,

    @SerializedName("key")
    val key: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("value")
    val value: String?

) {

    /**
     * Produces the same text as the data-class default.
     */
    override fun toString(): String {
        return "SpeedMeasure(id=$id, key=$key, name=$name, value=$value)"
    }
}
