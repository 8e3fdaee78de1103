/*
 * Stand-in for me.yokeyword:fragmentation (YoKeyword Fragmentation 1.x), which no package
 * registry serves: only the members the app's FGBaseFragmentation and ACBaseFragmentation use.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * Works out when a fragment becomes visible to the user or stops being so, from its lifecycle,
 * show/hide (onHiddenChanged) and the ViewPager hint (setUserVisibleHint), and calls
 * onSupportVisible / onSupportInvisible, plus onLazyInitView once after the first
 * onSupportVisible. Order: onActivityCreated -> onResume -> onSupportVisible -> onLazyInitView
 * ... onSupportInvisible -> onPause. The first visibility is posted to the main looper, later
 * ones are called at once. Shown children follow their parent when the parent is shown or hidden.
 */
final class VisibleDelegate {
    private static final String STATE_INVISIBLE_WHEN_LEAVE = "fragmentation_invisible_when_leave";

    private final ISupportFragment supportFragment;
    private final Fragment fragment;

    private boolean isSupportVisible;
    private boolean isFirstVisible = true;
    /**
     * False while a change comes from the fragment's own lifecycle, which its children also go
     * through: they are then not told by the parent.
     */
    private boolean needDispatch = true;
    /**
     * The fragment was not visible when it was paused, so resuming does not make it visible.
     */
    private boolean invisibleWhenLeave;
    private boolean checkOnResume;
    private Bundle savedInstanceState;
    private Runnable taskDispatchVisible;
    private Handler handler;

    VisibleDelegate(ISupportFragment supportFragment) {
        this.supportFragment = supportFragment;
        this.fragment = (Fragment) supportFragment;
    }

    void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.savedInstanceState = savedInstanceState;
            invisibleWhenLeave = savedInstanceState.getBoolean(STATE_INVISIBLE_WHEN_LEAVE);
        }
    }

    void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_INVISIBLE_WHEN_LEAVE, invisibleWhenLeave);
    }

    void onActivityCreated() {
        initVisible();
    }

    private void initVisible() {
        if (!invisibleWhenLeave && isFragmentVisible(fragment)) {
            Fragment parent = fragment.getParentFragment();
            if (parent == null || isFragmentVisible(parent)) {
                needDispatch = false;
                enqueueDispatchVisible();
            }
        }
    }

    void onResume() {
        if (!isFirstVisible) {
            if (!isSupportVisible && !invisibleWhenLeave && isFragmentVisible(fragment)) {
                needDispatch = false;
                dispatchSupportVisible(true);
            }
        } else if (checkOnResume) {
            checkOnResume = false;
            initVisible();
        }
    }

    void onPause() {
        if (taskDispatchVisible != null) {
            // paused before the first visibility was delivered: deliver it on resume
            getHandler().removeCallbacks(taskDispatchVisible);
            taskDispatchVisible = null;
            checkOnResume = true;
            return;
        }
        if (isSupportVisible && isFragmentVisible(fragment)) {
            needDispatch = false;
            invisibleWhenLeave = false;
            dispatchSupportVisible(false);
        } else {
            invisibleWhenLeave = true;
        }
    }

    void onHiddenChanged(boolean hidden) {
        if (!hidden && !fragment.isResumed()) {
            // shown while not resumed: it becomes visible when it resumes
            invisibleWhenLeave = false;
            checkOnResume = true;
            return;
        }
        if (hidden) {
            cancelDispatchVisible();
            dispatchSupportVisible(false);
        } else {
            safeDispatchVisible();
        }
    }

    void onDestroyView() {
        cancelDispatchVisible();
        isFirstVisible = true;
    }

    void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment.isResumed() || (!fragment.isAdded() && isVisibleToUser)) {
            if (!isSupportVisible && isVisibleToUser) {
                safeDispatchVisible();
            } else if (isSupportVisible && !isVisibleToUser) {
                dispatchSupportVisible(false);
            }
        }
    }

    boolean isSupportVisible() {
        return isSupportVisible;
    }

    private void safeDispatchVisible() {
        if (isFirstVisible) {
            enqueueDispatchVisible();
        } else {
            dispatchSupportVisible(true);
        }
    }

    private void enqueueDispatchVisible() {
        if (taskDispatchVisible != null) {
            return;
        }
        taskDispatchVisible = new Runnable() {
            @Override
            public void run() {
                taskDispatchVisible = null;
                if (isFragmentVisible(fragment)) {
                    dispatchSupportVisible(true);
                }
            }
        };
        getHandler().post(taskDispatchVisible);
    }

    private void cancelDispatchVisible() {
        if (taskDispatchVisible != null) {
            getHandler().removeCallbacks(taskDispatchVisible);
            taskDispatchVisible = null;
        }
    }

    void dispatchSupportVisible(boolean visible) {
        if (visible && isParentInvisible()) {
            return;
        }
        if (isSupportVisible == visible) {
            needDispatch = true;
            return;
        }
        if (visible && !fragment.isAdded()) {
            return;
        }
        isSupportVisible = visible;
        if (visible) {
            supportFragment.onSupportVisible();
            if (isFirstVisible) {
                isFirstVisible = false;
                supportFragment.onLazyInitView(savedInstanceState);
            }
            dispatchChild(true);
        } else {
            dispatchChild(false);
            supportFragment.onSupportInvisible();
        }
    }

    private void dispatchChild(boolean visible) {
        if (!needDispatch) {
            needDispatch = true;
            return;
        }
        if (!fragment.isAdded()) {
            return;
        }
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ISupportFragment && !child.isHidden() && child.getUserVisibleHint()) {
                ((ISupportFragment) child).getSupportDelegate().visibleDelegate.dispatchSupportVisible(visible);
            }
        }
    }

    private boolean isParentInvisible() {
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof ISupportFragment) {
            return !((ISupportFragment) parent).isSupportVisible();
        }
        return parent != null && !parent.isVisible();
    }

    private static boolean isFragmentVisible(Fragment fragment) {
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
