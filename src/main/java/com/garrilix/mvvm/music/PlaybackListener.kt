/*
 * Callbacks for playback errors and track completion; both default to doing nothing.
 */
package com.garrilix.mvvm.music

interface PlaybackListener {
    fun onError() = Unit
    fun onFinish() = Unit
}
