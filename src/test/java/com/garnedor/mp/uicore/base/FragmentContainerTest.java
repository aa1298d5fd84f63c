/*
 * Registers HostFragment under a route path, opens DefaultFragmentContainerActivity with a title
 * and that path as extras, and checks that the routed fragment fills fl_container under the given
 * title. The other tests use the host as an MPBaseFragment: toggleFragment switches child
 * fragments in the host's child manager, and the notice view is shown and hidden. Each test
 * registers the route before opening the activity, because the activity resolves the path when it
 * is created.
 */
package com.garnedor.mp.uicore.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.garnedor.mp.uicore.crossmodule.TestRoutes;
import com.garnedor.mp.uicore.customview.HttpNoticeView;
import com.garnedor.plugin_core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentContainerTest {
    /**
     * The segment after the first slash, "test_fragment", becomes the route group in
     * TestRoutes.register.
     */
    private static final String HOST_PATH = "/test_fragment/host";

    /** A module's page, reached by route. */
    public static class HostFragment extends MPBaseFragment {
        @Override
        protected int setupDataView() {
            // Reusing the container layout gives the host its own fl_container for child
            // fragments. The notice tests expect the root's second child to be an HttpNoticeView.
            return R.layout.uicore_activity_fragment_container;
        }

        @Override
        protected void initDataView() {
        }
    }

    /**
     * Empty child fragments. toggleFragment tags each one with its class name, which the tests use
     * to find it.
     */
    public static class ChildA extends Fragment {
    }

    public static class ChildB extends Fragment {
    }

    public static class ChildC extends Fragment {
    }

    private DefaultFragmentContainerActivity open(String title, String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefaultFragmentContainerActivity.class)
                .putExtra(DefaultFragmentContainerActivity.FRAGMENT_TITLE, title)
                .putExtra(DefaultFragmentContainerActivity.FRAGMENT_ROUTER_PATH, path);
        // setup() drives the activity through create, start and resume, so the routed fragment is
        // attached on return.
        return Robolectric.buildActivity(DefaultFragmentContainerActivity.class, intent).setup().get();
    }

    @Test
    public void containerShowsTheTitleAndTheRoutedFragment() {
        TestRoutes.register(RouteType.FRAGMENT, HostFragment.class, HOST_PATH);
        DefaultFragmentContainerActivity activity = open("Module", HOST_PATH);
        assertEquals("Module", activity.getPageTitleView().getText().toString());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(shown instanceof HostFragment);
        assertTrue(shown.isVisible());
    }

    @Test
    public void fragmentSwitchesItsChildrenAndShowsNotices() {
        TestRoutes.register(RouteType.FRAGMENT, HostFragment.class, HOST_PATH);
        DefaultFragmentContainerActivity activity = open("Module", HOST_PATH);
        HostFragment host = (HostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        FragmentManager children = host.getChildFragmentManager();

        host.toggleFragment(ChildA.class, R.id.fl_container);
        // toggleFragment's transaction is not applied at once; executing pending transactions
        // makes findFragmentByTag see the result.
        children.executePendingTransactions();
        Fragment a = children.findFragmentByTag(ChildA.class.getName());
        host.toggleFragment(ChildB.class, R.id.fl_container);
        children.executePendingTransactions();
        Fragment b = children.findFragmentByTag(ChildB.class.getName());
        host.toggleFragment(ChildA.class, R.id.fl_container);
        children.executePendingTransactions();
        // Toggling back to ChildA reuses the existing instance, shows it again and hides ChildB.
        assertSame(a, children.findFragmentByTag(ChildA.class.getName()));
        assertFalse(a.isHidden());
        assertTrue(b.isHidden());

        View notice = ((ViewGroup) host.getView()).getChildAt(1);
        assertTrue(notice instanceof HttpNoticeView);
        // The notice view starts hidden.
        assertEquals(View.GONE, notice.getVisibility());
        host.showEmptyView();
        assertEquals(View.VISIBLE, notice.getVisibility());
        host.hideNoticeView();
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void aNewlyAddedChildHidesTheOneShownBefore() {
        TestRoutes.register(RouteType.FRAGMENT, HostFragment.class, HOST_PATH);
        HostFragment host = (HostFragment) open("Module", HOST_PATH).getSupportFragmentManager()
                .findFragmentById(R.id.fl_container);
        FragmentManager children = host.getChildFragmentManager();

        // With the third argument false, adding a new child still hides the one shown before it,
        // as the two assertions below check.
        host.toggleFragment(ChildA.class, R.id.fl_container, false);
        children.executePendingTransactions();
        host.toggleFragment(ChildB.class, R.id.fl_container);
        children.executePendingTransactions();
        assertTrue(children.findFragmentByTag(ChildA.class.getName()).isHidden());
        host.toggleFragment(ChildC.class, R.id.fl_container, false);
        children.executePendingTransactions();
        assertTrue(children.findFragmentByTag(ChildB.class.getName()).isHidden());
    }
}
