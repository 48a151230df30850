package com.garrilix.common.bean

/**
 * An answer of the server that carries no data of its own.
 */
open class BaseRequestModel
