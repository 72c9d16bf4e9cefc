/*
 * Checks that ClipStack restores saved clips on a Graphics of a 100 by 100 image, last in first
 * out, and that a pop with nothing saved leaves the clip alone. The Graphics is shared by every
 * test, so each test sets its own clip first.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/**
 * Saving and restoring clips on a real Graphics; each test pops what it pushes.
 */
public class ClipStackTest {

    private static Graphics g;

    @BeforeClass
    public static void setUpDevice() {
        // Starts the headless emulator so that Image and Graphics can be made without a screen.
        Headless.main( new String[] { "--appclassloader", "system" } );
        g = Image.createImage( 100, 100 ).getGraphics();
    }

    private static void assertClip( int x, int y, int width, int height ) {
        assertArrayEquals( new int[] { x, y, width, height },
            new int[] { g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight() } );
    }

    @Test
    public void popClipGivesBackTheClipBeforeClipRect() {
        g.setClip( 0, 0, 100, 100 );
        ClipStack.pushClip( g );
        g.clipRect( 10, 20, 30, 40 );
        assertClip( 10, 20, 30, 40 );
        ClipStack.popClip( g );
        assertClip( 0, 0, 100, 100 );
    }

    @Test
    public void nestedPushesComeBackInReverseOrder() {
        g.setClip( 0, 0, 100, 100 );
        ClipStack.pushClip( g );
        g.setClip( 5, 5, 50, 50 );
        ClipStack.pushClip( g );
        g.setClip( 7, 7, 7, 7 );
        ClipStack.popClip( g );
        assertClip( 5, 5, 50, 50 );
        ClipStack.popClip( g );
        assertClip( 0, 0, 100, 100 );
    }

    @Test
    public void popClipWithNothingSavedLeavesTheClip() {
        g.setClip( 5, 6, 7, 8 );
        // Relies on the other tests having popped everything they pushed.
        ClipStack.popClip( g );
        assertClip( 5, 6, 7, 8 );
    }

    @Test
    public void aFullBufferKeepsTheClipsItHeld() {
        for ( int i = 0; i < 6; i++ ) {
            g.setClip( i, i, 10, 10 );
            ClipStack.pushClip( g );
        }
        g.setClip( 1, 2, 3, 4 );
        for ( int i = 0; i < 6; i++ ) {
            ClipStack.popClip( g );
        }
        // The sixth pop restores the first clip pushed, so all six saved clips were still held.
        assertClip( 0, 0, 10, 10 );
    }
}
