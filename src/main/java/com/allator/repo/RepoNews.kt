/*
 * Loads news lists, news details and advertising info for one mall, turning each call into a Resp
 * through performCall. For news, the viewer is identified by guest_id when the user has no auth
 * key and by user_id otherwise.
 */
package com.allator.repo

import com.allator.data.Mall
import com.allator.data.beans.AdvInfo
import com.allator.data.beans.News
import com.allator.data.beans.NewsDetails
import com.allator.data.beans.UserInfo
import com.allator.repo.remote.Api
import com.allator.repo.remote.ParamsBuilder
import com.allator.repo.remote.Resp

class RepoNews(mall: Mall) : RemoteRepo(mall) {

    /**
     * The whole news list is requested in one call with limit 10000.
     */
    suspend fun loadNews(user: UserInfo): Resp<List<News>> {
        var params = ParamsBuilder(mall.apiKey)
                .names("limit", "mall_id")
                .vals(10000, mall.mallId)
        params = if (user.authKey == null) params.names("guest_id").vals(user.guestId)
        else params.names("user_id").vals(user.userId)
        return performCall(Api.get(mall).loadNews(params.get()))
    }

    suspend fun loadNewsDetails(id: Int, user: UserInfo): Resp<NewsDetails> {
        var params = ParamsBuilder(mall.apiKey)
                .names("id", "mall_id")
                .vals(id, mall.mallId)
        params = if (user.authKey == null) params.names("guest_id").vals(user.guestId)
        else params.names("user_id").vals(user.userId)
        return performCall(Api.get(mall).loadNewsDetails(params.get()))
    }

    /**
     * The parameters hold only the API key and the id, and src chooses the endpoint; for example,
     * AdvSource.Dish calls advInfoDish. The when covers every AdvSource constant, so adding a
     * constant needs a new branch here.
     */
    suspend fun loadAdvInfo(id: Int, src: AdvSource): Resp<AdvInfo> {
        val params = ParamsBuilder(mall.apiKey)
                .names("id")
                .vals(id)
                .get()
        val api = Api.get(mall)
        val call = when (src) {
            AdvSource.Bonus -> api.advInfoBonus(params)
            AdvSource.News -> api.advInfoNews(params)
            AdvSource.Offer -> api.advInfoOffer(params)
            AdvSource.Dish -> api.advInfoDish(params)
        }
        return performCall(call)
    }

    /**
     * This names the kind of item an advert id belongs to, and loadAdvInfo uses it to choose the
     * endpoint.
     */
    enum class AdvSource { Bonus, News, Offer, Dish}
}
