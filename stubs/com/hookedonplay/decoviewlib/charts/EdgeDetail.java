/*
 * Stand-in for DecoView's EdgeDetail (the library is not served by any registry reachable here):
 * an edge line of a series, kept as given.
 */
package com.hookedonplay.decoviewlib.charts;

public class EdgeDetail {

    public enum EdgeType {
        EDGE_OUTER
    }

    private final EdgeType edgeType;
    private final int color;
    private final float ratio;

    public EdgeDetail(EdgeType edgeType, int color, float ratio) {
        this.edgeType = edgeType;
        this.color = color;
        this.ratio = ratio;
    }
}
