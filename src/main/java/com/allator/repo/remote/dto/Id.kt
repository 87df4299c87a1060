/*
 * Holds a single string id; its default lets it be built without arguments.
 */
package com.allator.repo.remote.dto

data class Id(val id: String = "")
