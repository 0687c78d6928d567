/*
 * Contract for finding class descriptors by fully qualified name or by ClassId, where resolveClass
 * may return null, and for checking whether a function name exists under a name.
 */
package synthetic

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassLookup {
    fun findClasses(fqName: FqName): Collection<ClassDescriptor>
    fun containsFunction(
        fqName: FqName,
        name: Name
    ): Boolean

    fun resolveClass(classId: ClassId): ClassDescriptor?
}
