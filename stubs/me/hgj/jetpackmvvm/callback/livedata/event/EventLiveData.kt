// Stand-in for JetpackMvvm's (me.hgj.jetpackmvvm) EventLiveData: a LiveData for app-wide events that
// a page observes for as long as its view lives.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Replays the last value to new observers, unlike the library's non-sticky EventLiveData.
 */
class EventLiveData<T> : MutableLiveData<T>() {

    fun observeInFragment(fragment: Fragment, observer: Observer<T>) {
        observe(fragment.viewLifecycleOwner, observer)
    }
}
