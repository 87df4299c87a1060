/*
 * Fetches and submits bonus, prize, promo code, present and visit data for one mall. Each method
 * starts its parameters from the mall's API key, adds the mall id in most cases, and identifies
 * the user by auth key, user id or guest id. It then asks Api for the service bound to the mall
 * and hands the call to performCall. Every result is therefore a Resp, and failures arrive as
 * error values rather than exceptions. The methods share no state beyond the mall, so they can be
 * called in any order.
 */
package com.allator.repo

import com.allator.data.Mall
import com.allator.data.beans.Bonus
import com.allator.data.beans.BonusCat
import com.allator.data.beans.BonusDetails
import com.allator.data.beans.BonusResult
import com.allator.data.beans.Promocode
import com.allator.data.beans.UserInfo
import com.allator.repo.remote.Api
import com.allator.repo.remote.ParamsBuilder
import com.allator.repo.remote.Resp
import com.allator.repo.remote.dto.GiftResult
import com.allator.repo.remote.dto.Result

class RepoBonus(mall: Mall) : RemoteRepo(mall) {

    /**
     * The category list sends auth_key as it is, with no guest id fallback.
     */
    suspend fun loadBonusCats(user: UserInfo): Resp<List<BonusCat>> {
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id", "auth_key")
                .vals(mall.mallId, user.authKey)
                .get()
        return performCall(Api.get(mall).loadBonusCats(params))
    }

    /**
     * A limit of 10000 asks for the whole list in one request. Users without an auth key are
     * identified by guest_id, others by user_id. Each optional filter is added only when it is not
     * null, so loadBonuses(user, catId = 5) sends cat_id=5 and no place_id or search.
     */
    suspend fun loadBonuses(user: UserInfo, catId: Int? = null, placeId: Int? = null, search: String? = null): Resp<List<Bonus>> {
        var params = ParamsBuilder(mall.apiKey)
                .names("limit", "mall_id")
                .vals(10000, mall.mallId)
        if (user.authKey == null) params = params.names("guest_id").vals(user.guestId)
        else params.names("user_id").vals(user.userId)
        if (catId != null) params.names("cat_id").vals(catId)
        if (placeId != null) params.names("place_id").vals(placeId)
        if (search != null) params.names("search").vals(search)
        return performCall(Api.get(mall).loadBonuses(params.get()))
    }

    /**
     * This is the same endpoint as loadBonuses, fixed to bonus_type_id 4, with an optional
     * category and no place or search filter.
     */
    suspend fun loadPrizes(user: UserInfo, catId: Int? = null): Resp<List<Bonus>> {
        var params = ParamsBuilder(mall.apiKey)
                .names("limit", "mall_id", "bonus_type_id")
                .vals(10000, mall.mallId, 4)
        if (user.authKey == null) params = params.names("guest_id").vals(user.guestId)
        else params.names("user_id").vals(user.userId)
        if (catId != null) params.names("cat_id").vals(catId)
        return performCall(Api.get(mall).loadBonuses(params.get()))
    }

    /**
     * This uses the same endpoint with bonus_type_id 3. Only the user or guest id varies between
     * calls.
     */
    suspend fun loadLucky(user: UserInfo): Resp<List<Bonus>> {
        var params = ParamsBuilder(mall.apiKey)
                .names("limit", "mall_id", "bonus_type_id")
                .vals(10000, mall.mallId, 3)
        if (user.authKey == null) params = params.names("guest_id").vals(user.guestId)
        else params.names("user_id").vals(user.userId)
        return performCall(Api.get(mall).loadBonuses(params.get()))
    }

    /**
     * When mallId is given, it replaces this repository's mall id in the parameters. The API key
     * and the Api service still come from this repository's mall.
     */
    suspend fun requestBonus(id: Int, user: UserInfo, mallId: Int? = null): Resp<BonusResult> {
        val params = ParamsBuilder(mall.apiKey)
                .names("id", "mall_id", "auth_key", "user_id")
                .vals(id, mallId ?: mall.mallId, user.authKey, user.userId)
        return performCall(Api.get(mall).requestBonus(params.get()))
    }

    /**
     * The user is identified by msisdn rather than by user id or auth key, and the code entered
     * for the bonus is sent along with it.
     */
    suspend fun activateBonus(id: Int, code: String, user: UserInfo): Resp<BonusResult> {
        val params = ParamsBuilder(mall.apiKey)
                .names("bonus_id", "mall_id", "msisdn", "code")
                .vals(id, mall.mallId, user.msisdn, code)
        return performCall(Api.get(mall).activateBonus(params.get()))
    }

    /**
     * appver is passed through unchanged, alongside the user's auth key and id.
     */
    suspend fun loadLuckyBonus(user: UserInfo, appver: String): Resp<GiftResult> {
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id", "auth_key", "user_id", "appver")
                .vals(mall.mallId, user.authKey, user.userId, appver)
        return performCall(Api.get(mall).loadLuckyBonus(params.get()))
    }

    /**
     * This takes a bare user id instead of UserInfo, so no auth key or guest id is sent.
     */
    suspend fun loadBonusDetails(id: Int, userId: Int): Resp<BonusDetails> {
        val params = ParamsBuilder(mall.apiKey)
                .names("id", "mall_id", "user_id")
                .vals(id, mall.mallId, userId)
        return performCall(Api.get(mall).loadBonusDetails(params.get()))
    }

    suspend fun sendPromocode(code: String, userInfo: UserInfo): Resp<Result> {
        val params = ParamsBuilder(mall.apiKey)
                .names("auth_key", "mall_id", "user_id", "code")
                .vals(userInfo.authKey, mall.mallId, userInfo.userId, code)
        return performCall(Api.get(mall).sendPromocode(params.get()))
    }

    /**
     * Unlike most calls here, no mall_id is sent. Api.get also receives the date pattern
     * yyyy-MM-dd HH:mm:ss.
     */
    suspend fun loadPromocodes(userInfo: UserInfo): Resp<List<Promocode>> {
        val params = ParamsBuilder(mall.apiKey)
                .names("auth_key", "user_id")
                .vals(userInfo.authKey, userInfo.userId)
        return performCall(Api.get(mall, "yyyy-MM-dd HH:mm:ss").loadPromocodes(params.get()))
    }

    /**
     * The bonus id goes out as bonus_id, together with the user's auth key and id and the mall id.
     */
    suspend fun confirmPresent(bonusId: Int, userInfo: UserInfo): Resp<Result> {
        val params = ParamsBuilder(mall.apiKey)
                .names("auth_key", "mall_id", "user_id", "bonus_id")
                .vals(userInfo.authKey, mall.mallId, userInfo.userId, bonusId)
        return performCall(Api.get(mall).confirmPresent(params.get()))
    }

    /**
     * The qr argument goes out as token. As in loadPromocodes, no mall_id is sent and Api.get
     * receives the same date pattern.
     */
    suspend fun visitSend(qr: String, userInfo: UserInfo): Resp<Result> {
        val params = ParamsBuilder(mall.apiKey)
                .names("auth_key", "user_id", "token")
                .vals(userInfo.authKey, userInfo.userId, qr)
        return performCall(Api.get(mall, "yyyy-MM-dd HH:mm:ss").visitSend(params.get()))
    }
}
