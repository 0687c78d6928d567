package com.zalvara.android.data.preference

import com.zalvara.android.model.relationship.IPremiumMessageProvider
import javax.inject.Inject

class PremiumMessageProvider @Inject constructor() : IPremiumMessageProvider
