/*
 * Stand-in for DecoView's DecoView (the library is not served by any registry reachable here): a
 * View that keeps its series and moves a series to an event's position over the event's
 * duration, telling the series' listeners how far it has come, until deleteAll drops them. It
 * draws nothing.
 */
package com.hookedonplay.decoviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {

    private final List<SeriesItem> series = new ArrayList<SeriesItem>();
    private final List<ValueAnimator> moves = new ArrayList<ValueAnimator>();

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the index that events name the series by.
     */
    public int addSeries(SeriesItem seriesItem) {
        series.add(seriesItem);
        return series.size() - 1;
    }

    public void addEvent(DecoEvent event) {
        final SeriesItem seriesItem = series.get(event.getIndex());
        ValueAnimator animator = ValueAnimator.ofFloat(seriesItem.getPosition(), event.getPosition());
        animator.setDuration(event.getDuration());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                seriesItem.moveTo((Float) animation.getAnimatedValue(), animation.getAnimatedFraction());
                invalidate();
            }
        });
        moves.add(animator);
        animator.start();
    }

    /**
     * Removes every series and stops their moves, so their listeners hear no more.
     */
    public void deleteAll() {
        for (ValueAnimator move : moves) {
            move.cancel();
        }
        moves.clear();
        series.clear();
    }
}
