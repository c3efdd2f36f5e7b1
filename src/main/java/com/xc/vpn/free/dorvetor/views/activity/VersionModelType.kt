/*
 * Gson type token that keeps the type argument of RspSuccessModel<VersionMode>, which erasure
 * would otherwise lose.
 */
package com.xc.vpn.free.dorvetor.views.activity

import com.google.gson.reflect.TypeToken
import com.xc.vpn.free.dorvetor.model.RspSuccessModel
import com.xc.vpn.free.dorvetor.model.VersionMode

class VersionModelType : TypeToken<RspSuccessModel<VersionMode>>()
