/*
 * Wraps a declaration's javax.ws.rs.ApplicationPath annotation, which the base class finds by
 * qualified name, and exposes its value member as a string.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation;

import com.sun.mirror.declaration.Declaration;

import org.eclipse.jst.ws.annotations.core.utils.AnnotationUtils;

public class ApplicationPathAnnotation extends JaxrsAnnotation {

	public static final String ANNOTATION_TYPE = "javax.ws.rs.ApplicationPath"; //$NON-NLS-1$

	public ApplicationPathAnnotation(final Declaration declaration) {
		super(ANNOTATION_TYPE, declaration);
	}

	/**
	 * Reads the value member through AnnotationUtils from the mirror cached at construction.
	 */
	public String getValue() {
		return AnnotationUtils.getStringValue(getAnnotationMirror(), "value"); //$NON-NLS-1$
	}
}
