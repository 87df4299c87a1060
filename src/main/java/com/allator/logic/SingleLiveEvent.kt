package com.allator.logic

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Delivers each value once to every observer. A value set while nobody is active waits for the
 * next active observer, but a view that is recreated (rotation, return from the back stack) does
 * not get a value that an observer already had. A screen that registers again from the same place
 * (the same owner and observer class, as on each onResume) replaces its earlier observer.
 * postValue ends in setValue on the main thread.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private var version = 0
    private var unseen = false
    private val registered = HashMap<Pair<LifecycleOwner, Class<*>>, Observer<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        registered.keys.removeAll { it.first.lifecycle.currentState == Lifecycle.State.DESTROYED }
        registered.remove(owner to observer.javaClass)?.let { removeObserver(it) }
        var seen = if (unseen) version - 1 else version
        val wrapper = Observer<T> { t ->
            if (seen < version) {
                seen = version
                unseen = false
                observer.onChanged(t)
            }
        }
        registered[owner to observer.javaClass] = wrapper
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun setValue(value: T?) {
        version++
        unseen = true
        super.setValue(value)
    }
}
