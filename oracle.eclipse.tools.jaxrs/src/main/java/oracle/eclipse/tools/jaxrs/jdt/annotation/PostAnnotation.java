/*
 * Binds the member-less javax.ws.rs.POST annotation to a declaration through the shared base
 * class, with no value getter.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation;

import com.sun.mirror.declaration.Declaration;

public class PostAnnotation extends JaxrsAnnotation {

	public static final String ANNOTATION_TYPE = "javax.ws.rs.POST"; //$NON-NLS-1$

	public PostAnnotation( Declaration decl ) {
		super( ANNOTATION_TYPE, decl );
	}
}
