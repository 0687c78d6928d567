package injection;

/** Checks on the values that modules provide. */
public final class Checks {
  private Checks() {
  }

  /** Returns the value a provider method gave, or fails at once when it gave null. */
  public static <T> T notNull(T value) {
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }
}
