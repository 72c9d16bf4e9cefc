package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the program as the phone does and scrolls its list with the DOWN key.
 */
public class ProgramMIDletTest {

    @Test
    public void downKeyScrollsTheListUntilReleased() throws Exception {
        Headless.main( new String[] { "--appclassloader", "system", "unnamed.ProgramMIDlet" } );
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        Display display = Display.getDisplay( midlet );
        // The phone shows the canvas that startApp hands it on its own thread.
        for ( int i = 0; i < 100 && display.getCurrent() == null; i++ ) {
            Thread.sleep( 20 );
        }
        EntryCanvas canvas = (EntryCanvas) display.getCurrent();
        DisplayAccess phone = MIDletBridge.getMIDletAccess( midlet ).getDisplayAccess();
        ItemScroller scroller = canvas.scroller;
        assertTrue( scroller.getTotalLength() > scroller.getViewHeight() );

        phone.keyPressed( canvas.getKeyCode( Canvas.DOWN ) );
        // One step at once, more once the hold delay has passed.
        for ( int i = 0; i < 100 && scroller.getScrollOffset() >= 0; i++ ) {
            Thread.sleep( 20 );
        }
        int firstStep = scroller.getScrollOffset();
        assertTrue( firstStep < 0 );
        for ( int i = 0; i < 150 && scroller.getScrollOffset() == firstStep; i++ ) {
            Thread.sleep( 20 );
        }
        assertTrue( scroller.getScrollOffset() < firstStep );

        phone.keyReleased( canvas.getKeyCode( Canvas.DOWN ) );
        Thread.sleep( 200 );
        int released = scroller.getScrollOffset();
        Thread.sleep( 300 );
        assertEquals( released, scroller.getScrollOffset() );
    }
}
