/*
 * Makes callers wait until AppLog has a device id. On the first access, the companion object
 * registers itself as an AppLog data observer. When an id callback arrives and AppLog.getDid() is
 * non-empty, it unregisters and calls signalAll on the shared condition. Threads waiting on that
 * condition must hold lock while they wait.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage

import android.util.Log
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import org.json.JSONObject
import java.util.concurrent.locks.ReentrantLock

class Wait4DidInterceptor : u1220 {

    // Observes AppLog and wakes every waiter on the condition once a device id is available
    companion object : IDataObserver {
        /**
         * Runs only once, on the first access to the companion object.
         */
        init {
            Log.d("Wait4DidInterceptor", "init")
            AppLog.addDataObserver(this)
        }
        val lock = ReentrantLock()
        val condition = lock.newCondition()

        override fun onRemoteIdGet(
            success: Boolean,
            did: String?,
            iid: String?,
            sid: String?,
            bdDid: String?,
            ssid: String?,
            userUniqueId: String?
        ) {
            signalIfDidReady()
        }
        /**
         * Config and AB callbacks do nothing; only the id callbacks lead to a signal.
         */
        override fun onRemoteConfigGet(changed: Boolean, config: JSONObject?) {
        }
        override fun onRemoteAbConfigGet(changed: Boolean, abConfig: JSONObject?) {
        }
        override fun onAbVidsChange(vids: String?, extVids: String?) {
        }

        private fun signalIfDidReady() {
            val deviceId = AppLog.getDid()
            // An empty id leaves the observer registered, so a later callback checks again.
            if (deviceId.isEmpty()) return
            AppLog.removeDataObserver(this)
            // signalAll requires that the lock be held, which is why the signal sits between lock
            // and unlock.
            lock.lock()
            try {
                condition.signalAll()
            } catch (e: Exception) {}
            lock.unlock()
        }
        override fun onIdLoaded(did: String?, iid: String?, ssid: String?) {
            signalIfDidReady()
        }
    }
}
