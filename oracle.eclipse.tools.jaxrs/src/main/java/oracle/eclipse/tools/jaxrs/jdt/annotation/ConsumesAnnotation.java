/*
 * Wraps a declaration's javax.ws.rs.Consumes annotation; getValue returns its value member, read
 * by AnnotationUtils from the cached mirror.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation;

import com.sun.mirror.declaration.Declaration;

import org.eclipse.jst.ws.annotations.core.utils.AnnotationUtils;

public class ConsumesAnnotation extends JaxrsAnnotation {

	public static final String ANNOTATION_TYPE = "javax.ws.rs.Consumes"; //$NON-NLS-1$

	public ConsumesAnnotation(final Declaration declaration) {
		super(ANNOTATION_TYPE, declaration);
	}

	public String getValue() {
		return AnnotationUtils.getStringValue(getAnnotationMirror(), "value"); //$NON-NLS-1$
	}
}
