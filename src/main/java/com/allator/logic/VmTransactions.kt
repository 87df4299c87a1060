/*
 * Connects UI requests about transactions, receipts, QR codes, bonuses and parking to a
 * RepoTransactions built for the mall selected at call time. Each public method launches a
 * coroutine on the IO dispatcher, loads the stored user info, sends one request and passes the
 * unwrapped result to an EventBus event with a Bundle payload or to one of the SingleLiveEvent
 * fields. The parking flow keeps its state in ticket, storedStageId, paidUntil and parkingCostHp,
 * and saves it to Prefs under "ticket", "storedStageId" and "parkingPaidUntil".
 * checkExistedStageId restores that state, and getParkingStage saves a stage and then calls
 * getParkingPrice. payWithPointsHp and payWithMoneyHp depend on parkingCostHp or storedStageId
 * being set by those earlier calls.
 */
package com.allator.logic

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.allator.data.selectedMall
import com.allator.data.beans.PaidStatus
import com.allator.data.beans.ParkingCostHp
import com.allator.data.beans.TransactionType
import com.allator.data.beans.UserInfo
import com.allator.data.beans.VirtualReceipt
import com.allator.data.events.BaseEvent
import com.allator.data.events.EventEnum
import com.allator.data.events.ListTransactionsEvent
import com.allator.data.events.NetworkErrorEvent
import com.allator.logic.viewstate.ParkingState
import com.allator.repo.RepoTransactions
import com.allator.repo.remote.Resp
import com.allator.repo.remote.dto.Result
import java.io.InputStream
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class VmTransactions : VmBase() {

    val transTypeLife = SingleLiveEvent<List<TransactionType>>()
    val recLife = SingleLiveEvent<VirtualReceipt>()
    val resultLife = SingleLiveEvent<Result>()
    /**
     * Carries the parking screen state; every parking method reports its outcome here rather than
     * through EventBus.
     */
    val stateData = SingleLiveEvent<ParkingState>()
    /**
     * Car number used as the parking lookup key; updateCar and getCar write it to Prefs, and
     * checkExistedStageId reads it back.
     */
    var ticket: String? = null
    // 0 is stored as "no stage"
    var storedStageId: Int? = null
        set(value) {
            // For example, assigning 0 leaves null and assigning 17 keeps 17, so the null checks
            // in checkExistedStageId and the !! in payWithMoneyHp never see 0.
            field = if (value == 0) null else value
        }
    /**
     * Set only by checkExistedStageId, from the millisecond value stored under "parkingPaidUntil".
     */
    var paidUntil: Date? = null
    /**
     * Last price loaded by getParkingPrice or checkExistedStageId; payWithPointsHp reads the
     * stage, amount and start time from it.
     */
    var parkingCostHp: ParkingCostHp? = null

    // Like handle(), but server-side technical errors are reported as a stage error
    suspend fun <T : Any> handleStage(
        res: Resp<T?>,
        passHandling: Boolean = false
    ): T? {
        return when (res) {
            is Resp.Success -> handleByClass(res.data!!, passHandling)
            is Resp.Error -> {
                // lowercase makes the match case-insensitive, and a null message never matches, so
                // it is reported as a NetworkErrorEvent.
                if (res.message?.lowercase().orEmpty().contains("техническая"))
                    EventBus.getDefault().post(
                        BaseEvent(EventEnum.STAGE_ERROR)
                    )
                else
                    EventBus.getDefault().post(
                            NetworkErrorEvent(res.code, res.message)
                    )
                Log.i(TAG, "error $res")
                // On HTTP 401 the locally stored user data is cleared as well; in every error case
                // the caller gets null and posts nothing of its own.
                if (res.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    repoLocal.clearData(UserInfo::class.java)
                    repoLocal.clearUserInfo(null)
                }
                null
            }
        }
    }

    fun loadTransTypes() {
        // Reads transaction types from local storage only; no network request is made.
        scope.launch(Dispatchers.IO) {
            val list = repoLocal.loadData(TransactionType::class.java)
            transTypeLife.postValue(list)
        }
    }

    fun loadTransactions() {
        // selectedMall is read here on the calling thread, so a mall change after this call does
        // not affect the running request.
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            // Precondition: user info must already be stored for devId.
            val userInfo = repoLocal.loadUserInfo(devId)!!
            val res = repo.loadTransactions(userInfo)
            val list = handle(res)
            // Posted even when handle returns null, so listeners receive a null list when the
            // request fails.
            EventBus.getDefault().post(ListTransactionsEvent(list))
        }
    }

    fun sendQR(qr: String) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)!!
            val res = handle(repo.sendQr(qr, userInfo))
            res?.let {
                val bundle = Bundle()
                bundle.putString("id", it.id)
                // Posted only on success, with the returned id under "id".
                EventBus.getDefault().post(BaseEvent(EventEnum.SEND_QR, bundle))
            }
        }
    }

    fun verifyQR(qr: String) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)!!
            val res = handle(repo.verifyQr(qr, userInfo))
            res?.let {
                val bundle = Bundle()
                bundle.putInt("res", it.res)
                EventBus.getDefault().post(BaseEvent(EventEnum.VERIFY_QR, bundle))
            }
        }
    }

    fun sendReceipt(receiptId: String?, qrdata: String?, instream: InputStream?) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId) ?: return@launch
            val res = handle(repo.sendReceipt(receiptId, qrdata, userInfo, instream))
            // Posted on failure too, with a null "id", so the listener can tell failure from
            // success.
            val bundle = Bundle()
            bundle.putString("id", res?.id)
            EventBus.getDefault().post(BaseEvent(EventEnum.SEND_RECEIPT, bundle))
        }
    }

    fun getReceipt(receiptId: Int) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val res = handle(repo.getReceipt(receiptId))
            res?.let { recLife.postValue(it) }
        }
    }

    fun updateReceipt(receiptId: String, employeeId: String) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)
            userInfo?.let { ui ->
                handle(repo.updateReceipt(receiptId, employeeId, ui))?.let {
                    resultLife.postValue(it)
                }
            }
        }
    }

    fun validateReceipt(receiptId: String, recdata: String) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId) ?: return@launch
            val res = handle(repo.validateReceipt(receiptId, recdata, userInfo))
            val bundle = Bundle()
            // Uses the same SEND_RECEIPT event as sendReceipt, but the payload sits under "data"
            // instead of "id".
            bundle.putParcelable("data", res?.result?.data)
            EventBus.getDefault().post(BaseEvent(EventEnum.SEND_RECEIPT, bundle))
        }
    }

    fun loadTransactionBonus(trId: String) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)!!
            val res = handle(repo.loadTransactionBonus(userInfo, trId))
            res?.let {
                val bundle = Bundle()
                bundle.putParcelable("transaction", it)
                EventBus.getDefault().post(
                    BaseEvent(EventEnum.LOAD_BONUS_TRANSACTION, bundle)
                )
            }
        }
    }

    fun loadTransactionBonuses(activated: Int) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)!!
            val res = handle(repo.loadTransactionBonuses(userInfo, activated))
            res?.let {
                val bundle = Bundle()
                // The result is copied into an ArrayList because putParcelableArrayList takes only
                // that type.
                bundle.putParcelableArrayList("bonuses", ArrayList(res))
                EventBus.getDefault().post(
                    BaseEvent(EventEnum.LOAD_MY_BONUSES, bundle)
                )
            }
        }
    }

    fun loadParkingCost(ticket: String) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)!!
            val res = handle(repo.loadParkingCost(ticket, userInfo))
            // On failure the bundle stays empty, but PARKING_COST is still posted.
            val bundle = Bundle()
            res?.let {
                bundle.putParcelable("data", it)
            }
            EventBus.getDefault().post(BaseEvent(EventEnum.PARKING_COST, bundle))
        }
    }

    fun payWithMoney(
        ticket: String, paymentToken: String, amount: Int,
        timeStart: String, timeEnd: String, paymentType: String
    ) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)!!
            val res = handle(repo.payWithMoney(ticket, paymentToken, amount, timeStart, timeEnd, paymentType, userInfo))
            res?.let {
                val bundle = Bundle()
                // Only the confirmation part of the response is forwarded to the listener.
                bundle.putParcelable("confirmation", it.confirmation)
                EventBus.getDefault().post(BaseEvent(EventEnum.PARK_PAY_CONFIRM, bundle))
            }
        }
    }

    fun payWithPoints(ticket: String, amount: Int, timeStart: String, timeEnd: String) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)!!
            val res = handle(repo.payWithPoints(ticket, amount, timeStart, timeEnd, userInfo))
            res?.let {
                EventBus.getDefault().post(BaseEvent(EventEnum.PARK_PAID))
            }
        }
    }

    /**
     * Decides the starting parking state: a missing stage id or ticket gives StartParking.
     * Otherwise the server stage is checked first, then the locally saved paid-until time, and
     * finally the price of the stored stage.
     */
    fun checkExistedStageId(ctx: Context) {
        scope.launch(Dispatchers.IO) {
            storedStageId = Prefs.loadInt(ctx, "storedStageId")
            if (storedStageId == null) {
                stateData.postValue(ParkingState.StartParking)
                return@launch
            }
            ticket = Prefs.loadString(ctx, "ticket")
            if (ticket == null) {
                stateData.postValue(ParkingState.StartParking)
                return@launch
            }
            val repo = RepoTransactions(selectedMall)
            val userInfo = repoLocal.loadUserInfo(devId)!!
            // Uses handle, not handleStage, so technical errors here arrive as a
            // NetworkErrorEvent.
            val stage = handle(repo.getParkingStage(ticket!!, userInfo))
            stage?.let {
                // For example, result=0 with stageId=5 saves 5 and shows StartParking. result=1
                // with stageId=0 takes the else branch. result=0 with stageId=null clears
                // storedStageId.
                if (it.result == 0 || (it.stageId != null && it.stageId != 0)) {
                    if (it.stageId != null) {
                        Prefs.storeInt(ctx, "storedStageId", it.stageId)
                    }
                    storedStageId = it.stageId
                    stateData.postValue(ParkingState.StartParking)
                } else {
                    // no active stage: fall back to the locally saved paid-until time
                    val paidUntilTime = Prefs.loadLong(ctx, "parkingPaidUntil")
                    // A value of 0 means no paid time; getParkingPrice stores 0 when the price or
                    // its paidUntil is missing.
                    if (paidUntilTime == 0L) {
                        stateData.postValue(ParkingState.StartParking)
                        return@launch
                    }
                    paidUntil = Date(paidUntilTime)
                    // If the saved time is still in the future, for example one hour ahead, the
                    // parking counts as paid without another request.
                    if (paidUntil!!.after(Date())) {
                        stateData.postValue(ParkingState.PaidParking)
                    } else {
                        // Prices the stage id loaded from Prefs earlier in this method, which is
                        // non-null here because of the early return above.
                        val resParkCost = handle(repo.getParkingPrice(storedStageId!!, userInfo))
                        resParkCost?.let { parkCost ->
                            // kept for ParkingPayFragment and payWithPointsHp, as getParkingPrice does
                            parkingCostHp = parkCost
                            // PrepayParking is shown only for a refill status with a positive
                            // amount. An amount of 0 gives StartParking. A failed price request
                            // posts no state at all.
                            if (parkCost.status == PaidStatus.refill && parkCost.amount > 0)
                                stateData.postValue(ParkingState.PrepayParking(parkCost))
                            else
                                stateData.postValue(ParkingState.StartParking)
                        }
                    }
                }
            }
        }
    }

    /**
     * A new car number makes the old stage invalid, so the stage id is removed from both Prefs and
     * memory.
     */
    fun updateCar(ctx: Context, carnum: String) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)!!
            handle(repo.updateCar(carnum, userInfo))?.let {
                Prefs.storeString(ctx, "ticket", carnum)
                Prefs.removeKey(ctx, "storedStageId")
                storedStageId = null
                stateData.postValue(ParkingState.TicketSaved)
            }
        }
    }

    fun getCar(ctx: Context) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)!!
            val car = handle(repo.getCar(userInfo))
            ticket = car?.carnum
            // Runs on failure too, storing a null ticket and posting TicketLoaded(null).
            Prefs.storeString(ctx, "ticket", ticket)
            stateData.postValue(ParkingState.TicketLoaded(car?.carnum))
        }
    }

    fun getParkingStage(ctx: Context, ticketOrNumber: String) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)!!
            // handleStage turns technical server errors into STAGE_ERROR instead of a network
            // error.
            val stage = handleStage(repo.getParkingStage(ticketOrNumber, userInfo))
            stage?.let {
                // Only positive stage ids count; null, 0 or a negative value gives
                // ParkingNotFound.
                if (it.stageId != null && it.stageId > 0) {
                    Prefs.storeInt(ctx, "storedStageId", it.stageId)
                    storedStageId = it.stageId
                    // Starts a second coroutine; the price state is posted from there.
                    getParkingPrice(ctx, it.stageId)
                } else
                    stateData.postValue(ParkingState.ParkingNotFound)
            }
        }
    }

    fun getParkingPrice(ctx: Context, stId: Int) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)!!
            val parkingPrice = handle(repo.getParkingPrice(stId, userInfo))
            // Saves 0 when the price or its paidUntil is missing, which checkExistedStageId reads
            // as no paid time.
            Prefs.storeLong(ctx, "parkingPaidUntil", parkingPrice?.paidUntil?.time ?: 0)
            parkingCostHp = parkingPrice
            // Posted even when the request failed, with a null price.
            stateData.postValue(ParkingState.ParkingPriceLoaded(parkingPrice))
        }
    }

    /**
     * Does nothing unless a price was loaded. It pays the loaded amount for the time from the
     * stage's startedAt until now.
     */
    fun payWithPointsHp() {
        parkingCostHp?.let {
            // SimpleDateFormat uses the device's default time zone, so both times are sent as
            // local time.
            val sdt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            payWithPointsHp(
                it.stageId, it.amount,
                sdt.format(it.startedAt),
                sdt.format(Date())
            )
        }
    }

    private fun payWithPointsHp(stId: Int, amount: Int, timeStart: String, timeEnd: String) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)!!
            val res = handle(repo.payWithPointsHp(stId, amount, timeStart, timeEnd, userInfo))
            res?.let {
                // Points payments finish with no confirmation URL.
                stateData.postValue(ParkingState.ParkingPaid())
            }
        }
    }

    /**
     * Precondition: storedStageId must have been set by getParkingStage or checkExistedStageId,
     * because the !! below requires it.
     */
    fun payWithMoneyHp(
        paymentToken: String, paymentMethod: String, amount: Int,
        timeStart: String, timeEnd: String
    ) {
        val repo = RepoTransactions(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)!!
            val res = handle(repo.payWithMoneyHp(
                storedStageId!!,
                paymentToken, paymentMethod, amount, timeStart, timeEnd,
                userInfo
            ))
            res?.let {
                stateData.postValue(
                    ParkingState.ParkingPaid(it.confirmation?.confirmationUrl))
            }
        }
    }

}
