// Stand-in for Datadog's Android SDK enum com.datadog.android.rum.RumErrorSource, which Maven
// Central does not serve; only the source the app reports is here.
package com.datadog.android.rum

enum class RumErrorSource {
    SOURCE
}
