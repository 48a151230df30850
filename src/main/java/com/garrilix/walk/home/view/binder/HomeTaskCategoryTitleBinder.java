/*
 * Binds category title items into header rows whose visibility is driven by HomeShowListTitleEvent
 * over EventBus. Binding only sets the title text; the layout is shown or hidden only by the last
 * event a holder received. Each holder registers with EventBus when its category layout attaches
 * to a window and unregisters when it detaches. Holders that are recycled or off screen therefore
 * miss events until they attach again.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeShowListTitleEvent;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTaskCategoryTitleBinder extends ItemViewBinder<HomeTaskCategoryTitle, HomeTaskCategoryTitleBinder.CategoryViewHolder> {

    @NonNull
    @Override
    protected HomeTaskCategoryTitleBinder.CategoryViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HomeTaskCategoryTitleBinder.CategoryViewHolder(inflater.inflate(R.layout.new_home_main_flow_task_category_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeTaskCategoryTitleBinder.CategoryViewHolder holder, @NonNull HomeTaskCategoryTitle item) {
        // A null item or null data leaves the previous text in place on a recycled holder.
        if (item==null||item.getData()==null){
            return;
        }
        holder.titleView.setText(item.getData().getText());
    }


    public static class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
        private TextView titleView;
        private RelativeLayout categoryLay;
        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView iconView=itemView.findViewById(R.id.category_icon);
            categoryLay=itemView.findViewById(R.id.category_lay);
            titleView=itemView.findViewById(R.id.category_title);
            // Registration follows the attach state of categoryLay, not of the item view itself.
            categoryLay.addOnAttachStateChangeListener(this);
        }

        /**
         * Runs on the main thread because it changes view visibility.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void HomeShowListTitleEvent(HomeShowListTitleEvent event) {
            if (event==null){
                return;
            }
            categoryLay.setVisibility(event.isShow()?View.VISIBLE:View.GONE);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // EventBus throws when an object that is already registered registers again, so the
            // check guards repeated attach callbacks.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Unregistering only when registered avoids a warning on a detach without a matching
            // attach.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
