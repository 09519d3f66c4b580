/*
 * Unlike the library, the refresh indicator is a still arc drawn over the content, with no
 * spinning or finger-following disc.
 */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidX SwipeRefreshLayout: a frame around its list that draws a ring at the top
 * while refreshing, and refreshes when pulled down (by touch, or by pull()) while its list is at
 * the top.
 */
public class SwipeRefreshLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** The ring's colour is the first one. */
    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            // The library cycles the indicator through all the given colours; this stub keeps only
            // the first.
            paint.setColor(colors[0]);
            invalidate();
        }
    }

    /** A pull: when enabled and not refreshing yet, starts refreshing and tells the listener. */
    public void pull() {
        // pull() has no counterpart in the library's public API.
        if (isEnabled() && !refreshing) {
            setRefreshing(true);
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    private boolean mayPull(MotionEvent event) {
        View list = getChildCount() > 0 ? getChildAt(0) : null;
        return isEnabled() && !refreshing && event.getY() - downY > touchSlop && (list == null || !list.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mayPull(event)) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                pulling |= mayPull(event);
                break;
            case MotionEvent.ACTION_UP:
                if (pulling && event.getY() - downY > 64 * density) {
                    pull();
                }
                pulling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing) {
            float radius = 10 * density;
            float x = getWidth() / 2f;
            float y = 24 * density;
            canvas.drawArc(x - radius, y - radius, x + radius, y + radius, -90, 270, false, paint);
        }
    }

    /** Told when a pull asks for a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
