/*
 * Holds parameters for a small bottom ad; only module_type has no default, and height defaults to
 * 150.
 */
package com.garrilix.common.bean

data class BottomSmallADParam(val isDialog: Boolean = true,
                              val module_type: String,
                              val did: String = "",
                              val height: Int? = 150)
