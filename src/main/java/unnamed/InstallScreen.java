/*
 * Shows the first screen of the installer: header images, a wrapped welcome text in the title font
 * and a hint in the body font, scrollable through ScrollableCanvas. Start asks AppNavigator to
 * open the provisioning URL, the supplier command pushes an AboutScreen, and Exit ends the MIDlet.
 * loadContent, run from the superclass constructor, loads the images, wraps both texts to the
 * canvas width and fixes contentHeight, which painting and scrolling both depend on.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class InstallScreen extends ScrollableCanvas implements CommandListener
{

    private String[] introLines;

    private String[] hintLines;

    private Image brandIcon, splashLogo;

    public InstallScreen()
    {
        super("Instalacja Demo Poczta");
    }

    public void commandAction(Command c, Displayable d)
    {
        if (c == AppNavigator.exitCommand)
            AppNavigator.getInstance().exitApp();
        else if (c == AppNavigator.supplierCommand)
            AppNavigator.getInstance().navigateTo(new AboutScreen());
        else if (c == AppNavigator.startCommand)
            AppNavigator.getInstance().installFromProvisioningUrl();
    }

    public void paint(Graphics g)
    {
        int y = -scrollY;
        int x = 0;

        g.setColor(0xFFFFFF);
        g.fillRect(x, y, getWidth(), contentHeight);

        // Header images are drawn at the scrolled y, and the text starts below headerHeight(), the
        // same height that layoutContent counts.
        drawHeaderImages(x, y, g);

        y += headerHeight();

        g.setFont(AppNavigator.titleFont);
        g.setColor(0x000000);
        // Rows are drawn until one would start at or below the canvas bottom; rows scrolled above
        // the top are still drawn, off the canvas.
        for (int i = 0; i < introLines.length; ++i, y += AppNavigator.titleFont
                .getHeight())
            if (y < getHeight())
                g.drawString(introLines[i], x, y, Graphics.LEFT | Graphics.TOP);
            else
                break;
        // One blank title-font row separates the two texts, the same row that layoutContent adds.
        y += AppNavigator.titleFont.getHeight();
        g.setFont(AppNavigator.bodyFont);

        for (int i = 0; i < hintLines.length; ++i, y += AppNavigator.bodyFont
                .getHeight())
            if (y < getHeight())
                g.drawString(hintLines[i], x, y, Graphics.LEFT | Graphics.TOP);
            else
                break;
    }

    public void loadContent()
    {
        brandIcon = AppNavigator.loadImage("/branded_icon.png", this);
        splashLogo = AppNavigator.loadImage("/icon_sync_splash_logo.png", this);

        // The embedded line breaks make wrapText keep each paragraph on its own rows before it
        // wraps the long ones.
        introLines = TextWrapper
                .wrapText(
                        "Witamy w Demo Poczta !\nUsługa umożliwia komfortowy dostęp do Twojego konta pocztowego.\nWybierz Start i aktywuj usługę Demo Poczta, z której możesz korzystać bezpłatnie przez 30 dni. Więcej informacji i regulamin na \nwww.demopoczta.example.",
                        AppNavigator.titleFont, getWidth(), getWidth());
        hintLines = TextWrapper
                .wrapText(
                        "Jeżeli posiadasz już usługę Demo Poczta wybierz Start w celu jej skonfigurowania.",
                        AppNavigator.bodyFont, getWidth(), getWidth());
        layoutContent();
        step = (int) (getHeight() * 0.1);
    }

    public void layoutContent()
    {
        contentHeight = headerHeight() + AppNavigator.titleFont.getHeight();
        if (introLines.length > 0)
            contentHeight += introLines.length * AppNavigator.titleFont.getHeight();
        if (hintLines.length > 0)
            contentHeight += hintLines.length * AppNavigator.bodyFont.getHeight();
    }

    private int headerHeight()
    {
        // Example: a 40 px logo and a 60 px icon give 60, because drawHeaderImages places both
        // side by side at the same y.
        int h = 0;
        if (splashLogo != null)
            h += splashLogo.getHeight();
        if (brandIcon != null)
            h = Math.max(brandIcon.getHeight(), h);
        return h;
    }

    public void buildCommands()
    {
        addCommand(AppNavigator.startCommand);
        addCommand(AppNavigator.supplierCommand);
        addCommand(AppNavigator.exitCommand);
    }

    private void drawHeaderImages(int x, int y, Graphics g)
    {
        // With both images, the logo sits at the left edge and the icon's right edge meets the
        // canvas edge; a single image is centred instead.
        if (brandIcon != null && splashLogo != null)
        {
            g.drawImage(splashLogo, x, y, Graphics.LEFT | Graphics.TOP);
            int ix = getWidth() - brandIcon.getWidth();
            g.drawImage(brandIcon, ix, y, Graphics.LEFT | Graphics.TOP);
        }
        else if (splashLogo != null)
        {
            g.drawImage(splashLogo, getWidth() / 2, y, Graphics.HCENTER
                    | Graphics.TOP);
        }
        else if (brandIcon != null)
        {
            g.drawImage(brandIcon, getWidth() / 2, y, Graphics.HCENTER
                    | Graphics.TOP);
        }
    }
}
