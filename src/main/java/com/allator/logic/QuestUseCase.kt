/*
 * Collects the options picked for a quiz in order, allows undoing the latest pick, and exposes the
 * picked ids and progress flags.
 */
package com.allator.logic

import com.allator.data.beans.Option
import com.allator.data.beans.Quiz

class QuestUseCase(val quest: Quiz) {
    private val choiceList: MutableList<Option> = mutableListOf()

    fun addChoice(option: Option) {
        choiceList.add(option)
    }

    fun removeLast() {
        choiceList.removeLastOrNull()
    }

    /**
     * Three picks sets isLastScreen, and four sets isLast.
     */
    val isLastScreen: Boolean
        get() = choiceList.size == 3

    val isLast: Boolean
        get() = choiceList.size == 4

    val last: Option?
        get() = choiceList.lastOrNull()

    val data: List<Int>
        get() = choiceList.map { it.id }
}
