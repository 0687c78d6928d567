package com.zalvara.android.feature.chat.presentation.chat_window.fragment;

import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase;

/** The chat window that also knows the member's expiring interest (ChatWindowFragmentV3Injector). */
public class ChatWindowFragmentV3 extends ChatWindowFragment {
    public ExpiringInterestCase expiringInterestCase;
}
