package com.zalvara.android.utils.tracking.snow_plow

/** Event schemas of the analytics pipeline, sent by constant name. */
enum class Schema { generic_project_tracking_schema }
