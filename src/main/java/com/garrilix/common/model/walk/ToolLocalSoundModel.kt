package com.garrilix.common.model.walk

/**
 * A sound file found on the device: its path and its file name.
 */
data class ToolLocalSoundModel(
    var path: String,
    var name: String
)
