/*
 * Wraps the start-up and reference-data requests for one mall: guest creation, status, service
 * data, favourites, transaction and receipt lookups, maps and the mall list. Each method except
 * loadMapLogo builds parameters on a ParamsBuilder seeded with mall.apiKey, calls an Api endpoint
 * and returns performCall's Resp. loadMapLogo goes through performByteCall instead. The favourite
 * loaders choose guest or logged-in parameters from whether authKey is null.
 */
package com.allator.repo

import android.util.Log

import com.allator.data.Mall
import com.allator.data.beans.AMap
import com.allator.data.beans.AMap2
import com.allator.data.beans.AvailableFavorite
import com.allator.data.beans.AvailableMall
import com.allator.data.beans.Favorite
import com.allator.data.beans.FeedBackType
import com.allator.data.beans.ReceiptStatus
import com.allator.data.beans.ServiceData
import com.allator.data.beans.Status
import com.allator.data.beans.TransactionEvent
import com.allator.data.beans.TransactionType
import com.allator.data.beans.UserInfo
import com.allator.repo.remote.Api
import com.allator.repo.remote.ParamsBuilder
import com.allator.repo.remote.Resp
import com.allator.repo.remote.dto.Guest

@Suppress("UsePropertyAccessSyntax")
class RepoStart internal constructor(mall: Mall) : RemoteRepo(mall) {

    /**
     * Log tag taken from the class's simple name and used by loadServiceData.
     */
    val TAG = RepoStart::class.simpleName

    /**
     * os_id is fixed at 1 here and in loadStatus, which also fixes ver_id at 1.
     */
    suspend fun createGuest(devId: String): Resp<Guest> = performCall(
        Api.get(mall).createGuest(
            ParamsBuilder(mall.apiKey)
                .names("dev_id", "os_id", "mall_id")
                .vals(devId, 1, mall.mallId)
                .get()
        )
    )

    suspend fun loadStatus(): Resp<Status> = performCall(
        Api.get(mall).loadStatus(
            ParamsBuilder(mall.apiKey)
                .names("os_id", "ver_id", "mall_id")
                .vals(1, 1, mall.mallId)
                .get()
        )
    )

    suspend fun loadServiceData(userId: Int): Resp<ServiceData> {
        // mall_id is added only when mall.mallId is not 0. With mallId 0 the request carries just
        // user_id and the API key.
        ParamsBuilder(mall.apiKey)
            .names("user_id")
            .vals(userId)
            .also { if (mall.mallId != 0) it.names("mall_id").vals(mall.mallId) }
            .run {
                // Logs the builder and then the Api call object at info level before running it,
                // relying on their toString output.
                Log.i(TAG, this.toString())
                Api.get(mall).loadServiceData(this.get()).run {
                    Log.i(TAG, this.toString())
                    return performCall(this)
                }
            }
    }

    suspend fun loadFeedbackTypes(user: UserInfo): Resp<List<FeedBackType>> = performCall(
        Api.get(mall).loadFeedbackTypes(
            ParamsBuilder(mall.apiKey)
                .names("user_id", "mall_id")
                .vals(user.userId, mall.mallId)
                .get()
        )
    )

    suspend fun loadAvailableFavs(userId: Int): Resp<List<AvailableFavorite>> = performCall(
        Api.get(mall).loadAvailableFavs(
            ParamsBuilder(mall.apiKey)
                .names("user_id", "mall_id")
                .vals(userId, mall.mallId)
                .get()
        )
    )

    suspend fun loadUserFavs(user: UserInfo): Resp<List<Favorite>> {
        ParamsBuilder(mall.apiKey)
            .run {
                // A non-null authKey sends user_id, auth_key and mall_id, and a guest sends
                // guest_id and mall_id. The if is the run block's result, so either branch's
                // builder flows into the next run.
                if (user.authKey != null)
                    this
                        .names("user_id", "auth_key", "mall_id")
                        .vals(user.userId, user.authKey, mall.mallId)
                else
                    this
                        .names("guest_id", "mall_id")
                        .vals(user.guestId, mall.mallId)
            }
            .run {
                return performCall(Api.get(mall).loadUserFavs(this.get()))
            }
    }

    /**
     * Makes the same identity choice as loadUserFavs, sent to the disliked endpoint.
     */
    suspend fun loadDislikedFavs(user: UserInfo): Resp<List<Favorite>> {

        ParamsBuilder(mall.apiKey)
            .run {
                if (user.authKey != null)
                    this
                        .names("user_id", "auth_key", "mall_id")
                        .vals(user.userId, user.authKey, mall.mallId)
                else
                    this
                        .names("guest_id", "mall_id")
                        .vals(user.guestId, mall.mallId)
            }
            .run {
                return performCall(Api.get(mall).loadUserDisliked(this.get()))
            }
    }

    suspend fun loadTransactionEvents(): Resp<List<TransactionEvent>> = performCall(
        Api.get(mall).loadTransactionEvents(
            ParamsBuilder(mall.apiKey)
                .names("mall_id")
                .vals(mall.mallId)
                .get()
        )
    )

    suspend fun loadTransactionTypes(): Resp<List<TransactionType>> = performCall(
        Api.get(mall).loadTransactionTypes(
            ParamsBuilder(mall.apiKey)
                .names("mall_id")
                .vals(mall.mallId)
                .get()
        )
    )

    suspend fun loadReceiptStatuses(): Resp<List<ReceiptStatus>> = performCall(
        Api.get(mall).loadReceiptStatuses(
            ParamsBuilder(mall.apiKey)
                .names("mall_id")
                .vals(mall.mallId)
                .get()
        )
    )

    /**
     * floor selects a single map for the current mall.
     */
    suspend fun loadMap(floor: Int): Resp<AMap> = performCall(
        Api.get(mall).loadMap(
            ParamsBuilder(mall.apiKey)
                .names("mall_id", "floor")
                .vals(mall.mallId, floor)
                .get()
        )
    )

    /**
     * Uses the mallId argument instead of mall.mallId, so another mall's maps can be requested
     * through this repository.
     */
    suspend fun loadMaps(mallId: Int): Resp<List<AMap2>> = performCall(
        Api.get(mall).loadMaps(
            ParamsBuilder(mall.apiKey)
                .names("mall_id")
                .vals(mallId)
                .get()
        )
    )

    /**
     * Calls Api.get() without a mall and passes the given url directly rather than a parameter
     * set.
     */
    suspend fun loadMapLogo(url: String) = performByteCall(Api.get().loadMapLogo(url))

    /**
     * Sends only what ParamsBuilder seeds from the API key, with no mall_id.
     */
    suspend fun loadMallsList(): Resp<List<AvailableMall>> = performCall(
        Api.get(mall).loadMallsList(ParamsBuilder(mall.apiKey).get())
    )

}
