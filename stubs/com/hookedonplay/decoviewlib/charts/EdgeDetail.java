/*
 * Stand-in for DecoView's EdgeDetail (the library is not served by any registry reachable here):
 * an edge line of a series, ignored, as DecoView draws nothing.
 */
package com.hookedonplay.decoviewlib.charts;

public class EdgeDetail {

    public enum EdgeType {
        EDGE_OUTER
    }

    public EdgeDetail(EdgeType edgeType, int color, float ratio) {
    }
}
