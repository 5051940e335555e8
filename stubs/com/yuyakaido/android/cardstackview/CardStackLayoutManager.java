// Stand-in for com.yuyakaido.android.cardstackview.CardStackLayoutManager (card-stack-view, served
// by no registry), written from the fast-track callers: a RecyclerView layout manager that piles
// the adapter's cards with the card at getTopPosition() on top and up to visibleCount cards under
// it, each a little smaller. The top card leaves the stack through swipe() (an animation set by
// SwipeAnimationSetting) or, when manual swiping and scrolling are allowed, through a drag past
// the threshold; rewind() brings the last card back. Every step is told to the CardStackListener.
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    /** How much smaller each card under the top one is drawn. */
    private static final float SCALE_STEP = 0.05f;
    /** Part of the stack's width (or height) that a drag must pass to swipe the card away. */
    private static final float SWIPE_THRESHOLD = 0.3f;
    /** Rotation of the top card when it is dragged by the stack's full width. */
    private static final float MAX_DEGREE = 20f;

    private final CardStackListener listener;

    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
    private Interpolator overlayInterpolator = new LinearInterpolator();

    private int topPosition = 0;
    /** Offset of the top card from its place, while it is dragged or animated. */
    private float dragX = 0f;
    private float dragY = 0f;
    private ValueAnimator running = null;
    private int appearedPosition = RecyclerView.NO_POSITION;

    public CardStackLayoutManager(Context context) {
        this(context, CardStackListener.DEFAULT);
    }

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener == null ? CardStackListener.DEFAULT : listener;
    }

    /* Settings */

    public void setStackFrom(StackFrom stackFrom) {
        // stackFrom is stored and never read in this stub, so every lower card sits centred under
        // the top one; the library shifts each lower card by a fixed interval toward the side
        // stackFrom names.
        this.stackFrom = stackFrom;
        requestLayout();
    }

    public void setVisibleCount(int visibleCount) {
        if (visibleCount < 1) throw new IllegalArgumentException("visibleCount must be at least 1");
        this.visibleCount = visibleCount;
        requestLayout();
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }

    /** Paces how fast the top card fades while it leaves the stack. */
    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        this.overlayInterpolator = overlayInterpolator;
    }

    public int getTopPosition() {
        return topPosition;
    }

    /* Layout */

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int areaLeft = getPaddingLeft();
        int areaTop = getPaddingTop();
        int areaWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int areaHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The lowest card is added first, so the top card is drawn last, over the others.
        int last = Math.min(topPosition + visibleCount, count) - 1;
        for (int position = last; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = areaLeft + (areaWidth - width) / 2;
            int top = areaTop + (areaHeight - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            resetView(view);
            // Each card is 0.05 smaller per place below the top, as with the library's default.
            // Here these sizes stay fixed during a drag, while the library grows the cards beneath
            // as the top card moves away.
            float scale = 1f - SCALE_STEP * (position - topPosition);
            view.setScaleX(scale);
            view.setScaleY(scale);
            if (position == topPosition) {
                applyDrag(view);
            }
        }
        if (topPosition < count && appearedPosition != topPosition) {
            appearedPosition = topPosition;
            listener.onCardAppeared(findTopView(), topPosition);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0) return;
        cancelRunning();
        topPosition = position;
        dragX = 0f;
        dragY = 0f;
        requestLayout();
    }

    /* Programmatic swipe and rewind, from CardStackView */

    void swipe() {
        View view = findTopView();
        if (view == null || running != null || !swipeableMethod.canSwipeAutomatically()) return;
        animateOut(view, swipeAnimationSetting.getDirection(), swipeAnimationSetting.getDuration(),
                swipeAnimationSetting.getInterpolator());
    }

    void rewind() {
        if (topPosition == 0 || running != null) return;
        // Rewind here is instant and the listener hears of it at once; the library animates the
        // card back according to a rewind animation setting.
        topPosition--;
        dragX = 0f;
        dragY = 0f;
        requestLayout();
        listener.onCardRewound();
    }

    /* Manual drag: RecyclerView scrolls the top card, and its release decides */

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && canDrag();
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && canDrag();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View view = findTopView();
        if (view == null) return 0;
        dragX -= dx;
        applyDrag(view);
        reportDragging();
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View view = findTopView();
        if (view == null) return 0;
        dragY -= dy;
        applyDrag(view);
        reportDragging();
        return dy;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || running != null) return;
        View view = findTopView();
        if (view == null || (dragX == 0f && dragY == 0f)) return;
        Direction direction = dragDirection();
        if (dragRatio() >= 1f && directions.contains(direction)) {
            // The stub always uses the normal duration for a released card; the library chooses
            // this duration from the release speed.
            animateOut(view, direction, Duration.Normal.duration, new DecelerateInterpolator());
        } else {
            animateBack(view);
        }
    }

    /* Internals */

    private boolean canDrag() {
        return swipeableMethod.canSwipeManually() && running == null && topPosition < getItemCount();
    }

    private View findTopView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && getPosition(child) == topPosition) return child;
        }
        return null;
    }

    private Direction dragDirection() {
        if (Math.abs(dragX) >= Math.abs(dragY)) {
            return dragX < 0 ? Direction.Left : Direction.Right;
        }
        return dragY < 0 ? Direction.Top : Direction.Bottom;
    }

    /** 0 at rest, 1 once the card is dragged past the swipe threshold. */
    private float dragRatio() {
        float size = Math.abs(dragX) >= Math.abs(dragY) ? getWidth() : getHeight();
        if (size <= 0f) return 0f;
        float distance = Math.max(Math.abs(dragX), Math.abs(dragY));
        return Math.min(1f, distance / (size * SWIPE_THRESHOLD));
    }

    private void reportDragging() {
        listener.onCardDragging(dragDirection(), dragRatio());
    }

    private void applyDrag(View view) {
        view.setTranslationX(dragX);
        view.setTranslationY(dragY);
        float width = getWidth();
        view.setRotation(width > 0f ? Math.max(-MAX_DEGREE, Math.min(MAX_DEGREE, MAX_DEGREE * dragX / width)) : 0f);
        // The stub fades the whole card by up to half; the library leaves the card opaque and uses
        // this interpolator for the alpha of the overlay views laid on it.
        view.setAlpha(1f - 0.5f * overlayInterpolator.getInterpolation(dragRatio()));
    }

    private void resetView(View view) {
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setRotation(0f);
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    private void cancelRunning() {
        if (running != null) {
            ValueAnimator animator = running;
            running = null;
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private void animateOut(final View view, final Direction direction, int duration, Interpolator interpolator) {
        final int position = topPosition;
        final float startX = dragX;
        final float startY = dragY;
        float endX = startX;
        float endY = startY;
        switch (direction) {
            case Left: endX = -1.5f * getWidth(); break;
            case Right: endX = 1.5f * getWidth(); break;
            case Top: endY = -1.5f * getHeight(); break;
            case Bottom: endY = 1.5f * getHeight(); break;
        }
        final float targetX = endX;
        final float targetY = endY;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            dragX = startX + (targetX - startX) * fraction;
            dragY = startY + (targetY - startY) * fraction;
            applyDrag(view);
            listener.onCardDragging(direction, dragRatio());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (running != animation) return;
                running = null;
                dragX = 0f;
                dragY = 0f;
                listener.onCardDisappeared(view, position);
                resetView(view);
                topPosition = position + 1;
                requestLayout();
                listener.onCardSwiped(direction);
            }
        });
        running = animator;
        animator.start();
    }

    private void animateBack(final View view) {
        final float startX = dragX;
        final float startY = dragY;
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(Duration.Normal.duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            dragX = startX * fraction;
            dragY = startY * fraction;
            applyDrag(view);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (running != animation) return;
                running = null;
                dragX = 0f;
                dragY = 0f;
                applyDrag(view);
                listener.onCardCanceled();
            }
        });
        running = animator;
        animator.start();
    }
}
