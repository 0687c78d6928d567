package com.zalvara.android.tracking

/** Steps of the battery-optimisation stoppage, tracked by name. */
@Suppress("EnumEntryName")
enum class BatteryOptimizationTrackingFirebaseEvent {
    battery_optimization_event_received,
    battery_optimization_layer_show
}
