/*
 * Stand-in for top.zibin.luban.OnCompressListener of Curzibn Luban, which no registry serves
 * (stubs/README).
 */
package top.zibin.luban;

import java.io.File;

/**
 * Told, on the main thread, when a compression starts and how it ended.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
