/*
 * SingletonFactory.getInstance returns one shared factory, while each get() on it must build a
 * distinct service.
 */
package app.singletons

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

class SingletonFactoryTest {
    @Test
    fun sharesTheFactoryButBuildsANewServiceEachTime() {
        assertSame(SingletonFactory.getInstance(), SingletonFactory.getInstance())
        assertNotSame(SingletonFactory.getInstance().get(), SingletonFactory.getInstance().get())
    }
}
