package com.MileTix.util.base;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class provides a method to retrieve an <code>URL</code> from a <code>String</code>
 * representing either URLs or simple relative pathnames
 * by creating an object of class <code>URL</code> from a string. Unlike regular
 * URL processing, in this utility class a string beginning with "/" is considered
 * <i>relative to ("docBase")/classes/</i> and not to the actual root, or default
 * file protocol base.  This is indicated by the Java System Property string
 * <code>symantec.itools.class.src</code>, initialized by the Java Designer to the
 * CLASSPATH entry from which the currently running class was loaded.  Also, for
 * Java 1.0.2 users on Internet Explorer, this class corrects a possible NI bug in
 * loading from an Anchor.
 */

public class RelativeURL {

/**
 * Null unless the property is set. While it is null, resolution always goes through the document
 * base.
 */
protected static String dbgSrc = null;
static {
   try {
      // getProperty may throw a SecurityException under a security manager. That case leaves
      // dbgSrc null.
      dbgSrc = System.getProperty("symantec.itools.class.src");
   } catch (Throwable e) { /* the property may not be available */ }
}

/**
 * Retrieves an <code>URL</code> from a <code>String</code> representing either a file-type
 * <code>URL</code> or a simple pathname. The string can be a pathname along the
 * <code>CLASSPATH</code>; in the latter case, either a relative path (relative to,
 * "codeBase") /classes/<class>, or a full path : "/classes/<class>" (distinct from
 * the full URL "http://<codeBase>/classes/<class>").
 */
//---------------------------------------------------------------------------------
static public URL getURL(String strURL) throws MalformedURLException {
   URL url = null;
   // Only on that vendor and version, and only for strings containing '#'. The rewrite doubles the
   // last '#', so "page.html#top" becomes "page.html##top".
   if (System.getProperty("java.vendor").startsWith("Microsoft") &&
       System.getProperty("java.version").startsWith("1.0") &&
       strURL.indexOf('#') > -1)
      strURL = ieAnchorHack(strURL);
   // Use debug source property if available
   if (dbgSrc != null) {
      // A leading '/' makes Class.getResource look from the classpath root rather than this
      // class's package. A one-character string such as "a" is left as is, and so resolves inside
      // the package.
      if (strURL.length() > 1 && strURL.charAt(0) != '/')
         strURL = '/' + strURL;
      url = RelativeURL.class.getResource(strURL);
   }
   // Reached when there is no debug property or the resource was not found.
   if (url == null) {
      URL docBase = Context.getDocumentBase();
      // A string containing "//" is taken as a full URL. Without a document base, a plain path
      // such as "img/a.gif" has no protocol, and new URL throws MalformedURLException to the
      // caller.
      if (docBase != null && strURL.indexOf("//") == -1)
         url  = new URL(docBase, strURL);
      else url  = new URL(strURL);
   }

   return url;
}

private static String ieAnchorHack(String strURL) {
   String fixedURL = strURL.substring(0,strURL.lastIndexOf('#')) + "#";

   return fixedURL+strURL.substring(strURL.lastIndexOf('#'));
}
/**
 * Loads a serialized object from the resource <code>path</code>, using the class
 * loader of <code>cls</code> (or the system class loader), and falling back to a
 * file of that name.
 * <br><b>Developer Note:</b>
 * If the object cannot be loaded, a new instance will
 * be created using <code>cls.newInstance()</code>
 */
//---------------------------------------------------------------------------------
static public Object loadObject(Class cls, String path) {
   Object obj = null;
   ClassLoader loader = cls.getClassLoader();
   java.io.InputStream openStream;

   // Classes from the bootstrap loader report a null loader, so the system loader is used instead.
   if (loader == null)
      openStream = ClassLoader.getSystemResourceAsStream(path);
   else openStream = loader.getResourceAsStream(path);

   if (openStream == null) {
      try {
         // Falls back to a file path, resolved against the working directory.
         openStream = new java.io.FileInputStream(path);
      } catch (Exception fe) {}
   }
   if (openStream != null) {
      // Deserialize the object
      try {
         // Any failure here, such as a corrupt stream or a class that cannot be found, is
         // swallowed and leaves obj null.
         java.io.ObjectInputStream ois = new java.io.ObjectInputStream(openStream);
         obj = ois.readObject();
         ois.close();
      } catch (Exception e) {}
      try {
         // The stream is closed separately because ois.close is skipped when readObject throws.
         openStream.close();
      } catch (Exception e) {}
   }

   if (obj == null)
      try {
         // If instantiation also fails, the method returns null.
         obj = cls.newInstance();
      } catch (Exception e) {}

   return obj;
}
}
