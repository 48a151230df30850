package com.garrilix.common.bean

/**
 * The server's answer on whether the user is an RTA target.
 */
class RtaIsTargetBean {
    /**
     * This starts false, so the user counts as no target until it is set true.
     */
    var is_target: Boolean = false
}
