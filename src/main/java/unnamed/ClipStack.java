/*
 * Saves and restores Graphics clip rectangles on one static stack that all callers share, so each
 * pushClip must be matched by a popClip in reverse order.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ClipStack {

    private static int[][]  stack;
    private static int      top = 0;
    private static int      maxDepth = 6;

    static {
        top = 0;
        stack = new int[6][];
        for ( int i = 0; i < stack.length; i++ ) {
            stack[i] = new int[ maxDepth ];
        }
    }

    public static void pushClip( Graphics g ) {
        stack[0][top] = g.getClipX();
        stack[1][top] = g.getClipY();
        stack[2][top] = g.getClipWidth();
        stack[3][top] = g.getClipHeight();
        // When the stack is full, top stays on the last slot, so later pushes overwrite it and
        // that saved clip is lost.
        if ( top < maxDepth-1 ) {
            top++;
        } else {
            System.out.println(
                "Clipper.pushClip: clip buffer is full " +
                "(depth " + maxDepth + ")"
            );
        }
    }

    public static void popClip( Graphics g ) {
        if ( top > 0 ) {
            top--;
            g.setClip( stack[0][top], stack[1][top], stack[2][top], stack[3][top] );
        }
    }

}
