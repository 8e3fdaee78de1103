/*
 * A base fragment that gets stack navigation, visibility callbacks, fragment results and
 * swipe-back by forwarding to two delegates: a SupportFragmentDelegate and a
 * SwipeBackFragmentDelegate. Each lifecycle override calls the delegates in a fixed order. On the
 * way up, super runs first, then the fragment delegate, then the swipe-back delegate. On the way
 * down, the delegates run before super. onResume also sizes an optional status-bar placeholder
 * view. A lazily created main-thread Handler has its queue cleared in onDestroy, and the stack
 * query helpers read either this fragment's manager or its child manager.
 */
package com.telbevio.customer.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.telbevio.commonlibrary.view.FGBase;
import com.telbevio.customer.R;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.SwipeBackLayout;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation_swipeback.core.ISwipeBackFragment;
import me.yokeyword.fragmentation_swipeback.core.SwipeBackFragmentDelegate;

public class FGBaseFragmentation extends FGBase implements ISupportFragment,ISwipeBackFragment {

    /**
     * Built at field initialisation with this fragment, so it exists before any lifecycle
     * callback; the ISupportFragment methods below keep their state (stack, animator, visibility,
     * results) inside it.
     */
    final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    /**
     * Needs onCreate, onViewCreated, onHiddenChanged and onDestroyView forwarded, which the
     * overrides below do.
     */
    final SwipeBackFragmentDelegate mSwipeBackDelegate = new SwipeBackFragmentDelegate(this);

    /**
     * Null until onAttach runs; subclasses can read it as the typed host activity afterwards.
     */
    protected ACBaseFragmentation _mActivity;
    /**
     * Stays null until getHandler is first called, which is why onDestroy checks for null before
     * clearing it.
     */
    private Handler handler;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        // Returns the same delegate instance on every call.
        return mDelegate;
    }

    /**
     * Perform some extra transactions.
     * 额外的事务：自定义Tag，添加SharedElement动画，操作非回退栈Fragment
     */
    @Override
    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The delegate is given the activity before the field below is read from it.
        mDelegate.onAttach(activity);

        // The host must be an ACBaseFragmentation; any other activity type makes this cast throw
        // ClassCastException during attach.
        _mActivity = ((ACBaseFragmentation) mDelegate.getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
        // The swipe-back delegate is created after the fragment delegate, matching the order used
        // on the way up in the other callbacks.
        mSwipeBackDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets the swipe-back delegate work with the finished view once the subclass has built it.
        mSwipeBackDelegate.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Super is not called, so the delegate alone decides every transition animation.
        return mDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
        // 把状态栏占位View的高度设为状态栏高度
        if(getView() != null){
            // Layouts without a v_bar view are left untouched.
            View v = getView().findViewById(R.id.v_bar);
            if(v != null){
                // A ClassCastException anywhere in this block is caught, and the placeholder keeps
                // whatever size it had.
                try{
                    ViewGroup.LayoutParams lp = v.getLayoutParams();
                    // Params are null before the view has been added to a parent. A zero-height
                    // LinearLayout params object is built, and both its sizes are overwritten
                    // below.
                    if(lp == null){
                        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    }
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // For example, a 72 px status bar makes the placeholder match_parent wide and
                    // 72 px tall, so content starts below the bar.
                    lp.height = BarUtils.getStatusBarHeight();
                    v.setLayoutParams(lp);
                }catch (ClassCastException e){

                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onDestroyView() {
        // Both delegates tear down before super, the reverse of the creation order.
        mDelegate.onDestroyView();
        mSwipeBackDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mDelegate.onDestroy();
        // A null token removes every pending callback and message. This stops runnables posted
        // through getHandler from running on the main looper after this fragment is destroyed.
        if(null != handler){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.onHiddenChanged(hidden);
        mSwipeBackDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDelegate.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Be used to deal with pushing/poping, etc. Sometimes the Animation is not over, pushing/poping will cause some LifecycleExceptions.
     * Just use it instead of mHandler.post(Runnable)!
     *
     * @param action
     */
    @Override
    @Deprecated
    public void enqueueAction(Runnable action) {
        // Kept only for the interface; new code should use post below.
        mDelegate.enqueueAction(action);
    }

    /**
     * Use it instead of mHandler.post(Runnable)!
     *
     * @param runnable runnable
     */
    @Override
    public void post(Runnable runnable) {
        mDelegate.post(runnable);
    }

    /**
     * Called when the enter-animation end.
     * 入栈动画 结束时,回调
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        mDelegate.onEnterAnimationEnd(savedInstanceState);
    }

    /**
     * Lazy initial，Called when fragment is first called.
     * <p>
     * 同级下的 懒加载 ＋ ViewPager下的懒加载  的结合回调方法
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        mDelegate.onLazyInitView(savedInstanceState);
    }

    /**
     * Called when the fragment is visible.
     * 当Fragment对用户可见时回调
     */
    @Override
    public void onSupportVisible() {
        mDelegate.onSupportVisible();
    }

    /**
     * Called when the fragment is invisible.
     * 当Fragment对用户不可见时回调
     */
    @Override
    public void onSupportInvisible() {
        mDelegate.onSupportInvisible();
    }

    /**
     * Return the Fragment visible state.
     * Fragment是否对用户可见
     */
    @Override
    public final boolean isSupportVisible() {
        // Final, so subclasses cannot override it; the answer always comes from the delegate's
        // tracked state.
        return mDelegate.isSupportVisible();
    }

    /**
     * Set fragment animation with a higher priority than the ISupportActivity
     * 构建Fragment转场动画
     * <p>
     * 如果不想使用Fragmentation封装的转场动画,重写此方法,返回 null即可
     * <p>
     * 动画优先级: Fragment > Activity > Default/XML
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Subclasses override this to replace the default transition; this version just returns
        // the delegate's animator.
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }


    /**
     * Handle the return keypress event
     * 处理回退事件
     *
     * @return false持续向上传递
     */
    @Override
    public boolean onBackPressedSupport() {
        return mDelegate.onBackPressedSupport();
    }

    /**
     * 设置请求和结果,在结果处理 onFragmentResult(...)
     */
    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mDelegate.setFragmentResult(resultCode, bundle);
    }

    /**
     * @param requestCode 请求的requestCode
     * @param resultCode  请求的结果
     *                    RESULT_OK:
     *                    RESULT_CANCELED:
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        mDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewBundle(Bundle args) {
        mDelegate.onNewBundle(args);
    }

    @Override
    public void putNewBundle(Bundle newBundle) {
        // Stores the bundle on the delegate so that it can be passed on later through onNewBundle.
        mDelegate.putNewBundle(newBundle);

    }

    protected void hideSoftInput() {
        mDelegate.hideSoftInput();
    }

    /**
     * 显示软键盘,调用该方法后,会在onPause时自动隐藏软键盘
     */
    protected void showSoftInput(final View view) {
        mDelegate.showSoftInput(view);
    }

    /**
     * 加载根Fragment, 即Activity内的第一个Fragment 或 Fragment内的第一个子Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    /**
     * Same as the overload above, but the caller decides whether the root goes on the back stack
     * and whether it animates.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBack, boolean allowAnimation) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBack, allowAnimation);
    }

    /**
     * showPosition indexes into toFragments and picks the one fragment shown at first; the rest
     * are loaded as well.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * 显示 目标Fragment
     *
     * @param showFragment 目标Fragment
     */
    public void showHideFragment(ISupportFragment showFragment) {
        mDelegate.showHideFragment(showFragment);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        // Names the fragment to hide explicitly, instead of leaving the choice to the delegate.
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    /**
     * 以划入的形式跳转至下一个Fragment
     *
     * @param toFragment 目标Fragment
     */
    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    /**
     * 以什么动画的形式跳转至下一个Fragment
     * @param toFragment 目标Fragment
     * @param launchMode SINGLETOP：复用现有的栈顶Fragment的实例;不会创建新的Fragment实例
     *                   SINGLETASK：系统会确保在task的顶部只会有一个Fragment实例;复用已经存在的相同类型的Fragment,并把在它上边的所有Fragment弹出栈
     *                   STANDARD：创建新的Fragment实例（default）
     *
     * 复用现有的栈顶Fragment的实例
     * start(SecondFragment.newInstance(), SINGLETOP);
     *
     * 复用已经存在的GroupFragment,并把其上的所有Fragment弹出栈
     * start(GroupFragment.newInstance(), SINGLETASK);
     */
    public void start(ISupportFragment toFragment, @ISupportFragment.LaunchMode int launchMode) {
        mDelegate.start(toFragment, launchMode);
    }

    /**
     * 以划入的形式跳转至下一个Fragment
     *
     * @param toFragment 目标Fragment
     */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        // The requestCode comes back to this fragment's onFragmentResult once the started fragment
        // sets its result.
        mDelegate.startForResult(toFragment, requestCode);
    }

    /**
     * 以划入的形式跳转至下一个Fragment
     *
     * @param toFragment 目标Fragment
     */
    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.startWithPop(toFragment);
    }

    /**
     * 以划入的形式跳转至下一个Fragment
     *
     * @param targetFragmentClass 目标Fragment类
     * @param includeTargetFragment 是否包含目标fragment
     */
    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
    }

    /**
     * 以划入的形式跳转至下一个Fragment
     *
     * @param toFragment 目标Fragment
     */
    public void replaceFragment(ISupportFragment toFragment, boolean includeTargetFragment) {
        mDelegate.replaceFragment(toFragment, includeTargetFragment);
    }

    /**
     * 关闭当前Fragment
     * <p>
     * Pop the fragment.
     */
    public void pop() {
        mDelegate.pop();
    }

    /**
     * Pop当前Fragment的子栈顶Fragment.
     * <p>
     * Pop the child fragment.
     */
    public void popChild() {
        mDelegate.popChild();
    }

    /**
     * 出栈到目标fragment
     * <p>
     * Pop the last fragment transition from the manager's fragment
     * back stack.
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    /**
     * If you want to begin another FragmentTransaction immediately after popTo(), use this method.
     * 如果你想在出栈后, 立刻进行FragmentTransaction操作，请使用该方法
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     * @param afterPopTransactionRunnable 出栈后的动作
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        // Adds popAnim to the three-argument form, so the caller can choose the exit animation for
        // the pop.
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }


    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass   目标fragment
     * @param includeTargetFragment 是否包含该fragment
     */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        // Child-stack version of popTo with a runnable. It works on this fragment's own children
        // rather than on the stack that contains it.
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    /**
     * @return 返回该Fragment所在栈的 栈顶Fragment
     */
    public ISupportFragment getTopFragment() {
        // Reads getFragmentManager, the stack this fragment sits in; getTopChildFragment below
        // reads the child manager instead.
        return SupportHelper.getTopFragment(getFragmentManager());
    }

    /**
     * @return 返回子栈的 栈顶Fragment
     */
    public ISupportFragment getTopChildFragment() {
        return SupportHelper.getTopFragment(getChildFragmentManager());
    }

    /**
     * @return 返回该Fragment的 前一个Fragment
     */
    public ISupportFragment getPreFragment() {
        // Looks up the fragment just below this one in its own stack.
        return SupportHelper.getPreFragment(this);
    }

    /**
     * 查找栈内的fragment对象
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Searches the manager that holds this fragment. The result is typed through the Class
        // argument, so no cast is needed at the call site.
        return SupportHelper.findFragment(getFragmentManager(), fragmentClass);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        // Same search, limited to fragments hosted by this fragment's child manager.
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    @Override
    public View attachToSwipeBack(View view) {
        // Returns the view the delegate gives back for the one passed in; callers must use that
        // returned view.
        return mSwipeBackDelegate.attachToSwipeBack(view);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackDelegate.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackDelegate.setSwipeBackEnable(enable);
    }

    @Override
    public void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel) {
        // Sets the swipe edge area from one of the library's preset levels; the overload below
        // takes a pixel width instead.
        mSwipeBackDelegate.setEdgeLevel(edgeLevel);
    }

    @Override
    public void setEdgeLevel(int widthPixel) {
        mSwipeBackDelegate.setEdgeLevel(widthPixel);
    }

    @Override
    public void setParallaxOffset(@FloatRange(from = 0.0, to = 1.0) float offset) {
        // The annotation limits offset to the closed range 0.0 to 1.0.
        mSwipeBackDelegate.setParallaxOffset(offset);
    }

    public Handler getHandler() {
        // The handler is created once and reused. It is always bound to the main looper, whatever
        // thread first calls this method.
        if (null == handler) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
