/*
 * Supplies news, news details and promo entries for the selected mall to single-shot live events.
 * It reads mostly from local storage, in coroutines on the IO dispatcher. loadNewsDetails may post
 * twice, first a cached copy and then the fetched one. loadNews only passes its response to handle
 * and posts nothing itself.
 */
package com.allator.logic

import com.allator.data.beans.News
import com.allator.data.beans.NewsDetails
import com.allator.data.selectedMall
import com.allator.repo.RepoNews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class VmNews : VmBase() {
    val newsLife = SingleLiveEvent<List<News>>()
    val newsDetLife = SingleLiveEvent<NewsDetails>()
    val promoLife = SingleLiveEvent<List<News>>()

    fun loadNewsDetails(newsId: Int) {
        // The repository is built on the caller's thread with the mall selected at call time,
        // before the coroutine starts.
        val repo = RepoNews(selectedMall)
        scope.launch(Dispatchers.IO) {
            val detailsObj = repoLocal.loadData(newsId, NewsDetails::class.java)
            // A cached copy is posted first so observers can show something before the network
            // reply arrives.
            if (detailsObj != null) newsDetLife.postValue(detailsObj)
            val devUser = repoLocal.loadUserInfo(devId)
            val resp = repo.loadNewsDetails(newsId, devUser!!)
            val details = handle(resp)

            if (details != null) newsDetLife.postValue(details)
        }
    }

    fun loadNews() {
        val repo = RepoNews(selectedMall)
        scope.launch(Dispatchers.IO) {
            val devUser = repoLocal.loadUserInfo(devId)
            val call = repo.loadNews(devUser!!)
            handle(call)
        }
    }

    fun loadEvents() {
        scope.launch(Dispatchers.IO) {
            // Keeps only non-promo items (promo == 0). A selected mallId of zero or less keeps
            // items from every mall; otherwise only that mall's items pass.
            val newsList = repoLocal.loadData(News::class.java)
                .filter { news ->
                    news.promo == 0 && (selectedMall.mallId <= 0
                            || selectedMall.mallId == news.mallId)
                }
            newsLife.postValue(newsList)
        }
    }

    fun loadPlaceEvents(placeId: Int) {
        scope.launch(Dispatchers.IO) {
            // Unlike loadEvents, this applies no mall or promo filter, and it posts to the same
            // newsLife.
            val placeNews = repoLocal.loadData("placeId", placeId, News::class.java)
            newsLife.postValue(placeNews)
        }
    }

    fun loadPromo() {
        scope.launch(Dispatchers.IO) {
            // Uses the same mall filter as loadEvents but keeps only promo == 1 items, which go to
            // promoLife instead of newsLife.
            val promoNews = repoLocal.loadData(News::class.java).filter { news: News ->
                (selectedMall.mallId <= 0 || selectedMall.mallId == news.mallId)
            }.filter { news -> news.promo == 1 }
            promoLife.postValue(promoNews)
        }
    }
}
