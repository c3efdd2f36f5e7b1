package app.share.poster

import com.google.gson.annotations.SerializedName

/**
 * What a web page hands to the share bridge. Type 2 is shared as a link card (text is its URL,
 * copywriting its title, content its description, icon a base64 thumbnail); any other type is
 * drawn as a poster: the base64 background with a QR code of text at rect.
 */
data class SharePosterBean(
    @SerializedName("type")
    val type: Int,
    @SerializedName("text")
    val text: String,
    @SerializedName("copywriting")
    val copywriting: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("background")
    val background: String,
    @SerializedName("rect")
    val rect: Rect,
) {
    /**
     * Where the QR code goes on the background, in the background's pixels: its left and top
     * corner and its side.
     */
    data class Rect(
        @SerializedName("x")
        val x: Int,
        @SerializedName("y")
        val y: Int,
        @SerializedName("size")
        val size: Int,
    )
}
