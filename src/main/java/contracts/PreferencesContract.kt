package contracts

/**
 * Marks a class as a store backed by SharedPreferences.
 */
interface PreferencesContract
