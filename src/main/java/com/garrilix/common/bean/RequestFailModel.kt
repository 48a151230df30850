package com.garrilix.common.bean

/**
 * A failed request's message, handed to the failure callbacks.
 */
data class RequestFailModel(var errMsg: String = "")
