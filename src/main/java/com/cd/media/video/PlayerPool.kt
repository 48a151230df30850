package com.cd.media.video

import java.util.LinkedList

class PlayerPool(private var maxSize: Int) {

    private val players = LinkedList<VideoPlayerWrapper>()

    fun releaseAll() {
        for (player in players) {
            player.release()
        }
        players.clear()
    }

    /**
     * When the pool is full, trims it down to maxSize; otherwise keeps the player for reuse.
     */
    fun recycle(player: VideoPlayerWrapper) {
        // Once full, the incoming player is released unless already pooled; the oldest
        // entries above maxSize are released too.
        if (players.size >= maxSize){
            if (!players.contains(player)) player.release()
            val excess = players.size - maxSize
            for (i in 0 until excess){
                players.removeFirstOrNull()?.release()
            }
            // Only a request; the runtime may ignore it.
            Runtime.getRuntime().gc()
        }else if (!players.contains(player)) {
            // push adds at the head and acquire polls from the head, so the most recently recycled
            // player is reused first.
            players.push(player)
        }
    }

    fun acquire(): VideoPlayerWrapper? {
        return players.poll()
    }
}
