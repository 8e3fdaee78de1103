/*
 * Lays tag views out left to right in rows, starting a new row when the next visible child would
 * pass the width inside the padding, and unchecks the other tags whenever one becomes checked. A
 * tap on a tag added through addTagView calls TagView.setChecked(true), which calls back into
 * onTagChecked to clear the rest before the OnTagClickListener is told. onMeasure and onLayout use
 * the same wrap rule and the same gaps, so the placed rows match the measured ones when the widths
 * agree.
 */
package com.telbevio.customer.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Group of text tags laid out left to right in wrapping rows, of which at most one is checked.
 * Tags are made with createTag and added with addTagView. A tap checks the tapped tag (and
 * unchecks the others) and then reports its text and view to the OnTagClickListener.
 */
public class TagGroupLayout extends ViewGroup {
    /**
     * Text colour of an unchecked tag; COLOR_CHECKED colours both the text and the border of a
     * checked tag, and COLOR_BORDER_NORMAL the border of an unchecked one.
     */
    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_CHECKED = 0xFF1E88E5;
    private static final int COLOR_BORDER_NORMAL = 0xFFDDDDDD;

    /**
     * Called after the tapped tag has been checked and the others cleared, so getCheckedTag
     * already returns tagView inside the callback.
     */
    public interface OnTagClickListener {
        void onTagClick(String tagText, TagView tagView);
    }

    private OnTagClickListener onTagClickListener;
    /**
     * Gaps in px between tags in a row and between rows, both fixed at 10dp when the view is
     * built.
     */
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public TagGroupLayout(Context context) {
        this(context, null);
    }

    public TagGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalSpacing = dp(10);
        verticalSpacing = dp(10);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * A new unchecked tag with this text, not yet in the group.
     */
    public TagView createTag(String text) {
        TagView tagView = new TagView(getContext());
        tagView.setText(text);
        return tagView;
    }

    /**
     * Sets the tag's click listener, replacing any it had; the text is read at tap time, so a
     * later setText is what gets reported.
     */
    public void addTagView(final TagView tagView) {
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a tag that is already checked this changes nothing, but the tap is still
                // reported.
                tagView.setChecked(true);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView.getText().toString(), tagView);
                }
            }
        });
        addView(tagView);
        // A tag checked before it was added never reached the group through setChecked, so the
        // others are cleared here and the newly added checked tag wins.
        if (tagView.isChecked()) {
            onTagChecked(tagView);
        }
    }

    /**
     * Only TagView children count, in child order; other views in the group are skipped, and a new
     * array is built on each call.
     */
    public TagView[] getTags() {
        List<TagView> tags = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TagView) {
                tags.add((TagView) getChildAt(i));
            }
        }
        return tags.toArray(new TagView[0]);
    }

    public TagView getTagAt(int index) {
        return getTags()[index];
    }

    /**
     * The checked tag, or null when none is.
     */
    public TagView getCheckedTag() {
        for (TagView tagView : getTags()) {
            if (tagView.isChecked()) {
                return tagView;
            }
        }
        return null;
    }

    /**
     * The setChecked(false) calls restyle each other tag but never call back here, as only
     * checking reaches the group.
     */
    private void onTagChecked(TagView checked) {
        for (TagView tagView : getTags()) {
            if (tagView != checked && tagView.isChecked()) {
                tagView.setChecked(false);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width no row wraps; otherwise rows wrap at the width left after
        // horizontal padding.
        int available = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // lineWidth > 0 keeps the first tag of a row on that row even when it alone is wider
            // than available, so no row is empty. Example with a 10 px gap: available 300, row of
            // 120 and 100 (lineWidth 230), next tag 80: 230 + 10 + 80 = 320 > 300, so it starts a
            // new row.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > available) {
                width = Math.max(width, lineWidth);
                height += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // An EXACTLY width is taken as given; otherwise resolveSize caps the widest row at an
        // AT_MOST limit, and the height follows heightMeasureSpec the same way.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            if (x > 0 && x + horizontalSpacing + childWidth > available) {
                y += lineHeight + verticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            if (x > 0) {
                x += horizontalSpacing;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + childWidth, y + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A checkable text tag: checked tags are drawn in the accent colour.
     */
    public static class TagView extends TextView implements Checkable {
        private boolean checked = false;
        private final GradientDrawable background = new GradientDrawable();

        public TagView(Context context) {
            super(context);
            int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            int v = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
            setPadding(h, v, h, v);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
            setBackground(background);
            updateStyle();
        }

        @Override
        public void setChecked(boolean checked) {
            // Returning early on no change skips the restyle and means checking an already checked
            // tag never triggers onTagChecked.
            if (this.checked == checked) {
                return;
            }
            this.checked = checked;
            updateStyle();
            // Only checking, and only while the direct parent is a TagGroupLayout, clears the
            // other tags; a tag not yet added affects nothing.
            if (checked && getParent() instanceof TagGroupLayout) {
                ((TagGroupLayout) getParent()).onTagChecked(this);
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        private void updateStyle() {
            int stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
            background.setStroke(stroke, checked ? COLOR_CHECKED : COLOR_BORDER_NORMAL);
            background.setColor(0xFFFFFFFF);
            setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        }
    }
}
