/*
 * Holds the localized strings for the launcher package; when the class loads, the static
 * initializer has NLS fill each public static String field from the bundle entry whose key matches
 * the field name.
 */
package oracle.eclipse.tools.jaxrs.launcher;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

  /**
   * Bundle base name resolved on the classpath; renaming it or any field breaks the key lookup.
   */
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.jaxrs.launcher.Messages"; //$NON-NLS-1$

  public static String launchable_adapter_is_abstract;
  
  public static String launchable_adapter_is_interface;
  
  public static String launchable_adapter_not_runnable_msg;
  public static String launchable_adapter_not_runnable_title;

  public static String type_validation_service_not_in_source;
  public static String type_validation_service_abstract;
  public static String type_validation_service_enum;
  public static String type_validation_service_interface;
  public static String type_validation_service_annotation;
  
  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }
}
