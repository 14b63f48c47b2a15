package com.nokia.es.msu;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.AppNavigator;

public class AppMain extends MIDlet
{
    public AppMain()
    {
        super();
    }

    public void startApp() throws MIDletStateChangeException
    {
        // Starting the app builds the install screen and shows it; when startApp runs again after
        // a pause, the screen that was shown stays.
        if (Display.getDisplay(this).getCurrent() == null)
            AppNavigator.getInstance().initialize(this);
    }
    
    public void pauseApp()
    {
    }
    
    public void destroyApp(boolean unconditional) throws
        MIDletStateChangeException
    {
    }
}
