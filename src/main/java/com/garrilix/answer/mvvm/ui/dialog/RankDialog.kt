package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogRankBinding
import com.garrilix.answer.mvvm.ui.adapter.RankAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.network.LoadingState
import com.garrilix.common.network.PageState
import com.garrilix.common.network.Status
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/**
 * The challenge's ranking (dialog_rank): two tabs (0 today, 1 all time), the user's own place, the
 * first three on the podium and the rest in a list. It loads through the answer home's view model.
 */
@SuppressLint("ViewConstructor")
class RankDialog(activity: Activity, private val viewModel: AnswerHomeViewModel) : CenterPopupView(activity), PageState {

    /**
     * Null until onCreate binds the layout; every use checks for this.
     */
    private var binding: DialogRankBinding? = null
    private val rankAdapter = RankAdapter()

    override fun getImplLayoutId(): Int = R.layout.dialog_rank

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind<DialogRankBinding>(popupImplView)?.apply {
            setListener(ClickHandler())
            // The dialog itself is bound as the page state, and its retry reloads the current tab.
            setUserInfo(this@RankDialog)
            setModel(viewModel)
            setType(0)
            rvRank.layoutManager = LinearLayoutManager(context)
            rvRank.adapter = rankAdapter
            pullRefreshLayout.setOnRefreshListener { load() }
        }
        // Observed with this popup as the lifecycle owner.
        viewModel.rank.observe(this) { showRank(it) }
        load()
    }

    override fun retry() {
        load()
    }

    private fun load() {
        // Falls back to tab 0 (today) while there is no binding.
        viewModel.requestRank((binding?.type ?: 0).toString())
    }

    private fun showRank(state: LoadingState<RankBean.Result>?) {
        val binding = binding ?: return
        // The refresh spinner stops on every state, loading and failure included.
        binding.pullRefreshLayout.isRefreshing = false
        // Loading and error states go to the layout. Only a success fills the podium and the list.
        binding.setCommonInfo(state)
        if (state?.status != Status.SUCCESS) return
        val result = state.data
        binding.setRankItem(result?.mine)
        binding.tvPass.text = "已闯${result?.mine?.pass_num ?: 0}关"
        val list = result?.list.orEmpty()
        if (list.isEmpty()) binding.tvNoData.visible() else binding.tvNoData.gone()
        // Index 0 goes to the middle (first place), 1 to the left and 2 to the right. Empty places
        // are blanked so names from the other tab don't linger.
        listOf(binding.ftvMiddle, binding.ftvLeft, binding.ftvRight).forEachIndexed { i, view ->
            val item = list.getOrNull(i)
            view.setName(item?.uname ?: "")
            view.setPass(if (item == null) "" else "已闯${item.pass_num}关")
            view.setHeadImg(item?.pic ?: "")
        }
        // The list holds places 4 onward, so with three entries or fewer it is empty.
        rankAdapter.setList(list.drop(3))
    }

    inner class ClickHandler {
        fun onBackClick() {
            dismiss()
        }

        fun onTabLeftClick() {
            selectTab(0)
        }

        fun onTabRightClick() {
            selectTab(1)
        }
    }

    private fun selectTab(type: Int) {
        // Tapping the tab already shown does nothing and does not reload.
        if (binding?.type == type) return
        binding?.setType(type)
        load()
    }
}
