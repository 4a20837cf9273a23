/*
 * A vertical LinearLayout that puts an empty header container above the inflated content and a
 * footer container below it, sized to follow the finger. onInterceptTouchEvent takes the gesture
 * once startPull accepts it. onTouchEvent then sets the pulled container's height to the finger's
 * distance and reports it. On release, release measures the extras and either holds them at their
 * natural height or resets. While the state is STATE_FIT_EXTRAS, no new pull starts.
 */
package com.lorronix.myanmarconsumersunion.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Wraps one scrolling view (its only child in the layout). At the top of that view the user can
 * pull a header down, at its bottom a footer up. Released past the header's (or footer's) height,
 * the pull stays open with the extras showing (STATE_FIT_EXTRAS) until resetState; released
 * earlier, it closes again.
 */
public class BounceScroller extends LinearLayout {

    public enum State {
        STATE_NORMAL,
        STATE_FIT_EXTRAS
    }

    private final LinearLayout header;
    private final LinearLayout footer;
    /**
     * Distance in pixels the finger must travel before a pull starts, so taps and small jitters
     * still reach the content.
     */
    private final int touchSlop;
    private View content;
    private BounceListener listener;
    private boolean headerEnabled, footerEnabled;
    private State state = State.STATE_NORMAL;
    private boolean dragging, pullingHeader;
    private float downY;

    public BounceScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = extrasContainer(Gravity.BOTTOM);
        footer = extrasContainer(Gravity.TOP);
    }

    private LinearLayout extrasContainer(int gravity) {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(VERTICAL);
        container.setGravity(gravity | Gravity.CENTER_HORIZONTAL);
        return container;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        // Height 0 with weight 1 gives the content all space left beside the header and footer, so
        // opening them squeezes the content instead of pushing the layout past its bounds.
        content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        // Both containers start at height 0; index 0 puts the header above the content, and the
        // plain addView appends the footer after it.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public BounceScroller setListener(BounceListener listener) {
        this.listener = listener;
        return this;
    }

    public BounceScroller enableHeader(boolean enable) {
        headerEnabled = enable;
        return this;
    }

    public BounceScroller enableFooter(boolean enable) {
        footerEnabled = enable;
        return this;
    }

    public void setHeaderView(View view) {
        header.removeAllViews();
        header.addView(view);
    }

    public void setFooterView(View view) {
        footer.removeAllViews();
        footer.addView(view);
    }

    /**
     * Closes the header and footer and takes pulls again.
     */
    public void resetState() {
        state = State.STATE_NORMAL;
        setHeight(header, 0);
        setHeight(footer, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Returning true takes the rest of the gesture from the content, which then gets a
            // cancel; until a pull starts, moves pass on to the child.
            return startPull(event.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startPull(event.getY() - downY)) {
                    // Measured from the down point, not from where the pull began, so the slop is
                    // included: a 30 px drag opens the container to 30 px.
                    int offset = (int) Math.abs(event.getY() - downY);
                    setHeight(pullingHeader ? header : footer, offset);
                    if (listener != null) {
                        listener.onOffset(pullingHeader, offset);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
        }
        return true;
    }

    /**
     * A pull starts past the touch slop, towards an enabled end that the content can't scroll to.
     */
    private boolean startPull(float dy) {
        if (state == State.STATE_NORMAL) {
            if (headerEnabled && dy > touchSlop && !content.canScrollVertically(-1)) {
                pullingHeader = true;
                dragging = true;
            } else if (footerEnabled && dy < -touchSlop && !content.canScrollVertically(1)) {
                pullingHeader = false;
                dragging = true;
            }
        }
        return dragging;
    }

    private void release() {
        LinearLayout extras = pullingHeader ? header : footer;
        // Width exact and height unspecified give the extras' natural height, whatever height the
        // container currently has.
        extras.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int extrasHeight = extras.getMeasuredHeight();
        // It stays open only if pulled at least to the natural height: extras of 120 px pulled to
        // 150 px snap back to 120 px, while a pull to 100 px, or no extras view at all, closes it.
        if (extrasHeight > 0 && extras.getLayoutParams().height >= extrasHeight) {
            state = State.STATE_FIT_EXTRAS;
            setHeight(extras, extrasHeight);
            if (listener != null) {
                listener.onState(pullingHeader, state);
            }
        } else {
            resetState();
        }
    }

    private void setHeight(View view, int height) {
        view.getLayoutParams().height = height;
        view.requestLayout();
    }
}
