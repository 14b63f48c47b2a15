/*
 * Holds the shared fonts and commands and a single instance that handles screen navigation for the
 * MIDlet. initialize must run first, since it stores the MIDlet and its Display, which navigateTo,
 * goBack, installFromProvisioningUrl and getVersion rely on; it then shows the install screen.
 * Screens shown through navigateTo are kept on a stack so goBack can return to the one beneath.
 */
package unnamed;

import java.io.IOException;
import java.util.Stack;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppNavigator 
{
    public static final Command startCommand = new Command("Start", Command.SCREEN, 1);

    public static final Command supplierCommand = new Command("O dostawcy", Command.SCREEN, 1);

    public static final Command exitCommand = new Command("Wyjdź", Command.EXIT, 1);

    public static final Command okCommand = new Command("OK", Command.BACK, 1);
    
    public static final Font titleFont = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_LARGE);
    
    public static final Font bodyFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_LARGE);
    
    /**
     * The top element is the last screen pushed by navigateTo; the error alert from
     * installFromProvisioningUrl is shown without being pushed.
     */
    private Stack history = new Stack();

    private static AppNavigator instance = new AppNavigator();

    private Display display;

    private MIDlet midlet;
    
    private static Image placeholderImage;

    private AppNavigator()
    {
    } 

    public void initialize(MIDlet midlet)
    {
        this.midlet = midlet;
        display = Display.getDisplay(midlet);
        // Builds a 10x10 image filled with red and keeps it in a static field.
        placeholderImage = Image.createImage(10,10);
        Graphics graphics = placeholderImage.getGraphics();
        graphics.setColor(0xFF,0x00,0x00);
        graphics.fillRect(0,0,10,10);
        navigateTo(new InstallScreen());
    }

    public static AppNavigator getInstance()
    {
        return instance;
    }

    public void navigateTo(Displayable screen)
    {
        history.push(screen);
        display.setCurrent(screen);
    }

    public void goBack()
    {
        // Pops the current screen and shows the one below it; when the pop leaves the stack empty,
        // the display is not changed.
        if (!history.empty())
            history.pop();
        if (!history.isEmpty())
        {
            Displayable previousScreen = (Displayable) history.lastElement();
            display.setCurrent(previousScreen);
        }
    }

    public void exitApp()
    {
        midlet.notifyDestroyed();
    }

    public void installFromProvisioningUrl()
    {
        try
        {
            String url = midlet.getAppProperty("ims-provisioning-url");
            if (url == null)
                throw new IllegalStateException("Download url not present");
            // platformRequest hands the URL to the device, then the MIDlet exits. Any exception,
            // including the missing-property case above, ends in the error alert; an Alert passed
            // to Display.setCurrent returns to the screen shown before it once dismissed.
            midlet.platformRequest(url);
            exitApp();
        }
        catch (Exception e)
        {
            Alert msg = new Alert("", "Request failed", null, AlertType.ERROR);
            display.setCurrent(msg);
        }
    }

    public String getVersion()
    {
        String version = midlet.getAppProperty("MIDlet-Version");
        if (version == null)
            version = "Brak dostępnych informacji";
        return version;
    }
    
    /**
     * Returns null when the resource cannot be read, so callers must check for null; the loader
     * argument is not used.
     */
    public static Image loadImage(String resource,Object loader)
    {
        try
        {
            return Image.createImage(resource);
        }
        catch (IOException e)
        {
            return null;
        }
    }
}
