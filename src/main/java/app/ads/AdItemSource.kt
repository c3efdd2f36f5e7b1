/*
 * Supplies a nullable list of AdLoadDataModel entries for a nullable verFilter argument.
 */
package app.ads

/**
 * 广告位合
 */
interface AdItemSource {
    fun queryItems(verFilter: String?): List<AdLoadDataModel>?
}
