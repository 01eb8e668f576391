/*
 * Stand-in for DecoView's DecoEvent (the library is not served by any registry reachable here): a
 * move of the series at an index to a position, over a duration.
 */
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {

    private final float position;
    private final int index;
    private final long duration;

    private DecoEvent(Builder builder) {
        position = builder.position;
        index = builder.index;
        duration = builder.duration;
    }

    public float getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }

    public long getDuration() {
        return duration;
    }

    public static class Builder {

        private final float position;
        private int index;
        private long duration;

        public Builder(float position) {
            this.position = position;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
