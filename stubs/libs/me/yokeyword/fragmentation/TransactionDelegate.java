/*
 * Stand-in for me.yokeyword:fragmentation (YoKeyword Fragmentation 1.x), which no package
 * registry serves: only the members the app's FGBaseFragmentation and ACBaseFragmentation use.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * The fragment transactions behind both delegates. Every transaction is executed before the call
 * returns, so the fragments are added, shown or hidden right after it. Fragments are tagged, and
 * back-stack entries named, with their class name.
 */
final class TransactionDelegate {
    private static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    private static final String ARG_RESULT_CODE = "fragmentation_arg_result_code";
    private static final String ARG_RESULT_BUNDLE = "fragmentation_arg_result_bundle";
    private static final String ARG_RESULT_TARGET = "fragmentation_arg_result_target";

    private TransactionDelegate() {
    }

    static void loadRootFragment(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBackStack, boolean allowAnimation) {
        Fragment toFragment = (Fragment) to;
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        if (allowAnimation) {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        ft.add(containerId, toFragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        commit(fm, ft, addToBackStack);
    }

    /**
     * Adds all fragments to the container in one transaction; all but the one at showPosition
     * are hidden.
     */
    static void loadMultipleRootFragment(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment toFragment = (Fragment) tos[i];
            ft.add(containerId, toFragment, toFragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(toFragment);
            }
        }
        commit(fm, ft, false);
    }

    /**
     * Shows showFragment and hides hideFragment, or every other fragment of fm when hideFragment
     * is null.
     */
    static void showHideFragment(FragmentManager fm, ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment == null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != null && fragment != showFragment) {
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide((Fragment) hideFragment);
        }
        commit(fm, ft, false);
    }

    /**
     * Adds to in the container of from and hides from, on the back stack. SINGLETOP reuses a top
     * fragment of the same class, SINGLETASK pops down to an existing one; either gets the new
     * arguments through onNewBundle instead. requestCode >= 0 asks for a result (startForResult).
     */
    static void start(FragmentManager fm, Fragment from, ISupportFragment to, int launchMode, int requestCode, String tag) {
        if (fm == null) {
            return;
        }
        Fragment toFragment = (Fragment) to;
        if (launchMode == ISupportFragment.SINGLETOP || launchMode == ISupportFragment.SINGLETASK) {
            ISupportFragment top = SupportHelper.getTopFragment(fm);
            ISupportFragment existing = null;
            if (launchMode == ISupportFragment.SINGLETOP) {
                if (top != null && top.getClass() == to.getClass()) {
                    existing = top;
                }
            } else {
                existing = findByClass(fm, to.getClass());
            }
            if (existing != null) {
                while (SupportHelper.getTopFragment(fm) != existing && fm.getBackStackEntryCount() > 0) {
                    if (!popNow(fm)) {
                        break;
                    }
                }
                Bundle args = toFragment.getArguments() == null ? new Bundle() : new Bundle(toFragment.getArguments());
                Bundle newBundle = to.getSupportDelegate().getNewBundle();
                if (newBundle != null) {
                    args.putAll(newBundle);
                }
                existing.onNewBundle(args);
                return;
            }
        }
        if (requestCode >= 0) {
            Bundle args = toFragment.getArguments();
            if (args == null) {
                args = new Bundle();
                toFragment.setArguments(args);
            }
            args.putInt(ARG_REQUEST_CODE, requestCode);
            fm.putFragment(args, ARG_RESULT_TARGET, from);
        }
        String toTag = tag != null ? tag : toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(from.getId(), toFragment, toTag)
                .hide(from)
                .addToBackStack(toTag);
        commit(fm, ft, true);
    }

    /**
     * Adds to in containerId on the back stack, hiding the fragment now on top of that container.
     */
    static void startFromTop(FragmentManager fm, int containerId, ISupportFragment to) {
        ISupportFragment top = SupportHelper.getTopFragment(fm);
        if (top != null && ((Fragment) top).getId() == containerId) {
            start(fm, (Fragment) top, to, ISupportFragment.STANDARD, -1, null);
        } else {
            loadRootFragment(fm, containerId, to, true, true);
        }
    }

    /**
     * Closes from (popping it when it is the newest back-stack entry, removing it otherwise) and
     * starts to in its place.
     */
    static void startWithPop(FragmentManager fm, Fragment from, ISupportFragment to) {
        if (fm == null) {
            return;
        }
        int containerId = from.getId();
        int count = fm.getBackStackEntryCount();
        if (count > 0 && from.getTag() != null && from.getTag().equals(fm.getBackStackEntryAt(count - 1).getName())) {
            popNow(fm);
        } else {
            commit(fm, fm.beginTransaction().remove(from), false);
        }
        startFromTop(fm, containerId, to);
    }

    static void startWithPopTo(FragmentManager fm, Fragment from, ISupportFragment to, Class<?> targetClass, boolean includeTarget) {
        if (fm == null) {
            return;
        }
        int containerId = from.getId();
        popTo(fm, targetClass, includeTarget, null);
        startFromTop(fm, containerId, to);
    }

    static void replace(FragmentManager fm, Fragment from, ISupportFragment to, boolean addToBackStack) {
        if (fm == null) {
            return;
        }
        Fragment toFragment = (Fragment) to;
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().replace(from.getId(), toFragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        commit(fm, ft, addToBackStack);
    }

    /**
     * Pops the newest back-stack entry, if any.
     */
    static void pop(FragmentManager fm) {
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            popNow(fm);
        }
    }

    /**
     * Pops back-stack entries until the newest fragment of targetClass is on top (or, with
     * includeTarget, until it is popped too), then runs afterPop.
     */
    static void popTo(FragmentManager fm, Class<?> targetClass, boolean includeTarget, Runnable afterPop) {
        if (fm == null) {
            return;
        }
        ISupportFragment target = findByClass(fm, targetClass);
        if (target != null) {
            while (fm.getBackStackEntryCount() > 0) {
                ISupportFragment top = SupportHelper.getTopFragment(fm);
                if (top == target && !includeTarget) {
                    break;
                }
                if (!popNow(fm) || top == target) {
                    break;
                }
            }
        }
        if (afterPop != null) {
            afterPop.run();
        }
    }

    /**
     * Stores the result a started-for-result fragment gives back when it closes.
     */
    static void setFragmentResult(Fragment fragment, int resultCode, Bundle bundle) {
        Bundle args = fragment.getArguments();
        if (args == null || !args.containsKey(ARG_REQUEST_CODE)) {
            return;
        }
        args.putInt(ARG_RESULT_CODE, resultCode);
        args.putBundle(ARG_RESULT_BUNDLE, bundle);
    }

    /**
     * Called when a fragment is destroyed: if it was started for a result, the fragment that
     * started it gets onFragmentResult (RESULT_CANCELED unless setFragmentResult was called).
     */
    static void handleResultRecord(Fragment fragment) {
        Bundle args = fragment.getArguments();
        FragmentManager fm = fragment.getFragmentManager();
        if (args == null || fm == null || !args.containsKey(ARG_REQUEST_CODE)) {
            return;
        }
        try {
            Fragment target = fm.getFragment(args, ARG_RESULT_TARGET);
            if (target instanceof ISupportFragment) {
                ((ISupportFragment) target).onFragmentResult(args.getInt(ARG_REQUEST_CODE),
                        args.getInt(ARG_RESULT_CODE, ISupportFragment.RESULT_CANCELED), args.getBundle(ARG_RESULT_BUNDLE));
            }
        } catch (IllegalStateException ignored) {
            // the fragment that asked is gone
        }
    }

    private static ISupportFragment findByClass(FragmentManager fm, Class<?> fragmentClass) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.getClass() == fragmentClass) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    private static boolean popNow(FragmentManager fm) {
        if (fm.isStateSaved()) {
            return false;
        }
        try {
            return fm.popBackStackImmediate();
        } catch (IllegalStateException e) {
            // called while fm runs a transaction: pop right after it
            fm.popBackStack();
            return false;
        }
    }

    /**
     * Commits ft and executes it before returning. A transaction on the back stack is committed
     * and then executed; the others are committed now. Inside a running transaction of the same
     * manager (a lifecycle callback) it can only be queued, and runs right after it.
     */
    private static void commit(FragmentManager fm, FragmentTransaction ft, boolean addedToBackStack) {
        if (addedToBackStack) {
            ft.commitAllowingStateLoss();
            try {
                fm.executePendingTransactions();
            } catch (IllegalStateException ignored) {
                // already executing: the queued transaction runs when the current one ends
            }
        } else {
            try {
                ft.commitNowAllowingStateLoss();
            } catch (IllegalStateException e) {
                ft.commitAllowingStateLoss();
            }
        }
    }
}
