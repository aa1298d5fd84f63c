/*
 * Base fragment that wraps the subclass layout and an HttpNoticeView overlay in one FrameLayout,
 * binds ButterKnife views and then calls initDataView. It registers with the event bus in
 * onCreate, unregisters in onDestroy, and passes events to overridable hooks. It offers helpers to
 * switch child fragments by class tag or by replacement. Activity results for nested fragments are
 * routed through one static record of the fragment that made the request.
 */
package com.garnedor.mp.uicore.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garnedor.mp.sdk.core.utils.FastDoubleClickUtil;
import com.garnedor.mp.sdk.core.utils.event.EventBusUtil;
import com.garnedor.mp.sdk.core.utils.event.MessageEventSDK;
import com.garnedor.mp.uicore.customview.HttpNoticeView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全局统一：Fragment基类
 *
 */
public abstract class MPBaseFragment extends Fragment {

    public interface FragmentBackHandler {
        boolean onBackPressed();
    }
    /**
     * Static, so all fragment instances share it: only one pending result request is tracked at a
     * time, and it is the fragment that started it.
     */
    private static Fragment currForResultFragment;

    /**
     * Set in onAttach and used as the context in onCreateView, so it must be attached before the
     * view is created.
     */
    protected Activity mActivity;
    protected FrameLayout rootView;
    private Unbinder unbinder;
    /**
     * Follows setUserVisibleHint, and is also forced to true whenever the instance state is saved.
     */
    protected boolean isVisible = false;
    private HttpNoticeView httpNoticeView;
    /**
     * Bound to the Looper of the thread that constructs the fragment.
     */
    protected Handler handler = new Handler();

    /**
     * Returns the layout resource id that onCreateView inflates.
     */
    protected abstract int setupDataView();

    /**
     * Called at the end of onCreateView, after ButterKnife binding, so bound views are ready here.
     */
    protected abstract void initDataView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);  // 事件总线注册
    }

    /**
     * Fragment 中监听对用户可见性改变的方法，可用于单例Fragment加载刷新
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(mActivity);
        // The layout is inflated with a null parent, so the layout params of its root element are
        // not applied.
        View view = View.inflate(mActivity, setupDataView(), null);
        httpNoticeView=new HttpNoticeView(mActivity);
        httpNoticeView.setVisibility(View.GONE);
        rootView.addView(view);
        // The notice view is added second, so it draws above the subclass layout when made
        // visible.
        rootView.addView(httpNoticeView);
        // Binding against rootView lets the view ids resolve in both the inflated layout and the
        // overlay.
        unbinder = ButterKnife.bind(this, rootView);
        initDataView();
        return rootView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the fragment as visible every time its state is saved, whatever its actual
        // visibility.
        setUserVisibleHint(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Returns null until onCreateView has built rootView.
     */
    public View findViewById(int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }

    /**
     * 展示fragment
     */
    public void toggleFragment(Class<? extends Fragment> cls, @IdRes int containerViewId, boolean replace) {
        //获取FragmentManager
        FragmentManager fragmentManager = getChildFragmentManager();

        // The class name is the tag, so at most one instance per class is found again and reused.
        String tag = cls.getName();
        //开启一个FragmentTransaction
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //根据tag查找
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                //构建出目标fragment
                fragment = cls.newInstance();
                // Replace mode swaps the container contents for the new fragment. Otherwise, every
                // current child is hidden and the new one is added on top.
                if (replace) {
                    //添加新fragment并指定tag
                    transaction.replace(containerViewId, fragment, tag);
                } else {
                    //隐藏掉之前显示的fragment
                    for (Fragment fh : fragmentManager.getFragments()) {
                        transaction.hide(fh);
                    }
                    //添加新fragment并指定tag
                    transaction.add(containerViewId, fragment, tag);
                }
            } catch (Exception e) {
                // If the class has no accessible no-arg constructor, the error is logged and the
                // transaction is still committed without the new fragment.
                e.printStackTrace();
            }
        } else {
            //隐藏掉之前显示的fragment
            for (Fragment fh : fragmentManager.getFragments()) {
                // When the fragment already exists, the replace flag is ignored: the others are
                // hidden and this one is shown.
                if (!fh.equals(fragment)) {
                    transaction.hide(fh);
                }
            }
            //显示出目标fragment
            transaction.show(fragment);

        }
        //提交修改
        transaction.commit();
    }

    /**
     * //此方法是获取当前片段  如果当前片段是BaseFragment的子类  则可以通过子类向上转型方法 使用子类方法 !!  不然只能Base
     */
    public MPBaseFragment getCurrentFragment() {
        // 1.获取管理器
        FragmentManager fm = getChildFragmentManager();

        List<Fragment> fragments = fm.getFragments();
        /*
         * 1. 必须判断是否有Fragment
         * 2. 返回最后一个
         */
        if (fragments.size() < 1) {
            return null;
        } else {
            // The last entry in the manager's list is taken. A child that is not an MPBaseFragment
            // makes this cast throw ClassCastException.
            return (MPBaseFragment) fragments.get(fragments.size() - 1);
        }
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only the first fragment in the chain records itself. A parent reached through the
        // bubbling below finds the record set and leaves it unchanged.
        if (currForResultFragment == null) {
            currForResultFragment = this;
        }
        // The request bubbles up to the outermost parent fragment, so the result arrives there and
        // is forwarded down to the recorded fragment. A launch that throws brings no result, so
        // the record is cleared.
        try {
            if (getParentFragment() != null) {
                getParentFragment().startActivityForResult(intent, requestCode);
            } else {
                super.startActivityForResult(intent, requestCode);
            }
        } catch (RuntimeException e) {
            currForResultFragment = null;
            throw e;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: child C inside parent P starts a request, so C is recorded. The result arrives
        // at P, which forwards it to C. C matches the record and handles it through super, and the
        // record is cleared.
        if (currForResultFragment != null && !currForResultFragment.equals(this)) {
            currForResultFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Clearing after every result lets the next request record a new fragment.
        currForResultFragment = null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the bus holds no reference after
        // destruction.
        EventBusUtil.unregister(this);  // 事件总线反注册
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran, and the resulting exception is caught here.
        try {
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the non-replace path of the three-argument version, except that null entries from
     * getFragments are skipped.
     */
    public void toggleFragment(Class<? extends Fragment> cls, @IdRes int containerViewId) {
        //获取FragmentManager
        FragmentManager fragmentManager = getChildFragmentManager();

        String tag = cls.getName();
        //开启一个FragmentTransaction
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //根据tag查找
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                //构建出目标fragment
                fragment = cls.newInstance();
                //隐藏掉之前显示的fragment
                for (Fragment fh : fragmentManager.getFragments()) {
                    if (fh != null) {
                        transaction.hide(fh);
                    }
                }
                //添加新fragment并指定tag
                transaction.add(containerViewId, fragment, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //隐藏掉之前显示的fragment
            for (Fragment fh : fragmentManager.getFragments()) {
                if (fh != null && !fh.equals(fragment)) {
                    transaction.hide(fh);
                }
            }
            //显示出目标fragment
            transaction.show(fragment);

        }
        //提交修改
        transaction.commit();
    }


    /**
     * Replaces the container contents without a tag, so findFragmentByTag cannot find this
     * fragment later. A null fragment is ignored.
     */
    public void toogleToFragment(Fragment fragment, @IdRes int containerViewId) {
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(containerViewId, fragment);
            transaction.commit();
        }
    }


    /**
     * 展示fragment
     */
    public void toogleReplaceFragment(Fragment fragment, @IdRes int containerViewId) {
        //获取FragmentManager
        FragmentManager fragmentManager = getChildFragmentManager();
        //开启一个FragmentTransaction
        FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Unlike toogleToFragment, there is no null check here.
            transaction.replace(containerViewId, fragment);
        //提交修改
        transaction.commit();
    }



    /**
     * The notice helpers do nothing before onCreateView has created httpNoticeView.
     */
    public void showEmptyView(){
        if(httpNoticeView != null){
            httpNoticeView.setVisibility(View.VISIBLE);
            httpNoticeView.showEmptyView();
        }
    }

    public void hideNoticeView(){
        if(httpNoticeView != null){
            httpNoticeView.setVisibility(View.GONE);
        }
    }

    public void showNetErrorView(View.OnClickListener onClickListener, String errormsg){
        if(httpNoticeView != null){
            httpNoticeView.setVisibility(View.VISIBLE);
            httpNoticeView.showNetErrorView(onClickListener, errormsg);
        }
    }

    public void showDataErrorView(View.OnClickListener onClickListener){
        if(httpNoticeView != null){
            httpNoticeView.setVisibility(View.VISIBLE);
            httpNoticeView.showLoadError(onClickListener);
        }
    }

    /**
     * Only forwards the flag to the notice view and leaves the overlay's own visibility unchanged.
     */
    public void setHttpNoticeViewVisiblility(boolean isVisiblility){
        if(httpNoticeView != null){
            httpNoticeView.set404Visiable(isVisiblility);
        }
    }


    public boolean isFastDoubleClick(){
        // Uses the shared key "Default", so the check is combined with any other caller that uses
        // the same key.
        return FastDoubleClickUtil.isFastDoubleClick("Default");
    }

    /**
     * =======================================================================
     * <p>
     * 事件总线机制
     *
     * =======================================================================
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MessageEventSDK event) {
        // Null events are dropped; subclasses override receiveEvent, which runs on the main
        // thread.
        if (event == null) {
            return;
        }
        receiveEvent(event);
    }

    /**
     * EventBus also delivers ordinary posts to sticky subscribers. The sticky flag adds delivery
     * of the latest sticky event of this type at registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(MessageEventSDK event) {
        if (event == null) {
            return;
        }
        receiveStickyEvent(event);
    }

    protected void receiveEvent(MessageEventSDK event) {
    }

    protected void receiveStickyEvent(MessageEventSDK event) {
    }
}
