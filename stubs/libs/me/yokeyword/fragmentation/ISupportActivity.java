/*
 * Stand-in for me.yokeyword:fragmentation (YoKeyword Fragmentation 1.x), which no package
 * registry serves: only the members the app's FGBaseFragmentation and ACBaseFragmentation use.
 */
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * The activity side: a FragmentActivity hosting ISupportFragments implements this and hands the
 * calls to a SupportActivityDelegate.
 */
public interface ISupportActivity {

    SupportActivityDelegate getSupportDelegate();

    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    FragmentAnimator onCreateFragmentAnimator();

    /**
     * Called when no visible fragment consumed the back key.
     */
    void onBackPressedSupport();
}
