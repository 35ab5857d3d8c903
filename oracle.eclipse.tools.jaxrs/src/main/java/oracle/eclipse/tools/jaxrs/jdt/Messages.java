/*
 * Holds localised strings; the static block makes NLS fill each public static field from the
 * matching key in the bundle.
 */
package oracle.eclipse.tools.jaxrs.jdt;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.jaxrs.jdt.Messages"; //$NON-NLS-1$

  public static String project_classpath_error;
  public static String exception_validating_classpath;

  static
  {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }
}
