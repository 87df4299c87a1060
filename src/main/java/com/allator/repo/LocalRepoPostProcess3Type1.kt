package com.allator.repo

import com.google.gson.reflect.TypeToken
import com.allator.data.beans.IdTitle

/**
 * The TypeToken subclass captures the generic List type for Gson parsing.
 */
class LocalRepoPostProcess3Type1 internal constructor() : TypeToken<List<IdTitle?>?>()
