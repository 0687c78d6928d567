/*
 * Empty marker interface: implementers gain no methods and owe none.
 */
package app.injection2;

public interface MembersInjector<T> {}
