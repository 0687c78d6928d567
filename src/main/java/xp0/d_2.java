package xp0;

import kr0.a_2;

/** A provider that builds its value from other providers on each get(). */
public interface d_2<T> extends a_2<T> {
}
