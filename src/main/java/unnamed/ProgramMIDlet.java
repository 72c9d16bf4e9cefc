package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The program's start: shows the entries in a list that the keys scroll.
 */
public final class ProgramMIDlet extends MIDlet {

    private static final int    ENTRY_COUNT = 20;

    private EntryCanvas         canvas = null;

    /**
     * Makes the entries and their canvas on the first start, and shows the canvas.
     */
    protected void startApp() {
        if ( canvas == null ) {
            ResourceLoader loader = new ResourceLoader();
            ResourceEntry[] entries = new ResourceEntry[ ENTRY_COUNT ];
            for ( int i = 0; i < entries.length; i++ ) {
                entries[i] = new ResourceEntry( loader, i + 1, "Entry " + ( i + 1 ) );
            }
            canvas = new EntryCanvas( entries );
        }
        Display.getDisplay( this ).setCurrent( canvas );
    }

    protected void pauseApp() {
    }

    /**
     * Stops the canvas's key polling, whose timer would otherwise outlive the program.
     */
    protected void destroyApp( boolean unconditional ) {
        if ( canvas != null ) {
            canvas.hideNotify();
        }
    }
}
