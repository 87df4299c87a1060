/*
 * Turns place-related requests for one mall into remote calls. Each method seeds a ParamsBuilder
 * with mall.apiKey, adds names and values in matching order, calls an Api.get(mall) endpoint and
 * hands that to the inherited performCall, which yields the Resp. Methods that take a UserInfo
 * pick guest or user identity from whether authKey is null. The promo and program code methods use
 * the UserInfo.AUTH_KEY and USER_ID companion values instead.
 */
package com.allator.repo

import com.allator.data.Mall
import com.allator.data.beans.Place
import com.allator.data.beans.PlaceDetails
import com.allator.data.beans.PlacePromo
import com.allator.data.beans.UserInfo
import com.allator.repo.remote.Api
import com.allator.repo.remote.ParamsBuilder
import com.allator.repo.remote.Resp
import com.allator.repo.remote.dto.Result

class RepoPlace internal constructor(mall: Mall) : RemoteRepo(mall) {

    /**
     * Sends only mall_id besides the API key. loadPlaceCats below builds the same parameters for
     * another endpoint.
     */
    suspend fun loadPlaceTypes() = performCall(
        Api.get
            (mall)
            .loadPlaceTypes(
                ParamsBuilder(mall.apiKey)
                    .names("mall_id")
                    .vals(mall.mallId)
                    .get()
            )
    )

    suspend fun loadPlaceCats() = performCall(
        Api.get
            (mall)
            .loadPlaceCats(
                ParamsBuilder(mall.apiKey)
                    .names("mall_id")
                    .vals(mall.mallId)
                    .get()
            )
    )

    suspend fun loadPlaces(
        user: UserInfo,
        programId: Int? = null,
        search: String? = null
    ): Resp<List<Place>> {
        // Every request carries a fixed limit of 10000 and with_cat 1. Identity follows: guest_id
        // when authKey is null, otherwise user_id alone, without auth_key.
        ParamsBuilder(mall.apiKey)
            .names("limit", "with_cat", "mall_id")
            .vals(10000, 1, mall.mallId).run {
                (if (user.authKey == null) this.names("guest_id").vals(user.guestId)
                else this.names("user_id").vals(user.userId))
                    .also { builder ->
                        programId?.also { builder.names("program_id").vals(it) }
                        // programId and search are added only when non-null, so passing neither
                        // sends just the fixed fields and the identity.
                        search?.also { builder.names("search").vals(it) }
                    }.run {
                        // This return sits inside inline run lambdas, so it leaves loadPlaces
                        // itself with performCall's Resp.
                        return performCall(Api.get(mall).loadPlaces(get()))
                    }
            }
    }

    /**
     * Picks identity as loadPlaces does: guest_id for a null authKey, else user_id with no
     * auth_key.
     */
    suspend fun loadPlaceDetails(id: Int, user: UserInfo): Resp<PlaceDetails> {
        ParamsBuilder(mall.apiKey)
            .names("id", "mall_id")
            .vals(id, mall.mallId)
            .run {
                if (user.authKey == null) this.names("guest_id").vals(user.guestId)
                else this.names("user_id").vals(user.userId)
            }.run {
                return performCall(Api.get(mall).loadPlaceDetails(this.get()))
            }
    }

    /**
     * Reads the companion UserInfo values rather than a passed user, so there is no guest branch.
     */
    suspend fun loadPromoCode(id: Int): Resp<PlacePromo> = performCall(
        Api.get(mall).getPromoCode(
            ParamsBuilder(mall.apiKey)
                .names("place_id", "mall_id", "auth_key", "user_id")
                .vals(id, mall.mallId, UserInfo.AUTH_KEY, UserInfo.USER_ID)
                .get()
        )
    )

    suspend fun activatePromoCode(id: Int): Resp<Result> = performCall(
        Api.get(mall).activatePromoCode(
            ParamsBuilder(mall.apiKey)
                .names("code_id", "mall_id", "auth_key", "user_id")
                .vals(id, mall.mallId, UserInfo.AUTH_KEY, UserInfo.USER_ID)
                .get()
        )
    )

    /**
     * Takes auth_key and user_id straight from the passed user, with no guest alternative, unlike
     * addUserFav.
     */
    suspend fun setRating(id: Int, rate: Int, user: UserInfo): Resp<Result> = performCall(
        Api.get(mall).setRating(
            ParamsBuilder(mall.apiKey)
                .names("place_id", "mall_id", "auth_key", "user_id", "rate")
                .vals(id, mall.mallId, user.authKey, user.userId, rate)
                .get()
        )
    )

    suspend fun addUserFav(id: Int, user: UserInfo): Resp<Result> {
        // places is sent as a bracketed list string, so id 42 becomes "[42]". A logged-in user
        // sends user_id and auth_key, a guest only guest_id.
        ParamsBuilder(mall.apiKey)
            .names("places", "mall_id")
            .vals("[$id]", mall.mallId)
            .run {
                if (user.authKey == null) this.names("guest_id").vals(user.guestId)
                else this.names("user_id", "auth_key").vals(user.userId, user.authKey)
            }
            .run {
                return performCall(Api.get(mall).addUserFav(this.get()))
            }
    }

    /**
     * Builds the same parameters as addUserFav and differs only in the endpoint.
     */
    suspend fun addUserDislike(id: Int, user: UserInfo): Resp<Result> {
        ParamsBuilder(mall.apiKey)
            .names("places", "mall_id")
            .vals("[$id]", mall.mallId)
            .run {
                if (user.authKey == null) this.names("guest_id").vals(user.guestId)
                else this.names("user_id", "auth_key").vals(user.userId, user.authKey)
            }
            .run {
                return performCall(Api.get(mall).addUserDislike(this.get()))
            }
    }

    /**
     * Uses the same parameter set as activatePromoCode, sent to the program-code endpoint.
     */
    suspend fun activateProgramCode(id: Int): Resp<Result> = performCall(
        Api.get(mall).activateProgramCode(
            ParamsBuilder(mall.apiKey)
                .names("code_id", "mall_id", "auth_key", "user_id")
                .vals(id, mall.mallId, UserInfo.AUTH_KEY, UserInfo.USER_ID)
                .get()
        )
    )

}
