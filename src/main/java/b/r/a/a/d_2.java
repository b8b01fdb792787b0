package b.r.a.a;

import android.animation.TypeEvaluator;

import androidx.core.graphics.PathParser;
import common.shared.support.util.DataUtils;

public class d_2 implements TypeEvaluator<PathParser.PathDataNode[]> {

    public PathParser.PathDataNode[] a_5;

    @Override
    public PathParser.PathDataNode[] evaluate(float fraction, PathParser.PathDataNode[] start, PathParser.PathDataNode[] end) {
        if (!DataUtils.areCompatible(start, end)) {
            throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
        }

        // Reuse the cached copy only while it still matches the start nodes
        if (!DataUtils.areCompatible(a_5, start)) {
            a_5 = DataUtils.copyNodes(start);
        }

        for (int i = 0; i < start.length; i++) {
            a_5[i].interpolatePathDataNode(start[i], end[i], fraction);
        }

        // The same a_5 array is returned on every call, so a result the caller keeps changes when
        // evaluate runs again.
        return a_5;
    }
}
