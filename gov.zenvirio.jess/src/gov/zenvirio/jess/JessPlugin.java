/*
 * Resolves jars bundled in an Eclipse plugin to file URLs and caches each result by jar name.
 * getJarFile checks the cache, locates the entry with find, and hands non-file URLs to asFileURL,
 * which copies the bytes into a temporary jar. The constructor stores the instance that getDefault
 * returns, so log needs the plugin to be constructed first.
 */
package gov.zenvirio.jess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This Plugin supports Jess. 
 * <p>
 * A jar bundled inside the plugin may not be reachable through a file URL,
 * so this class can copy such a jar out to a temporary jar file ... but only
 * if we need to. 
 * 
 */
public class JessPlugin extends AbstractUIPlugin {

  private static JessPlugin s_plugin;
  /**
   * C.ctor
   */
  public JessPlugin() {
    s_plugin = this;
  }

  public static JessPlugin getDefault() {
    return s_plugin;    
  }
  
  private HashMap m_files = new HashMap();
  
  /**
   * Return a file URL pointing at the Jess jar file.
   * @param jarName
   * @return URL
   */
  public URL getJarFile(String jarName) {
    // If we have a copy in our Map lets return that.
    if(m_files.get(jarName) != null) {
      // A jar that was not found is cached as null, which fails this check, so later calls search
      // for it again.
      return (URL) m_files.get(jarName);
    }
    // Find the file in the plugin.
    URL jar = find(new Path(jarName));

    try {
      // If we found it
      // ... turn it in to a file URL
      if(jar != null) {
        jar = asFileURL(jar);
      }
    } catch (IOException e) {
      // After a failed copy, the unconverted URL is still cached and returned below.
      log(e, "Can't find Jess libraries");
    }

    // Put this in the HashMap for later use.
    m_files.put(jarName, jar);
    
    return jar;
  }

  private URL asFileURL(URL url) throws IOException {
    // A URL already using the file protocol is returned unchanged, and nothing is copied.
    if (url.getProtocol().startsWith("file")) {
      return url;
    }
    // Turn the jar in to a regular jar file.
    File jar = File.createTempFile("jess", ".jar");
    FileOutputStream jarStream = new FileOutputStream(jar);
    InputStream dataStream = url.openStream();
    byte[] buffer = new byte[1024];

    try {
      int count;
      while ((count = dataStream.read(buffer)) != -1) {
        jarStream.write(buffer, 0, count);
      }
    } finally {
      jarStream.close();
      dataStream.close();
      // The temporary file is marked for deletion when the JVM exits, even if the copy failed.
      jar.deleteOnExit();
    }

    return jar.toURL();

  }

  public static void log(Throwable t, String message) {
    ILog log = getDefault().getLog();
    // Records an error status under the bundle's symbolic name, with code 0.
    IStatus status = new Status(IStatus.ERROR, getDefault().getBundle()
        .getSymbolicName(), 0, message, t);
    log.log(status);
  }

}
