package com.allator.repo

import com.google.gson.reflect.TypeToken
import com.allator.data.beans.IdTitle

/**
 * Subclassing TypeToken keeps the List element type at runtime for Gson.
 */
class LocalRepoPostProcess9Type1 internal constructor() : TypeToken<List<IdTitle?>?>()
