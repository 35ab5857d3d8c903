/*
 * Records whether a declaration carries javax.ws.rs.HEAD; it reads no members, so only
 * hasAnnotation applies.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation;

import com.sun.mirror.declaration.Declaration;

public class HeadAnnotation extends JaxrsAnnotation {

	public static final String ANNOTATION_TYPE = "javax.ws.rs.HEAD"; //$NON-NLS-1$

	public HeadAnnotation(final Declaration declaration) {
		super(ANNOTATION_TYPE, declaration);
	}
}
