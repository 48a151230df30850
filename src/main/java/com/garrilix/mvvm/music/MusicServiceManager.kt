/*
 * Starts and then binds the music service, so it outlives unbinding, and holds the binder that the
 * connection hands back; a null context does nothing.
 */
package com.garrilix.mvvm.music

import android.content.Context
import android.content.Intent

object MusicServiceManager {

    fun bindMusicService(context: Context?) {
        context?.apply {
            val intent = Intent(this, MusicService::class.java)
            startService(intent)
            bindService(intent, MusicService().MusicServiceConnection(), Context.BIND_AUTO_CREATE)
        }
    }

    var binder: MusicService.MusicBinder? = null

}
