/*
 * Immutable five-field record that Parcelize lets Android pass between components as a Parcel.
 */
package com.lib.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HbGameConfigModel(
    val id: String,
    val gId: String,
    val model: String,
    val p_mode: String,
    val version: Int
) : Parcelable
