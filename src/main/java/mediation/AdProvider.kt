package mediation

import app.ads.AdItemSource
import app.ads.AdLoadDataModel

/**
 * Ad entries served on the device itself (rules marked local). This build bundles no ad network
 * entries, so a local position gets none and its load ends as "ad load data is not set".
 */
class AdProvider : AdItemSource {
    override fun queryItems(verFilter: String?): List<AdLoadDataModel>? = null
}
