package com.allator.repo

import com.google.gson.reflect.TypeToken
import com.allator.data.beans.Murl

/**
 * Gson reads the full List type from this TypeToken subclass.
 */
class LocalRepoPostProcessType2 internal constructor() : TypeToken<List<Murl?>?>()
