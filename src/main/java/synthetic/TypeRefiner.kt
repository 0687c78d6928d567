package synthetic

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.l0_2

interface TypeRefiner {
    fun refine(
        classId: ClassId,
        computedType: l0_2
    ): l0_2

    /**
     * Returns the computed type unchanged and ignores the class id.
     */
    object Identity : TypeRefiner {
        override fun refine(
            classId: ClassId,
            computedType: l0_2
        ): l0_2 = computedType
    }
}
