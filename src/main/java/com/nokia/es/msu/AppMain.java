package com.nokia.es.msu;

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
        // Starting the app builds the install screen and shows it; startApp may run again after a
        // pause, which builds and pushes a new screen.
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
