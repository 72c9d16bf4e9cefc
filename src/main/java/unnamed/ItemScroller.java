/*
 * Hands out a fixed array of reusable items in order and tracks a vertical scroll position over
 * them. next() gives each unused item once and advances index; after the last one it shifts every
 * item down by copying from its successor and returns the final slot for reuse. computeLength
 * totals the items handed out so far, and scroll, alignScroll and isScrollAtEnd clamp and test
 * scrollOffset against that total and the viewport height.
 */
package unnamed;

public class ItemScroller {

    protected ScrollItem[]    items = null;
    private int         itemCount = 0;
    protected int       gap = 0;
    /**
     * Count of items already handed out by next(); only these are summed by computeLength and
     * returned by getItem.
     */
    protected int       index = 0;
    private int         totalLength = 0;
    protected int       startOffset = 0;
    /**
     * Zero or negative: the pixels the content is shifted up, kept between viewHeight -
     * totalLength and 0.
     */
    protected int       scrollOffset = 0;
    protected int       viewWidth = 0;
    protected int       viewHeight = 0;
    private int         spare = 0;
    private int         padTop = 0;
    private int         padLeft = 0;

    public ItemScroller( ScrollItem[] items ) {
        this.items = items;
        if ( this.items != null ) {
            itemCount = this.items.length;
        }
    }

    public ItemScroller( ScrollItem[] items, boolean doComputeLength ) {
        this.items = items;
        if ( this.items != null ) {
            itemCount = this.items.length;
            // Marks every item as already handed out, so computeLength covers the whole array at
            // once.
            index = itemCount;
            computeLength();
        }
    }

    public final void setViewport( int width, int height ) {
        viewWidth = width;
        viewHeight = height;
        startOffset = width;
    }

    public final void setGap( int gap ) {
        this.gap = gap;
    }

    public final boolean isAtEnd() {
        if ( index >= itemCount ) {
            return true;
        }
        return false;
    }

    public final ScrollItem next() {

        ScrollItem current = null;

        if ( items != null && items.length > 0 ) {
            if ( index >= itemCount ) {
                // Shift buffers if we've hit the end
                for ( int i = 0; i < itemCount-1; i++ ) {
                    items[i].copyFrom( items[i+1] );
                }
                // index stays at itemCount, so every later call repeats this shift and hands back
                // the same last slot.
                current = items[itemCount-1];
            } else {
                current = items[index];
                index++;
            }
        }

        return current;
    }

    public final ScrollItem getItem( int itemIdx ) {
        ScrollItem item = null;
        if (    itemIdx >= 0 && itemIdx < index &&
                items != null && itemCount > 0 &&
                itemIdx < itemCount )
        {
            item = items[ itemIdx ];
        }
        return item;
    }

    public final int computeLength() {

        if ( items != null && items.length > 0 && index > 0 ) {
            totalLength = 0;
            for ( int i = 0; i < index; i++ ) {
                if ( i > 0 ) {
                    totalLength += gap;
                }
                // Example: heights 20, 30 and 40 with gap 5 give 20 + 5 + 30 + 5 + 40 = 100.
                totalLength += items[i].height;
            }
        }

        return totalLength;
    }

    public final boolean isScrollAtEnd() {
        if ( totalLength <= viewHeight ) {
            return true;
        }
        if ( scrollOffset == viewHeight - totalLength ) {
            return true;
        }

        return false;
    }

    public final void alignScroll( int align ) {
        // Pins the view to the end of the content when it overflows, and otherwise to the top.
        if ( viewHeight - totalLength < 0 ) {
            scrollOffset = viewHeight - totalLength;
        } else {
            scrollOffset = 0;
        }
    }

    public final void scroll( int amountPixels ) {
        if ( index > 0 ) {
            if ( totalLength > viewHeight ) {
                // Positive amounts move the content up. Example: totalLength 300, viewHeight 100,
                // offset -150, scroll(80) gives -230, which is clamped to -200.
                scrollOffset -= amountPixels;
                if ( scrollOffset > 0 ) {
                    scrollOffset = 0;
                }

                if ( totalLength + scrollOffset < viewHeight ) {
                    scrollOffset = viewHeight - totalLength;
                }
            } else if ( scrollOffset != 0 ) {
                scrollOffset = 0;
            }
        }
    }


    public final int getIndex()
    {
        return index;
    }

    public final int getViewWidth()
    {
        return this.viewWidth;
    }

    public final int getViewHeight()
    {
        return this.viewHeight;
    }

    public final int getTotalLength()
    {
        return this.totalLength;
    }

    public final int getScrollOffset()
    {
        return this.scrollOffset;
    }
}
