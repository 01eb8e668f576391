/*
 * Stand-in for DecoView's SeriesItem (the library is not served by any registry reachable here):
 * one arc with its range, style and current position, and the listeners told of its moves.
 */
package com.hookedonplay.decoviewlib.charts;

import java.util.ArrayList;
import java.util.List;

public class SeriesItem {

    public interface SeriesItemListener {

        void onSeriesItemAnimationProgress(float percentComplete, float currentPosition);

        void onSeriesItemDisplayProgress(float percentComplete);
    }

    private final int color;
    private final float minValue;
    private final float maxValue;
    private final float lineWidth;
    private final List<EdgeDetail> edgeDetails;
    private final boolean showPointWhenEmpty;
    private final List<SeriesItemListener> listeners = new ArrayList<SeriesItemListener>();
    private float position;

    private SeriesItem(Builder builder) {
        color = builder.color;
        minValue = builder.minValue;
        maxValue = builder.maxValue;
        position = builder.initialValue;
        lineWidth = builder.lineWidth;
        edgeDetails = builder.edgeDetails;
        showPointWhenEmpty = builder.showPointWhenEmpty;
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

        private final int color;
        private float minValue = 0;
        private float maxValue = 100;
        private float initialValue = 0;
        private float lineWidth;
        private final List<EdgeDetail> edgeDetails = new ArrayList<EdgeDetail>();
        private boolean showPointWhenEmpty = true;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder addEdgeDetail(EdgeDetail edgeDetail) {
            edgeDetails.add(edgeDetail);
            return this;
        }

        public Builder setShowPointWhenEmpty(boolean showPointWhenEmpty) {
            this.showPointWhenEmpty = showPointWhenEmpty;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
