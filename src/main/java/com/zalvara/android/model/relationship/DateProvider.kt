package com.zalvara.android.model.relationship

import date.SystemDateProvider
import javax.inject.Inject

/** The relationship views' name for the app's clock. */
typealias IDateProvider = date.DateProvider

/** The device's clock. */
class DateProvider @Inject constructor() : date.DateProvider by SystemDateProvider
