/*
 * Starts the app in a headless emulator, drives its screens through commands and key presses, and
 * checks what the display shows, which URLs reach the platform and whether the MIDlet is
 * destroyed. Each test calls start, which builds a fresh emulator with or without the built
 * descriptor and clears the shared URL list. current polls the display because screen changes
 * arrive asynchronously. descriptor reads the expected values straight from the built manifest,
 * and field reads private screen state by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.jar.Manifest;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;

/**
 * Runs the suite in MicroEmulator's headless J2SE device, with Headless's context, and drives it
 * as a user does.
 */
public class AppNavigatorTest
{
    /** The suite's descriptor as the build filters it into the JAR's manifest. */
    static final String DESCRIPTOR = "target/classes/META-INF/MANIFEST.MF";

    /**
     * Holds every URL passed to platformRequest by the emulator built in start. It is static so
     * the anonymous subclass there and the tests share it.
     */
    static final List requestedUrls = new Vector();

    /** Starts AppMain, with the suite's descriptor or with none. */
    static MIDlet start(boolean withDescriptor) throws Exception
    {
        // Headless keeps its emulator context in a private field, so it is read by reflection and
        // reused to run without a window.
        Field context = Headless.class.getDeclaredField("context");
        context.setAccessible(true);
        Common emulator = new Common((EmulatorContext) context.get(new Headless()))
        {
            // Records the URL before delegating, so a test sees every request the app makes,
            // whatever the platform answers.
            public boolean platformRequest(String url)
            {
                requestedUrls.add(url);
                return super.platformRequest(url);
            }
        };
        // The options come first and the MIDlet class name last. The descriptor option is appended
        // after it only when asked for.
        List params = new ArrayList(Arrays.asList(new String[] { "--quiet", "--rms", "memory",
                "--appclassloader", "system", "com.nokia.es.msu.AppMain" }));
        // Without a descriptor the app has no suite properties, which the tests use to reach its
        // error and fallback paths.
        if (withDescriptor)
            params.addAll(Arrays.asList(new String[] { "--propertiesjad", DESCRIPTOR }));
        emulator.initParams(params, new DeviceEntry("Default device", null,
                DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
        emulator.initMIDlet(true);
        // Cleared after the MIDlet starts, so only requests made by a test's own actions are
        // counted.
        requestedUrls.clear();
        return MIDletBridge.getCurrentMIDlet();
    }

    /** Waits for the display to show a screen of the given type, which it does asynchronously. */
    static Displayable current(MIDlet midlet, Class type) throws InterruptedException
    {
        Display display = Display.getDisplay(midlet);
        // Polls up to 250 times at 20 ms, about five seconds, before the assertion below reports
        // what is actually shown.
        for (int i = 0; i < 250 && !type.isInstance(display.getCurrent()); i++)
            Thread.sleep(20);
        assertTrue("current screen: " + display.getCurrent(), type.isInstance(display.getCurrent()));
        return display.getCurrent();
    }

    /**
     * Returns null when the key is absent, because Manifest reports missing attributes that way.
     */
    static String descriptor(String key) throws Exception
    {
        try (FileInputStream in = new FileInputStream(DESCRIPTOR))
        {
            return new Manifest(in).getMainAttributes().getValue(key);
        }
    }

    /**
     * getDeclaredField looks only at the screen's own class, so the field must be declared there
     * and not inherited.
     */
    static Object field(Object screen, String name) throws Exception
    {
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    /**
     * More than one row proves the text was actually wrapped, and each row must fit the width in
     * the given font.
     */
    static void assertRowsFit(String[] rows, Font font, int width)
    {
        assertTrue(rows.length > 1);
        for (int i = 0; i < rows.length; i++)
            assertTrue(rows[i], font.stringWidth(rows[i]) <= width);
    }

    /**
     * A MIDlet counts as destroyed once MIDletBridge no longer holds a context for it.
     */
    static boolean destroyed(MIDlet midlet)
    {
        return MIDletBridge.getMIDletContext(midlet) == null;
    }

    @Test
    public void startShowsInstallScreenWithItsCommandsAndWrappedText() throws Exception
    {
        InstallScreen screen = (InstallScreen) current(start(true), InstallScreen.class);

        // getCommands is not public on Displayable, so it is called by reflection. Its result is
        // compared as a list, so the order of the commands counts.
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        assertEquals(Arrays.asList(new Object[] { AppNavigator.startCommand,
                AppNavigator.supplierCommand, AppNavigator.exitCommand }),
                getCommands.invoke(screen));
        // The intro is measured in the title font and the hint in the body font, each against the
        // screen width.
        assertRowsFit((String[]) field(screen, "introLines"), AppNavigator.titleFont,
                screen.getWidth());
        assertRowsFit((String[]) field(screen, "hintLines"), AppNavigator.bodyFont,
                screen.getWidth());
    }

    @Test
    public void startAsksPlatformToHandleProvisioningUrlAndExitsOrShowsError() throws Exception
    {
        MIDlet midlet = start(true);
        InstallScreen screen = (InstallScreen) current(midlet, InstallScreen.class);
        screen.commandAction(AppNavigator.startCommand, screen);
        // Checks that the key exists, so the comparison below cannot pass with a null URL on both
        // sides.
        assertNotNull(descriptor("ims-provisioning-url"));
        assertEquals(Arrays.asList(new String[] { descriptor("ims-provisioning-url") }),
                requestedUrls);
        assertTrue(destroyed(midlet));

        // A second run without a descriptor has no URL to request, so an error alert appears,
        // nothing reaches the platform and the MIDlet stays alive.
        midlet = start(false);
        screen = (InstallScreen) current(midlet, InstallScreen.class);
        screen.commandAction(AppNavigator.startCommand, screen);
        Alert alert = (Alert) current(midlet, Alert.class);
        assertEquals("Request failed", alert.getString());
        assertSame(AlertType.ERROR, alert.getType());
        assertTrue(requestedUrls.isEmpty());
        assertTrue(!destroyed(midlet));
    }

    @Test
    public void supplierShowsAboutScreenWithDescriptorVersion() throws Exception
    {
        MIDlet midlet = start(true);
        InstallScreen screen = (InstallScreen) current(midlet, InstallScreen.class);
        screen.commandAction(AppNavigator.supplierCommand, screen);
        current(midlet, AboutScreen.class);
        assertNotNull(descriptor("MIDlet-Version"));
        // The version comes from the descriptor's MIDlet-Version.
        assertEquals(descriptor("MIDlet-Version"), AppNavigator.getInstance().getVersion());

        midlet = start(false);
        screen = (InstallScreen) current(midlet, InstallScreen.class);
        screen.commandAction(AppNavigator.supplierCommand, screen);
        current(midlet, AboutScreen.class);
        // Without a descriptor the version falls back to this fixed text.
        assertEquals("Brak dostępnych informacji", AppNavigator.getInstance().getVersion());
    }

    @Test
    public void okOnAboutScreenReturnsToInstallScreen() throws Exception
    {
        MIDlet midlet = start(true);
        InstallScreen screen = (InstallScreen) current(midlet, InstallScreen.class);
        screen.commandAction(AppNavigator.supplierCommand, screen);
        AboutScreen about = (AboutScreen) current(midlet, AboutScreen.class);

        about.commandAction(AppNavigator.okCommand, about);

        // assertSame shows that OK brings back the very same install screen instance, not a new
        // one.
        assertSame(screen, current(midlet, InstallScreen.class));
    }

    @Test
    public void exitDestroysMidlet() throws Exception
    {
        MIDlet midlet = start(true);
        InstallScreen screen = (InstallScreen) current(midlet, InstallScreen.class);

        screen.commandAction(AppNavigator.exitCommand, screen);

        assertTrue(destroyed(midlet));
    }

    @Test
    public void keysScrollByTenthOfHeightWithinContent() throws Exception
    {
        InstallScreen screen = (InstallScreen) current(start(true), InstallScreen.class);
        int down = screen.getKeyCode(Canvas.DOWN);
        int up = screen.getKeyCode(Canvas.UP);
        // lastPage is the largest scroll offset. The test needs content taller than the screen by
        // more than one step.
        int lastPage = screen.contentHeight - screen.getHeight();
        assertTrue(lastPage > screen.getHeight() / 10);

        // One press moves by a tenth of the height, for example 32 pixels on a 320-pixel screen.
        screen.keyPressed(down);
        assertEquals(screen.getHeight() / 10, screen.scrollY);
        // Fifty steps exceed any range here, so scrolling stops at lastPage, and fifty steps up
        // stop at 0.
        for (int i = 0; i < 50; i++)
            screen.keyPressed(down);
        assertEquals(lastPage, screen.scrollY);
        for (int i = 0; i < 50; i++)
            screen.keyPressed(up);
        assertEquals(0, screen.scrollY);

        // Content shorter than the screen leaves nothing to scroll, so a down press keeps the
        // offset at 0.
        screen.contentHeight = screen.getHeight() / 2;
        screen.keyPressed(down);
        assertEquals(0, screen.scrollY);
    }
}
