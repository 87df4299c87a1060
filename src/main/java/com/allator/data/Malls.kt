package com.allator.data

import android.util.Log

/**
 * Getters below reread this on every access, so reassigning switches them all.
 */
@Volatile
var selectedMall: Mall = Mall("", "", -1)

val apiKey: String
    get() = selectedMall.apiKey
val mallId: Int
    get() = selectedMall.mallId

/**
 * This is a lambda. Call dbVersion() to get a fresh, logged value.
 */
val dbVersion = {
    Log.w("MallsKt", "selectedMall: ${selectedMall.caption} dbVersion = ${selectedMall.dbVersion}")
    selectedMall.dbVersion
}
val dbName: String
    get() = selectedMall.dbName
val floorCount: Int
    get() = selectedMall.floorCount
