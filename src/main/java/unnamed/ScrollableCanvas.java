/*
 * Base for canvases taller than the screen: subclasses fill their content in loadContent and set
 * contentHeight and step. Up and Down game actions then move scrollY within 0 to contentHeight
 * minus the canvas height and repaint.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.game.GameCanvas;

public abstract class ScrollableCanvas extends GameCanvas implements
        CommandListener
{

    public int scrollY;
    public int step;
    public int contentHeight;

    public ScrollableCanvas(String title)
    {
        // loadContent runs here, before subclass field initializers, so fields it assigns must
        // have no initializers of their own.
        super(false);
        setTitle(title);
        loadContent();
        buildCommands();
        setCommandListener(this);
    }

    public abstract void loadContent();

    public abstract void buildCommands();

    public void keyPressed(int keyCode)
    {
        int gameAction = getGameAction(keyCode);

        if (gameAction == Canvas.DOWN)
            scrollDown();
        else if (gameAction == Canvas.UP)
            scrollUp();
        else super.keyPressed(keyCode);
    }

    public void scrollDown()
    {
        // Example: canvas 300, content 500, scrollY 180, step 30 gives 210, clamped to 200;
        // content shorter than the canvas never scrolls down.
        if (scrollY + getHeight() > contentHeight)
            return;
        scrollY += step;
        if (scrollY + getHeight() > contentHeight)
            scrollY = contentHeight - getHeight();
        repaint();
    }

    public void scrollUp()
    {
        if (scrollY == 0)
            return;
        scrollY -= step;
        if (scrollY < 0)
            scrollY = 0;
        repaint();
    }
}
