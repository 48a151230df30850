package com.garrilix.common.network

/** A page with a load state view whose retry button loads the page again. */
interface PageState {
    /**
     * Runs when the retry button is tapped; it loads the page again.
     */
    fun retry()
}
