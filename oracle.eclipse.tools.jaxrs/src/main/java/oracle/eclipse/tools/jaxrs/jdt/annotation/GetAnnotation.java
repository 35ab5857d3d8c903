/*
 * Records whether a declaration carries javax.ws.rs.GET; it reads no members, so only
 * hasAnnotation applies.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation;

import com.sun.mirror.declaration.Declaration;

public class GetAnnotation extends JaxrsAnnotation {

	public static final String ANNOTATION_TYPE = "javax.ws.rs.GET"; //$NON-NLS-1$

	public GetAnnotation(final Declaration declaration) {
		super(ANNOTATION_TYPE, declaration);
	}
}
