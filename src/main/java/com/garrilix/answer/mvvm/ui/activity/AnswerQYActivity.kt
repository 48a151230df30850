package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment

/**
 * The idiom challenge's host activity: its container holds the challenge page, which also decides
 * what the back key does (its retain dialogs).
 */
class AnswerQYActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container is built in code with no layout id, so it is given a generated one.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // The page is added only on a fresh start. commitNow makes it exist before onCreate
        // returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, AnswerQYFragment()).commitNow()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The page takes the back key only while canRetryFlag() is true; otherwise the default
        // back applies.
        val page = supportFragmentManager.fragments.firstOrNull { it is AnswerQYFragment } as AnswerQYFragment?
        if (page != null && page.canRetryFlag()) page.onBackClick() else super.onBackPressed()
    }
}
