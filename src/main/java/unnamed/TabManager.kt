package unnamed

import androidx.fragment.app.Fragment
import com.cd.zscdw.R
import com.cd.zscdw.fragment.ToolFindFragment
import com.cd.zscdw.fragment.ToolHomeFragment
import com.cd.zscdw.fragment.ToolUserFragment
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment
import com.garrilix.cddn.ui.fragment.TaskFragment
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.TabConfigList
import com.garrilix.walk.home.fragment.NewHomeStepFragment

/**
 * The main page's bottom tabs, built from the server's tab config: each tab's page, title and
 * icons ("walk" is the walk home). With no config (a null list) it uses the default tabs: home, find
 * and user.
 */
class TabManager {

    /** The tabs the lists below were built from, as (type, title). */
    private var tabs: List<Pair<String, String>> = emptyList()

    /** The tabs the bar has loaded (see [refresh]). */
    private var shownTabs: List<Pair<String, String>>? = null

    /**
     * These are publicly read and privately written. Only setList replaces the four, keeping them
     * the same length and tab order.
     */
    var fragments = ArrayList<Fragment>()
        private set
    var titles: Array<String> = emptyArray()
        private set
    var selectedIcons = IntArray(0)
        private set
    var normalIcons = IntArray(0)
        private set

    /** True when [tabConfigList] asks for other tabs than the bar has loaded. */
    fun shouldUpdate(tabConfigList: TabConfigList): Boolean = tabsOf(tabConfigList) != shownTabs

    /** Builds the pages, titles and icons of [tabConfigList]; tabs of unknown types are left out. */
    fun setList(tabConfigList: TabConfigList) {
        // tabs is set first; positionOf reads it, and shouldUpdate compares against the same
        // filtered list.
        tabs = tabsOf(tabConfigList)
        // getValue cannot fail here: tabsOf keeps only types in PAGES, and every default type is
        // in PAGES.
        fragments = ArrayList(tabs.map { PAGES.getValue(it.first)() })
        titles = tabs.map { it.second }.toTypedArray()
        // Every tab gets the same pair of icons.
        selectedIcons = IntArray(tabs.size) { R.drawable.splash_tab_selected }
        normalIcons = IntArray(tabs.size) { R.drawable.splash_tab_normal }
    }

    /** The tab that shows home page [page] (a [HomeViewPageEvent] page), or -1 when no tab does. */
    fun positionOf(page: Int): Int = tabs.indexOfFirst { it.first == PAGE_TYPES[page] }

    /** Called once the bar has loaded the tabs: they are now the ones shown. */
    fun refresh() {
        // Until this is called, shownTabs is null, so shouldUpdate is true for every config.
        shownTabs = tabs
    }

    private fun tabsOf(tabConfigList: TabConfigList): List<Pair<String, String>> {
        // A null list gives the defaults; an empty list gives no tabs at all.
        val list = tabConfigList.list ?: return DEFAULT_TABS
        // Unknown types are dropped and a null title becomes "". Duplicate types are kept.
        return list.filter { it.type in PAGES }.map { it.type to (it.title ?: "") }
    }

    companion object {
        /** Tab type to the page it shows. */
        private val PAGES: Map<String, () -> Fragment> = mapOf(
            "home" to ::ToolHomeFragment,
            "walk" to { NewHomeStepFragment.newInstance() },
            "find" to ::ToolFindFragment,
            "user" to ::ToolUserFragment,
            // task: the daily task list
            "task" to ::TaskFragment,
            // dati: the answer home (the challenge)
            "dati" to ::AnswerHomeFragment
        )

        /** The home pages the app switches to ([HomeViewPageEvent]) that a tab type shows. */
        private val PAGE_TYPES: Map<Int, String> = mapOf(HomeViewPageEvent.HOME_DT_PAGE to "dati")

        /**
         * Used only when the config's list is null.
         */
        private val DEFAULT_TABS = listOf("home" to "首页", "find" to "发现", "user" to "我的")
    }
}
