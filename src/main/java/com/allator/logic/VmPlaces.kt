/*
 * Loads places, categories and favorites from the local store and posts them to one-shot live
 * events for the screens to observe. Each method starts a coroutine on the IO dispatcher in scope,
 * so results arrive later through postValue. The global selectedMall is shared state: it limits
 * places by mall and picks the mall for the server repos. Server calls pass through handle, and a
 * null result ends the coroutine; on success an EventBus event reports completion.
 */
package com.allator.logic

import android.os.Bundle
import com.allator.data.selectedMall
import com.allator.data.beans.Favorite
import com.allator.data.beans.Place
import com.allator.data.beans.PlaceCategory
import com.allator.data.beans.Status
import com.allator.data.events.BaseEvent
import com.allator.data.events.EventEnum
import com.allator.repo.RepoPlace
import com.allator.repo.RepoStart
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class VmPlaces : VmBase() {
    /**
     * Both loadPlace overloads post here, so an observer cannot tell which lookup produced the
     * value.
     */
    val placeLife = SingleLiveEvent<Place?>()
    /**
     * loadPlaces and loadFavPlaces both post here, so observers get whichever list was posted
     * last.
     */
    val placesLife = SingleLiveEvent<List<Place>>()
    val searchLife = SingleLiveEvent<List<Place>>()
    val catsLife = SingleLiveEvent<List<PlaceCategory>>()
    val catLife = SingleLiveEvent<PlaceCategory>()
    val favsLife = SingleLiveEvent<List<Favorite>>()

    fun loadPlace(title:String){
        scope.launch(IO) {
            // If several places share the title, the first one the store returns wins.
            val place = repoLocal.loadData("title", title, Place::class.java).firstOrNull()
            placeLife.postValue(place)
        }
    }

    fun loadPlace(placeId:Int){
        scope.launch(IO) {
            val place = repoLocal.loadData(placeId, Place::class.java)
            // A missing id posts null, like the title overload: the details screens fill without a place.
            placeLife.postValue(place)
        }
    }

    fun loadPlaceCat(catId:Int){
        scope.launch(IO) {
            val cat = repoLocal.loadData(catId, PlaceCategory::class.java)
            // Unlike loadPlace, a missing category posts nothing.
            if (cat != null) {
                catLife.postValue(cat)
            }
        }
    }

    fun loadPlaces(catId:Int){
        scope.launch(IO) {
            var places = repoLocal.loadData(Place::class.java)
            // A catId of 0 or below skips the filter; catId 3 keeps a place whose cats are [1, 3].
            if (catId > 0){
                places = places.filter{it.cats.contains(catId)}
            }
            // places without a mall (mallId == 0) are shown for every mall
            if (selectedMall.mallId > 0){
                // With mallId 5, places with mallId 5 or 0 stay and a place with mallId 7 is
                // dropped.
                places = places.filter{it.mallId == selectedMall.mallId || it.mallId == 0}
            }
            placesLife.postValue(places)
        }
    }

    fun loadFavs(){
        scope.launch(IO) {
            val fvs = repoLocal.loadData(Favorite::class.java)
            favsLife.postValue(fvs)
        }
    }

    fun loadFavPlaces(){
        scope.launch(IO) {
            val places = repoLocal.loadData("favorite", 1, Place::class.java)
            placesLife.postValue(places)
        }
    }

    fun loadCats(){
        scope.launch(IO) {
            val cats = repoLocal.loadData(PlaceCategory::class.java)
            // Priorities 1, 5, 3 come out as 5, 3, 1; equal priorities keep the store's order
            // because the sort is stable.
            val catsp = cats.sortedByDescending { it.priority }
            catsLife.postValue(catsp)
        }
    }

    fun updatePlace(place : Place){
        scope.launch(IO) {
            // Only writes; nothing is posted afterwards.
            repoLocal.writeData(place, Place::class.java)
        }
    }

    fun search(query:String){
        scope.launch(IO) {
            // With no Status record of id 1, search posts nothing.
            repoLocal.loadData(1, Status::class.java) ?: return@launch
            val queryLower = query.lowercase(Locale("ru"))
            val places = mutableListOf<Place>()
            var inScope = repoLocal.loadData(Place::class.java)
            if (selectedMall.mallId > 0){
                // Like loadPlaces, places without a mall (mallId == 0) stay in scope for every mall.
                inScope = inScope.filter{it.mallId == selectedMall.mallId || it.mallId == 0 }
            }
            for (place in inScope) {
                // Tags such as "Coffee, Kids" become ["coffee", "kids"], so the query "kid"
                // matches; null tags mean no tag match.
                val tagNames = place.tags?.split(",")?.map { it.trim().lowercase(Locale("ru")) }
                val tagMatches = tagNames?.find { it.isNotEmpty() && it.contains(queryLower) } != null
                // An empty query matches every place, because every title contains the empty
                // string.
                if (place.title.lowercase(Locale("ru")).contains(queryLower) || tagMatches){
                    places.add(place)
                }
            }
            searchLife.postValue(places)
        }
    }

    fun loadUserFavs(){
        // The repo takes selectedMall as it stands at call time, before the coroutine starts.
        val repoStart = RepoStart(selectedMall)
        scope.launch(IO) {
            val usr = repoLocal.loadUserInfo(devId) ?: return@launch
            // A user whose userId is 0 or less gets no fetch, no write and no event.
            if (usr.userId > 0) {
                val rs = repoStart.loadUserFavs(usr)
                val list = handle(rs) ?: return@launch
                list.forEach{
                    it.like = true
                }
                repoLocal.writeDataList(list, Favorite::class.java)
                // The event follows the write, so listeners that then read Favorite records see
                // the saved list.
                EventBus.getDefault().post(BaseEvent(EventEnum.LOAD_ACCEPTED))
            }
        }
    }

    fun addUserFav(placeId: Int, pos:Int){
        val repoPlace = RepoPlace(selectedMall)
        scope.launch(IO) {
            val usr = repoLocal.loadUserInfo(devId) ?: return@launch
            val rs = repoPlace.addUserFav(placeId, usr)
            handle(rs) ?: return@launch
            val bundle = Bundle()
            // The caller's pos comes back unchanged in the event bundle.
            bundle.putInt("pos", pos)
            EventBus.getDefault().post(BaseEvent(EventEnum.ADD_FAV, bundle))
        }
    }

    fun addUserDisliked(placeId: Int, pos:Int){
        val repoPlace = RepoPlace(selectedMall)
        scope.launch(IO) {
            val usr = repoLocal.loadUserInfo(devId) ?: return@launch
            // REM_FAV is posted only when the server accepts the dislike.
            val rs = repoPlace.addUserDislike(placeId, usr)
            handle(rs) ?: return@launch
            val bundle = Bundle()
            bundle.putInt("pos", pos)
            EventBus.getDefault().post(BaseEvent(EventEnum.REM_FAV, bundle))
        }
    }
}
