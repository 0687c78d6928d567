/*
 * Contract for supplying extra supertypes, functions, constructors and function names for a class
 * descriptor, with functions looked up by name. EmptyProvider is a no-op implementation whose
 * every method returns an empty list, for use where nothing is added.
 */
package synthetic

import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface SyntheticMembersProvider {
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType>

    fun getFunctions(
        name: Name,
        classDescriptor: ClassDescriptor
    ): Collection<SimpleFunctionDescriptor>

    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor>

    fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * A stateless object, so one instance serves every caller; returning empty lists rather than
     * null lets callers iterate results without checks.
     */
    object EmptyProvider : SyntheticMembersProvider {
        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType> = emptyList()

        override fun getFunctions(
            name: Name,
            classDescriptor: ClassDescriptor
        ): Collection<SimpleFunctionDescriptor> = emptyList()

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor> = emptyList()

        override fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()
    }
}
