/*
 * Sits between the app and local storage: entity reads and writes go through DaoUtils. Before each
 * write, preProcess flattens lists, JSON objects and coordinates into packed string or byte
 * columns, and after each read postProcess rebuilds them. Small settings (mall list, mall id, user
 * info, map validators, shown questions) live in one Preferences object held by the companion;
 * initPrefs must create it first, otherwise the ?. calls do nothing and the !! calls throw. A
 * single Status row with id 1 holds server update times and per-section done flags. The check
 * methods compare a fresh Status with that row, clear stale tables and return what to reload, and
 * updateStatus marks a section done afterwards.
 */
package com.allator.repo

import android.content.Context
import android.util.Log
import com.chibatching.kotpref.Kotpref
import com.chibatching.kotpref.gsonpref.gson
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.allator.data.floorCount
import com.allator.data.selectedMall
import com.allator.data.beans.AMap
import com.allator.data.beans.AMap2
import com.allator.data.beans.AvailableMall
import com.allator.data.beans.Bonus
import com.allator.data.beans.BonusCat
import com.allator.data.beans.BonusDetails
import com.allator.data.beans.Child
import com.allator.data.beans.CinemaScheduleItem
import com.allator.data.beans.Cuisine
import com.allator.data.beans.DiscountCard
import com.allator.data.beans.Dish
import com.allator.data.beans.IdTitle
import com.allator.data.beans.ImgUrl
import com.allator.data.beans.Manager
import com.allator.data.beans.MapValidator
import com.allator.data.beans.Murl
import com.allator.data.beans.NewsDetails
import com.allator.data.beans.Offer
import com.allator.data.beans.OfferCategory
import com.allator.data.beans.OfferDetails
import com.allator.data.beans.Place
import com.allator.data.beans.PlaceCategory
import com.allator.data.beans.PlaceDetails
import com.allator.data.beans.PlaceMap
import com.allator.data.beans.PlaceMap2
import com.allator.data.beans.Point
import com.allator.data.beans.Program
import com.allator.data.beans.Status
import com.allator.data.beans.Storable
import com.allator.data.beans.UserInfo
import com.allator.repo.local.DaoUtils
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.StringTokenizer

/**
 * The only per-instance state is TAG; every instance shares the companion's preferences, so
 * clearPrefs on one instance affects all of them.
 */
class LocalRepo {
    companion object Prefs {
        /**
         * Null until initPrefs runs and again after clearPrefs; methods below that use ?. then
         * silently do nothing, and those that use !! throw.
         */
        private var preferences: Preferences? = null
        /**
         * Replaces Kotpref's Gson on every call but builds Preferences only once, keeping the
         * first caller's application context. context may be null only after a successful first
         * call, because the first call dereferences it with !!.
         */
        fun initPrefs(context: Context?) {
            // Snake-case naming means a Kotlin field mallId is stored as mall_id in preference
            // JSON. This configuration applies only to Kotpref; the plain GsonBuilder().create()
            // instances used for packed columns below keep Java field names and have no Date
            // adapter.
            Kotpref.gson = GsonBuilder()
                .setLenient()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(
                    Date::class.java,
                    MyDateTypeAdapter
                )
                .create()
            if (preferences == null) {
                preferences =
                    Preferences(context!!.applicationContext)
            }
        }
    }
    val TAG = LocalRepo::class.simpleName
    /**
     * Reads every row of clazz, then the list postProcess unpacks string columns into object
     * fields; only Place, Offer and Bonus lists are unpacked, and other types come back exactly as
     * read.
     */
    suspend fun <T: Storable>loadData(clazz: Class<T>): List<T> {
        val entities = DaoUtils.readEntities(clazz)
        postProcess(entities, clazz)
        return entities
    }
    /**
     * Same as loadData(clazz) but reads through readEntitiesUnsorted; unpacking is identical.
     */
    suspend fun <T: Storable>loadDataUnsorted(clazz: Class<T>): List<T> {
        val entities = DaoUtils.readEntitiesUnsorted(clazz)
        postProcess(entities, clazz)
        return entities
    }
    /**
     * Returns rows whose column field equals value, with the same list unpacking as
     * loadData(clazz).
     */
    suspend fun <T: Storable>loadData(field: String, value: Any?, clazz: Class<T>): List<T> {
        val entities = DaoUtils.readEntitiesForEq(field, value, clazz)
        postProcess(entities, clazz)
        return entities
    }
    /**
     * Uses the single-item postProcess, which also handles DiscountCard, OfferDetails,
     * NewsDetails, PlaceDetails and Status, unlike the list version. It is skipped when no row has
     * that id.
     */
    suspend fun <T: Storable>loadData(id: Int, clazz: Class<T>): T? {
        val data = DaoUtils.readEntity(id, clazz)
        if (data != null) postProcess(data, clazz)
        return data
    }
    /**
     * Non-suspending twin of loadData(id, clazz); the read and unpacking run on the calling
     * thread.
     */
    fun <T: Storable>loadDataSync(id: Int, clazz: Class<T>): T? {
        val data = DaoUtils.readEntity(id, clazz)
        if (data != null) postProcess(data, clazz)
        return data
    }
    /**
     * preProcess must run before storing so the packed columns reflect the current object fields.
     * The list preProcess covers Place, Bonus, Offer, AMap2 and PlaceMap2 and, unlike the
     * single-item one, lets exceptions propagate and abort the write.
     */
    suspend fun <T: Storable>writeDataList(data: List<T>, clazz: Class<T>) {
        preProcess(data, clazz)
        DaoUtils.storeEntities(data, clazz)
    }

    /**
     * Packs exactly like writeDataList; how rows matching the field/fval pair are treated is left
     * to DaoUtils.storeEntitiesSmart.
     */
    suspend fun <T: Storable>writeDataListSmart(data: List<T>, field: String, fval: Any?, clazz: Class<T>) {
        preProcess(data, clazz)
        DaoUtils.storeEntitiesSmart(data, field, fval, clazz)
    }
    suspend fun <T: Storable>writeDataListSmart(data: List<T>, fmap: Map<String, Any?>, clazz: Class<T>) {
        preProcess(data, clazz)
        DaoUtils.storeEntitiesSmart(data, fmap, clazz)
    }
    /**
     * The single-item preProcess swallows its own errors, so the entity is stored even if packing
     * failed part way. Differs from updateData only in passing false rather than true as
     * storeEntity's last argument.
     */
    suspend fun <T: Storable>writeData(data: T, clazz: Class<T>) {
        preProcess(data, clazz)
        DaoUtils.storeEntity(data, clazz, false)
    }
    /**
     * preProcess fills dbcoords from coords as a float byte array before DaoUtils stores the map;
     * updatedOnly is passed through untouched.
     */
    suspend fun writePlaceMap(data: PlaceMap, updatedOnly: Boolean) {
        preProcess(data, PlaceMap::class.java)
        DaoUtils.storePlaceMap(data, updatedOnly)
    }
    suspend fun writePlaceMap2(data: PlaceMap2, updatedOnly: Boolean) {
        preProcess(data, PlaceMap2::class.java)
        DaoUtils.storePlaceMap2(data, updatedOnly)
    }
    suspend fun <T: Storable>updateData(data: T, clazz: Class<T>) {
        preProcess(data, clazz)
        DaoUtils.storeEntity(data, clazz, true)
    }
    /**
     * Results go through the list postProcess, so only Place, Offer and Bonus fields are unpacked.
     */
    suspend fun <T: Storable>search(field: String, query: String, clazz: Class<T>): List<T> {
        val data = DaoUtils.search(field, query, clazz)
        postProcess(data, clazz)
        return data
    }
    /**
     * Unlike the other methods, clazz is not bounded to Storable here.
     */
    suspend fun <T>clearData(clazz: Class<T>) {
        DaoUtils.clearEntity(clazz)
    }
    /**
     * Clears eleven content tables. Status is not among them, so a later checkStatus still
     * compares against the previously stored timestamps and done flags. AMap, UserInfo, Child and
     * Manager rows also stay.
     */
    suspend fun clearAll() {
        DaoUtils.clearEntity(Bonus::class.java)
        DaoUtils.clearEntity(Offer::class.java)
        DaoUtils.clearEntity(Dish::class.java)
        DaoUtils.clearEntity(Place::class.java)
        DaoUtils.clearEntity(PlaceCategory::class.java)
        DaoUtils.clearEntity(OfferCategory::class.java)
        DaoUtils.clearEntity(BonusCat::class.java)
        DaoUtils.clearEntity(Cuisine::class.java)
        DaoUtils.clearEntity(BonusDetails::class.java)
        DaoUtils.clearEntity(OfferDetails::class.java)
        DaoUtils.clearEntity(PlaceDetails::class.java)
    }
    suspend fun <T: Storable>removeData(data: T, clazz: Class<T>) {
        DaoUtils.removeEntity(data, clazz)
    }

    /**
     * Only drops the reference held by the companion; stored preference values remain, and
     * initPrefs must run again before preference methods work.
     */
    fun clearPrefs() {
        preferences = null
    }
    /**
     * Does nothing while preferences is null; the incoming list is copied into a new mutable list
     * before assignment.
     */
    fun writeMalls(malls: List<AvailableMall>) {
        preferences?.mallsList = malls.toMutableList()
    }
    /**
     * Throws if initPrefs has not run or clearPrefs was called, unlike most preference readers
     * here.
     */
    fun readMalls(): MutableList<AvailableMall> {
        return preferences!!.mallsList
    }
    /**
     * -1 means no stored mall id, and is also returned when preferences are not initialised.
     */
    fun loadMallId(): Int {
        return preferences?.mallId ?: -1
    }
    fun storeMallId(id: Int) {
        preferences?.mallId = id
    }
    /**
     * AMap floor numbers carry the mall id in their tens digit. Integer division by 10 turns floor
     * 23 into 2, so that row is kept only when selectedMall.mallId is 2. Titles keep the order
     * DaoUtils returned.
     */
    fun loadFloorTitles(): List<String> {
        val list = DaoUtils.readEntities(AMap::class.java)
        return list.filter { it.floor/10 == selectedMall.mallId }.map { it.title }
    }
    /**
     * Returns the titles of every AMap row with no mall filter.
     */
    fun loadFloorTitlesSingleMall(): List<String> {
        val list = DaoUtils.readEntities(AMap::class.java)
        return list.map { it.title }
    }
    /**
     * The mall is filtered in the query and the building in memory.
     */
    fun loadFloorTitles(mallId: Int, buildingId: Int): List<String> {
        val list = DaoUtils.readEntitiesForEq("mallId", mallId, AMap2::class.java)
        return list.filter { it.buildingId == buildingId }.map { it.title }
    }
    /**
     * The preference copy wins; the database row keyed by devId is read only when that copy is
     * missing, and is then cached into preferences. Children and manager are always reloaded from
     * their own tables, overwriting what the cached object held; the manager is read at fixed id
     * 1, matching storeUserInfo.
     */
    fun loadUserInfo(devId: String): UserInfo? {
        var uinfo = preferences?.loadUserInfo()
        Log.i(TAG, "uinfo from preefs= $uinfo")
        if (uinfo == null) {
            uinfo = DaoUtils.readEntity(devId, UserInfo::class.java)
            Log.i(TAG, "uinfo from db= $uinfo")
            if (uinfo != null) preferences?.userInfo = uinfo
        }
        if (uinfo != null) {
            uinfo.children = DaoUtils.readEntities(Child::class.java)
            uinfo.manager = DaoUtils.readEntity(1, Manager::class.java)
        }
        return uinfo
    }
    /**
     * The manager's id is forced to 1 so that loadUserInfo finds it. A null children list or
     * manager leaves the stored rows untouched. The result is always true.
     */
    fun storeUserInfo(userInfo: UserInfo): Boolean {
        preferences?.userInfo = userInfo
        userInfo.children?.let {
            DaoUtils.storeEntities(it, Child::class.java)
        }
        userInfo.manager?.let {
            it.id = 1
            DaoUtils.storeEntity(it, Manager::class.java, false)
        }
        return true
    }
    /**
     * Clears the preference copy and the UserInfo and Child tables; the Manager row stays.
     */
    suspend fun clearUserInfo(userInfo: UserInfo? = null) {
        preferences?.clearUserInfo(userInfo)
        DaoUtils.clearEntity(UserInfo::class.java)
        DaoUtils.clearEntity(Child::class.java)
    }

    /**
     * Loads or creates the single Status row (id 1), sets the done flag for tag and writes the row
     * back. A new row starts with isHideMaster true and other fields at their Status defaults. A
     * tag without a branch just rewrites the row. Exceptions are reported to Crashlytics and
     * logged, never rethrown, so callers cannot tell whether the flag was saved.
     */
    suspend fun updateStatus(tag: Status.TAG) {
        try {
            // Loading runs the Status postProcess, so a malformed packedMaps throws here and is
            // caught below, and the flag is then not saved.
            var status: Status? = loadData(1, Status::class.java)
            if (status == null) {
                status = Status()
                status.id = 1
                status.isHideMaster = true
            }
            tag.apply {
                when (this) {
                    Status.TAG.GEOMES -> {
                        status.isGeomesUpdatedDone = true
                        Log.i(TAG, "setGeomesUpdatedDone")
                    }
                    Status.TAG.OFFERS -> {
                        status.isOffersUpdatedDone = true
                        Log.i(TAG, "setOffersUpdatedDone")
                    }
                    Status.TAG.BONUS -> {
                        status.isBonusUpdatedDone = true
                        Log.i(TAG, "setBonusUpdatedDone")
                    }
                    Status.TAG.PLACE_CATEGORY -> {
                        status.isPlacecatUpdatedDone = true
                        Log.i(TAG, "setPlacecatUpdatedDone")
                    }
                    Status.TAG.PLACES -> {
                        status.isPlacesUpdatedDone = true
                        Log.i(TAG, "setPlacesUpdatedDone")
                    }
                    Status.TAG.FLOOR1 -> {
                        status.isMap1UpdatedDone = true
                        Log.i(TAG, "setMap1UpdatedDone")
                    }
                    Status.TAG.FLOOR2 -> {
                        status.isMap2UpdatedDone = true
                        Log.i(TAG, "setMap2UpdatedDone")
                    }
                    Status.TAG.FLOOR3 -> {
                        status.isMap3UpdatedDone = true
                        Log.i(TAG, "setMap3UpdatedDone")
                    }
                    Status.TAG.FLOOR4 -> {
                        status.isMap4UpdatedDone = true
                        Log.i(TAG, "setMap4UpdatedDone")
                    }
                    Status.TAG.FLOOR5 -> {
                        status.isMap5UpdatedDone = true
                        Log.i(TAG, "setMap5UpdatedDone")
                    }
                    Status.TAG.FLOOR6 -> {
                        status.isMap6UpdatedDone = true
                        Log.i(TAG, "setMap6UpdatedDone")
                    }
                    Status.TAG.FLOOR7 -> {
                        status.isMap7UpdatedDone = true
                        Log.i(TAG, "setMap7UpdatedDone")
                    }
                    else -> {}
                }
            }
            writeData(status, Status::class.java)
            Log.i(TAG, "status for ${tag.name} is updated")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(TAG, e.message.toString())
        }
    }
    /**
     * Compares the server's Status with stored row 1 and returns the sections to reload, clearing
     * their cached data first. newStatus is mutated and becomes the stored row: id 1, isHideMaster
     * copied from the old row, and done flags set for sections that stay valid. With no stored row
     * every TAG is returned, nothing is cleared, and newStatus is stored with its flags as
     * received. On an exception, the set gathered so far is returned and the row may not be
     * written.
     */
    suspend fun checkStatus(newStatus: Status): Set<Status.TAG> {
        var set: MutableSet<Status.TAG> = HashSet()
        try {
            val status: Status = newStatus
            val old = loadData(1, Status::class.java)
            status.id = 1
            if (old == null) {
                set = mutableSetOf(*Status.TAG.values())
            }
            else {
                // Reported as a non-fatal event on every run where a stored Status exists; it does
                // not end the check.
                FirebaseCrashlytics.getInstance().recordException(Exception("old status is not null"))
                status.isHideMaster = old.isHideMaster
                Log.i(TAG, "old status exists")
                //placecat
                if (old.placecatUpd != null && old.placecatUpd!! >= status.placecatUpd && old.isPlacecatUpdatedDone) {
                    // Reached only when the stored timestamp exists, is not older than the new
                    // one, and the earlier reload finished; the done flag is then carried into the
                    // new row.
                    status.isPlacecatUpdatedDone = true
                } else {
                    // Any other case leads here. For example, an equal timestamp with an
                    // unfinished earlier reload still drops the cached categories and asks for a
                    // reload, so an interrupted download is retried.
                    clearData(PlaceCategory::class.java)
                    set.add(Status.TAG.PLACE_CATEGORY)
                    Log.i(TAG, "place categories have to be reloaded")
                }
                //offers
                if (old.offersUpdated != null && old.offersUpdated!! >= status.offersUpdated && old.isOffersUpdatedDone) {
                    status.isOffersUpdatedDone = true
                } else {
                    // Only OfferDetails is cleared here; Offer rows remain until the reload
                    // replaces them.
                    set.add(Status.TAG.OFFERS)
                    clearData(OfferDetails::class.java)
                    Log.i(TAG, "offers have to be reloaded")
                }
                //places
                if (old.mapUpdated != null && old.mapUpdated!! >= status.mapUpdated && old.isPlacesUpdatedDone) {
                    status.isPlacesUpdatedDone = true
                } else {
                    // Places follow the mapUpdated timestamp, and both Place and PlaceDetails are
                    // cleared.
                    clearData(Place::class.java)
                    clearData(PlaceDetails::class.java)
                    set.add(Status.TAG.PLACES)
                    Log.i(TAG, "places have to be reloaded")
                }
                //bonus
                if (old.bonusUpdated != null && old.bonusUpdated!! >= status.bonusUpdated && old.isBonusUpdatedDone) {
                    status.isBonusUpdatedDone = true
                } else {
                    set.add(Status.TAG.BONUS)
                    clearData(Bonus::class.java)
                    clearData(BonusDetails::class.java)
                    Log.i(TAG, "bonuses have to be reloaded")
                }
                //maps
                if (old.mapFloor1 != null && old.mapFloor1!! >= status.mapFloor1 && old.isMap1UpdatedDone) {
                    status.isMap1UpdatedDone = true
                } else {
                    // Floor 1 is checked without regard to floorCount; its stale AMap rows are
                    // removed by floor value.
                    set.add(Status.TAG.FLOOR1)
                    DaoUtils.removeIf("floor", 1, AMap::class.java)
                    Log.i(TAG, "map on the floor 1 has to be reloaded")
                }
                // Floors 2 to 7 are reloaded only when the tag's position in Status.TAG is below
                // floorCount and the stored map is missing, older or unfinished. Otherwise the
                // floor is marked done, including floors beyond floorCount, so a building with
                // fewer floors never asks for them.
                if (Status.TAG.FLOOR2.ordinal < floorCount &&
                    (old.mapFloor2 == null || old.mapFloor2!! < status.mapFloor2 || !old.isMap2UpdatedDone)) {
                    set.add(Status.TAG.FLOOR2)
                    DaoUtils.removeIf("floor", 2, AMap::class.java)
                    Log.i(TAG, "map on the floor 2 has to be reloaded")
                } else {
                    status.isMap2UpdatedDone = true
                }
                if (Status.TAG.FLOOR3.ordinal < floorCount &&
                    (old.mapFloor3 == null || old.mapFloor3!! < status.mapFloor3 || !old.isMap3UpdatedDone)) {
                    set.add(Status.TAG.FLOOR3)
                    DaoUtils.removeIf("floor", 3, AMap::class.java)
                    Log.i(TAG, "map on the floor 3 has to be reloaded")
                } else {
                    status.isMap3UpdatedDone = true
                }
                if (Status.TAG.FLOOR4.ordinal < floorCount &&
                    (old.mapFloor4 == null || old.mapFloor4!! < status.mapFloor4 || !old.isMap4UpdatedDone)) {
                    set.add(Status.TAG.FLOOR4)
                    DaoUtils.removeIf("floor", 4, AMap::class.java)
                    Log.i(TAG, "map on the floor 4 has to be reloaded")
                } else {
                    status.isMap4UpdatedDone = true
                }
                if (Status.TAG.FLOOR5.ordinal < floorCount &&
                    (old.mapFloor5 == null || old.mapFloor5!! < status.mapFloor5 || !old.isMap5UpdatedDone)) {
                    set.add(Status.TAG.FLOOR5)
                    DaoUtils.removeIf("floor", 5, AMap::class.java)
                    Log.i(TAG, "map on the floor 5 has to be reloaded")
                } else {
                    status.isMap5UpdatedDone = true
                }
                if (Status.TAG.FLOOR6.ordinal < floorCount &&
                    (old.mapFloor6 == null || old.mapFloor6!! < status.mapFloor6 || !old.isMap6UpdatedDone)) {
                    set.add(Status.TAG.FLOOR6)
                    DaoUtils.removeIf("floor", 6, AMap::class.java)
                    Log.i(TAG, "map on the floor 6 has to be reloaded")
                } else {
                    status.isMap6UpdatedDone = true
                }
                if (Status.TAG.FLOOR7.ordinal < floorCount &&
                    (old.mapFloor7 == null || old.mapFloor7!! < status.mapFloor7 || !old.isMap7UpdatedDone)) {
                    set.add(Status.TAG.FLOOR7)
                    DaoUtils.removeIf("floor", 7, AMap::class.java)
                    Log.i(TAG, "map on the floor 7 has to be reloaded")
                } else {
                    status.isMap7UpdatedDone = true
                }
            }

            // Written whether or not anything changed, so the next call compares against these
            // timestamps; flags of sections queued for reload keep the values newStatus arrived
            // with until updateStatus sets them.
            writeData(status, Status::class.java)
            Log.i(TAG, "new status object is written but substatuses perhaps are not")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return set
    }

    /**
     * Map-only form of checkStatus with the same floor rules; no other section is checked or
     * cleared. isHideMaster is not copied from the stored row, so the new row keeps the value it
     * arrived with. With no stored row every TAG is returned, not only floor tags.
     */
    suspend fun checkMapStatus(newStatus: Status): Set<Status.TAG> {
        var set: MutableSet<Status.TAG> = HashSet()
        try {
            val old = loadData(1, Status::class.java)
            newStatus.id = 1
            if (old != null) {
                FirebaseCrashlytics.getInstance().recordException(Exception("old status is not null"))
                //maps
                if (old.mapFloor1 != null && old.mapFloor1!! >= newStatus.mapFloor1 && old.isMap1UpdatedDone) {
                    newStatus.isMap1UpdatedDone = true
                } else {
                    set.add(Status.TAG.FLOOR1)
                    DaoUtils.removeIf("floor", 1, AMap::class.java)
                    Log.i(TAG, "map on the floor 1 has to be reloaded")
                }
                if (Status.TAG.FLOOR2.ordinal < floorCount &&
                    (old.mapFloor2 == null || old.mapFloor2!! < newStatus.mapFloor2 || !old.isMap2UpdatedDone)) {
                    set.add(Status.TAG.FLOOR2)
                    DaoUtils.removeIf("floor", 2, AMap::class.java)
                    Log.i(TAG, "map on the floor 2 has to be reloaded")
                } else {
                    newStatus.isMap2UpdatedDone = true
                }
                if (Status.TAG.FLOOR3.ordinal < floorCount &&
                    (old.mapFloor3 == null || old.mapFloor3!! < newStatus.mapFloor3 || !old.isMap3UpdatedDone)) {
                    set.add(Status.TAG.FLOOR3)
                    DaoUtils.removeIf("floor", 3, AMap::class.java)
                    Log.i(TAG, "map on the floor 3 has to be reloaded")
                } else {
                    newStatus.isMap3UpdatedDone = true
                }
                if (Status.TAG.FLOOR4.ordinal < floorCount &&
                    (old.mapFloor4 == null || old.mapFloor4!! < newStatus.mapFloor4 || !old.isMap4UpdatedDone)) {
                    set.add(Status.TAG.FLOOR4)
                    DaoUtils.removeIf("floor", 4, AMap::class.java)
                    Log.i(TAG, "map on the floor 4 has to be reloaded")
                } else {
                    newStatus.isMap4UpdatedDone = true
                }
                if (Status.TAG.FLOOR5.ordinal < floorCount &&
                    (old.mapFloor5 == null || old.mapFloor5!! < newStatus.mapFloor5 || !old.isMap5UpdatedDone)) {
                    set.add(Status.TAG.FLOOR5)
                    DaoUtils.removeIf("floor", 5, AMap::class.java)
                    Log.i(TAG, "map on the floor 5 has to be reloaded")
                } else {
                    newStatus.isMap5UpdatedDone = true
                }
                if (Status.TAG.FLOOR6.ordinal < floorCount &&
                    (old.mapFloor6 == null || old.mapFloor6!! < newStatus.mapFloor6 || !old.isMap6UpdatedDone)) {
                    set.add(Status.TAG.FLOOR6)
                    DaoUtils.removeIf("floor", 6, AMap::class.java)
                    Log.i(TAG, "map on the floor 6 has to be reloaded")
                } else {
                    newStatus.isMap6UpdatedDone = true
                }
                if (Status.TAG.FLOOR7.ordinal < floorCount &&
                    (old.mapFloor7 == null || old.mapFloor7!! < newStatus.mapFloor7 || !old.isMap7UpdatedDone)) {
                    set.add(Status.TAG.FLOOR7)
                    DaoUtils.removeIf("floor", 7, AMap::class.java)
                    Log.i(TAG, "map on the floor 7 has to be reloaded")
                } else {
                    newStatus.isMap7UpdatedDone = true
                }
            } else {
                set = mutableSetOf(*Status.TAG.values())
            }

            // As in checkStatus, the row is written before any reload takes place.
            writeData(newStatus, Status::class.java)
            Log.i(TAG, "new status object is written but substatuses perhaps are not")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return set
    }

    /**
     * Returns the ids of malls whose map status is strictly newer than the stored one. A mall
     * absent from the stored list is returned as well. newStatus.maps must be non-null, and exceptions
     * propagate because there is no try here.
     */
    suspend fun checkMapStatus2(newStatus: Status): List<Int> {
        val oldStatus = loadData(1, Status::class.java)
        newStatus.id = 1
        // A set, so a mall listed in several new MapStatus entries is returned once.
        val set = mutableSetOf<Int>()
        if (oldStatus != null && oldStatus.maps != null) {
            // Only the first stored entry per mallId is compared, so buildingId and floor play no
            // part: a mall with several entries is judged against whichever stored entry comes
            // first.
            newStatus.maps!!.forEach { nmap ->
                oldStatus.maps!!.firstOrNull { it.mallId == nmap.mallId }?.also {
                    if (nmap.updated.after(it.updated))
                        set.add(nmap.mallId)
                } ?: set.add(nmap.mallId)
            }
        } else {
            // No stored map statuses, so maps of all malls should be loaded
            set.addAll(newStatus.maps!!.map { it.mallId }.distinct())
        }
        // Stored before the caller reloads anything, so later calls compare against these
        // timestamps even if that reload never completes.
        writeData(newStatus, Status::class.java)
        return set.toList()
    }

    /**
     * List unpacking covers only Place, Offer and Bonus; every other class, including those the
     * single-item postProcess handles, is returned untouched.
     */
    fun <T: Storable> postProcess(list: List<T>, clazz: Class<T>) {
        if (clazz == Place::class.java) {
            for (data in list) {
                val catList = ArrayList<Int>()
                // categories holds comma-separated ints; StringTokenizer skips empty tokens, so
                // "3,5," becomes [3, 5]. A non-numeric token throws NumberFormatException out of
                // the load.
                val st = StringTokenizer((data as Place).categories, ",")
                while (st.hasMoreTokens()) {
                    catList.add(st.nextToken().toInt())
                }
                data.cats = catList
            }
        } else if (clazz == Offer::class.java) {
            for (data in list) {
                data as Offer
                data.apply {
                    // packedCats holds '|'-separated ids, each turned into an OfferCategory built
                    // from the id alone. Parsed ids are appended to an existing categories list
                    // rather than replacing it; a fresh list is attached only when none exists.
                    packedCats?.let {
                        val c = categories ?: run {
                            ArrayList<OfferCategory>().also { categories = it }
                        }
                        val st = StringTokenizer(it, "|")
                        while (st.hasMoreTokens()) {
                            val cat = st.nextToken().toInt()
                            c.add(OfferCategory(cat))
                        }
                    }
                    packedSchedule?.let {
                        // The anonymous TypeToken subclass keeps the element type, so Gson builds
                        // CinemaScheduleItem objects rather than maps.
                        val pt = object : TypeToken<List<CinemaScheduleItem>>() {}.type
                        schedule = GsonBuilder().create().fromJson(it, pt)
                    }
                }
            }
        } else if (clazz == Bonus::class.java) {
            for (data in list) {
                data as Bonus
                data.apply {
                    packedMalls?.let { pack ->
                        val pt = object : TypeToken<List<IdTitle>>() {}.type
                        // packedMalls is the JSON that preProcess wrote with the same default
                        // Gson.
                        malls = GsonBuilder().create().fromJson(pack, pt)
                    }
                }
            }
        }
    }

    /**
     * List packing covers Place, Bonus, Offer, AMap2 and PlaceMap2; there is no try block, so one
     * failing item aborts the whole write.
     */
    fun <T: Storable>preProcess(list: List<T>, clazz: Class<T>) {
        if (clazz == Place::class.java) {
            for (d in list) {
                d as Place
                // Null cats leaves categories as stored. For cats [3, 5] the loop builds "3,5,"
                // and leaves catId at 5, the last category; an empty list yields "" and keeps
                // catId unchanged.
                d.cats?.let {
                    var catStr = ""
                    for (cat in it) {
                        catStr += "$cat,"
                        d.catId = cat
                    }
                    if (catStr.isNotEmpty())
                        catStr.removeSuffix(",")
                    d.categories = catStr
                }
            }
        } else if (clazz == Bonus::class.java) {
            for (d in list) {
                d as Bonus
                d.malls?.let { malls ->
                    d.packedMalls = GsonBuilder().create().toJson(malls)
                }
            }
        } else if (clazz == Offer::class.java) {
            for (d in list) {
                d as Offer
                // Ids are joined with '|' for postProcess to split again; a null categories list
                // leaves packedCats unchanged.
                d.categories?.let {
                    var catStr = ""
                    for (cat in it) {
                        catStr += cat.id.toString() + "|"
                    }
                    if (catStr.isNotEmpty())
                        catStr.removeSuffix("|")
                    d.packedCats = catStr
                }
                d.schedule?.let { sched ->
                    d.packedSchedule = GsonBuilder().create().toJson(sched)
                }
            }
        } else if (clazz == AMap2::class.java) {
            for (d in list) {
                d as AMap2
                val dbcoords = convertMapData(d.borderCoords)
                Log.i(TAG, "end convert map border coords")

                d.dbcoords = dbcoords
            }
        } else if (clazz == PlaceMap2::class.java) {
            for (d in list) {
                d as PlaceMap2
                val dbcoords = convertMapData(d.coords)
                d.dbcoords = dbcoords
            }
        }
    }

    /**
     * Single-item unpacking used by id reads. loadData(1, Status) reaches the Status branch here
     * during every status check.
     */
    fun <T: Storable>postProcess(data: T, clazz: Class<T>) {
        if (clazz == Place::class.java) {
            val catList = ArrayList<Int>()
            val st = StringTokenizer((data as Place).categories, ",")
            while (st.hasMoreTokens()) {
                catList.add(st.nextToken().toInt())
            }
            data.cats = catList
        } else if (clazz == DiscountCard::class.java) {
            // strcat holds '|'-separated titles, so a title that itself contains '|' comes back as
            // two categories.
            data as DiscountCard
            val cl = data.strcat
            val st = StringTokenizer(cl, "|")
            val catList = ArrayList<DiscountCard.Cat>()
            while (st.hasMoreTokens()) {
                val cat = st.nextToken()
                catList.add(DiscountCard.Cat().apply { title = cat })
            }
            data.cats = catList
        } else if (clazz == OfferDetails::class.java) {
            data as OfferDetails
            data.apply {
                // Tokens are consumed in pairs, title then url; an odd token count makes the
                // second nextToken throw NoSuchElementException. Category ids are looked up in the
                // OfferCategory table, and ids without a stored row are skipped.
                galleryPack?.let {
                    val st = StringTokenizer(it, "|")
                    val itemList = ArrayList<ImgUrl>()
                    gallery = itemList
                    while (st.hasMoreTokens()) {
                        val title = st.nextToken()
                        val url = st.nextToken()
                        itemList.add(ImgUrl(title, url))
                    }
                    catsPack?.let { cp ->
                        val catList = ArrayList<OfferCategory>()
                        val cst = StringTokenizer(cp, "|")
                        cats = catList
                        while (cst.hasMoreTokens()) {
                            val id = cst.nextToken()
                            DaoUtils.readEntity(id.toInt(), OfferCategory::class.java)?.let { it1 -> catList.add(it1) }
                        }
                    }
                }
            }
        } else if (clazz == NewsDetails::class.java) {
            data as NewsDetails
            // Uses the same pairing of title and url tokens as OfferDetails galleries.
            data.galleryPack?.let {
                val st = StringTokenizer(it, "|")
                val itemList = ArrayList<ImgUrl>()
                data.gallery = itemList
                while (st.hasMoreTokens()) {
                    val title = st.nextToken()
                    val url = st.nextToken()
                    itemList.add(ImgUrl(title, url))
                }
            }
        } else if (clazz == Offer::class.java) {
            // Same unpacking as the Offer branch of the list postProcess.
            val offer = data as Offer
            offer.apply {
                packedCats?.let {
                    val c = categories ?: run {
                        ArrayList<OfferCategory>().also { categories = it }
                    }
                    val st = StringTokenizer(it, "|")
                    while (st.hasMoreTokens()) {
                        val cat = st.nextToken().toInt()
                        c.add(OfferCategory(cat))
                    }
                }
                packedSchedule?.let {
                    val pt = object : TypeToken<List<CinemaScheduleItem>>() {}.type
                    schedule = GsonBuilder().create().fromJson(it, pt)
                }
            }
        } else if (clazz == PlaceDetails::class.java) {
            val pd = data as PlaceDetails
            pd.apply {
                // categoryTitle holds ';'-separated PlaceCategory ids, each resolved against the
                // PlaceCategory table; ids without a stored row are dropped. A parse or lookup
                // error is printed and leaves categories as they were, while the rest of the
                // unpacking still runs.
                try {
                    val st = StringTokenizer(categoryTitle, ";")
                    val catsList = ArrayList<PlaceCategory>()
                    while (st.hasMoreTokens()) {
                        DaoUtils.readEntity(st.nextToken().toInt(), PlaceCategory::class.java)?.let { catsList.add(it) }
                    }
                    val catdList = catsList.map { PlaceDetails.Category(it.id, it.title)  }
                    categories = catdList
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // brands, program and gallery are always replaced, with empty lists when their
                // packed column is null.
                val brandsList = ArrayList<String>()
                packedBrands?.let {
                    val st = StringTokenizer(it, ";")
                    while (st.hasMoreTokens()) {
                        val br = st.nextToken()
                        brandsList.add(br)
                    }
                }
                brands = brandsList

                var programList: List<Program> = ArrayList()
                packedPrograms?.let {
                    val ptProg = object : TypeToken<List<Program>>() {}.type
                    programList = GsonBuilder().create().fromJson(it, ptProg)
                }
                program = programList
                var galleryList: List<Murl> = ArrayList()
                packedGallery?.let { pg ->
                    val ptGall = object : TypeToken<List<Murl>>() {}.type
                    galleryList = GsonBuilder().create().fromJson(pg, ptGall)
                }
                gallery = galleryList
            }
        } else if (clazz == Status::class.java) {// packed as mallId|buildingId|floor|updatedMillis;...
            // Records are split on ';', then four '|' tokens are read per record: "2|1|3|1000;"
            // yields mall 2, building 1, floor 3, updated at epoch millisecond 1000. A record with
            // fewer tokens throws NoSuchElementException.
            val sts = data as Status
            sts.packedMaps?.let {
                // An empty string leaves maps as it was; this return leaves postProcess entirely,
                // which has the same effect only because nothing follows the when-chain.
                if (it.isEmpty()) return
                val list = ArrayList<Status.MapStatus>()
                val st = StringTokenizer(it, ";")
                while (st.hasMoreTokens()) {
                    val ms = st.nextToken()
                    val mst = StringTokenizer(ms, "|")
                    while (mst.hasMoreTokens()) {
                        val mallId = mst.nextToken().toInt()
                        val buildingId = mst.nextToken().toInt()
                        val floor = mst.nextToken().toInt()
                        val updated = Date(mst.nextToken().toLong())
                        val mstatus = Status.MapStatus(mallId, buildingId, floor, updated)
                        list.add(mstatus)
                    }
                }
                sts.maps = list
            }
        } else if (clazz == Bonus::class.java) {
            data as Bonus
            data.apply {
                packedMalls?.let { pack ->
                    val pt = object : TypeToken<List<IdTitle>>() {}.type
                    malls = GsonBuilder().create().fromJson(pack, pt)
                }
            }
        }
    }

    /**
     * Single-item packing. Every failure, even an Error, is logged and swallowed, and the caller
     * then stores the entity with whatever packed fields were set before the failure.
     */
    fun <T: Storable>preProcess(data: T, clazz: Class<T>) {
        try {
            if (clazz == Place::class.java) {
                (data as Place).apply {
                    cats?.let {
                        var catStr = ""
                        for (cat in it) {
                            catStr += "$cat,"
                            catId = cat
                        }
                        if (catStr.isNotEmpty())
                            catStr.removeSuffix(",")
                        categories = catStr
                    }
                }
            } else if (clazz == DiscountCard::class.java) {
                (data as DiscountCard).apply {
                    // Titles are joined with '|' for the DiscountCard branch of postProcess to
                    // split.
                    var catsStr = ""
                    for (cat in cats) {
                        catsStr += (cat.title + "|")
                    }
                    if (catsStr.isNotEmpty())
                        catsStr.removeSuffix("|")
                    strcat = catsStr
                }
            } else if (clazz == OfferDetails::class.java) {
                (data as OfferDetails).apply {
                    // Each gallery item contributes its url and then its image, giving the two
                    // tokens per item that postProcess reads back in pairs.
                    var galleryStr = ""
                    gallery?.let { g ->
                        for (i in g) {
                            galleryStr += (i.url + "|" + i.image + "|")
                        }
                    }
                    if (galleryStr.isNotEmpty())
                        galleryStr.removeSuffix("|")
                    galleryPack = galleryStr

                    // Only ids are packed; postProcess resolves them through the OfferCategory
                    // table, so categories missing from that table are lost when reloaded.
                    var catsStr = ""
                    cats?.let { ct ->
                        for (i in ct) {
                            catsStr += (i.id.toString() + "|")
                        }
                    }
                    if (catsStr.isNotEmpty())
                        catsStr.removeSuffix("|")
                    catsPack = catsStr
                }
            } else if (clazz == NewsDetails::class.java) {
                (data as NewsDetails).apply {
                    var galleryStr = ""
                    gallery?.let { g ->
                        for (i in g) {
                            galleryStr += (i.url + "|" + i.image + "|")
                        }
                    }
                    if (galleryStr.isNotEmpty())
                        galleryStr.removeSuffix("|")
                    galleryPack = galleryStr
                }
            } else if (clazz == PlaceDetails::class.java) {
                (data as PlaceDetails).apply {
                    // Null or empty collections skip their branch and leave the previously packed
                    // column as it was. Non-empty ones are joined with ';' and the trailing
                    // separator is cut off, so ids [4, 9] give "4;9".
                    categories?.let {
                        if (it.size > 0){
                            var catTitle = ""
                            for (cat in it) {
                                catTitle += (cat.id.toString()+";")
                            }
                            if (catTitle.length > 0)
                                catTitle = catTitle.substring(0, catTitle.length - 1)
                            categoryTitle = catTitle
                        }
                    }
                    brands?.let {
                        if (it.isNotEmpty()) {
                            var s = ""
                            for (e in it) {
                                s += "$e;"
                            }
                            if (s.isNotEmpty())
                                s = s.substring(0, s.length-1)
                            packedBrands = s
                        }
                    }

                    program?.let {
                        if (it.isNotEmpty()) {
                            // The explicit list type matches the TypeToken that postProcess uses
                            // to read packedPrograms back.
                            val type = object : TypeToken<List<Program>>() {}.type
                            packedPrograms = GsonBuilder().create()
                                .toJson(it, type)
                        }
                    }
                    gallery?.let {
                        if (it.isNotEmpty()) {
                            val type = object : TypeToken<List<Murl>>() {}.type
                            packedGallery = GsonBuilder().create()
                                .toJson(it, type)
                        }
                    }
                }
            } else if (clazz == AMap::class.java) {
                (data as AMap).apply {
                    val dbcoords = convertMapData(borderCoords)
                    Log.i(TAG, "end convert map border coords")

                    this.dbcoords = dbcoords
                }
            } else if (clazz == PlaceMap::class.java) {
                (data as PlaceMap).apply {
                    val dbcoords = convertMapData(coords)
                    this.dbcoords = dbcoords
                }
            } else if (clazz == AMap2::class.java) {
                (data as AMap2).apply {
                    val dbcoords = convertMapData(borderCoords)
                    Log.i(TAG, "end convert map border coords")

                    this.dbcoords = dbcoords
                }
            } else if (clazz == PlaceMap2::class.java) {
                (data as PlaceMap2).apply {
                    val dbcoords = convertMapData(coords)
                    this.dbcoords = dbcoords
                }
            } else if (clazz == Status::class.java) {// packed as mallId|buildingId|floor|updatedMillis;...
                (data as Status).apply {
                    // Reset first so each write reflects only the current maps; null maps
                    // therefore store an empty string, which postProcess treats as no maps. Every
                    // entry is followed by ';', as in "2|1|3|1000;2|1|4|2000;", and the tokenizer
                    // in postProcess splits this without an empty record.
                    packedMaps = ""
                    maps?.forEach {
                        val m = "${it.mallId}|${it.buildingId}|${it.floor}|${it.updated.time}"
                        if (packedMaps != null && packedMaps!!.isNotEmpty()) {
                            packedMaps += "$m;"
                        } else {
                            packedMaps = "$m;"
                        }
                    }
                    if (packedMaps != null && packedMaps!!.isNotEmpty())
                        packedMaps!!.dropLast(1)
                }
            }
        } catch (e: Throwable) {
            Log.e(TAG, e.message, e)
        }
    }
    /**
     * Flattens points into x,y float pairs and writes them in ByteBuffer's default big-endian
     * order, four bytes per float: 3 points become 6 floats and 24 bytes. An empty list gives an
     * empty array. Any reader must decode with the same order.
     */
    fun convertMapData(mapcoords: List<Point>): ByteArray {
            val floatList = FloatArray(mapcoords.size * 2)
            for (i in mapcoords.indices) {
                floatList[i * 2] = mapcoords[i].x
                floatList[i * 2 + 1] = mapcoords[i].y
            }
            val buf = ByteArray(floatList.size * 4)
            ByteBuffer.wrap(buf).asFloatBuffer().put(floatList)
            return buf
        }

    // TODO: floors count arg is not convinient!!!
    fun checkMapLoaded(mallId: Int, floorCount: Int): Array<Int?> {
        // Builds one 0/1 flag per floor from the stored MapValidator, where index i stands for
        // floor i + 1: floors [1, 3] with floorCount 4 give [1, 0, 1, 0]. A mall without a
        // validator gives all zeros. Floor numbers must lie between 1 and floorCount, since others
        // index outside the array and throw.
        val mv = preferences?.mapValidators?.firstOrNull { it.mallId == mallId }
        val floorarr = arrayOfNulls<Int>(floorCount)
        // arrayOfNulls starts every entry as null, so each is set to 0 before loaded floors are
        // marked.
        for (i in 0 until floorCount) floorarr[i] = 0
        mv?.apply {
            for (fl in floors) {
                floorarr[fl-1] = 1
            }
        }
        return floorarr
    }
    /**
     * True as soon as a validator exists for the mall, even one with no floors, which
     * markMapEmpty(mallId, floorNum) can create.
     */
    fun checkMapLoaded(mallId: Int): Boolean {
        val mv = preferences?.mapValidators?.firstOrNull { it.mallId == mallId }
        return mv != null
    }
    /**
     * Finds or creates the mall's validator, records the floor, then reassigns the list so Kotpref
     * serialises and saves it; mutating the list alone would not be persisted. With preferences
     * null, mapv!! throws.
     */
    fun markMapLoaded(mallId: Int, floorNum: Int) {
        val mapv = preferences?.mapValidators
        val mv = mapv?.firstOrNull { it.mallId == mallId } ?: run {
            MapValidator(mallId, mutableListOf()).also { mapv?.add(it) }
        }
        mv.floors.add(floorNum)
        preferences?.mapValidators = mapv!!
    }
    /**
     * Registers the mall without any floor, which is enough for checkMapLoaded(mallId) to return
     * true.
     */
    fun markMapLoaded(mallId: Int) {
        val mapv = preferences?.mapValidators
        mapv?.firstOrNull { it.mallId == mallId } ?: run {
            MapValidator(mallId, mutableListOf()).also { mapv?.add(it) }
        }
        preferences?.mapValidators = mapv!!
    }
    /**
     * Creates an empty validator when none exists, so afterwards checkMapLoaded(mallId) is true
     * although no floor is loaded.
     */
    fun markMapEmpty(mallId: Int, floorNum: Int) {
        val mapv = preferences?.mapValidators
        val mv = mapv?.firstOrNull { it.mallId == mallId } ?: run {
            MapValidator(mallId, mutableListOf()).also { mapv?.add(it) }
        }
        mv.floors.remove(floorNum)
        preferences?.mapValidators = mapv!!
    }
    /**
     * Removes every validator of the mall, so both checkMapLoaded variants then report nothing
     * loaded; does nothing while preferences is null.
     */
    fun markMapEmpty(mallId: Int) {
        preferences?.mapValidators?.also { mapv ->
            mapv.filter { it.mallId != mallId }.toMutableList().also {
                preferences?.mapValidators = it
            }
        }
    }

    /**
     * Null means either that nothing was stored yet or that preferences are not initialised.
     */
    fun loadShownQuestions(): Set<Int>? {
        return preferences?.shownQuestions
    }
    /**
     * Copies the stored set before adding, so the reassignment below is a new value that Kotpref
     * saves; a repeated id is absorbed by the set. Without preferences the set is built and then
     * dropped.
     */
    fun storeShownQuestion(id: Int) {
        val newset = preferences?.shownQuestions?.run {
            toMutableSet()
        } ?: run { mutableSetOf<Int>() }
        newset.add(id)
        preferences?.shownQuestions = newset
    }
    /**
     * Stores null, so loadShownQuestions then returns null rather than an empty set.
     */
    fun clearShownQuestions() {
        preferences?.shownQuestions = null
    }

    /**
     * Gson date adapter registered in initPrefs. SimpleDateFormat is not thread-safe, so each
     * direction synchronises on the formatter it uses.
     */
    object MyDateTypeAdapter: JsonDeserializer<Date>, JsonSerializer<Date> {
        /**
         * Patterns are tried in this order; a date-only string, such as serialize writes, fails
         * the first two patterns, which expect a time part, and is parsed by the third. The
         * Locale.US formatters read English month names whatever the device locale.
         */
        private val DATE_FORMATS = arrayOf(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd",
            "MMM dd, yyyy hh:mm:ss a",
            "MMM dd, yyyy hh:mm:ss"
        )
        private val dateFormatters = DATE_FORMATS.map {
            SimpleDateFormat(it, Locale.US)
    }
        /**
         * Uses the device's default locale and time zone and keeps only the date, so a value
         * written by serialize is read back at midnight.
         */
        private val designatedFormat = SimpleDateFormat("yyyy-MM-dd")

        /**
         * Returns the first successful parse. A null or unparseable element, or a parse that
         * returns null, yields the current time instead of failing the whole Gson read.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date {
            synchronized (dateFormatters) {
                for (format in dateFormatters) {
                    try {
                        return format.parse(json?.asString)?: Date()
                    } catch (e: Exception) {
                    }
                }
            }
            return Date()
        }

        /**
         * A null Date is written as today's date.
         */
        override fun serialize(src: Date?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            synchronized (designatedFormat) {
                return JsonPrimitive(designatedFormat.format(src ?: Date()))
            }
        }

    }

}
