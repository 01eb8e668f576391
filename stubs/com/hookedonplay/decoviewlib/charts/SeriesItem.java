/*
 * Stand-in for DecoView's SeriesItem (the library is not served by any registry reachable here):
 * one arc with its range and current position, and the listeners told of its moves. DecoView draws
 * nothing, so the arc's style is taken and ignored.
 */
package com.hookedonplay.decoviewlib.charts;

import java.util.ArrayList;
import java.util.List;

public class SeriesItem {

    public interface SeriesItemListener {

        void onSeriesItemAnimationProgress(float percentComplete, float currentPosition);

        void onSeriesItemDisplayProgress(float percentComplete);
    }

    private final float minValue;
    private final float maxValue;
    private final List<SeriesItemListener> listeners = new ArrayList<SeriesItemListener>();
    private float position;

    private SeriesItem(Builder builder) {
        minValue = builder.minValue;
        maxValue = builder.maxValue;
        position = builder.initialValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void addArcSeriesItemListener(SeriesItemListener listener) {
        listeners.add(listener);
    }

    public float getPosition() {
        return position;
    }

    /**
     * Called by DecoView as the series moves; fraction is how much of the move is done.
     */
    public void moveTo(float position, float fraction) {
        this.position = position;
        for (SeriesItemListener listener : listeners) {
            listener.onSeriesItemAnimationProgress(fraction, position);
        }
    }

    public static class Builder {

        private float minValue = 0;
        private float maxValue = 100;
        private float initialValue = 0;

        public Builder(int color) {
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            return this;
        }

        public Builder addEdgeDetail(EdgeDetail edgeDetail) {
            return this;
        }

        public Builder setShowPointWhenEmpty(boolean showPointWhenEmpty) {
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
