/*
 * Checks how the depth transformer sets alpha, translation and scale on a 200-pixel-wide page for
 * different pager positions. Pages below -1 or above 1 get alpha 0. Pages from -1 to 0 are reset
 * to plain values. Pages from 0 to 1 fade out with alpha 1 - position, move back by width ×
 * position so they stay in place, and shrink. At position 0.5 that gives alpha 0.5, translation
 * -100 and scale 0.875; at 1 it gives 0, -200 and 0.75.
 */
package unnamed;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DepthPageTransformerTest {

    /**
     * Tolerance for comparing float results.
     */
    private static final float EPS = 1e-5f;
    private final DepthPageTransformer transformer = new DepthPageTransformer();
    private View page;

    @Before
    public void setUp() {
        page = new View(RuntimeEnvironment.getApplication());
        // Laying the view out gives it a width of 200, which the expected translations scale with;
        // an unlaid view has width 0.
        page.layout(0, 0, 200, 100);
    }

    @Test
    public void pagesOffScreenOnEitherSideAreHidden() {
        transformer.transformPage(page, -1.5f);
        assertEquals(0f, page.getAlpha(), EPS);
        // Restores alpha so that the second check cannot pass on the 0 left by the first call.
        page.setAlpha(1);
        transformer.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), EPS);
    }

    @Test
    public void pagesFromMinusOneToZeroAreShownPlain() {
        // Starts from values other than the defaults, so the assertions show the transformer
        // resets each property itself.
        page.setAlpha(0.2f);
        page.setTranslationX(50);
        page.setScaleX(0.5f);
        page.setScaleY(0.5f);

        transformer.transformPage(page, -0.5f);

        assertEquals(1f, page.getAlpha(), EPS);
        assertEquals(0f, page.getTranslationX(), EPS);
        assertEquals(1f, page.getScaleX(), EPS);
        assertEquals(1f, page.getScaleY(), EPS);
    }

    @Test
    public void pagesFromZeroToOneFadeStayInPlaceAndShrink() {
        transformer.transformPage(page, 0.5f);
        assertEquals(0.5f, page.getAlpha(), EPS);
        // -100 is -200 × 0.5, which cancels the pager's sideways slide so the page stays in place
        // while it fades.
        assertEquals(-100f, page.getTranslationX(), EPS);
        assertEquals(0.875f, page.getScaleX(), EPS);
        assertEquals(0.875f, page.getScaleY(), EPS);

        transformer.transformPage(page, 1f);
        assertEquals(0f, page.getAlpha(), EPS);
        assertEquals(-200f, page.getTranslationX(), EPS);
        assertEquals(0.75f, page.getScaleX(), EPS);
    }
}
