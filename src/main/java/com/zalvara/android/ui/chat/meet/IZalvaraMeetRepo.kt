package com.zalvara.android.ui.chat.meet

/** The chat window's meet (video call) repository; ChatWindowFragmentInjector sets it and nothing calls it yet. */
interface IZalvaraMeetRepo
