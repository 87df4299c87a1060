/*
 * Keeps mall id, floor count, the user, mall and validator lists and shown question ids in
 * SharedPreferences through Kotpref delegates, with objects stored as Gson JSON. loadUserInfo and
 * clearUserInfo keep the static UserInfo fields in step with the stored user.
 */
package com.allator.repo

import android.content.Context
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.gsonpref.gsonNullablePref
import com.chibatching.kotpref.gsonpref.gsonPref
import com.allator.data.beans.AvailableMall
import com.allator.data.beans.MapValidator
import com.allator.data.beans.UserInfo

class Preferences(context: Context) : KotprefModel(context) {
    /**
     * Matches Android's default SharedPreferences file name for this package.
     */
    override val kotprefName = "${context.packageName}_preferences"

    var mallId by intPref(default = 0, key = "mall_id")

    var floorCount by intPref(default = 1, key = "floor_count")

    var userInfo: UserInfo? by gsonNullablePref(null, key = "user_info")

    var mallsList: MutableList<AvailableMall> by gsonPref(mutableListOf(), key = "malls_list")

    var mapValidators: MutableList<MapValidator> by gsonPref(mutableListOf(), key = "map_validators")
    var shownQuestions: Set<Int>? by gsonNullablePref(null, key = "shownQuestions")

    fun loadUserInfo(): UserInfo? {
        val userInfo = userInfo
        // With no stored user, every static field falls back to null or zero.
        UserInfo.AUTH_KEY = userInfo?.authKey
        UserInfo.GUEST_ID = userInfo?.guestId ?: 0
        UserInfo.MSISDN = userInfo?.msisdn ?: 0L
        UserInfo.USER_ID = userInfo?.userId ?: 0
        UserInfo.AVA = userInfo?.avatar
        UserInfo.DEVICE_ID = userInfo?.deviceId

        return userInfo
    }

    fun clearUserInfo(userInfo: UserInfo? = null) {
        UserInfo.MSISDN = 0L
        UserInfo.AUTH_KEY = null
        UserInfo.USER_ID = 0
        UserInfo.AVA = null
        (userInfo ?: this.userInfo)?.apply {
            authKey = null
            userId = 0
            avatar = null
            msisdn = 0L
        }?.let {
            this.userInfo = it
        }
    }
}
