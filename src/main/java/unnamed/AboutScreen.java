package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutScreen extends ScrollableCanvas implements CommandListener
{

    /**
     * Neither this field nor logoIcon has an initializer, so the values loadContent stores while
     * the superclass constructor runs are not reset afterwards.
     */
    private String[] aboutLines;

    private Image logoIcon;

    public AboutScreen()
    {
        super("O dostawcy");
    }

    public void paint(Graphics g)
    {
        // Starting at -scrollY shifts all content up by the scroll offset; rows stop being drawn
        // once y reaches the bottom of the canvas.
        int y = -scrollY;
        int x = 0;
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, getWidth(), contentHeight);
        if (logoIcon != null)
        {
            g.drawImage(logoIcon, getWidth() / 2, y, Graphics.HCENTER
                    | Graphics.TOP);
            y += logoIcon.getHeight();
        }
        g.setFont(AppNavigator.bodyFont);
        g.setColor(0x000000);
        for (int i = 0; i < aboutLines.length && y < getHeight(); ++i, y += AppNavigator.bodyFont
                .getHeight())
            g.drawString(aboutLines[i], x, y, Graphics.LEFT | Graphics.TOP);

        // Leaves one blank body-font row between the paragraph and the heading, matched by one of
        // the two extra body rows in layoutContent.
        y += AppNavigator.bodyFont.getHeight();
        if (y < getHeight())
        {
            g.setFont(AppNavigator.titleFont);
            g.drawString("Wersja", x, y, Graphics.LEFT | Graphics.TOP);
            y += AppNavigator.titleFont.getHeight();
        }

        if (y < getHeight())
        {
            g.setFont(AppNavigator.bodyFont);
            g.drawString(AppNavigator.getInstance().getVersion(), x + 10, y,
                    Graphics.LEFT | Graphics.TOP);
        }
    }

    public void commandAction(Command c, Displayable d)
    {
        if (c == AppNavigator.okCommand)
            AppNavigator.getInstance().goBack();
    }

    public void buildCommands()
    {
        addCommand(AppNavigator.okCommand);
    }

    public void loadContent()
    {
        logoIcon = AppNavigator.loadImage("/icon_sync_splash_logo.png", this);

        aboutLines = TextWrapper
                .wrapText(
                        "Copyright © 2000-2007 Example Corporation. Wszelkie prawa zastrzeżone. Wszystkie pozostałe znaki towarowe lub zastrzeżone znaki towarowe są własnością odpowiednich firm."
                        ,AppNavigator.bodyFont,getWidth(),getWidth());
        layoutContent();
        // Each key press scrolls a tenth of the canvas height, e.g. 32 pixels on a 320-pixel
        // canvas.
        step = (int) (getHeight() * 0.1);
    }

    public void layoutContent()
    {
        // Two body rows (the gap and the version) plus the heading; e.g. 20 px body rows, a 22 px
        // title, a 40 px logo and 5 wrapped lines give 62 + 40 + 100 = 202 pixels.
        contentHeight = AppNavigator.bodyFont.getHeight() * 2
                + AppNavigator.titleFont.getHeight();
        if (logoIcon != null)
            contentHeight += logoIcon.getHeight();
        if (aboutLines.length > 0)
            contentHeight += aboutLines.length * AppNavigator.bodyFont.getHeight();
    }
}
