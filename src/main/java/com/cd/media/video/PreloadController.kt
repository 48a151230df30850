package com.cd.media.video

import androidx.lifecycle.MutableLiveData
import kotlin.math.abs

/**
 * Tracks the selected index and the switch speed, and exposes which item to preload through
 * LiveData so observers react on change.
 */
class PreloadController(
    enabled: Boolean = false,
    // Index of the item requested for preloading
    var preloadingIndex: MutableLiveData<Int> = MutableLiveData(0),
    var onSelectChange: MutableLiveData<Int> = MutableLiveData(0)
) {
    /**
     * The current item always qualifies; other items qualify when their distance from it is one of
     * the preloadList offsets, e.g. current 3 with [1, 2] allows 4 and 5.
     */
    fun shouldPreload(index: Int) = index == currentIndex || preloadList.contains(index - currentIndex)

    private var nextPreloadOffset = 0

    // Offsets relative to the current index
    var preloadList: Array<Int> = arrayOf(1) // Default preloading the next item
        set(value) {
            field = value
            // The target falls back to 0 when an empty list is assigned.
            targetIndex = value.firstOrNull() ?: 0
            field.lastOrNull()?.toInt()
        }

    /**
     * Restarts from the first offset; call it after the current index moves so the first entry is
     * published again.
     */
    fun resetPreload() {
        nextPreloadOffset = 0
        preloadNext()
    }

    /**
     * Called once the current item has played for switchDelayMs after its host resumed: the
     * neighbours are preloaded again from the first offset.
     */
    fun onHostResumeIndexCheck() {
        resetPreload()
    }

    fun preloadNext() {
        // Publishes the offsets in list order; the counter advances past the end, so once the list
        // runs out further calls publish nothing until resetPreload.
        preloadList.getOrNull(nextPreloadOffset++)?.let {
            preloadingIndex.value = it
        }
    }

    var currentIndex = 0
        private set

    var targetIndex = 0
        private set

    private var lastSwitchTime = 0L
    private var previousSwitchTime = 0L

    var isEnabled = enabled

    var videoPath: String = ""

    var isRapidSwitch = false
        private set

    // Rapid switching and non-rapid switching time configuration
    private val rapidSwitchThresholdMs = 400L
    var switchDelayMs = 800L
        private set

    fun onIndexChanged(index: Int) {
        previousSwitchTime = lastSwitchTime
        // Wall clock time is used, so a system clock change can skew a single measurement.
        lastSwitchTime = System.currentTimeMillis()

        // Rapid when the time per crossed item does not exceed the threshold
        isRapidSwitch = (lastSwitchTime - previousSwitchTime) / abs(currentIndex - index).coerceAtLeast(1) <= rapidSwitchThresholdMs

        // A longer delay during rapid switching keeps the heavier transition work from running on
        // every page passed.
        if (isRapidSwitch) {
            // When rapid switching, set the page transition time to 1500ms
            switchDelayMs = 1500L
        } else {
            // Otherwise set the page transition time to 800ms
            switchDelayMs = 800L
        }
        // Updated last because the rapid check needs the old index to count the items crossed.
        currentIndex = index
    }
}
