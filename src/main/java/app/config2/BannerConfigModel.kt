/*
 * Holds two JSON-mapped flags that decide when a banner is shown; it only carries data and has no
 * logic.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * Banner 显示策略配置
 *
 * - `first_day_show`：首日是否展示
 * - `first_launch_show`：首次启动是否展示
 */
data class BannerConfigModel (
    @SerializedName("first_day_show")
    val firstDayShow: Boolean,
    @SerializedName("first_launch_show")
    val firstLaunchShow: Boolean
) {

    /**
     * Produces the same text as the data-class default.
     */
    override fun toString(): String {
        return "BannerConfigModel(firstDayShow=$firstDayShow, firstLaunchShow=$firstLaunchShow)"
    }

}
