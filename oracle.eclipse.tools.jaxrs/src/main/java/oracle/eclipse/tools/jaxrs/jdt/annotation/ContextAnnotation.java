/*
 * Wraps a declaration as a JAX-RS Context annotation by handing the fully qualified annotation
 * type name to JaxrsAnnotation, and reads its string "value" member from the annotation mirror
 * that the superclass supplies.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation;

import com.sun.mirror.declaration.Declaration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jst.ws.annotations.core.utils.AnnotationUtils;

public class ContextAnnotation extends JaxrsAnnotation {

	public static final String ANNOTATION_TYPE = "javax.ws.rs.core.Context"; //$NON-NLS-1$

	public ContextAnnotation(final Declaration declaration) {
		super(ANNOTATION_TYPE, declaration);
	}

	public String getValue() {
		return AnnotationUtils.getStringValue(getAnnotationMirror(), "value"); //$NON-NLS-1$
	}

	/**
	 * Builds one wrapper per declaration, keeping array order; an empty array yields an empty
	 * list.
	 */
	public static List<ContextAnnotation> create(Declaration[] annotatedTypes) {
		final List<ContextAnnotation> annotations = new ArrayList<ContextAnnotation>();
		for (final Declaration declaration : annotatedTypes) {
			annotations.add(new ContextAnnotation(declaration));
		}
		return annotations;
	}
}
