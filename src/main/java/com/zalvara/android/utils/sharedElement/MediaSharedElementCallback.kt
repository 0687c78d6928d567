package com.zalvara.android.utils.sharedElement

import android.view.View
import androidx.core.app.SharedElementCallback

/**
 * Maps the shared elements of a return transition to the views set here (e.g. the photo of the
 * card scrolled back to), by their transition names; without views the default mapping stays.
 */
class MediaSharedElementCallback : SharedElementCallback() {
    private val sharedElementViews = mutableListOf<View>()

    fun setSharedElementViews(vararg views: View) {
        sharedElementViews.clear()
        sharedElementViews.addAll(views)
    }

    override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
        if (sharedElementViews.isEmpty()) return
        names.clear()
        sharedElements.clear()
        sharedElementViews.forEach { view ->
            val name = view.transitionName ?: return@forEach
            names.add(name)
            sharedElements[name] = view
        }
    }
}
