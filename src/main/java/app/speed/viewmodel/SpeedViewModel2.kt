/*
 * Fetches promotional banners for the speed screen at most once per hour and splits them by type
 * into three LiveData streams. It also builds share text and a remaining-time label from account
 * and config data. The loading flag and lastFetchTime gate repeated load calls.
 */
package app.speed.viewmodel

import account.AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.dorvetor.module.speed.R
import com.lib.base.BaseApp
import app.config.ConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model2.BannerModel
import app.net.result.ApiResult
import app.prefs.KvStore
import ad.reward.PromoRepository
import app.model3.UserModel
import app.util2.DateFormatter

class SpeedViewModel2 : BaseViewModel() {

    /**
     * Set before the coroutine starts and cleared when it ends, so calls made during a fetch
     * return early.
     */
    private var loading = false
    private var lastFetchTime = 0L
    val adBanners = MutableLiveData<List<BannerModel>>()
    val saleBanner = MutableLiveData<BannerModel?>()
    val notices = MutableLiveData<List<BannerModel>>()
    private val service: PromoRepository by lazy { PromoRepository() }
    var visible = true

    /**
     * Returns null unless both the string resource and the user's idValue are non-empty; otherwise
     * appends the share link with the id substituted.
     */
    fun buildShareContent(): String? {
        val user: UserModel? = AccountManager.instance.userInfo
        val userInviteCode = user?.idValue
        val shareContent =
            BaseApp.app.getString(R.string.speed_share_content)
        if (shareContent.isNotEmpty() && userInviteCode != null && userInviteCode.isNotEmpty()) {
            return shareContent + "https://app.example/share.html?invite=%(member_id)%".replace(
                "%(member_id)%",
                userInviteCode
            )
        }
        return null
    }

    fun load(delay: Long = 0) {
        // 1小时获取间隔
        if (DateFormatter.isWithin(this.lastFetchTime, 3600000L)) return
        if (loading) return
        loading = true
        viewModelScope.launch(Dispatchers.IO) {
            delay(delay)
            val res = service.fetchAds()
            if (res is ApiResult.Success) {
                dispatchBanners(res.data)
                // Only stamped on success, so after a failure the next load fetches again.
                lastFetchTime = System.currentTimeMillis()
            } else if (res is ApiResult.Failure) {
            }
            loading = false
        }
    }

    override fun refresh() = load(1000)

    // 按类型分发 Banner 数据
    private fun dispatchBanners(list: List<BannerModel>) {
        val adList: MutableList<BannerModel> = ArrayList() // 常规广告
        val saleList: MutableList<BannerModel> = ArrayList() // 促销广告
        val noticeList: MutableList<BannerModel> = ArrayList() // 公告

        // Banners whose type matches none of the three strings are dropped.
        list.forEach{ banner ->
            if (banner.type == "advertising_app") {
                adList.add(banner)
            } else if (banner.type == "Sales_promotion") {
                saleList.add(banner)
            } else if (banner.type == "notice_for_android_first_page") {
                noticeList.add(banner)
            }
        }
        // Only the first sale banner is used; its id is always stored, and it is posted unless it
        // equals a non-empty stored not-show id.
        if (saleList.size > 0) {
            val sp = KvStore
            sp.putString("key_speed_sale_banner_id", saleList.first().id)
            val saleBannerNotShowId =
                sp.getString("key_speed_sale_banner_not_show_id")
            if (saleBannerNotShowId.isNullOrEmpty()) {
                saleBanner.postValue(saleList.first())
            } else if (saleBannerNotShowId != saleList.first().id) {
                saleBanner.postValue(saleList.first())
            }
        }
        // Both lists are posted even when empty, clearing earlier banners; saleBanner keeps its
        // old value.
        adBanners.postValue(adList)
        notices.postValue(noticeList)
    }


    /**
     * For example, (48, "h") gives the day string with 2, (90, "m") gives the minute string with
     * 90, and (120, "m") gives the hours string with 2.
     */
    fun formatRemainingTime(): String { // 获取时间配置，并按单位转换为天、小时、分钟
        val pair = ConfigManager.instance.parseVersion()
        when (pair.second.lowercase()) {
            "d" -> return BaseApp.app.getString(
                R.string.speed_time_day,
                pair.first
            )

            "h" -> return if (pair.first % 24 == 0) BaseApp.app
                .getString(R.string.speed_time_day, pair.first / 24) else BaseApp.app
                .getString(R.string.speed_time_hours, pair.first)

            "m" -> return if (pair.first % 60 == 0) BaseApp.app
                .getString(R.string.speed_time_hours, pair.first / 60) else BaseApp.app
                .getString(
                    R.string.speed_time_minute,
                    pair.first
                )
        }
        // Other units yield the raw number and unit, e.g. 5 and "w" give "5w".
        return pair.first.toString() + pair.second
    }

    fun initService() {
        viewModelScope.launch {
            service.fetchNotice()
        }
    }
}
