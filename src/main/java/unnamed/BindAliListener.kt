package unnamed

/** Where [BindAliPresenter] reports binding the user's Alipay account for a withdrawal. */
interface BindAliListener {
    fun onBindAliSuccess()
    /**
     * errMsg is nullable; it is passed on from the helper unchanged.
     */
    fun onBindAliFail(errMsg: String?)
}
