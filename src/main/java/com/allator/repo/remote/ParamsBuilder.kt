package com.allator.repo.remote

class ParamsBuilder(apiKey: String) {

    private lateinit var names: Array<out String>
    private val map = mutableMapOf("api_key" to apiKey, "os_id" to "1")

    /**
     * Call before vals(), which throws while names is unset.
     */
    fun names(vararg names: String) = also { this.names = names }

    // "mall_id" is skipped only for -1; other names are skipped when their value is null
    fun vals(vararg vals: Any?) = also {
        // zip drops extras when names and vals differ in length.
        names.zip(vals).forEach { pair ->
            if (pair.first == "mall_id") {
                if (pair.second != -1) map[pair.first] = pair.second.toString()
            }
            else pair.second?.let { map[pair.first] = pair.second.toString() }
        }
    }

    fun get() = map
}
