package app.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Scope
import javax.inject.Singleton

/**
 * The objects behind AppComponent. A type comes from, in this order: a provide-method of one of
 * the modules (any public instance method with a result; its parameters come from this graph), the app's
 * Context, a ViewModelProvider.Factory that builds view models from this graph, or the class's
 * @Inject constructor. Values of provide-methods marked @Singleton (or another scope) and
 * @Singleton classes are built once per graph; other values anew for each request, as in Dagger.
 * Provider<T> and dagger.Lazy<T> defer the build, and @Named picks among provide-methods of one type.
 */
class ObjectGraph(context: Context, modules: List<Any>) {

    private val providers = HashMap<String, () -> Any?>()
    private val instances = HashMap<String, Any?>()
    private val scoped = HashSet<String>()

    init {
        val app = context.applicationContext
        providers[key(Context::class.java, null)] = { app }
        if (app is Application) providers[key(Application::class.java, null)] = { app }
        providers[key(ViewModelProvider.Factory::class.java, null)] = {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = get(modelClass)
            }
        }
        for (module in modules) {
            for (method in module.javaClass.methods) {
                if (method.declaringClass == Any::class.java || method.returnType == Void.TYPE) continue
                // Static and synthetic methods (Kotlin's access$ accessors of private properties) provide nothing.
                if (Modifier.isStatic(method.modifiers) || method.isSynthetic) continue
                val k = key(box(method.returnType), method.getAnnotation(Named::class.java)?.value)
                if (method.annotations.any { it.annotationClass.java.isAnnotationPresent(Scope::class.java) }) scoped += k else scoped -= k
                providers[k] = {
                    method.invoke(module, *Array(method.parameterTypes.size) { i ->
                        resolve(method.genericParameterTypes[i], method.parameterAnnotations[i].named())
                    })
                }
            }
        }
    }

    fun <T> get(type: Class<T>): T = type.cast(resolve(type, null))

    /** Fills every @Inject field of [target] and of its superclasses. */
    fun inject(target: Any) {
        var c: Class<*>? = target.javaClass
        while (c != null && c != Any::class.java) {
            for (field in c.declaredFields) {
                if (!field.isAnnotationPresent(Inject::class.java)) continue
                field.isAccessible = true
                field.set(target, resolve(field.genericType, field.named()))
            }
            c = c.superclass
        }
    }

    private fun resolve(type: Type, name: String?): Any? {
        if (type is ParameterizedType) {
            val raw = type.rawType as Class<*>
            val inner = type.actualTypeArguments[0].let { if (it is java.lang.reflect.WildcardType) it.upperBounds[0] else it }
            if (raw == Provider::class.java) return Provider { resolve(inner, name) }
            if (raw == dagger.Lazy::class.java) return lazy { resolve(inner, name) }.let { l -> dagger.Lazy { l.value } }
            return resolve(raw, name)
        }
        val cls = box(type as Class<*>)
        val k = key(cls, name)
        synchronized(instances) { if (instances.containsKey(k)) return instances[k] }
        providers[k]?.let { p ->
            val v = p()
            if (k !in scoped) return v
            synchronized(instances) { if (instances.containsKey(k)) return instances[k]; instances[k] = v }
            return v
        }
        val ctor = cls.declaredConstructors.firstOrNull { it.isAnnotationPresent(Inject::class.java) }
            ?: throw IllegalStateException("No binding for $k")
        ctor.isAccessible = true
        val made = ctor.newInstance(*Array(ctor.parameterTypes.size) { i ->
            resolve(ctor.genericParameterTypes[i], ctor.parameterAnnotations[i].named())
        })
        inject(made)
        if (cls.isAnnotationPresent(Singleton::class.java)) synchronized(instances) {
            if (instances.containsKey(k)) return instances[k]
            instances[k] = made
        }
        return made
    }

    private fun key(type: Class<*>, name: String?) = if (name == null) type.name else "${type.name}@$name"

    private fun Field.named() = getAnnotation(Named::class.java)?.value

    private fun Array<Annotation>.named() = filterIsInstance<Named>().firstOrNull()?.value

    private fun box(type: Class<*>): Class<*> = when (type) {
        Int::class.javaPrimitiveType -> Int::class.javaObjectType
        Long::class.javaPrimitiveType -> Long::class.javaObjectType
        Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
        Float::class.javaPrimitiveType -> Float::class.javaObjectType
        Double::class.javaPrimitiveType -> Double::class.javaObjectType
        else -> type
    }
}
