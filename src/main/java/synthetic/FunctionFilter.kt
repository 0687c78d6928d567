package synthetic

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

interface FunctionFilter {
    fun accept(
        classDescriptor: ClassDescriptor,
        functionDescriptor: SimpleFunctionDescriptor
    ): Boolean

    object AllowAll : FunctionFilter {
        override fun accept(
            classDescriptor: ClassDescriptor,
            functionDescriptor: SimpleFunctionDescriptor
        ): Boolean = true
    }

    object ExcludePlatformDependent : FunctionFilter {
        override fun accept(
            classDescriptor: ClassDescriptor,
            functionDescriptor: SimpleFunctionDescriptor
        ): Boolean {
            // The result negates hasAnnotation on the function's annotations for platformDependentId,
            // so when it is true the function is rejected.
            return !functionDescriptor.annotations.hasAnnotation(platformDependentId)
        }
    }
}
