package viewconfig

/** View-config keys with whether each view is still to be shown. */
data class SaveViewConfigRequest(val config: Map<String, Boolean>)
