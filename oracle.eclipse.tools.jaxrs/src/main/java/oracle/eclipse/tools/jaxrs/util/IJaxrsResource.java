package oracle.eclipse.tools.jaxrs.util;

/**
 * Used by classes that implement functionality for JAX-RS resources. 
 */
public interface IJaxrsResource {
	/**
	 * Returns the context root of the JAX-RS resource this object handles.
	 */
	public String getContextRoot();
}
