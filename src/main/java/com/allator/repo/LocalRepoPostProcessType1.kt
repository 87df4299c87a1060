package com.allator.repo

import com.google.gson.reflect.TypeToken
import com.allator.data.beans.Program

/**
 * The TypeToken subclass captures the generic List type for Gson parsing.
 */
class LocalRepoPostProcessType1 internal constructor() : TypeToken<List<Program?>?>()
