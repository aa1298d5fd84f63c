/*
 * Wraps the placeholder layout, whose root is a SwipeRefreshLayout holding a RecyclerView, so
 * callers get typed references instead of repeated lookups. Callers can use either inflate
 * overload, and both end in bind. Callers can also call bind on a view of this layout that was
 * inflated elsewhere. bind looks up the RecyclerView, throws at once if it is absent, and builds
 * an instance whose fields are final and fixed after construction.
 */
package com.garnedor.plugin_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.garnedor.plugin_core.R;

@SuppressWarnings("NullableProblems")
public final class MpUicoreActivityPlaceholderBinding implements ViewBinding {
    /**
     * Same object as swipeRefreshLayout; bind fills both fields from the one root view.
     */
    private final SwipeRefreshLayout rootView;

    // 布局中的两个 View
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    // private构造，确保绑定实例的创建方式
    private MpUicoreActivityPlaceholderBinding(
            SwipeRefreshLayout rootView,
            RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    // 提供 getRoot() 方法
    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    // inflate 方法，对应 mp_uicore_activity_placeholder.xml
    public static MpUicoreActivityPlaceholderBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the inflated root is left detached
        // and its layout attributes have no parent to become layout params.
        return inflate(inflater, null, false);
    }

    public static MpUicoreActivityPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout root rather
        // than parent, which is what bind must cast. parent, if given, still supplies layout
        // params. A true attachToParent with a null parent throws NullPointerException in addView.
        View root = inflater.inflate(R.layout.mp_uicore_activity_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // bind 方法，匹配 XML 中的 @+id/recyclerView
    public static MpUicoreActivityPlaceholderBinding bind(View rootView) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        // A layout without this id fails here, and the message carries the resource entry name
        // rather than the raw int id.
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // 根布局本身就是 SwipeRefreshLayout，直接强转
        return new MpUicoreActivityPlaceholderBinding(
                (SwipeRefreshLayout) rootView,
                recyclerView,
                (SwipeRefreshLayout) rootView
        );
    }
}
