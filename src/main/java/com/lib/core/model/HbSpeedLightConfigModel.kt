/*
 * Parcelable record of only three strings: a mode id, a dns value and a path.
 */
package com.lib.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HbSpeedLightConfigModel(
    val mode_id: String,
    val dns: String,
    val path: String
) : Parcelable
