/*
 * Stand-in for com.mylhyl.zxing.scanner.OnScannerCompletionListener of mylhyl
 * Android-Zxing (zxing-scanner), which no registry serves (stubs/README).
 */
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * Told, on the main thread, what a ScannerView decoded: zxing's raw result, its parsed form and
 * the frame it was read from.
 */
public interface OnScannerCompletionListener {
    void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
