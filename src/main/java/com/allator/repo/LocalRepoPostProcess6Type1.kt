package com.allator.repo

import com.google.gson.reflect.TypeToken
import com.allator.data.beans.CinemaScheduleItem

/**
 * Gson reads the full List type from this TypeToken subclass.
 */
class LocalRepoPostProcess6Type1 internal constructor() : TypeToken<List<CinemaScheduleItem?>?>()
