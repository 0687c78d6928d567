/*
 * Contract with one method, logout, that takes and returns nothing.
 */
package app.session

interface LogoutHandler { fun logout() }
