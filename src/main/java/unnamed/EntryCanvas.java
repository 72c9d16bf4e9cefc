/*
 * Lists the entries' labels one per line and scrolls them while a key is held. The constructor
 * gives an ItemScroller one font-high slot per entry and measures the content. While the canvas is
 * shown, a timer asks the KeyRepeater for up and down signals and moves the scroller one line per
 * signal. paint draws the labels from the scroller's offset.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Shows the entries' labels as a list that the up and down keys (2 and 8) scroll.
 */
public final class EntryCanvas extends Canvas {

    private static final int    GAP = 2;
    private static final long   POLL_MILLIS = 40L;

    private ResourceEntry[] entries = null;
    ItemScroller            scroller = null;
    private KeyRepeater     repeater = null;
    private Timer           timer = null;
    private Font            font = Font.getDefaultFont();
    /**
     * Pixels moved per scroll signal: one line plus its gap, so a 14-pixel font gives 16.
     */
    private int             step = 0;

    public EntryCanvas( ResourceEntry[] entries ) {
        this.entries = entries;
        ScrollItem[] items = new ScrollItem[ entries.length ];
        for ( int i = 0; i < items.length; i++ ) {
            items[i] = new ScrollItem();
        }
        scroller = new ItemScroller( items );
        scroller.setViewport( getWidth(), getHeight() );
        scroller.setGap( GAP );
        // next() hands out the slots in order, so each call sizes the next unused slot.
        for ( int i = 0; i < items.length; i++ ) {
            scroller.next().height = font.getHeight();
        }
        // Runs only after all heights are set. For 20 lines of 14 pixels it gives 20*14 + 19*2 =
        // 318, because the gap falls only between lines.
        scroller.computeLength();
        step = font.getHeight() + GAP;
        repeater = new KeyRepeater( this );
    }

    protected void keyPressed( int keyCode ) {
        repeater.keyPressed( keyCode );
    }

    protected void keyReleased( int keyCode ) {
        repeater.keyReleased( keyCode );
    }

    /**
     * Starts polling the keys; each signal scrolls the list by one line.
     */
    protected void showNotify() {
        // A fresh Timer is made each time, since the one cancelled in hideNotify cannot schedule
        // again.
        timer = new Timer();
        timer.schedule( new TimerTask() {
            public void run() {
                if ( repeater.isUpPressed() ) {
                    scroller.scroll( -step );
                    repaint();
                }
                if ( repeater.isDownPressed() ) {
                    scroller.scroll( step );
                    repaint();
                }
            }
        }, POLL_MILLIS, POLL_MILLIS );
    }

    /**
     * Stops polling; keys held now are forgotten, as their release may not reach this canvas.
     */
    protected void hideNotify() {
        if ( timer != null ) {
            timer.cancel();
        }
        repeater.reset();
    }

    protected void paint( Graphics g ) {
        g.setColor( 0xFFFFFF );
        g.fillRect( 0, 0, getWidth(), getHeight() );
        ClipStack.pushClip( g );
        g.clipRect( 0, 0, scroller.getViewWidth(), scroller.getViewHeight() );
        g.setColor( 0x000000 );
        g.setFont( font );
        // The offset is zero or negative, so scrolling down moves the first label above the top
        // edge.
        int y = scroller.getScrollOffset();
        // getItem gives null past the last handed-out slot, which ends the loop.
        for ( int i = 0; scroller.getItem( i ) != null; i++ ) {
            g.drawString( entries[i].label, 2, y, Graphics.TOP | Graphics.LEFT );
            y += scroller.getItem( i ).height + GAP;
        }
        ClipStack.popClip( g );
    }
}
