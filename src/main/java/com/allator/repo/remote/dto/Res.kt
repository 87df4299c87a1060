/*
 * Holds a single integer res that defaults to zero.
 */
package com.allator.repo.remote.dto

data class Res(val res: Int = 0)
