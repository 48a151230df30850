package unnamed

/** A dialog's way out: tried again or closed; each caller overrides the one it needs. */
abstract class FailDialogCallback {
    /**
     * Both do nothing by default, so an unhandled button stays silent.
     */
    open fun onRetry() {}

    open fun onClose() {}
}
