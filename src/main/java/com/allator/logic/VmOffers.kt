/*
 * A view model that loads offers and offer categories from the local repository on an IO coroutine
 * and posts them to live data holders. Offers with type id 1 go to offersLife and type id 2 to
 * cinemaLife. The three-argument-free loaders and the one-argument search post results, while the
 * overloads taking a list filter in memory and return their result directly.
 */
package com.allator.logic

import com.allator.data.beans.Offer
import com.allator.data.beans.OfferCategory
import com.allator.data.selectedMall
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VmOffers : VmBase() {

    val offersLife: SingleLiveEvent<List<Offer>> = SingleLiveEvent()
    val cinemaLife: SingleLiveEvent<List<Offer>> = SingleLiveEvent()
    val catsLife: SingleLiveEvent<List<OfferCategory>> = SingleLiveEvent()

    private var cinemas: List<Offer>?=null
    private var offers: List<Offer>?=null

    fun loadOffers() {
        scope.launch(Dispatchers.IO) {
            val list = repoLocal.loadData(Offer::class.java)
            cinemas = list.filter { it.offerTypeId == 2 }
            offers = list.filter { it.offerTypeId == 1 }

            // When selectedMall.mallId is zero or negative, offers from every mall are kept.
            if(selectedMall.mallId>0) {
                cinemas = cinemas!!.filter { it.mallId == selectedMall.mallId }
                offers = offers!!.filter { it.mallId == selectedMall.mallId }
            }

            cinemas?.let {
                cinemaLife.postValue(it)
            }
            offers?.let {
                offersLife.postValue(it)
            }
        }
    }
    fun loadOfferCats(){
        scope.launch(Dispatchers.IO){
            val list=repoLocal.loadData(OfferCategory::class.java)
            catsLife.postValue(list)
        }
    }

    /**
     * A null typeId posts the whole unfiltered list to offersLife; type 1 goes to offersLife and
     * any other type id, such as 3, goes to cinemaLife.
     */
    fun loadOffers(typeId: Int?) {
        scope.launch(Dispatchers.IO) {
            var list = repoLocal.loadData(Offer::class.java)
            typeId?.let {
                list = list.filter { offer -> offer.offerTypeId == typeId }
                if (typeId == 1)
                    offersLife.postValue(list)
                else
                    cinemaLife.postValue(list)
            }?: offersLife.postValue(list)

        }
    }

    fun loadPlaceOffers(placeId: Int) {
        scope.launch(Dispatchers.IO) {
            // Only type-1 offers for the given placeId are posted, so cinema offers for that place
            // are dropped.
            var list = repoLocal.loadData("placeId", placeId, Offer::class.java).filter { it.offerTypeId==1 }
            offersLife.postValue(list)
        }
    }

    fun search(query: String) {
        scope.launch(Dispatchers.IO) {
            var list = ArrayList<Offer>()
            // Lowercasing the query and both fields with the same Russian locale makes the match
            // case-insensitive; an empty query matches every offer.
            var qLow=query.toLowerCase(Locale("ru"))
            repoLocal.loadData(Offer::class.java).forEach {
                if (it.title.toLowerCase(Locale("ru")).contains(qLow) || it.text.toLowerCase(Locale("ru")).contains(qLow)) list.add(it)
            }
            offersLife.postValue(list)
        }
    }

    /**
     * Runs on the caller's thread and returns a new list without posting to any live data.
     */
    fun search(query: String, offers:List<Offer>):List<Offer> {
        var qLow=query.toLowerCase(Locale("ru"))
        var list = ArrayList<Offer>()
        offers.forEach {
            if (it.title.toLowerCase(Locale("ru")).contains(qLow) || it.text.toLowerCase(Locale("ru")).contains(qLow)) list.add(it)
        }
        return list
    }

    /**
     * Matches on title only, unlike the offer search, which also checks text.
     */
    fun searchCats(query:String, cats:List<OfferCategory>):List<OfferCategory>{
        var qLow=query.toLowerCase(Locale("ru"))
        var list = ArrayList<OfferCategory>()
        cats.forEach {
            if (it.title.toLowerCase(Locale("ru")).contains(qLow)) {
                list.add(it)
            }
        }
        return list
    }
}
