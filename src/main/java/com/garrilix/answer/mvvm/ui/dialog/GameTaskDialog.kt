/*
 * Shows a bottom popup with two tabs of game tasks, and keeps a per-tab list cache in the view
 * model's taskListCache, keyed by the tab type. onCreate binds the layout, sets up the adapter and
 * observers, then requests the current tab. Every list result, whether from the network or
 * replayed from the cache, arrives through gameTaskList and is shown only if it belongs to the
 * visible tab. A button click either dismisses the popup and calls one of the route callbacks, or
 * requests a reward whose result arrives through gameTaskResult. Flags set on show or click
 * postpone reloads until the next show or tab switch.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.CommonApp
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.LoadingState
import com.garrilix.common.network.PageState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.lxj.xpopup.core.BottomPopupView

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.Analytics
import unnamed.Callback
import unnamed.DimenUtils
import unnamed.Supplier

/**
 * Three of the Supplier callbacks run right after dismiss(). takeSuccessListener receives true
 * only when the popup closes because no collectable task is left.
 */
@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: Supplier<Unit>,
    private val goAnswerWithdraw: Supplier<Unit>,
    private val takeSuccessListener: Callback<Boolean, Unit>,
    private val goSignInListener: Supplier<Unit>
) : BottomPopupView(mContext), PageState {
    private val gameTaskAdapter: GameTaskAdapter by lazy {
        GameTaskAdapter()
    }
    private var binding: DialogGameTaskBinding? = null
    /**
     * Starts true, so the first onShow also loads. onShow clears it once it has acted on it.
     */
    private var needRefresh = true
    /**
     * Stays -1 until a collect click. handleTakeResult uses it as the index into both the adapter
     * and the cache.
     */
    private var selectedPosition = -1
    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null
    /**
     * Set by onShow for the tab that is not visible. selectTab clears both flags whenever either
     * one is consumed.
     */
    private var pendingTab1Refresh = false
    private var pendingTab2Refresh = false
    /**
     * Holds the tab that was current when the request went out, so a network result is cached
     * under that tab even if the user has switched since.
     */
    private var requestedType: Int? = null
    override fun getImplLayoutId(): Int = R.layout.dialog_game_task

    override fun retry() {
        getData()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind<DialogGameTaskBinding>(popupImplView)?.apply {
            setPageState(this@GameTaskDialog)
            // Tab 1 is selected by default. Types 1 and 2 double as the request parameter and the
            // cache key.
            type = 1
            setViewModel(mVm)
            setListener(TabClickHandler())
            pullRefreshLayout.setOnRefreshListener {
                onRefresh(this)
            }
        }
        setupRecyclerView()
        observeViewModel()
        getData()
    }

    override fun onShow() {
        super.onShow()
        // Items with status 0 are not done yet, so any such item forces a reload on every show.
        val pendingTasks = gameTaskAdapter.data.filter { it.status == 0 }
        if (pendingTasks.isNotEmpty()) {
            needRefresh = true
        }
        if (needRefresh) {
            needRefresh = false
            getData()
        }
        val tab1IsActive = binding?.type == 1
        val inactiveTab = if (tab1IsActive) 2 else 1
        // Reload the other tab on its next selection if its cached list still has unfinished tasks
        if (mVm.taskListCache.isNotEmpty()) {
            val cachePending = mVm.taskListCache[inactiveTab]?.filter { it.status == 0 }
            if (!cachePending.isNullOrEmpty()) {
                if (inactiveTab == 1) pendingTab1Refresh = true else pendingTab2Refresh = true
            }
        }
    }

    private fun getData() {
        requestedType = binding?.type
        mVm.requestGameTaskList(binding?.type.toString())
    }

    private fun handleItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // A click is handled only when ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) return
        val data = gameTaskAdapter.getItem(position)
        if (view.id == R.id.stv_btn) {
            // Status 0 routes by task type, and unlisted types do nothing. Status 1 requests the
            // reward. Any other status, such as 2 after collecting, is ignored.
            when (data.status) {
                0 -> {
                    when (data.type) {
                        7, 4, 2 -> {
                            dismiss()
                            goAnswerListener.invoke()
                        }

                        8 -> {
                            dismiss()
                            goAnswerWithdraw.invoke()
                        }

                        1 -> {
                            dismiss()
                            // Makes the list reload on the next onShow after returning from
                            // sign-in.
                            needRefresh = true
                            goSignInListener.invoke()
                        }

                    }
                }

                1 -> {
                    // Stored because the reward result comes back later through gameTaskResult.
                    selectedTask = gameTaskAdapter.getItem(position)
                    selectedPosition = position
                    Analytics.getInstance().commonEvent(CommonApp.appContext,"cgtasklist_dlqbutton_click")
                    mVm.requestGameTaskRed(selectedTask?.id.toString())
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.taskList?.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LinearSpacingItemDecoration(
                    DimenUtils.dp2px(8),
                    0,
                    false
                )
            )
            adapter = gameTaskAdapter
        }
        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        gameTaskAdapter.setOnItemChildClickListener(this::handleItemChildClick)
    }

    private fun stopRefresh(binding: DialogGameTaskBinding) {
        binding.pullRefreshLayout.setRefreshing(false)
    }

    private fun handleTaskListResult(loadState: LoadingState<GameTaskBean.Result>?) {
        binding?.run {
            pullRefreshLayout.setRefreshing(false)
            setLoadState(loadState)
        }
        // Throws if a null state is posted.
        when (loadState!!.status) {
            Status.SUCCESS -> {
                val tasks = loadState.data?.taskList
                // selectTab republishes the cached list object itself, so a reference-equal list
                // is a replay for the visible tab. For example, switching to tab 2 posts cache[2],
                // which gives loadedType 2. A fresh network list never matches, so it falls back
                // to requestedType.
                val fromCache = tasks != null && tasks === mVm.taskListCache[binding?.type]
                val loadedType = if (fromCache) binding?.type else requestedType
                mVm.taskListCache[loadedType] = tasks
                // A result for a tab that is no longer visible only updates the cache.
                if (loadedType == binding?.type) {
                    binding?.taskList?.visible()
                    gameTaskAdapter.setList(loadState.data?.taskList)
                }
            }

            // On an empty response, a non-empty cached list for the visible tab stays on screen.
            Status.EMPTY -> {
                val cacheList = mVm.taskListCache[binding?.type]
                if (!cacheList.isNullOrEmpty()) {
                    gameTaskAdapter.setList(cacheList)
                    binding?.taskList?.visible()
                }
            }

            else -> {}
        }
    }

    private fun onRefresh(binding: DialogGameTaskBinding) {
        getData()
        // Stops the spinner after 4000 ms even if no result has arrived. Any result stops it
        // earlier.
        binding.root.postDelayed({
            stopRefresh(binding)
        }, 4000)
    }

    /**
     * Passed to the layout binding through setListener.
     */
    inner class TabClickHandler {
        fun onFirstTabClick() {
            selectTab(1)
        }

        fun onSecondTabClick() {
            selectTab(2)
        }

    }

    private fun selectTab(type: Int) {
        // Selecting the tab that is already shown does nothing.
        if (binding?.type == type) return

        binding?.type = type

        if ((type == 1 && pendingTab1Refresh) || (type == 2 && pendingTab2Refresh)) {
            pendingTab1Refresh = false
            pendingTab2Refresh = false
            getData()
            return
        }
        val cachedTasks = mVm.taskListCache[type]
        if (!cachedTasks.isNullOrEmpty()) {
            // The cached list goes through the LiveData so that handleTaskListResult, and its
            // identity check, handle it.
            mVm.gameTaskList.value = LoadingState.success(GameTaskBean.Result(cachedTasks))
        } else {
            // Hides the list while the tab has nothing cached and the fetch is running.
            binding?.taskList?.gone()
            getData()
        }

    }

    private fun handleTakeResult(result: GameTaskResultBean.Result?) {
        if (result != null) {
            selectedTask?.status = 2
            // Also marks the cached copy as collected, so switching tabs back does not show it as
            // collectable again.
            mVm.taskListCache[binding?.type]?.get(selectedPosition)?.status = 2
            gameTaskAdapter.setData(selectedPosition, selectedTask!!)
            // Clearing the value makes any later redelivery a no-op, because null is ignored
            // above.
            mVm.gameTaskResult.value = null
            ToastHelper.showToast("恭喜您领了" + result.red + "元")
            // If any status-1 item remains, the popup stays open and the listener gets false.
            val hasPending = gameTaskAdapter.data.any { it.status == 1 }
            if (hasPending) {
                takeSuccessListener.invoke(false)
            } else {
                dismiss()
                takeSuccessListener.invoke(true)
            }
        }
    }

    private fun observeViewModel() {
        // Both observers are tied to the popup's own lifecycle.
        mVm.gameTaskList.observe(this, this::handleTaskListResult)
        mVm.gameTaskResult.observe(this, this::handleTakeResult)
    }
}
