package com.zalvara.android.ui.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list that lays out [extraLayoutSpace] pixels beyond the screen on each side, so the
 * cards just off screen are bound (and their photos loaded) before they scroll in.
 */
class PreCachingLayoutManager(context: Context?, private val extraLayoutSpace: Int) : LinearLayoutManager(context) {

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        extraLayoutSpace[0] = this.extraLayoutSpace
        extraLayoutSpace[1] = this.extraLayoutSpace
    }
}
