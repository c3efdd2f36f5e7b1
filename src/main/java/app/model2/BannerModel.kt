/*
 * Holds one banner entry that Gson fills from JSON by the serialized names; only url may be null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class BannerModel(
    @SerializedName("id") val id: String,// id
    @SerializedName("name") val name: String, // 名称
    @SerializedName("pic") val pic: String,// 图片地址
    @SerializedName("status") val status: Int, // 广告显示状态
    @SerializedName("type") val type: String, // 展示类型
    @SerializedName("url") val url: String?, // 点击地址
)
