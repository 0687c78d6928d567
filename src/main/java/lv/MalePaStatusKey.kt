package lv

/** The statuses kept by the male PA status use case, by key. */
enum class MalePaStatusKey {
    /** Whether the male PA counter (bottom bar with counters) can show. */
    PA_STATUS
}
