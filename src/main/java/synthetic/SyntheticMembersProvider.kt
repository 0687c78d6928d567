package synthetic

import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.e0_2

/**
 * Supplies extra supertypes, functions, constructors and function names for a class descriptor.
 */
interface SyntheticMembersProvider {
    fun getSupertypes(classDescriptor: ks0.c_2): Collection<e0_2>

    fun getFunctions(
        name: Name,
        classDescriptor: ks0.c_2
    ): Collection<e_2>

    fun getConstructors(classDescriptor: ks0.c_2): Collection<ks0.b_2>

    fun getFunctionNames(classDescriptor: ks0.c_2): Collection<Name>

    /**
     * Answers every query with an empty list, so no members are added.
     */
    object EmptyProvider : SyntheticMembersProvider {
        override fun getSupertypes(classDescriptor: ks0.c_2): Collection<e0_2> = emptyList()

        override fun getFunctions(
            name: Name,
            classDescriptor: ks0.c_2
        ): Collection<e_2> = emptyList()

        override fun getConstructors(classDescriptor: ks0.c_2): Collection<ks0.b_2> = emptyList()

        override fun getFunctionNames(classDescriptor: ks0.c_2): Collection<Name> = emptyList()
    }
}
