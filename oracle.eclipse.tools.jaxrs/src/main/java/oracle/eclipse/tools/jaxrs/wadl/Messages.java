/*
 * Holds the localized strings for the WADL-to-Java generation task. The static initializer fills
 * each public static String field from the bundle entry that has the same name as the field.
 */
package oracle.eclipse.tools.jaxrs.wadl;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.jaxrs.wadl.Messages"; //$NON-NLS-1$

	public static String generate_wadl_2_java_task;

	public static String generate_wadl_2_java_execute_task_error;

	public static String generate_wadl_2_java_notAJAXRSEnabledProject;

	public static String generate_wadl_2_java_noJAXRSFacet;

	public static String generate_wadl_2_java_noJAXRSNature;

	public static String generate_wadl_2_java_unableToDetermineProject;
	
	static{
		initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
