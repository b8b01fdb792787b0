/*
 * Interpolates between two morph-compatible path node arrays, writing each frame into one cached
 * array. That array is copied from start on first use, or again whenever start no longer matches
 * it.
 */
package b.r.a.a;

import android.animation.TypeEvaluator;

import androidx.core.graphics.PathParser;

public class PathDataEvaluator implements TypeEvaluator<PathParser.PathDataNode[]> {

    public PathParser.PathDataNode[] nodeArray;

    @Override
    public PathParser.PathDataNode[] evaluate(float fraction, PathParser.PathDataNode[] start, PathParser.PathDataNode[] end) {
        // Compatible means the same node count, with matching command types and parameter counts.
        if (!PathParser.canMorph(start, end)) {
            throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
        }

        // Reuse the cached copy only while it still matches the start nodes
        if (!PathParser.canMorph(nodeArray, start)) {
            nodeArray = PathParser.deepCopyNodes(start);
        }

        // Each node is computed from start and end rather than from its previous value, so
        // repeated frames do not drift.
        for (int i = 0; i < start.length; i++) {
            nodeArray[i].interpolatePathDataNode(start[i], end[i], fraction);
        }

        // The same nodeArray is returned on every call, so a result the caller keeps changes when
        // evaluate runs again.
        return nodeArray;
    }
}
