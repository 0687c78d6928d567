/*
 * Holds one AppComponent in a lateinit field; reading it before assignment throws.
 */
package app.di

object InjectorHolder {
    @JvmStatic
    lateinit var injector: AppComponent

}
