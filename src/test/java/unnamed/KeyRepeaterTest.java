/*
 * Checks how KeyRepeater turns presses and releases on a canvas into polled up and down signals. A
 * fresh press signals once, and a key held past the hold delay signals once per repeat interval. A
 * direction's signal ends only when every key for it is released or reset is called.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/**
 * Key presses on a real Canvas turned into polled up and down signals; a hold delay or repeat
 * interval of 0 or Integer.MAX_VALUE makes each phase certain.
 */
public class KeyRepeaterTest {

    private static Canvas   canvas;
    private KeyRepeater     keys;

    @BeforeClass
    public static void setUpDevice() {
        Headless.main( new String[] { "--appclassloader", "system" } );
        // The canvas is needed only for getKeyCode and as the repeater's owner, so it draws
        // nothing.
        canvas = new Canvas() {
            protected void paint( Graphics g ) {
            }
        };
    }

    @Before
    public void setUp() {
        // A new repeater per test keeps keys held in one test from being held in the next.
        keys = new KeyRepeater( canvas );
    }

    @Test
    public void num2AndUpSignalOnceEachUntilTheHoldDelayPasses() {
        keys.setHoldDelay( Integer.MAX_VALUE );
        keys.keyPressed( Canvas.KEY_NUM2 );
        keys.keyPressed( canvas.getKeyCode( Canvas.UP ) );
        assertFalse( keys.isDownPressed() );
        assertTrue( keys.isUpPressed() );
        assertTrue( keys.isUpPressed() );
        // Two presses gave two signals; with the hold delay never passing, no more follow.
        assertFalse( keys.isUpPressed() );
    }

    @Test
    public void afterTheHoldDelayUpSignalsEveryRepeatIntervalUntilReleased() {
        keys.setHoldDelay( 0 );
        keys.setRepeatInterval( Integer.MAX_VALUE );
        keys.keyPressed( canvas.getKeyCode( Canvas.UP ) );
        assertTrue( keys.isUpPressed() );
        // The repeat interval has not passed since the last signal.
        assertFalse( keys.isUpPressed() );
        keys.setRepeatInterval( 0 );
        assertTrue( keys.isUpPressed() );
        assertTrue( keys.isUpPressed() );
        keys.keyReleased( canvas.getKeyCode( Canvas.UP ) );
        assertFalse( keys.isUpPressed() );
    }

    @Test
    public void num8AndDownSignalDownUntilBothAreReleased() {
        keys.setHoldDelay( 0 );
        keys.setRepeatInterval( 0 );
        keys.keyPressed( Canvas.KEY_NUM8 );
        keys.keyPressed( canvas.getKeyCode( Canvas.DOWN ) );
        assertFalse( keys.isUpPressed() );
        assertTrue( keys.isDownPressed() );
        keys.keyReleased( Canvas.KEY_NUM8 );
        // DOWN is still held, so releasing NUM8 alone keeps the signal.
        assertTrue( keys.isDownPressed() );
        keys.keyReleased( canvas.getKeyCode( Canvas.DOWN ) );
        assertFalse( keys.isDownPressed() );
    }

    @Test
    public void keysWithoutMappingChangeNothingAndResetForgetsHeldKeys() {
        keys.setHoldDelay( 0 );
        keys.setRepeatInterval( 0 );
        keys.keyPressed( Canvas.KEY_NUM2 );
        // STAR maps to neither direction, so its press and release leave NUM2's up signal alone.
        keys.keyPressed( Canvas.KEY_STAR );
        keys.keyReleased( Canvas.KEY_STAR );
        assertTrue( keys.isUpPressed() );
        assertFalse( keys.isDownPressed() );
        keys.reset();
        assertFalse( keys.isUpPressed() );
    }
}
