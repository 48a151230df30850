// Part of the stand-in for EasyNavigation's EasyNavigationBar: Kotlin's reader of Java sources
// does not take U+08AD as a letter, so it misses the Java member ࢭ() (build). This declares it for
// Kotlin callers and runs the Java member.
package com.next.easynavigation.view

/** build: lays out the tabs and shows the selected tab's fragment. */
fun EasyNavigationBar.ࢭ(): EasyNavigationBar =
    EasyNavigationBar::class.java.getMethod("\u08ad").invoke(this) as EasyNavigationBar
