package unnamed

/** A withdraw screen, where [AlipayHelper] reports binding the user's Alipay account. */
interface WithdrawViewContract {
    fun onZfbBindSuccess()
    /**
     * error may be null; a success carries no data.
     */
    fun onZfbBindFail(error: String?)
}
