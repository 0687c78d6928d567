/*
 * Holds the fully qualified name of the PlatformDependent annotation as a shared constant.
 */
package synthetic

import kotlin.reflect.jvm.internal.impl.name.FqName

val platformDependentId = FqName("kotlin.internal.PlatformDependent")
