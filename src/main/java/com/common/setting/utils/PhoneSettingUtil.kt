package com.common.setting.utils

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.garrilix.common.app.CommonApp

/**
 * Phone hardware switches used by the tools: the flashlight (torch of the first camera that has a
 * flash unit).
 */
object PhoneSettingUtil {

    /** Turns the torch on or off; a phone without a flash, or a camera in use, is left as it is. */
    fun setFlashlight(on: Boolean) {
        // A missing or non-camera service ends the call without error.
        val manager = CommonApp.instance.getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return
        try {
            // A null FLASH_INFO_AVAILABLE counts as no flash, since only true matches.
            val cameraId = manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            } ?: return
            manager.setTorchMode(cameraId, on)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
