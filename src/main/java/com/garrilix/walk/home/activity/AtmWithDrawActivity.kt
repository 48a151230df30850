package com.garrilix.walk.home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.walk.home.fragment.AtmWithDrawFragment

/**
 * The cash withdraw page: hosts [AtmWithDrawFragment] (balance, amounts, the withdraw flow of
 * WithdrawPresenter). Opened from the home's withdraw guide (extra "from_guide": the page answers
 * result code 3) and from the wallet.
 */
@Route(path = "/b_walk_feed/AtmWithDrawActivity")
class AtmWithDrawActivity : AppCompatActivity() {

    companion object {
        /** Result code of a page opened from the withdraw guide. */
        const val RESULT_GUIDE = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on entry, so however the page finishes, the guide's caller gets result code 3.
        if (intent.getBooleanExtra("from_guide", false)) setResult(RESULT_GUIDE)
        // Only on first creation; after recreation the restored fragment stays, and no second copy
        // is added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, AtmWithDrawFragment.newInstance())
                .commit()
        }
    }
}
