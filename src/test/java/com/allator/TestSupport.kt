package com.allator

import android.app.Application
import com.allator.data.mallFromSettings
import com.allator.data.selectedMall
import com.allator.repo.LocalRepo
import com.allator.repo.local.DaoUtils
import org.robolectric.RuntimeEnvironment

/** Opens the app's database for the mall of its settings, as the start does, and undoes it. */
object TestSupport {
    fun openDb(): Application {
        val app = RuntimeEnvironment.getApplication()
        selectedMall = mallFromSettings(app.resources)
        DaoUtils.initDataBaseHelper(app)
        return app
    }

    /** The helper and the preferences are process-wide; each test gets its own application. */
    fun reset() {
        DaoUtils.releaseDataBaseHelper()
        LocalRepo::class.java.getDeclaredField("preferences").apply { isAccessible = true }.set(null, null)
    }
}
