/*
 * Immutable record of string settings, an integer version and two boolean flags, which Parcelize
 * can write into a Parcel.
 */
package com.lib.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HbSpeedConfigModel(
    val id: String,
    val mode: String,
    val version: Int,
    val allow_udp: Boolean,
    val dns: String,
    val processes: String,
    val path: String,
    val c_id: String,
    val m_mode: String,
    val social: Boolean
) : Parcelable
