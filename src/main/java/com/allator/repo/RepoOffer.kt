/*
 * Loads offer types, offer categories, offer lists and details, dish lists and cuisines for one
 * mall. Each method builds parameters from the mall's API key and mall id. Where results depend on
 * the viewer, it adds guest_id for users without an auth key and user_id otherwise. The result of
 * performCall is returned as it is, so callers always receive a Resp rather than an exception.
 */
package com.allator.repo

import com.allator.data.Mall
import com.allator.data.beans.Cuisine
import com.allator.data.beans.Dish
import com.allator.data.beans.Offer
import com.allator.data.beans.OfferCategory
import com.allator.data.beans.OfferDetails
import com.allator.data.beans.OfferType
import com.allator.data.beans.UserInfo
import com.allator.repo.remote.Api
import com.allator.repo.remote.ParamsBuilder
import com.allator.repo.remote.Resp

class RepoOffer(mall: Mall) : RemoteRepo(mall) {

    /**
     * Types and categories depend only on the mall, so these calls take no user.
     */
    suspend fun loadOfferTypes(): Resp<List<OfferType>> {
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id")
                .vals(mall.mallId)
                .get()
        return performCall(Api.get(mall).loadOfferTypes(params))
    }

    suspend fun loadOfferCats(): Resp<List<OfferCategory>> {
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id")
                .vals(mall.mallId)
                .get()
        return performCall(Api.get(mall).loadOfferCats(params))
    }

    /**
     * limit 10000 asks for every offer, and with_cat is always 1. requested is sent as given,
     * defaulting to 0, and search is added only when it is not null.
     */
    suspend fun loadOffers(user: UserInfo, requested: Int = 0, search: String? = null): Resp<List<Offer>> {
        var params = ParamsBuilder(mall.apiKey)
                .names("limit", "with_cat", "mall_id", "requested")
                .vals(10000, 1, mall.mallId, requested)
        params = if (user.authKey == null) params.names("guest_id").vals(user.guestId)
        else params.names("user_id").vals(user.userId)
        if (search != null) params.names("search").vals(search)
        return performCall(Api.get(mall).loadOffers(params.get()))
    }

    /**
     * Details are requested for one offer id, with the viewer identified by the same guest or user
     * rule as the lists.
     */
    suspend fun loadOfferDetails(id: Int, user: UserInfo): Resp<OfferDetails> {
        var params = ParamsBuilder(mall.apiKey)
                .names("id", "mall_id")
                .vals(id, mall.mallId)
        params = if (user.authKey == null) params.names("guest_id").vals(user.guestId)
        else params.names("user_id").vals(user.userId)
        return performCall(Api.get(mall).loadOfferDetails(params.get()))
    }

    /**
     * The dish list follows the same rules as loadOffers, without the with_cat and requested
     * parameters.
     */
    suspend fun loadDishList(user: UserInfo, search: String? = null): Resp<List<Dish>> {
        var params = ParamsBuilder(mall.apiKey).names("limit", "mall_id").vals(10000, mall.mallId)
        params = if (user.authKey == null) params.names("guest_id").vals(user.guestId)
        else params.names("user_id").vals(user.userId)
        if (search != null) params.names("search").vals(search)
        return performCall(Api.get(mall).loadDishList(params.get()))
    }

    /**
     * Cuisines depend only on the mall and are requested with a limit of 10000.
     */
    suspend fun loadCuisines(): Resp<List<Cuisine>> {
        val params = ParamsBuilder(mall.apiKey).names("limit", "mall_id").vals(10000, mall.mallId)
        return performCall(Api.get(mall).loadCuisines(params.get()))
    }
}
