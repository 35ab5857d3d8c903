/*
 * Binds the member-less javax.ws.rs.PUT annotation to a declaration through the shared base class,
 * with no value getter.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation;

import com.sun.mirror.declaration.Declaration;

public class PutAnnotation extends JaxrsAnnotation {

	public final static String ANNOTATION_TYPE = "javax.ws.rs.PUT"; //$NON-NLS-1$

	public PutAnnotation( Declaration decl ) {
		super(ANNOTATION_TYPE, decl );
	}
}
