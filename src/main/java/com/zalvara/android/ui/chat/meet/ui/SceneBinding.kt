package com.zalvara.android.ui.chat.meet.ui

import androidx.databinding.ViewDataBinding
import androidx.transition.Scene

/** A call screen's scene together with the binding of the layout it shows. */
class SceneBinding<B : ViewDataBinding>(
    val scene: Scene,
    val binding: B,
)
