package com.allator.repo

import com.google.gson.reflect.TypeToken
import com.allator.data.beans.Murl

/**
 * The TypeToken subclass captures the generic List type for Gson parsing.
 */
class LocalRepoPreProcessType2 internal constructor() : TypeToken<List<Murl?>?>()
