/*
 * Checks PathDataEvaluator's arithmetic, its reuse of one result array and its rejection of paths
 * whose commands differ.
 */
package b.r.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import androidx.core.graphics.PathParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PathEvaluatorTest {
    private final PathParser.PathDataNode[] from = PathParser.createNodesFromPathData("M0,0 L10,20");
    private final PathParser.PathDataNode[] to = PathParser.createNodesFromPathData("M10,10 L30,40");

    @Test
    public void interpolatesIntoOneReusedArray() {
        PathDataEvaluator evaluator = new PathDataEvaluator();

        PathParser.PathDataNode[] half = evaluator.evaluate(0.5f, from, to);
        // At fraction 0.5, M0,0 to M10,10 gives 5,5 and L10,20 to L30,40 gives 20,30.
        assertArrayEquals(new float[]{5, 5}, half[0].mParams, 0f);
        assertArrayEquals(new float[]{20, 30}, half[1].mParams, 0f);
        // The start nodes are unchanged because the values go into the copied array.
        assertArrayEquals(new float[]{10, 20}, from[1].mParams, 0f);

        // The same array comes back again, now holding the end values.
        assertSame(half, evaluator.evaluate(1f, from, to));
        assertArrayEquals(new float[]{30, 40}, half[1].mParams, 0f);
    }

    @Test(expected = IllegalArgumentException.class)
    public void incompatiblePathsThrow() {
        // A cubic segment cannot morph into a line, so canMorph fails.
        new PathDataEvaluator().evaluate(0.5f, from, PathParser.createNodesFromPathData("M0,0 C1,1 2,2 3,3"));
    }
}
