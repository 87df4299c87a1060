/*
 * Holds the current mall in a shared top-level variable, initially id -1 with empty strings. Its
 * getters reread that variable on every access, so they reflect the latest assignment.
 */
package com.allator.data

import android.content.res.Resources
import android.util.Log
import com.allator.R

@Volatile
var selectedMall: Mall = Mall("", "", -1)

/**
 * The mall of this app, from its settings in the resources.
 */
fun mallFromSettings(res: Resources) = Mall(res.getString(R.string.mall_caption), res.getString(R.string.mall_api_key),
        res.getInteger(R.integer.mall_id), res.getBoolean(R.bool.mall_map_exists),
        floorCount = res.getInteger(R.integer.mall_floor_count), serverUrl = res.getString(R.string.server_url))

val apiKey: String
    get() = selectedMall.apiKey
val mallId: Int
    get() = selectedMall.mallId

/**
 * This is a function value, not a property, so each dbVersion() call logs and reads the current
 * mall's version.
 */
val dbVersion = {
    Log.w("MallsKt", "selectedMall: ${selectedMall.caption} dbVersion = ${selectedMall.dbVersion}")
    selectedMall.dbVersion
}
val dbName: String
    get() = selectedMall.dbName
val floorCount: Int
    get() = selectedMall.floorCount
