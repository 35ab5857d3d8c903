/*
 * Fills the public static string fields from the Messages bundle by matching key names, once, when
 * the class is first loaded.
 */
package oracle.eclipse.tools.jaxrs.server;

import org.eclipse.osgi.util.NLS;

/**
 * Internationalized messages for server code.
 * 
 */
public class Messages extends NLS {
	static {
		NLS.initializeMessages("oracle.eclipse.tools.jaxrs.server.Messages", Messages.class); //$NON-NLS-1$
	}
	
	public static String canModifyResources;
	public static String httpPort;
	public static String errorPortInUse;
	public static String errorPublish;
}
