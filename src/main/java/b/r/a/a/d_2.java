package b.r.a.a;

import android.animation.TypeEvaluator;

import b.h.f.c_2;
import common.shared.support.util.DataUtils;

public class d_2 implements TypeEvaluator<c_2[]> {

    public c_2[] a_5;

    @Override
    public c_2[] evaluate(float fraction, c_2[] start, c_2[] end) {
        if (!DataUtils.areCompatible(start, end)) {
            throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
        }

        // Reuse the cached copy only while it still matches the start nodes
        if (!DataUtils.areCompatible(a_5, start)) {
            a_5 = DataUtils.copyNodes(start);
        }

        for (int i = 0; i < start.length; i++) {
            a_5[i].a(start[i], end[i], fraction);
        }

        // The same a_5 array is returned on every call, so a result the caller keeps changes when
        // evaluate runs again.
        return a_5;
    }
}
