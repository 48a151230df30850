package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrilix.walk.auth.activity.MessageAuthActivity;
import com.garrilix.walk.home.activity.AtmWithDrawActivity;
import com.garrilix.walk.home.activity.LoginActivity;
import com.garrilix.walk.home.activity.NewWithDrawDataActivity;

import java.util.Map;

/** The route table arouter-compiler makes for group "b_walk_feed" from the activities' @Route paths. */
public class ARouter$$Group$$b_walk_feed implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // A null parameter map means no typed extras. -1 and Integer.MIN_VALUE are the defaults
        // for priority and extra.
        atlas.put("/b_walk_feed/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class,
                "/b_walk_feed/loginactivity", "b_walk_feed", null, -1, -2147483648));
        atlas.put("/b_walk_feed/MessageAuthActivity", RouteMeta.build(RouteType.ACTIVITY, MessageAuthActivity.class,
                "/b_walk_feed/messageauthactivity", "b_walk_feed", null, -1, -2147483648));
        // pages
        atlas.put("/b_walk_feed/AtmWithDrawActivity", RouteMeta.build(RouteType.ACTIVITY, AtmWithDrawActivity.class,
                "/b_walk_feed/atmwithdrawactivity", "b_walk_feed", null, -1, -2147483648));
        atlas.put("/b_walk_feed/NewWithDrawDataActivity", RouteMeta.build(RouteType.ACTIVITY, NewWithDrawDataActivity.class,
                "/b_walk_feed/newwithdrawdataactivity", "b_walk_feed", null, -1, -2147483648));
    }
}
