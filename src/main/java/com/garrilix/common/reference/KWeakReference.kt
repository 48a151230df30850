package com.garrilix.common.reference

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/**
 * Property delegate that holds its value weakly (`var x: T? by KWeakReference()`): reading gives
 * null once the value has been collected.
 */
class KWeakReference<T> {

    private var reference: WeakReference<T>? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Setting null clears the reference instead of wrapping null. Read the value once into a
        // local, because it may be collected between two reads.
        reference = value?.let { WeakReference(it) }
    }
}
