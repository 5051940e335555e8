package evvevia

/**
 * Progress of the end-of-shoot submission, reported by EvveViaPresenter to the end screen.
 */
interface DamagesPresenter {
    /**
     * Detection has started on the created scan.
     */
    fun onReset()

    /**
     * position photos of total are uploaded.
     */
    fun onProgress(position: Int, total: Int)
}
