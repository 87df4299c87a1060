/*
 * Maps a child record to the ormlite table "children", whose id column is generated on insert.
 * Equality and hashCode use fullname, birthdate and gender_id but ignore the id, so an unsaved
 * copy equals its stored row.
 */
package com.allator.data.beans

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "children")
class Child : Storable {
    /**
     * The field is marked transient, so serializers that honor the modifier skip the database id.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    @Transient
    var _id: Int = 0
    @DatabaseField(canBeNull = false)
    lateinit var fullname: String
    @DatabaseField(canBeNull = false)
    lateinit var birthdate: String
    @DatabaseField
    var gender_id: Int = 1

    override fun equals(other: Any?): Boolean {
        return other is Child && fullname == other.fullname && birthdate == other.birthdate && gender_id == other.gender_id
    }

    override fun getId(): Int = _id

    override fun setId(id: Int) {
        _id = id
    }

    override fun hashCode(): Int {
        var result = fullname.hashCode()
        result = 31 * result + birthdate.hashCode()
        result = 31 * result + gender_id
        return result
    }

    override fun getMallId(): Int = 0
}
