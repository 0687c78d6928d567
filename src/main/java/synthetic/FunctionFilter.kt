package synthetic

import kotlin.reflect.jvm.internal.impl.descriptors.e_2

interface FunctionFilter {
    fun accept(
        classDescriptor: ks0.c_2,
        functionDescriptor: e_2
    ): Boolean

    object AllowAll : FunctionFilter {
        override fun accept(
            classDescriptor: ks0.c_2,
            functionDescriptor: e_2
        ): Boolean = true
    }

    object ExcludePlatformDependent : FunctionFilter {
        override fun accept(
            classDescriptor: ks0.c_2,
            functionDescriptor: e_2
        ): Boolean {
            // The result negates V1 on the function's annotations for platformDependentId, so when
            // V1 is true the function is rejected.
            return !functionDescriptor.annotations.V1(platformDependentId)
        }
    }
}
