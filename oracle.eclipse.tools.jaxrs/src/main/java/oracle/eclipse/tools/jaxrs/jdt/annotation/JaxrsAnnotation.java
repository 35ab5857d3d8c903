/*
 * Serves as the base for every annotation wrapper here. Given a qualified annotation type name and
 * a mirror-API Declaration, the constructor searches the declaration's annotation mirrors for that
 * type right away and caches the match. hasAnnotation reports whether a match was found, and
 * subclasses read member values from the cached mirror. The protected helpers expose the methods,
 * fields or parameters of the wrapped declaration when its kind allows.
 */
package oracle.eclipse.tools.jaxrs.jdt.annotation;

import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.FieldDeclaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.ParameterDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;

import java.util.Collection;
import java.util.Collections;

public abstract class JaxrsAnnotation implements IJaxrsAnnotation {

	private final String annotationType;
	
	private final Declaration declaration;
	
	private AnnotationMirror annotationMirror = null;
	
	public JaxrsAnnotation(final String annotationType, final Declaration declaration) {
		this.annotationType = annotationType;
		this.declaration = declaration;
		// The lookup runs once, here, and dereferences the declaration, so the declaration must
		// not be null. Later changes to the declaration's annotations are not picked up.
		this.annotationMirror = getAnnotation(declaration, annotationType);
	}
	
	public String getAnnotationType() {
		return annotationType;
	}
	
	/**
	 * Returns only the simple name of the declaration, not the declaration itself.
	 */
	public String getOwningDeclaration() {
		return declaration.getSimpleName();
	}

	public Declaration getDeclaration() {
		return declaration;
	}

	public AnnotationMirror getAnnotationMirror() {
		return annotationMirror;
	}
	
	@Override
	public boolean hasAnnotation() {
		if (annotationMirror != null) {
			return true;
		}
		return false;
	}

	protected Collection<? extends MethodDeclaration> getMethodDeclarations() {
		// Only type declarations have methods or fields, and any other kind gives an empty
		// collection. Likewise, anything other than a method declaration gives no parameters.
		if (declaration instanceof TypeDeclaration) {
			return ((TypeDeclaration) declaration).getMethods();
		}
		return Collections.emptyList();
	}

	protected Collection<FieldDeclaration> getFieldDeclarations() {
		if (declaration instanceof TypeDeclaration) {
			return ((TypeDeclaration) declaration).getFields();
		}
		return Collections.emptyList();
	}

	protected Collection<ParameterDeclaration> getParameterDeclarations() {
		if (declaration instanceof MethodDeclaration) {
			return ((MethodDeclaration) declaration).getParameters();
		}
		return Collections.emptyList();
	}

	//
	// Static helper methods
	//
	public static AnnotationMirror getAnnotation(final Declaration declaration, final String canonicalName) { 
		// Returns the first mirror whose annotation type's qualified name equals canonicalName
		// exactly, or null when nothing matches. Mirrors whose type declaration is null are
		// skipped.
		final Collection<AnnotationMirror> annotationMirrors = declaration.getAnnotationMirrors();
	    for (final AnnotationMirror annotationMirror : annotationMirrors) {
	     	final AnnotationTypeDeclaration annotationTypeDeclaration = annotationMirror.getAnnotationType().getDeclaration();             
	     	if (annotationTypeDeclaration != null) {
	     		if (annotationTypeDeclaration.getQualifiedName().equals(canonicalName)) {
	     			return annotationMirror;
	     		}
	     	}
	    }
	    return null;
	}
}
