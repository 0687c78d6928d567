package com.zalvara.android.ui.chat.meet

/** Finds the profiles a chat window can call; ChatWindowFragmentInjector sets it and nothing calls it yet. */
class GetProfilesForCall
