// Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.abs.IPagerNavigator
// (com.github.hackware1993:MagicIndicator, not served): the tab strip a MagicIndicator shows,
// redrawn from its titles on notifyDataSetChanged(), told of the pager's page on onPageSelected().
package net.lucode.hackware.magicindicator.abs;

/**
 * Only two navigator methods; MagicIndicator's scroll and attach callbacks are absent here.
 */
public interface IPagerNavigator {
    void notifyDataSetChanged();

    void onPageSelected(int position);
}
