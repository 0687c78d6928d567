package com.zalvara.android.ui.inbox.stack.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Named by the app's injector (AppComponent); its screen and behaviour are not part of this build.
 */
class StackProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
