/*
 * Models one Java type as a JAX-RS resource or application class. Construction reads the
 * type-level annotations (path, application path, consumes, produces, encoded and provider) into
 * wrappers. It then builds one MethodElement per declared method and one FieldElement per declared
 * field, and each child is given this element as its parent. The find methods filter those method
 * elements by HTTP method annotation. The URL segment comes from the type's path annotation and is
 * passed through formatUrl for the full form.
 */
package oracle.eclipse.tools.jaxrs.jdt;

import com.sun.mirror.declaration.FieldDeclaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.jaxrs.jdt.annotation.ApplicationPathAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.ConsumesAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.EncodedAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.PathAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.ProducesAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.ProviderAnnotation;

public class TypeElement extends JaxrsElement {

	private PathAnnotation pathAnnotation;

	private ApplicationPathAnnotation applicationPathAnnotation;

	private ConsumesAnnotation consumesAnnotation;

	private ProducesAnnotation producesAnnotation;

	private EncodedAnnotation encodedAnnotation;

	private ProviderAnnotation providerAnnotation;

	private List<MethodElement> methodElements;

	private List<FieldElement> fieldElements;

	private final TypeDeclaration typeDeclaration;

	public TypeElement(final TypeDeclaration typeDeclaration) {
		this.typeDeclaration = typeDeclaration;

		// The declaration must be stored before this call, since initialize reads it to build the
		// annotation wrappers and the child elements.
		initialize();
	}

	@Override
	protected void initialize() {
		pathAnnotation = new PathAnnotation(getTypeDeclaration());
		applicationPathAnnotation = new ApplicationPathAnnotation(getTypeDeclaration());
		consumesAnnotation = new ConsumesAnnotation(getTypeDeclaration());
		producesAnnotation = new ProducesAnnotation(getTypeDeclaration());
		encodedAnnotation = new EncodedAnnotation(getTypeDeclaration());
		providerAnnotation = new ProviderAnnotation(getTypeDeclaration());

		// Setup all the method elements
		methodElements = new ArrayList<MethodElement>();
		// A null type declaration yields an empty collection here, which leaves both child lists
		// empty rather than null.
		final Collection<? extends MethodDeclaration> methods = getMethodDeclarations();
		for (final MethodDeclaration method : methods) {
			// Children are created in the order the declaration returns its methods, and each one
			// is passed this element as its parent.
			methodElements.add(new MethodElement(this, method));
		}

		// Setup all the field elements
		fieldElements = new ArrayList<FieldElement>();
		final Collection<FieldDeclaration> fields = getFieldDeclarations();
		for (final FieldDeclaration field : fields) {
			fieldElements.add(new FieldElement(this, field));
		}
	}

	/**
	 * Returns the declaration's simple name, or an empty string when no declaration is held.
	 */
	public String getSimpleName() {
		if (getTypeDeclaration() != null) {
			return getTypeDeclaration().getSimpleName();
		}
		return ""; //$NON-NLS-1$
	}

	public TypeDeclaration getTypeDeclaration() {
		return typeDeclaration;
	}

	public PathAnnotation getPathAnnotation() {
		return pathAnnotation;
	}

	public ApplicationPathAnnotation getApplicationPathAnnotation() {
		return applicationPathAnnotation;
	}

	public ConsumesAnnotation getConsumesAnnotation() {
		return consumesAnnotation;
	}

	public ProducesAnnotation getProducesAnnotation() {
		return producesAnnotation;
	}

	public EncodedAnnotation getEncodedAnnotation() {
		return encodedAnnotation;
	}

	public ProviderAnnotation getProviderAnnotation() {
		return providerAnnotation;
	}

	/**
	 * Returns the internal list itself, not a copy, so changes a caller makes to it change this
	 * element's children.
	 */
	public List<MethodElement> getMethodElements() {
		return methodElements;
	}

	public List<FieldElement> getFieldElements() {
		return fieldElements;
	}

	private Collection<? extends MethodDeclaration> getMethodDeclarations() {
		if (getTypeDeclaration() != null) {
			return getTypeDeclaration().getMethods();
		}
		return Collections.emptyList();
	}

	private Collection<FieldDeclaration> getFieldDeclarations() {
		if (getTypeDeclaration() != null) {
			return getTypeDeclaration().getFields();
		}
		return Collections.emptyList();
	}

	@Override
	public String getUrlSegment() {
		if (pathAnnotation.hasAnnotation()) {
			return pathAnnotation.getValue();
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Builds a new list on each call. The list holds, in declaration order, every method element
	 * whose GET wrapper reports the annotation. A method with several HTTP annotations shows up in
	 * each matching find result.
	 */
	public List<MethodElement> findGetMethods() {
		final List<MethodElement> methods = new ArrayList<MethodElement>();
		for (final MethodElement method : methodElements) {
			if (method.getGetAnnotation().hasAnnotation()) {
				methods.add(method);
			}
		}
		return methods;
	}

	/**
	 * Uses the same filter as findGetMethods, keyed on the PUT annotation.
	 */
	public List<MethodElement> findPutMethods() {
		final List<MethodElement> methods = new ArrayList<MethodElement>();
		for (final MethodElement method : methodElements) {
			if (method.getPutAnnotation().hasAnnotation()) {
				methods.add(method);
			}
		}
		return methods;
	}

	/**
	 * Uses the same filter, keyed on the POST annotation.
	 */
	public List<MethodElement> findPostMethods() {
		final List<MethodElement> methods = new ArrayList<MethodElement>();
		for (final MethodElement method : methodElements) {
			if (method.getPostAnnotation().hasAnnotation()) {
				methods.add(method);
			}
		}
		return methods;
	}

	/**
	 * Uses the same filter, keyed on the DELETE annotation.
	 */
	public List<MethodElement> findDeleteMethods() {
		final List<MethodElement> methods = new ArrayList<MethodElement>();
		for (final MethodElement method : methodElements) {
			if (method.getDeleteAnnotation().hasAnnotation()) {
				methods.add(method);
			}
		}
		return methods;
	}

	/**
	 * Uses the same filter, keyed on the HEAD annotation.
	 */
	public List<MethodElement> findHeadMethods() {
		final List<MethodElement> methods = new ArrayList<MethodElement>();
		for (final MethodElement method : methodElements) {
			if (method.getHeadAnnotation().hasAnnotation()) {
				methods.add(method);
			}
		}
		return methods;
	}

	@Override
	public String getFullUrlSegment() {
		return formatUrl(getUrlSegment());
	}
}
