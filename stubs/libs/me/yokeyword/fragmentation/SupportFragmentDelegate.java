/*
 * Stand-in for me.yokeyword:fragmentation (YoKeyword Fragmentation 1.x), which no package
 * registry serves: only the members the app's FGBaseFragmentation and ACBaseFragmentation use.
 */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Everything an ISupportFragment hands over: its visibility callbacks, the transactions it starts
 * (in the manager it lives in, or in its child manager for the *Child and load/showHide calls)
 * and its results. The on* methods without a lifecycle meaning (onSupportVisible,
 * onLazyInitView, onFragmentResult, ...) are the empty defaults the fragment's overrides call.
 */
public class SupportFragmentDelegate {
    private final ISupportFragment mSupportF;
    private final Fragment mFragment;
    final VisibleDelegate visibleDelegate;

    private FragmentActivity _mActivity;
    private ISupportActivity mSupport;
    private FragmentAnimator mFragmentAnimator;
    private Bundle mNewBundle;
    private boolean mHideSoftOnPause;
    private Handler mHandler;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        mSupportF = support;
        mFragment = (Fragment) support;
        visibleDelegate = new VisibleDelegate(support);
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction() {
            private String tag;

            @Override
            public ExtraTransaction setTag(String tag) {
                this.tag = tag;
                return this;
            }

            @Override
            public void start(ISupportFragment toFragment) {
                TransactionDelegate.start(mFragment.getFragmentManager(), mFragment, toFragment, ISupportFragment.STANDARD, -1, tag);
            }
        };
    }

    public void onAttach(Activity activity) {
        if (!(activity instanceof ISupportActivity)) {
            throw new RuntimeException(activity.getClass().getSimpleName() + " must impl ISupportActivity!");
        }
        mSupport = (ISupportActivity) activity;
        _mActivity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return _mActivity;
    }

    public void onCreate(Bundle savedInstanceState) {
        visibleDelegate.onCreate(savedInstanceState);
    }

    /**
     * The animation of the fragment's FragmentAnimator for an open or close transition; null
     * (none) when it has no resource for it.
     */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        FragmentAnimator animator = getFragmentAnimator();
        int res = 0;
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            res = enter ? animator.getEnter() : animator.getExit();
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            res = enter ? animator.getPopEnter() : animator.getPopExit();
        }
        Context context = mFragment.getContext();
        if (res == 0 || context == null) {
            return null;
        }
        return AnimationUtils.loadAnimation(context, res);
    }

    public void onActivityCreated(final Bundle savedInstanceState) {
        visibleDelegate.onActivityCreated();
        // no enter animation plays in this stand-in, so it has ended once the view is there
        post(new Runnable() {
            @Override
            public void run() {
                if (mFragment.isAdded()) {
                    mSupportF.onEnterAnimationEnd(savedInstanceState);
                }
            }
        });
    }

    public void onSaveInstanceState(Bundle outState) {
        visibleDelegate.onSaveInstanceState(outState);
    }

    public void onResume() {
        visibleDelegate.onResume();
    }

    public void onPause() {
        visibleDelegate.onPause();
        if (mHideSoftOnPause) {
            mHideSoftOnPause = false;
            hideSoftInput();
        }
    }

    public void onDestroyView() {
        visibleDelegate.onDestroyView();
    }

    public void onDestroy() {
        if (_mActivity == null || !(_mActivity.isFinishing() || _mActivity.isChangingConfigurations())) {
            TransactionDelegate.handleResultRecord(mFragment);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        visibleDelegate.onHiddenChanged(hidden);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleDelegate.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Transactions run before the calls return here, so a queued action only waits for the
     * current message of the main looper.
     */
    public void enqueueAction(Runnable runnable) {
        post(runnable);
    }

    public void post(Runnable runnable) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(runnable);
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public final boolean isSupportVisible() {
        return visibleDelegate.isSupportVisible();
    }

    /**
     * By default the fragment animates like its activity.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return mSupport != null ? mSupport.getFragmentAnimator() : new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupportF.onCreateFragmentAnimator();
            if (mFragmentAnimator == null) {
                mFragmentAnimator = new FragmentAnimator();
            }
        }
        return mFragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    /**
     * @return false: the fragment does not consume the back key unless it overrides this
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        TransactionDelegate.setFragmentResult(mFragment, resultCode, bundle);
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    /**
     * Extra arguments handed to the existing fragment when a SINGLETOP/SINGLETASK start reuses
     * it.
     */
    public void putNewBundle(Bundle newBundle) {
        mNewBundle = newBundle;
    }

    Bundle getNewBundle() {
        return mNewBundle;
    }

    public void hideSoftInput() {
        Activity activity = mFragment.getActivity();
        if (activity == null) {
            return;
        }
        View view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses view and shows the keyboard for it; it is hidden again when the fragment pauses.
     */
    public void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
        mHideSoftOnPause = true;
    }

    /**
     * Adds toFragment as a child, on the child back stack.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        TransactionDelegate.loadRootFragment(mFragment.getChildFragmentManager(), containerId, toFragment, addToBackStack, allowAnimation);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        TransactionDelegate.loadMultipleRootFragment(mFragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /**
     * Shows a child and hides the other children.
     */
    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        TransactionDelegate.showHideFragment(mFragment.getChildFragmentManager(), showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        TransactionDelegate.start(getFragmentManager(), mFragment, toFragment, launchMode, -1, null);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        TransactionDelegate.start(getFragmentManager(), mFragment, toFragment, ISupportFragment.STANDARD, requestCode, null);
    }

    public void startWithPop(ISupportFragment toFragment) {
        TransactionDelegate.startWithPop(getFragmentManager(), mFragment, toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionDelegate.startWithPopTo(getFragmentManager(), mFragment, toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        TransactionDelegate.replace(getFragmentManager(), mFragment, toFragment, addToBackStack);
    }

    public void pop() {
        TransactionDelegate.pop(getFragmentManager());
    }

    public void popChild() {
        TransactionDelegate.pop(mFragment.getChildFragmentManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        TransactionDelegate.popTo(getFragmentManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     * popAnim is not used: no pop animation plays in this stand-in.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popToChild(targetFragmentClass, includeTargetFragment, null);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        TransactionDelegate.popTo(mFragment.getChildFragmentManager(), targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        // popAnim is dropped here as well, so no pop animation plays; the library's four-argument
        // popToChild plays the pop with this animation.
        popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    @SuppressWarnings("deprecation")
    private FragmentManager getFragmentManager() {
        return mFragment.getFragmentManager();
    }
}
