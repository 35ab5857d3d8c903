/*
 * Records whether a declaration carries javax.ws.rs.Encoded; it reads no members, so only
 * hasAnnotation applies.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation;

import com.sun.mirror.declaration.Declaration;

public class EncodedAnnotation extends JaxrsAnnotation {

	public static final String ANNOTATION_TYPE = "javax.ws.rs.Encoded"; //$NON-NLS-1$

	public EncodedAnnotation(final Declaration declaration) {
		super(ANNOTATION_TYPE, declaration);
	}
}
