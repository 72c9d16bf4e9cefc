/*
 * Turns raw key press and release events from a Canvas into polled up and down signals that fire
 * once on press and then repeat while the key is held. keyPressed and keyReleased map a key code
 * to one of 15 slots and record or clear its press time. isUpPressed and isDownPressed run
 * checkRepeat, which moves each slot from its first signal, through the hold delay, into
 * repeating. Key state lives in the per-slot arrays, which reset clears.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class KeyRepeater {

    private Canvas      canvas = null;
    // keypress time buffer is fixed size to keep things simple
    // 0-4 are game actions: left right up down fire
    // 5-14 are numeric keys 1-0
    private long[]      pressTimes = new long[15];
    private boolean[]   pressed = new boolean[15];
    private boolean[]   fired = new boolean[15];
    private boolean[]   firedOnce = new boolean[15];
    /**
     * Time in milliseconds a key must be held after its first signal before repeating starts.
     */
    private long        holdDelay = 800L;
    private long        repeatInterval = 80L;

    public KeyRepeater( Canvas canvas ) {
        this.canvas = canvas;
        reset();
    }

    public final void setHoldDelay( int millis ) {
        holdDelay = millis;
    }

    public final void setRepeatInterval( int millis ) {
        repeatInterval = millis;
    }

    private void press( int idx ) {
        // Start tracking the time this key has been held if it
        // isn't being tracked already
        if ( pressTimes[idx] == 0L ) {
            pressTimes[idx] = System.currentTimeMillis();
            pressed[idx] = true;
            fired[idx] = true;
            firedOnce[idx] = false;
        }
    }

    private void release( int idx ) {
        // Clearing the time to 0 frees the slot, so the next press starts a new cycle with a fresh
        // first signal.
        pressTimes[idx] = 0L;
        pressed[idx] = false;
        fired[idx] = false;
    }

    public final void keyPressed( int keyCode ) {

        // Check if key is a numeric
        switch ( keyCode ) {
            // Digit codes are matched first and return early, so a digit is only recorded in its
            // numeric slot even where getGameAction would map it to a direction.
            case Canvas.KEY_NUM1:
                press( 5 );
                return;
            case Canvas.KEY_NUM2:
                press( 6 );
                return;
            case Canvas.KEY_NUM3:
                press( 7 );
                return;
            case Canvas.KEY_NUM4:
                press( 8 );
                return;
            case Canvas.KEY_NUM5:
                press( 9 );
                return;
            case Canvas.KEY_NUM6:
                press( 10 );
                return;
            case Canvas.KEY_NUM7:
                press( 11 );
                return;
            case Canvas.KEY_NUM8:
                press( 12 );
                return;
            case Canvas.KEY_NUM9:
                press( 13 );
                return;
            case Canvas.KEY_NUM0:
                press( 14 );
                return;
            default:
                break;
        }

        // Try to find the game key code that this key represents
        try {
            int game_action = canvas.getGameAction( keyCode );

            if ( game_action == Canvas.UP ) {
                press( 2 );
            } else if ( game_action == Canvas.DOWN ) {
                press( 3 );
            } else if ( game_action == Canvas.LEFT ) {
                press( 0 );
            } else if ( game_action == Canvas.RIGHT ) {
                press( 1 );
            } else if ( game_action == Canvas.FIRE ) {
                press( 4 );
            }
        } catch ( Exception e ) {
            // getGameAction may reject unknown key codes
        }
    }

    public final void keyReleased( int keyCode ) {
        // Check if key is a numeric
        switch ( keyCode ) {
            // Mirrors the mapping in keyPressed, so each release clears the same slot its press
            // set.
            case Canvas.KEY_NUM1:
                release( 5 );
                return;
            case Canvas.KEY_NUM2:
                release( 6 );
                return;
            case Canvas.KEY_NUM3:
                release( 7 );
                return;
            case Canvas.KEY_NUM4:
                release( 8 );
                return;
            case Canvas.KEY_NUM5:
                release( 9 );
                return;
            case Canvas.KEY_NUM6:
                release( 10 );
                return;
            case Canvas.KEY_NUM7:
                release( 11 );
                return;
            case Canvas.KEY_NUM8:
                release( 12 );
                return;
            case Canvas.KEY_NUM9:
                release( 13 );
                return;
            case Canvas.KEY_NUM0:
                release( 14 );
                return;
            default:
                break;
        }

        // Try to find the game key code that this key represents
        try {
            int game_action = canvas.getGameAction( keyCode );

            if ( game_action == Canvas.UP ) {
                release( 2 );
            } else if ( game_action == Canvas.DOWN ) {
                release( 3 );
            } else if ( game_action == Canvas.LEFT ) {
                release( 0 );
            } else if ( game_action == Canvas.RIGHT ) {
                release( 1 );
            } else if ( game_action == Canvas.FIRE ) {
                release( 4 );
            }
        } catch ( Exception e ) {
            // getGameAction may reject unknown key codes
        }
    }

    public final void reset() {
        for ( int i = 0; i < pressTimes.length; i++ ) {
            pressTimes[i] = 0L;
            pressed[i] = false;
            fired[i] = false;
            firedOnce[i] = false;
        }
    }

    /**
     * Returns true at most once per call for a held key: first on the first poll after the press,
     * then every repeatInterval once holdDelay has passed. Example with 800 and 80: press at 0, a
     * poll at 10 gives true, at 400 false, at 800 the key enters repeating, then 880 true and 960
     * true.
     */
    private boolean checkRepeat( int idx ) {

        boolean repeating = false;

        if ( idx >= 0 && idx <= 14 ) {
            if ( pressTimes[idx] != 0L ) {
                long now = System.currentTimeMillis();
                if ( pressed[idx] ) {
                    if ( firedOnce[idx] != true ) {
                        firedOnce[idx] = true;
                        repeating = true;
                    }
                    // Leaving the hold phase resets the timer, so the first repeat comes one
                    // repeatInterval after the hold delay ends.
                    if ( now - pressTimes[idx] >= holdDelay ) {
                        pressTimes[idx] = now;
                        pressed[idx] = false;
                    }
                } else if ( now - pressTimes[idx] >= repeatInterval ) {
                    pressTimes[idx] = now;
                    fired[idx] = true;
                    repeating = true;
                }
            }
        }

        return repeating;
    }

    public final boolean isUpPressed() {
        // Digit 2 and the UP game action both count; because of ||, a firing digit slot leaves
        // slot 2 unpolled this time, so its timer is not advanced.
        if ( checkRepeat( 6 ) || checkRepeat( 2 ) ) {
            return true;
        }
        return false;
    }

    public final boolean isDownPressed() {
        // Digit 8 and the DOWN game action both count, polled the same way as in isUpPressed.
        if ( checkRepeat( 12 ) || checkRepeat( 3 ) ) {
            return true;
        }
        return false;
    }

}
