package com.garnedor.mp.uicore.crossmodule;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Stands for modules outside this repo (an IM service, a caller's fragments), whose generated route
 * tables the app would load: registers a route, and a provider also under the interfaces it serves.
 */
public class TestRoutes {

    public static void register(RouteType type, Class<?> destination, String path) {
        String group = path.split("/")[1];
        RouteMeta meta = RouteMeta.build(type, destination, path, group, null, -1, Integer.MIN_VALUE);
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path, meta));
    }

    @SuppressWarnings("unchecked")
    public static void registerProvider(Class<?> provider, String path) throws Exception {
        register(RouteType.PROVIDER, provider, path);
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, provider, path, path.split("/")[1], null, -1, Integer.MIN_VALUE);
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
        field.setAccessible(true);
        Map<String, RouteMeta> providersIndex = (Map<String, RouteMeta>) field.get(null);
        for (Class<?> service : provider.getInterfaces()) {
            providersIndex.put(service.getName(), meta);
        }
    }
}
