// Stand-in for the architecture library that the app imports as com.melreria.kotlin: a presenter
// holds its view weakly, so a finished screen can be collected while work for it still runs.
package com.melreria.kotlin.common.presenter

import java.lang.ref.WeakReference

class PresenterViewHolder<V>(view: V) {
    private val reference = WeakReference(view)

    fun get(): V? = reference.get()
}
