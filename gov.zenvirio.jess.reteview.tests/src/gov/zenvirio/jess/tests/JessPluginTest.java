/*
 * Workbench tests of JessPlugin: the bundled Jess jar as a file URL, and errors in the plug-in log.
 */
package gov.zenvirio.jess.tests;

import gov.zenvirio.jess.JessPlugin;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;

import junit.framework.TestCase;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;

/**
 * Checks, inside a running workbench, that JessPlugin hands out a bundled jar as a readable local
 * file and that its log helper reports errors to the platform log.
 */
public class JessPluginTest extends TestCase
{
    public void testGetJarFile() throws Exception
    {
        JessPlugin plugin = JessPlugin.getDefault();
        URL jar = plugin.getJarFile("jess.jar");

        // The bundle is a jar here, so its entry is copied out to a temporary file.
        assertEquals("file", jar.getProtocol());
        // Opening the file proves the URL names a real jar that holds the Jess classes the
        // plug-ins use.
        try (JarFile file = new JarFile(new File(jar.toURI())))
        {
            assertNotNull(file.getEntry("jess/Node.class"));
            assertNotNull(file.getEntry("jess/HasLHS.class"));
        }
        // A second request must give an equal URL, and an unknown name gives null.
        assertEquals(jar, plugin.getJarFile("jess.jar"));
        assertNull(plugin.getJarFile("missing.jar"));
    }

    public void testLog()
    {
        List<IStatus> logged = new ArrayList<>();
        ILogListener listener = (status, plugin) -> logged.add(status);
        Exception error = new Exception("broken");
        // The listener is removed in finally so that a throwing log call can't leave it catching
        // other tests' entries.
        Platform.addLogListener(listener);
        try
        {
            JessPlugin.log(error, "Can't find Jess libraries");
        }
        finally
        {
            Platform.removeLogListener(listener);
        }
        // Exactly one entry is expected, with error severity, the given message and exception, and
        // the plug-in's id.
        assertEquals(1, logged.size());
        IStatus status = logged.get(0);
        assertEquals(IStatus.ERROR, status.getSeverity());
        assertEquals("Can't find Jess libraries", status.getMessage());
        assertSame(error, status.getException());
        assertEquals("gov.zenvirio.jess", status.getPlugin());
    }
}
