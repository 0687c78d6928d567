/*
 * Contract for adjusting a computed SimpleType given its ClassId; Identity returns the computed
 * type unchanged and ignores the ClassId.
 */
package synthetic

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.SimpleType

interface TypeRefiner {
    fun refine(
        classId: ClassId,
        computedType: SimpleType
    ): SimpleType

    object Identity : TypeRefiner {
        override fun refine(
            classId: ClassId,
            computedType: SimpleType
        ): SimpleType = computedType
    }
}
