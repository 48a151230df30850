/*
 * Serves as the base for one item type's view logic: ສ builds a BaseViewHolder from the layout id
 * that औ() returns, and ދ binds the data. The other open hooks do nothing, or return false, until
 * a subclass overrides them. Two lazily created id lists let a subclass register which child views
 * take clicks and long clicks.
 */
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.inflateItemView

abstract class BaseItemProvider<T> {

    /**
     * Must be assigned before any member reads it, because an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * 用ौ()返回的布局创建BaseViewHolder
     */
    open fun ສ(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.inflateItemView(औ()))
    }

    abstract fun ދ(helper: BaseViewHolder, data: T)

    /**
     * 带payloads的回调，默认不处理
     */
    open fun ᕶ(helper: BaseViewHolder, data: T, payloads: List<Any>) {}

    /**
     * 返回布局的id，用于new BaseViewHolder
     */
    @LayoutRes
    abstract fun औ(): Int

    /**
     * ViewHolder回调，默认不处理
     */
    open fun ᓱ(viewHolder: BaseViewHolder, position: Int) {

    }

    /**
     * ViewHolder回调，默认不处理
     */
    open fun `ਲ਼`(holder: BaseViewHolder) {

    }

    /**
     * ViewHolder回调，默认不处理
     */
    open fun ቀ(holder: BaseViewHolder) {

    }

    /**
     * 点击回调触发
     */
    open fun እ(helper: BaseViewHolder, view: View, data: T, position: Int) {

    }

    /**
     * 长按回调触发，默认返回false
     */
    open fun ሠ(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    /**
     * 点击回调触发
     */
    open fun ᐡ(helper: BaseViewHolder, view: View, data: T, position: Int) {

    }

    /**
     * 长按回调触发，默认返回false
     */
    open fun ᐣ(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    /**
     * Created on first access without locking, so that first access must not race between threads.
     */
    private val longClickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    /**
     * Hands back the same mutable list on every call, so ids a caller adds stay registered.
     */
    fun ဩ(): ArrayList<Int> {
        return longClickViewIds
    }

    private val clickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    fun ኃ(): ArrayList<Int> {
        return clickViewIds
    }
}
