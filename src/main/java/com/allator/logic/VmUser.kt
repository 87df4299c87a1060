/*
 * Drives user-account and quiz work for the UI: each request builds a RepoUser (and sometimes a
 * RepoStart) for the current selectedMall, runs the call in a coroutine on Dispatchers.IO, and
 * passes the raw result through handle before acting on it. Success is reported in two ways:
 * account-style operations post a BaseEvent on the default EventBus, and list-style operations
 * post values to the SingleLiveEvent fields. Most calls begin by reading the stored UserInfo for
 * devId from repoLocal, so the device record must exist first. Login and account loading also copy
 * identity fields into UserInfo's static members, which later calls such as the service-data load
 * read.
 */
package com.allator.logic

import android.os.Bundle
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.allator.data.selectedMall
import com.allator.data.beans.PushNotification
import com.allator.data.beans.Quiz
import com.allator.data.beans.ServiceData
import com.allator.data.beans.UserInfo
import com.allator.data.beans.UserStatusFull
import com.allator.data.events.BaseEvent
import com.allator.data.events.EventEnum
import com.allator.repo.RepoStart
import com.allator.repo.RepoUser

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * Holds the observable outputs for notification, quiz and status screens, plus the quiz-helper
 * functions that work on question lists in memory.
 */
class VmUser : VmBase() {
    val pushNotificationsData = SingleLiveEvent<List<PushNotification>>()
    val quizListData = SingleLiveEvent<List<Quiz>>()
    val quizData = SingleLiveEvent<List<Quiz.Question>>()
    val quizEndData = SingleLiveEvent<Pair<String, String>>()
    /**
     * Set by loadQuiz from the loaded quiz's own id; it is written from an IO coroutine, and
     * sendQuizResult takes its quiz id as a separate argument.
     */
    var quizId = 0
    val statusData = SingleLiveEvent<List<UserStatusFull>>()


    fun restorePassword(msisdn: Long) {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            val res = repo.restorePassword(msisdn)
            handle(res)?.run {
                EventBus.getDefault().post(BaseEvent(EventEnum.RESTORE_PASS))
            }
        }
    }

    /**
     * Sends the stored UserInfo to the server. Only when the response's result equals 1 are the
     * name and registration flag saved locally, followed by a GET_CODE event.
     */
    fun register(msisdn: Long, name: String?) {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            // Without a stored UserInfo the coroutine returns at once, so no request is made and
            // no event is posted.
            val userInfo = repoLocal.loadUserInfo(devId) ?: return@launch
            val res = repo.register(msisdn, userInfo)
            handle(res)?.apply {
                if (result == 1) {
                    userInfo.fullname = name
                    // A nullable Boolean is mapped to an Int: true gives 1, while false or null
                    // gives 0.
                    userInfo.registered = if (registered == true) 1 else 0
                    repoLocal.storeUserInfo(userInfo)
                    EventBus.getDefault().post(BaseEvent(EventEnum.GET_CODE))
                }
            }
        }
    }

    /**
     * Works like register but also sends the hash, and the employee flag is written into the
     * UserInfo before the request so the server receives it.
     */
    fun appregister(msisdn: Long, name: String?, hash: String, employee: Int = 0) {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId) ?: return@launch
            userInfo.employee = employee
            val res = repo.appregister(msisdn, hash, userInfo)
            handle(res)?.apply {
                if (result == 1) {
                    FirebaseCrashlytics.getInstance().recordException(Exception("APPREGISTER SUCCESS"))
                    userInfo.fullname = name
                    userInfo.registered = if (registered == true) 1 else 0
                    repoLocal.storeUserInfo(userInfo)
                    EventBus.getDefault().post(BaseEvent(EventEnum.GET_CODE))
                }
            }
        }
    }

    /**
     * On success it saves the credentials and keys, mirrors them into the UserInfo statics, posts
     * SEND_CODE, and starts an account reload. It then loads and writes ServiceData.
     */
    fun login(msisdn: Long, password: String, promo: String?, mailingConfirm: Int? = null, email: String? = null, employee: Int = 0, appVer: String) {
        val repo = RepoUser(selectedMall)
        val repoStart = RepoStart(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)
            // A null mailingConfirm is stored as 1. For example, login(…, mailingConfirm = null,
            // …) sends 1.
            userInfo?.mailingConfirm = mailingConfirm ?: 1
            userInfo?.email = email
            userInfo?.employee = employee
            val res = repo.login(msisdn, password, userInfo!!, appVer, promo)
            handle(res)?.apply {
                FirebaseCrashlytics.getInstance().recordException(Exception("LOGIN SUCCESS"))
                userInfo.password = password
                userInfo.msisdn = msisdn
                userInfo.userId = userId
                userInfo.authKey = authKey
                userInfo.justAuthorized = true
                repoLocal.storeUserInfo(userInfo)
                // These statics are what later code reads without going through repoLocal,
                // including the USER_ID used for the second service-data load below.
                UserInfo.AUTH_KEY = userInfo.authKey
                UserInfo.APP_ID = userInfo.appid
                UserInfo.USER_ID = userInfo.userId
                UserInfo.MSISDN = userInfo.msisdn
                UserInfo.USER_ID = userInfo.userId
                EventBus.getDefault().post(BaseEvent(EventEnum.SEND_CODE))
                loadAccount()
                // Each ServiceData written here is given the fixed id 1 before
                // repoLocal.writeData.
                handle(repoStart.loadServiceData(userInfo.userId))?.apply {
                    Log.i(TAG, "service data loaded ${this}")
                    id = 1
                    repoLocal.writeData(this, ServiceData::class.java)
                    Log.i(TAG, "service data written")
                }
            }
            // This load runs whether or not the login succeeded. It uses whatever UserInfo.USER_ID
            // holds at this point, which after a successful login is the new userId.
            handle(repoStart.loadServiceData(UserInfo.USER_ID))?.apply {
                id = 1
                repoLocal.writeData(this, ServiceData::class.java)
            }
        }
    }

    /**
     * Follows the same success path as login, but without the mailing, email, employee or
     * app-version overrides and without loading service data.
     */
    fun loginExt(msisdn: Long, password: String, promo: String) {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)
            val res = repo.login(msisdn, password, userInfo!!, promo)
            handle(res)?.apply {
                userInfo.password = password
                userInfo.msisdn = msisdn
                userInfo.userId = userId
                userInfo.authKey = authKey
                userInfo.justAuthorized = true
                repoLocal.storeUserInfo(userInfo)
                UserInfo.AUTH_KEY = userInfo.authKey
                UserInfo.APP_ID = userInfo.appid
                UserInfo.USER_ID = userInfo.userId
                UserInfo.MSISDN = userInfo.msisdn
                UserInfo.USER_ID = userInfo.userId
                EventBus.getDefault().post(BaseEvent(EventEnum.SEND_CODE))
                loadAccount()
            }
        }
    }

    /**
     * Copies the profile returned by the server onto the stored UserInfo, updates the avatar and
     * identity statics, saves the record, and posts LOAD_ACCOUNT.
     */
    fun loadAccount() {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId) ?: return@launch
            val res = repo.loadAccount(userInfo)
            handle(res)?.apply {
                userInfo.birthday = birthday
                userInfo.emailNew = emailNew
                userInfo.fullname = fullname
                userInfo.gender = gender
                userInfo.balance = balance
                userInfo.bonusNew = bonusNew
                userInfo.avatar = avatar
                userInfo.vtype = vtype
                userInfo.emailConfirm = emailConfirm
                userInfo.email = email
                userInfo.userId = userId
                userInfo.children = children
                userInfo.avatar = avatar
                userInfo.manager = manager
                userInfo.address = address
                userInfo.employee = employee
                userInfo.userStatus = userStatus
                userInfo.statusList = statusList
                UserInfo.AVA = avatar
                UserInfo.MSISDN = msisdn
                UserInfo.USER_ID = userId
                UserInfo.APP_ID = appid
                repoLocal.storeUserInfo(userInfo)
                EventBus.getDefault().post(BaseEvent(EventEnum.LOAD_ACCOUNT))
            }
        }
        // This call runs as soon as the coroutine above has been launched, not after it finishes.
        // The two loads can therefore overlap, and both read the stored UserInfo.
        loadPushNotifications()
    }

    /**
     * The message from the server reaches subscribers in the event's Bundle under the key
     * "message".
     */
    fun checkInvite(msisdn: Long) {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)
            handle(repo.checkInvite(userInfo!!, msisdn))?.apply {
                val args = Bundle()
                args.putString("message", message)
                EventBus.getDefault().post(BaseEvent(EventEnum.CHECK_INVITE, args))
            }
        }
    }

    /**
     * Subscribers receive success = true only when the response's result is 1.
     */
    fun sendInvite(friendMsisdn: Long, message: String) {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)
            handle(repo.sendInvite(friendMsisdn, message, userInfo!!))?.apply {
                val args = Bundle()
                args.putBoolean("success", result == 1)
                EventBus.getDefault().post(BaseEvent(EventEnum.INVITE, args))
            }
        }
    }

    /**
     * The response code is converted to a String and sent under the key "code" with FEED_SEND.
     */
    fun sendFeedBack(user: UserInfo?, placeId: Int, feedTypeId: Int, message: String, email: String, streams: List<InputStream>?) {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            handle(repo.sendFeedback(user, placeId, feedTypeId, message, email, streams))?.apply {
                val args = Bundle()
                args.putString("code", code.toString())
                EventBus.getDefault().post(BaseEvent(EventEnum.FEED_SEND, args))
            }
        }
    }

    /**
     * Unlike the network calls, these launch without naming a dispatcher, so they run on the
     * scope's own default.
     */
    fun clearUserInfo(user: UserInfo) {
        scope.launch {
            repoLocal.clearUserInfo(user)
        }
    }

    fun storeUserInfo(user: UserInfo) {
        scope.launch {
            repoLocal.storeUserInfo(user)
        }
    }

    /**
     * The UPDATE_ACCOUNT event carries a Boolean payload that is true only when result equals 1.
     */
    fun updateUserInfo(user: UserInfo, stream: InputStream?) {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            handle(repo.updateAccount(user, stream))?.apply {
                EventBus.getDefault().post(BaseEvent(EventEnum.UPDATE_ACCOUNT, (result == 1)))
            }
        }
    }

    /**
     * Both branches sort by id in descending order, so the newest ids come first.
     */
    fun loadPushNotifications() {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)
            val notifs = repoLocal.loadData(PushNotification::class.java)
            // cached notifications are shown first; remote ones only when the cache is empty
            if (notifs.isNotEmpty()) pushNotificationsData.postValue(notifs.sortedByDescending { it.id })
            // The remote request is always made. When there is a cache, its result is discarded
            // after handle.
            handle(repo.loadPushNotifications(userInfo!!))?.apply {
                if (notifs.isEmpty()) pushNotificationsData.postValue(this.sortedByDescending { it.id })
            }
        }

    }

    /**
     * An empty list is posted even when handle yields null, so observers always get a value.
     */
    fun loadQuizListActive() {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)
            val res = handle(repo.loadQuizListActive(userInfo!!))
            val list = mutableListOf<Quiz>()
            res?.also {
                list.addAll(it)
            }
            quizListData.postValue(list)
        }
    }

    /**
     * Active quizzes are listed before passed ones, and a null from either side just drops that
     * part. For example, 2 active and 3 passed quizzes give a list of 5 that starts with the 2
     * active ones.
     */
    fun loadQuizList() {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)
            val activeQuiz = handle(repo.loadQuizListActive(userInfo!!))
            val passedQuiz = handle(repo.loadQuizListPassed(userInfo))
            val list = mutableListOf<Quiz>()
            activeQuiz?.also { list.addAll(it) }
            passedQuiz?.also { list.addAll(it) }
            quizListData.postValue(list)
        }
    }

    /**
     * Flattens each group in the quiz's opts into a single question list. For example, groups
     * holding 3 and 2 questions post 5 questions.
     */
    fun loadQuiz(id: Int) {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {

            handle(repo.loadQuiz(id))?.apply {
                quizId = this.id
                val list = mutableListOf<Quiz.Question>()
                opts.forEach {
                    list.addAll(it.opts)
                }
                quizData.postValue(list)
            }
        }
    }

    /**
     * Null success texts are replaced with empty strings before the pair is posted.
     */
    fun sendQuizResult(quizId: Int, answers: List<Int>) {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)
            handle(repo.sendQuiz(userInfo!!, quizId, answers))?.apply {
                quizEndData.postValue(Pair<String, String>(successTitle ?: "", successText ?: ""))
            }
        }
    }

    /**
     * Gathers the ids of the selected options in question order. For example, Q1 with option 5
     * selected and Q2 with options 7 and 8 selected gives [5, 7, 8].
     */
    fun convertAnswers(questions: List<Quiz.Question>): List<Int> {
        val res = mutableListOf<Int>()
        questions.forEach { res.addAll(it.opts.filter { it.isSelected }.map { it.id }) }
        return res
    }

    /**
     * True when at least one option of question idx is selected. An idx outside the list throws
     * IndexOutOfBoundsException.
     */
    fun checkOptionsFilled(questions: List<Quiz.Question>, idx: Int) = questions[idx].opts.find { it.isSelected } != null

    /**
     * With an idx, only that question's options are cleared. With null, the options of every
     * question are cleared.
     */
    fun clearOptions(questions: List<Quiz.Question>, idx: Int? = null) {
        if (idx != null) {
            questions[idx].opts.forEach { it.isSelected = false }
        } else {
            questions.forEach { it.opts.forEach { it.isSelected = false } }
        }
    }

    /**
     * The list is posted unchanged to statusData. Nothing is posted when handle yields null.
     */
    fun loadUserStatusList() {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            handle(repo.loadUserStatusList())?.apply {
                statusData.postValue(this)
            }
        }
    }
}
