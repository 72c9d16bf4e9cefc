/*
 * Checks ItemScroller on small arrays of items with known heights. next() hands out slots in
 * order; once all are out, it shifts the heights down and reuses the last slot. computeLength sums
 * the handed-out heights with gaps between them. scroll and alignScroll keep the offset between
 * zero and the view height minus the total length, and at zero when the content fits. Each
 * expected number is a short sum of the chosen heights.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Handing out, measuring and scrolling the items of an ItemScroller.
 */
public class ItemScrollerTest {

    private static ScrollItem[] items( int... heights ) {
        ScrollItem[] items = new ScrollItem[ heights.length ];
        for ( int i = 0; i < heights.length; i++ ) {
            items[i] = new ScrollItem();
            items[i].height = heights[i];
        }
        return items;
    }

    /** A scroller over the given heights with every item handed out and measured. */
    private static ItemScroller inView( int viewHeight, int... heights ) {
        // true counts every item as already handed out and measured, so no next() or computeLength
        // call is needed.
        ItemScroller scroller = new ItemScroller( items( heights ), true );
        scroller.setViewport( 50, viewHeight );
        return scroller;
    }

    @Test
    public void nextHandsOutSlotsInOrderThenDropsTheOldest() {
        ScrollItem[] items = items( 10, 20, 30 );
        ItemScroller scroller = new ItemScroller( items );
        assertNull( scroller.getItem( 0 ) );
        assertSame( items[0], scroller.next() );
        assertSame( items[1], scroller.next() );
        assertFalse( scroller.isAtEnd() );
        assertNull( scroller.getItem( 2 ) );
        assertSame( items[2], scroller.next() );
        assertTrue( scroller.isAtEnd() );

        // With all slots out, next() copies each height one slot down and returns the last slot
        // for reuse, so 10, 20, 30 become 20, 30, 30.
        assertSame( items[2], scroller.next() );
        assertEquals( 20, items[0].height );
        assertEquals( 30, items[1].height );
        assertSame( items[2], scroller.getItem( 2 ) );
        assertNull( scroller.getItem( 3 ) );
    }

    @Test
    public void nextGivesNullWithoutItems() {
        assertNull( new ItemScroller( null ).next() );
        assertNull( new ItemScroller( new ScrollItem[0] ).next() );
    }

    @Test
    public void twoArgumentConstructorCountsEveryItemAsInUse() {
        ItemScroller scroller = inView( 100, 10, 20, 30 );
        assertEquals( 60, scroller.getTotalLength() );
        assertSame( scroller.items[2], scroller.next() );
        assertEquals( 20, scroller.items[0].height );
    }

    @Test
    public void computeLengthPutsTheGapBetweenHandedOutItems() {
        ItemScroller scroller = new ItemScroller( items( 10, 20, 30 ) );
        scroller.setGap( 5 );
        assertEquals( 0, scroller.computeLength() );
        scroller.next();
        scroller.next();
        // 10 + 5 + 20 = 35; the third item adds 5 + 30 for 70, with no gap after the last item.
        assertEquals( 35, scroller.computeLength() );
        scroller.next();
        assertEquals( 70, scroller.computeLength() );
    }

    @Test
    public void scrollKeepsTheOffsetWithinTheContent() {
        ItemScroller scroller = inView( 100, 100, 100, 100 );
        assertFalse( scroller.isScrollAtEnd() );
        scroller.scroll( 50 );
        assertEquals( -50, scroller.getScrollOffset() );
        scroller.scroll( 500 );
        // The content is 300 high in a 100 view, so the offset stops at 100 - 300 = -200 however
        // far it is pushed.
        assertEquals( -200, scroller.getScrollOffset() );
        assertTrue( scroller.isScrollAtEnd() );
        scroller.scroll( -500 );
        assertEquals( 0, scroller.getScrollOffset() );

        ItemScroller shorter = inView( 100, 40, 40 );
        // 40 + 40 = 80 fits in the 100 view, so there is nothing to scroll and the offset stays 0.
        shorter.scroll( 30 );
        assertEquals( 0, shorter.getScrollOffset() );
        assertTrue( shorter.isScrollAtEnd() );
    }

    @Test
    public void alignScrollPinsOverflowToTheBottomAndShortContentToTheTop() {
        ItemScroller scroller = inView( 100, 100, 100, 100 );
        // With argument 0, overflowing content is pinned so its end meets the view's bottom, at
        // offset 100 - 300.
        scroller.alignScroll( 0 );
        assertEquals( -200, scroller.getScrollOffset() );

        ItemScroller shorter = inView( 100, 40, 40 );
        shorter.alignScroll( 0 );
        assertEquals( 0, shorter.getScrollOffset() );
    }
}
