package resources

import android.content.Context

/** Serves the resources of the given context. */
class AndroidResourceProvider(private val context: Context) : ResourceProvider
