package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrilix.common.app.CommonApp
import java.util.UUID

/**
 * Hosts one fragment as a screen of its own, so a tool page opens without an activity per page.
 * The fragment instance the caller built (with its fields and arguments) is handed over through
 * [pending]; a host recreated by the system gets its fragment back from the fragment manager.
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated host already has its fragment back from the fragment manager; adding another
        // would stack two.
        if (savedInstanceState != null) return
        // The caller's own instance comes first and is removed so the map stops holding it.
        // Without it, a new instance is built by class name with the same arguments, which needs a
        // public no-argument constructor and loses any fields the caller set.
        val fragment = intent.getStringExtra(EXTRA_KEY)?.let { pending.remove(it) }
            ?: intent.getStringExtra(EXTRA_FRAGMENT)?.let { name ->
                supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
                    .apply { arguments = intent.getBundleExtra(EXTRA_ARGUMENTS) }
            }
        // Neither route gave a fragment, so the empty screen closes.
        if (fragment == null) {
            finish()
            return
        }
        // commitNow puts the fragment in place before onCreate returns.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .commitNow()
    }

    companion object {
        private const val EXTRA_KEY = "replace_fragment_key"
        private const val EXTRA_FRAGMENT = "replace_fragment_class"
        private const val EXTRA_ARGUMENTS = "replace_fragment_arguments"

        /** Fragments on their way to a host, by the key in the host's intent. */
        private val pending = HashMap<String, Fragment>()

        /** The intent of a host showing [fragment]; without an activity it starts a new task. */
        fun createIntent(fragment: Fragment, activity: Activity?): Intent {
            // The application context can start an activity only with FLAG_ACTIVITY_NEW_TASK,
            // which is added below.
            val context: Context = activity ?: CommonApp.instance
            // A random key per intent, so hosts started close together each get their own
            // fragment.
            val key = UUID.randomUUID().toString()
            // The entry stays until a host with this key is created.
            pending[key] = fragment
            return Intent(context, BaseReplaceFragmentActivity::class.java).apply {
                putExtra(EXTRA_KEY, key)
                putExtra(EXTRA_FRAGMENT, fragment.javaClass.name)
                // Copied into the intent for the by-name route in onCreate.
                fragment.arguments?.let { putExtra(EXTRA_ARGUMENTS, it) }
                if (activity == null) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        fun start(fragment: Fragment, activity: Activity?) {
            val intent = createIntent(fragment, activity)
            (activity ?: CommonApp.instance).startActivity(intent)
        }

        fun startForResult(fragment: Fragment, activity: Activity?, launcher: ActivityResultLauncher<Intent>) {
            // The host's result comes back through launcher.
            launcher.launch(createIntent(fragment, activity))
        }
    }
}
