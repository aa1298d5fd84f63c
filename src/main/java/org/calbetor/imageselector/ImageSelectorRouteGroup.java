package org.calbetor.imageselector;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter 路由组 "uicore"：SDK 的 ImageSelectorUtils 经 "/uicore/imageselectoractivity" 打开图片选择器
 * （ARouter 初始化后以 addRouteGroup 登记）
 */
public class ImageSelectorRouteGroup implements IRouteGroup {

    public static final String PATH = "/uicore/imageselectoractivity";

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put(PATH, RouteMeta.build(RouteType.ACTIVITY, ImageSelectorActivity.class, PATH, "uicore", -1, Integer.MIN_VALUE));
    }
}
