package unnamed;

/**
 * One slot of an ItemScroller; height is the space it takes in the scrolled content.
 */
public final class ScrollItem {

    int     height = 0;

    /**
     * Takes over the other item's content, as when the scroller drops its oldest item.
     */
    public final void copyFrom( ScrollItem other ) {
        this.height = other.height;
    }
}
