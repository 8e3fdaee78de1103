/*
 * Stand-in for me.yokeyword:fragmentation (YoKeyword Fragmentation 1.x), which no package
 * registry serves: only the members the app's FGBaseFragmentation and ACBaseFragmentation use.
 */
package me.yokeyword.fragmentation;

/**
 * A transaction with extra settings; here only a custom tag for the started fragment.
 */
public abstract class ExtraTransaction {

    /**
     * Tag of the fragment that start() adds (default: its class name).
     */
    public abstract ExtraTransaction setTag(String tag);

    public abstract void start(ISupportFragment toFragment);
}
