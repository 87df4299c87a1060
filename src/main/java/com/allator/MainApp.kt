/*
 * Application entry point that sets up preference storage and then activates AppMetrica analytics
 * with the built config.
 */
package com.allator

import android.app.Application
import com.chibatching.kotpref.Kotpref
import com.allator.repo.LocalRepo
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

class MainApp: Application() {

    override fun onCreate() {
        super.onCreate()
        // Kotpref must be initialized with a context before its models are used, so it runs ahead
        // of the repo's preference setup.
        Kotpref.init(this)
        LocalRepo.Prefs.initPrefs(this)
        val config = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        AppMetrica.activate(this, config) // Initializing the AppMetrica SDK.
    }

}
