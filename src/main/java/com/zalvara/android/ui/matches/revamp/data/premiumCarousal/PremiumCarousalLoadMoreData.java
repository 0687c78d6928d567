package com.zalvara.android.ui.matches.revamp.data.premiumCarousal;

import items.DisplayItem;

/**
 * Data class that identifies as the Loadmore item
 * */
public class PremiumCarousalLoadMoreData implements DisplayItem {
    /**
     * Carries no state, so every instance is interchangeable. The type alone marks the slot.
     */
    public PremiumCarousalLoadMoreData() { }
}
