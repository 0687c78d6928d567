package com.zalvara.android.feature.chat.presentation.chat_window.fragment;

import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

/** The chat window with the expiring interest and a second experiment bucket (ChatWindowFragmentV2Injector). */
public class ChatWindowFragmentV2 extends ChatWindowFragment {
    public ExpiringInterestCase expiringInterestCase;
    public ExperimentBucket secondExperimentBucket;
}
