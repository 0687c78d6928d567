package greetings

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface GreetingsComponent
