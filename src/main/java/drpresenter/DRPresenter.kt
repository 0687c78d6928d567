package drpresenter

/** A view shown in the daily-recommendation screen in place of the profiles; [release] stops its timers. */
interface DRPresenter {
    fun release()
}
