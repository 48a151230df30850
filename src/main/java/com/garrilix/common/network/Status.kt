package com.garrilix.common.network

/** Where a page's load stands. */
enum class Status {
    /**
     * A when used as an expression over Status must cover all four values.
     */
    LOADING, SUCCESS, EMPTY, FAILED
}
