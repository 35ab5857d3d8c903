/*
 * Records whether a declaration carries javax.ws.rs.DELETE; it reads no members, so only
 * hasAnnotation applies.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation;

import com.sun.mirror.declaration.Declaration;

public class DeleteAnnotation extends JaxrsAnnotation {

	public static final String ANNOTATION_TYPE = "javax.ws.rs.DELETE"; //$NON-NLS-1$

	public DeleteAnnotation(final Declaration declaration) {
		super(ANNOTATION_TYPE, declaration);
	}
}
