/*
 * Drives a fallback chain for one ad position: load fetches the ordered entry list from
 * AdManager2, then tries the entries one at a time, creating or reusing a provider per type key.
 * Providers report back through the AdProvider callback methods, and each onFail advances the
 * index until the list runs out. The chain's state lives in loadDataList and attempt, so load must
 * run before any provider callback can advance it.
 */
package app.ads

/**
 * 加载器
 */
class AdLoader(private val config : AdContext) : AdProvider.AdCallback {

    /**
     * Providers are cached by type key, so two entries with the same type share one instance.
     */
    private val loaders = HashMap<String, AdProvider>()

    private var loadDataList : List<AdLoadDataModel> = emptyList()

    private var attempt = 0

    /**
     * Returns null for unknown keys or when a constructor throws; the caller then skips to the
     * next entry.
     */
    private fun createLoader(type: String) : AdProvider?{
        return when (type) {
            "ADMOB_BANNER" -> AdMobBannerLoader()
            "ADMOB_INTERSTITIAL" -> AdMobInterstitialLoader()
            "ADMOB_SPL" -> AdmobAppOpenAd()
            "ADMOB_REWARD" -> AdmobRewardAd()
            "UNION_BANNER" -> {
                try {
                    // Probes for the SDK class first; a missing class throws here and yields null
                    // instead of a provider.
                    Class.forName("com.qq.e.ads.banner2.UnifiedBannerView")
                    UnionBannerAd()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            "UNION_INTERSTITIAL" -> {
                try {
                    UnionInterstitialAd()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            "UNION_SPL" -> {
                try {
                    UnionSplashAd()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            "UNION_REWARD" -> {
                try {
                    UnionRewardAd()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    private fun onLoadFailed(type: String, msg : String?) {
        // Example with three entries: failures move attempt to 1 and then 2 with complete false,
        // and the third failure reaches 3 and reports complete true.
        attempt ++
        if (attempt >= loadDataList.size) { // 都为加载好
            config.callback?.onAdFailed(type, msg, true)
            return
        }
        config.callback?.onAdFailed(type, msg, false)
        loadCurrent()
    }

    /**
     * Each cached provider is reset before the cache is cleared, so a later load builds fresh
     * ones.
     */
    fun destroyLoaders() {
        val ite = loaders.values.iterator()
        while (ite.hasNext()) {
            ite.next().reset()
        }
        loaders.clear()
    }


    private fun fetchLoadData(position: String): List<AdLoadDataModel>? {
        return AdManager2.instance.getAds(position)
    }

    fun load() {
        val position = config.position;
        if (position == null || position.isEmpty()) {
            config.callback?.onAdFailed(null,"ad position is not set", true);
            return
        }
        val loadData = fetchLoadData(position);
        if (loadData == null || loadData.isEmpty()) {
            config.callback?.onAdFailed(null,"ad load data is not set", true)
            return
        }
        loadDataList = loadData
        // Restarting at zero means every call begins again with the first entry.
        attempt = 0
        loadCurrent()
    }

    private fun loadCurrent() {
        // Needs attempt below the list size; load and onLoadFailed both ensure it before calling
        // here.
        val current = loadDataList[attempt]
        var provider = loaders[current.type]
        if (provider == null) {
            provider = createLoader(current.type)
            if (provider == null) {
                onLoadFailed(current.type, "not support ad type load")
                return
            }
            loaders[current.type] = provider
        }
        provider?.load(current.id, config, this)
    }

    override fun onError(type: String, msg: String?) {
    }

    override fun onFail(type: String, msg: String?) {
        onLoadFailed(type, msg)
    }

    override fun onLoad(type: String) {
        config.callback?.onAdClicked(type)
    }

    override fun onClose() {
        config.callback?.onAdLoaded()
    }

    override fun onClick() {
        config.callback?.onAdShown()
    }

    override fun onShow() {
        config.callback?.onAdDismissed()
    }

    override fun onReward(adType: AdPlatform, transId: String?, appId: String?) {
        config.callback?.onAdRewarded(adType, transId, appId)
    }
}
