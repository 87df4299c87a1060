package com.allator.repo

import com.google.gson.reflect.TypeToken
import com.allator.data.beans.Program

/**
 * Subclassing TypeToken keeps the List element type at runtime for Gson.
 */
class LocalRepoPreProcessType1 internal constructor() : TypeToken<List<Program?>?>()
