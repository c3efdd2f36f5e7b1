/*
 * Carries three update-check flags with no JSON annotations; toString matches the data-class
 * default.
 */
package app.config2

data class UpdateModel(

    val success: Boolean,
    val newVersion: Boolean,
    val show: Boolean

) {


    override fun toString(): String {
        return "UpdateModel(success=$success, newVersion=$newVersion, show=$show)"
    }


}
