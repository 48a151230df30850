/*
 * Exposes the shared CommonApp instance as a package-level global context.
 */
package com.cd.media.video

import com.garrilix.common.app.CommonApp

val globalContext = CommonApp.instance
