package app.di

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.Modifier
import javax.inject.Inject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Every inject method of the app's graph, as MyApplication sets it into InjectorHolder, called on
 * a real instance of the class that it takes: it must fill each @Inject field of that class and
 * its superclasses; every accessor must hand out an object.
 */
@RunWith(RobolectricTestRunner::class)
class AppGraphInjectAllTest {

    @Test
    fun everyInjectMethodFillsEveryInjectFieldAndEveryAccessorGivesAnObject() {
        val graph = InjectorHolder.injector
        val context: Context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val missing = mutableListOf<String>()
        for (method in AppComponent::class.java.methods.sortedBy { it.name }) {
            if (method.parameterCount == 0 && method.returnType != Void.TYPE) {
                if (runCatching { method.invoke(graph) }.getOrNull() == null) missing += "${method.name}: no object"
                continue
            }
            if (method.parameterCount != 1 || method.returnType != Void.TYPE) continue
            val type = method.parameterTypes[0]
            val target = try {
                instance(type, context)?.also { method.invoke(graph, it) }
            } catch (e: Exception) {
                missing += "${method.name}(${type.simpleName}): ${e.cause ?: e}"
                continue
            }
            // A type that nothing in the app is an instance of must at least ask for nothing.
            for (field in injectFields(type)) {
                if (target == null || field.get(target) == null) missing += "${method.name}: ${field.declaringClass.simpleName}.${field.name}"
            }
        }
        assertEquals("", missing.joinToString("\n"))
    }

    private fun injectFields(type: Class<*>) = generateSequence(type) { it.superclass }
        .flatMap { it.declaredFields.asSequence() }
        .filter { it.isAnnotationPresent(Inject::class.java) }
        .onEach { it.isAccessible = true }
        .toList()

    /**
     * A real object of [type] (an abstract one by a concrete class of the app, null when the app has
     * none): a view on the activity, else by its no-argument constructor; a class that takes its
     * collaborators in the constructor is allocated without running it, as only its fields matter.
     */
    private fun instance(type: Class<*>, context: Context): Any? {
        val cls = CONCRETE[type] ?: type
        if (Modifier.isAbstract(cls.modifiers)) return null
        if (View::class.java.isAssignableFrom(cls)) return cls.getConstructor(Context::class.java).newInstance(context)
        val noArgs = cls.declaredConstructors.firstOrNull { it.parameterCount == 0 }
            ?: return UNSAFE.javaClass.getMethod("allocateInstance", Class::class.java).invoke(UNSAFE, cls)
        return noArgs.apply { isAccessible = true }.newInstance()
    }

    private companion object {
        val CONCRETE = mapOf<Class<*>, Class<*>>(
            com.zalvara.android.ui.base.mvp.BaseActivity::class.java to com.zalvara.android.ui.achivement_splash.AchievementSplashActivity::class.java,
            com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager::class.java to app.relationship.scene.ProfileRelationshipViewManager::class.java,
            hc0.MyZalvaraNavigator::class.java to navigation.MyShaadiNavigator::class.java,
        )
        val UNSAFE: Any = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    }
}
