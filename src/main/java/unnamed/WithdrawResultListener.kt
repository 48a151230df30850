package unnamed

/** The button a dialog was left with (each dialog names its own codes). */
fun interface WithdrawResultListener {
    fun onResult(type: Int)
}
