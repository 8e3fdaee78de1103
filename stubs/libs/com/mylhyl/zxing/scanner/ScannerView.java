/*
 * Stand-in for com.mylhyl.zxing.scanner.ScannerView of mylhyl Android-Zxing (zxing-scanner),
 * which no registry serves (stubs/README). Only the members the app calls.
 *
 * The camera is a device: here its frames come from an image file whose path the Java system
 * property "scanner.image" names (ScannerView.IMAGE_PROPERTY), e.g.
 *     System.setProperty("scanner.image", "/path/to/qrcode.png");
 * While the view is resumed it reads that file as its current frame (again every 300 ms, so
 * the property or the file may be set after onResume), decodes it with zxing core and reports
 * the first code found to the OnScannerCompletionListener, on the main thread, with the real
 * Result, its ParsedResult (zxing ResultParser) and the frame. After a report it stops
 * scanning until the next onResume().
 */
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * A code scanner: a viewfinder (dimmed surroundings, a framed square, a laser line, a hint
 * text) over the camera, which decodes what the camera sees.
 */
public class ScannerView extends FrameLayout {
    /** The system property naming the image file that stands for the camera's frames. */
    public static final String IMAGE_PROPERTY = "scanner.image";

    private static final long FRAME_INTERVAL_MS = 300;
    private static final int MAX_FRAME_SIDE = 2048;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frameRect = new Rect();

    private OnScannerCompletionListener listener;
    private int laserFrameTopMargin = 0;
    private int laserFrameWidth = 220;
    private int laserFrameHeight = 220;
    private int laserColor = Color.GREEN;
    private int laserFrameBoundColor = Color.GREEN;
    private String drawText;
    private int drawTextSize = 14;
    private int drawTextColor = Color.WHITE;
    private boolean drawTextGravityBottom = true;
    private int drawTextMargin = 20;
    private boolean lightOn = false;

    private volatile boolean scanning = false;
    private volatile int session = 0;
    private Thread cameraThread;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    /**
     * Distance of the frame from the top in dp; 0 centres the frame vertically.
     */
    public void setLaserFrameTopMargin(int laserFrameTopMargin) {
        this.laserFrameTopMargin = laserFrameTopMargin;
        invalidate();
    }

    /**
     * Size of the frame in dp.
     */
    public void setLaserFrameSize(int width, int height) {
        this.laserFrameWidth = width;
        this.laserFrameHeight = height;
        invalidate();
    }

    public void setLaserColor(int laserColor) {
        this.laserColor = laserColor;
        invalidate();
    }

    public void setLaserFrameBoundColor(int laserFrameBoundColor) {
        this.laserFrameBoundColor = laserFrameBoundColor;
        invalidate();
    }

    /**
     * The hint text, its size (sp) and colour, whether it goes below (true) or above the frame,
     * and its distance from the frame (dp).
     */
    public void setDrawText(String text, int textSize, int textColor, boolean isBottom, int textMargin) {
        this.drawText = text;
        this.drawTextSize = textSize;
        this.drawTextColor = textColor;
        this.drawTextGravityBottom = isBottom;
        this.drawTextMargin = textMargin;
        invalidate();
    }

    /**
     * Switches the camera's torch. The file camera has none; the state is only kept.
     */
    public void toggleLight(boolean isOpen) {
        this.lightOn = isOpen;
    }

    /**
     * Opens the camera and starts decoding its frames.
     */
    public void onResume() {
        if (scanning) {
            return;
        }
        scanning = true;
        final int mySession = ++session;
        cameraThread = new Thread(new Runnable() {
            @Override
            public void run() {
                scan(mySession);
            }
        }, "ScannerView-camera");
        cameraThread.setDaemon(true);
        cameraThread.start();
    }

    /**
     * Stops decoding and closes the camera; nothing is reported while paused.
     */
    public void onPause() {
        scanning = false;
        session++;
        if (cameraThread != null) {
            cameraThread.interrupt();
            cameraThread = null;
        }
    }

    private void scan(final int mySession) {
        String lastFailed = null;
        while (scanning && session == mySession) {
            String path = System.getProperty(IMAGE_PROPERTY);
            if (path != null && !path.isEmpty()) {
                File file = new File(path);
                String frameKey = file.getAbsolutePath() + ":" + file.lastModified() + ":" + file.length();
                if (file.isFile() && !frameKey.equals(lastFailed)) {
                    final Bitmap frame = readFrame(file);
                    final Result result = frame == null ? null : decode(frame);
                    if (result != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                deliver(mySession, result, frame);
                            }
                        });
                        return;
                    }
                    lastFailed = frameKey;
                }
            }
            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void deliver(int mySession, Result result, Bitmap frame) {
        if (!scanning || session != mySession) {
            return;
        }
        scanning = false;
        cameraThread = null;
        if (listener != null) {
            ParsedResult parsedResult = ResultParser.parseResult(result);
            listener.OnScannerCompletion(result, parsedResult, frame);
        }
    }

    private static Bitmap readFrame(File file) {
        // read as bytes: decodeFile's file descriptor is out of reach of the host's native graphics
        byte[] bytes;
        try {
            bytes = java.nio.file.Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_FRAME_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static Result decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(bitmap, hints);
        } catch (ReaderException e) {
            return null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        onPause();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int frameWidth = Math.min(dp(laserFrameWidth), width);
        int frameHeight = Math.min(dp(laserFrameHeight), height);
        int left = (width - frameWidth) / 2;
        int top = laserFrameTopMargin == 0 ? (height - frameHeight) / 2 : dp(laserFrameTopMargin);
        frameRect.set(left, top, left + frameWidth, top + frameHeight);

        // the dimmed surroundings
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frameRect.top, paint);
        canvas.drawRect(0, frameRect.top, frameRect.left, frameRect.bottom, paint);
        canvas.drawRect(frameRect.right, frameRect.top, width, frameRect.bottom, paint);
        canvas.drawRect(0, frameRect.bottom, width, height, paint);

        // the frame
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(laserFrameBoundColor);
        canvas.drawRect(frameRect, paint);

        // the laser line across the middle of the frame
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(laserColor);
        int middle = frameRect.centerY();
        canvas.drawRect(frameRect.left + dp(4), middle - dp(1), frameRect.right - dp(4), middle + dp(1), paint);

        if (drawText != null && !drawText.isEmpty()) {
            paint.setColor(drawTextColor);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, drawTextSize,
                    getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            float y = drawTextGravityBottom
                    ? frameRect.bottom + dp(drawTextMargin) + paint.getTextSize()
                    : frameRect.top - dp(drawTextMargin);
            canvas.drawText(drawText, frameRect.centerX(), y, paint);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
