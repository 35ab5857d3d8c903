/*
 * Stands for one declaration of a compilation unit (a class, method, constructor, field or method
 * parameter) and holds one AnnotationElement for each annotation type that kind may carry. The
 * constructor takes the smallest node covering a source range, climbs to the nearest declaration,
 * and stores its kind and a key made of the names on its path. No AST node outlives a parse: edit
 * parses the current source again, finds the declaration by that key, applies the change and
 * commits it, and refresh then parses again, sets node and refreshes every annotation element. The
 * annotation elements call back into edit and annotationOf, so they always work on the newest
 * parse.
 */
package oracle.eclipse.tools.jaxrs.properties.elements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.AnnotationType;
import oracle.eclipse.tools.jaxrs.properties.IAnnotationType;
import oracle.eclipse.tools.jaxrs.properties.JavaElementType;
import oracle.eclipse.tools.jaxrs.properties.context.ASTPropertyInvocationContext;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jface.text.Document;

/**
 * The class, constructor, method, field or method parameter declared around an offset of a
 * compilation unit, with an annotation element for each JAX-RS annotation its kind can carry.
 * Every change is made through an ASTPropertyInvocationContext and written to the file; the
 * declaration is then found again in the new source by its names.
 */
public class JavaElement implements IJavaElement {

	private final ICompilationUnit compilationUnit;
	private final JavaElementType type;
	/**
	 * Node identity does not survive a new parse, so this name path is what finds the declaration
	 * again.
	 */
	private final String key;
	private ASTNode node;
	/**
	 * Filled once in the constructor from the declaration's kind; getAnnotations hands out this
	 * live list, while toList wraps it read-only.
	 */
	private final List<IAnnotationElement> annotations = new ArrayList<IAnnotationElement>();

	/**
	 * The innermost declaration containing the range; its kind decides the annotations offered.
	 */
	public JavaElement(ICompilationUnit compilationUnit, int offset, int length) throws JavaModelException {
		this.compilationUnit = compilationUnit;
		ASTPropertyInvocationContext context = new ASTPropertyInvocationContext(compilationUnit,
				new Document(compilationUnit.getSource()), offset, length);
		ASTNode declaration = context.findContainingNode();
		// Climbs from the covering node to the first ancestor typeOf accepts; for an offset inside
		// a method body this is the method.
		while (declaration != null && typeOf(declaration) == null) {
			declaration = declaration.getParent();
		}
		if (declaration == null) {
			// An offset outside every declaration, such as in the import section, is rejected
			// here.
			throw new IllegalArgumentException("No declaration at offset " + offset); //$NON-NLS-1$
		}
		this.type = typeOf(declaration);
		this.key = key(declaration);
		for (AnnotationType annotationType : applicableTypes(type)) {
			annotations.add(new AnnotationElement(this, annotationType));
		}
		refresh();
	}

	private static JavaElementType typeOf(ASTNode node) {
		if (node instanceof AbstractTypeDeclaration) {
			return JavaElementType.CLASS;
		} else if (node instanceof MethodDeclaration) {
			return ((MethodDeclaration) node).isConstructor() ? JavaElementType.CONSTRUCTOR : JavaElementType.METHOD;
		} else if (node instanceof FieldDeclaration) {
			return JavaElementType.FIELD;
		} else if (node instanceof SingleVariableDeclaration && node.getParent() instanceof MethodDeclaration) {
			return JavaElementType.METHODPARAMETER;
		}
		return null;
	}

	private static List<AnnotationType> applicableTypes(JavaElementType type) {
		switch (type) {
		case CLASS:
			return List.of(AnnotationType.Path, AnnotationType.ApplicationPath, AnnotationType.Produces,
					AnnotationType.Consumes, AnnotationType.Encoded, AnnotationType.Provider);
		case METHOD:
			return List.of(AnnotationType.Path, AnnotationType.Produces, AnnotationType.Consumes, AnnotationType.Encoded,
					AnnotationType.Get, AnnotationType.Delete, AnnotationType.Head, AnnotationType.Post, AnnotationType.Put);
		case CONSTRUCTOR:
			return List.of(AnnotationType.Encoded);
		// Serves both FIELD and METHODPARAMETER, which are offered the same parameter annotations.
		default:
			return List.of(AnnotationType.PathParam, AnnotationType.FormParam, AnnotationType.MatrixParam,
					AnnotationType.CookieParam, AnnotationType.HeaderParam, AnnotationType.QueryParam,
					AnnotationType.DefaultValue, AnnotationType.Encoded);
		}
	}

	/**
	 * Names a declaration by the names of it and its enclosing declarations, which edits to
	 * annotations leave as they are.
	 */
	private static String key(ASTNode node) {
		if (node == null) {
			return ""; //$NON-NLS-1$
		}
		// Built root first, so the key of a parameter id in method get(String id) of class
		// Resource traces to "/T:Resource/M:get,String/P:id".
		String parent = key(node.getParent());
		if (node instanceof AbstractTypeDeclaration) {
			return parent + "/T:" + ((AbstractTypeDeclaration) node).getName().getIdentifier(); //$NON-NLS-1$
		} else if (node instanceof MethodDeclaration) {
			MethodDeclaration method = (MethodDeclaration) node;
			StringBuilder signature = new StringBuilder(parent).append("/M:").append(method.getName().getIdentifier()); //$NON-NLS-1$
			for (Object parameter : method.parameters()) {
				// Parameter types are appended so that overloaded methods get different keys.
				signature.append(',').append(((SingleVariableDeclaration) parameter).getType());
			}
			return signature.toString();
		} else if (node instanceof FieldDeclaration) {
			// Only the first fragment names a field, so "int a, b;" has the key "/F:a".
			return parent + "/F:" + ((VariableDeclarationFragment) ((FieldDeclaration) node).fragments().get(0)).getName(); //$NON-NLS-1$
		} else if (node instanceof SingleVariableDeclaration) {
			return parent + "/P:" + ((SingleVariableDeclaration) node).getName(); //$NON-NLS-1$
		}
		return parent;
	}

	private ASTNode locate(CompilationUnit root) {
		// A one-slot array lets the anonymous visitor record its result.
		final ASTNode[] found = new ASTNode[1];
		root.accept(new ASTVisitor() {
			@Override
			public boolean preVisit2(ASTNode candidate) {
				if (found[0] == null && typeOf(candidate) != null && key.equals(key(candidate))) {
					found[0] = candidate;
				}
				// Returning false once a match is found skips every node after it, so the first
				// match in traversal order wins.
				return found[0] == null;
			}
		});
		return found[0];
	}

	/**
	 * One change to the declaration in a fresh edit session, written to the file.
	 */
	interface Edit {
		void apply(ASTPropertyInvocationContext context, ASTNode declaration);
	}

	void edit(Edit edit) {
		// Each edit starts from the unit's current source, so earlier commits are already in the
		// tree being changed.
		try {
			ASTPropertyInvocationContext context = new ASTPropertyInvocationContext(compilationUnit,
					new Document(compilationUnit.getSource()), 0, 0);
			// If there is no edit context or the declaration is not found, nothing is applied or
			// committed, but the element still refreshes.
			if (context.hasEditContext()) {
				ASTNode declaration = locate(context.getASTRoot());
				if (declaration != null) {
					edit.apply(context, declaration);
					context.commitRewrite();
				}
			}
		} catch (JavaModelException e) {
			// The checked exception is wrapped in an unchecked one so that it can pass through
			// callers that declare none.
			throw new IllegalStateException(e);
		}
		// Refreshing after the commit gives node and every annotation element the new source,
		// which AnnotationElement.change depends on.
		refresh();
	}

	/**
	 * The annotation of the declaration that the element stands for, or null.
	 */
	static Annotation annotationOf(ASTNode declaration, IAnnotationElement element) {
		// Method parameters keep their modifiers on SingleVariableDeclaration; the other
		// declaration kinds keep them on BodyDeclaration.
		List<?> modifiers = declaration instanceof BodyDeclaration ? ((BodyDeclaration) declaration).modifiers()
				: ((SingleVariableDeclaration) declaration).modifiers();
		for (Object modifier : modifiers) {
			if (modifier instanceof Annotation
					&& element.isEqual(((Annotation) modifier).getTypeName().getFullyQualifiedName())) {
				return (Annotation) modifier;
			}
		}
		return null;
	}

	public List<IAnnotationElement> getAnnotations() {
		return annotations;
	}

	public void addAnnotationElement(IAnnotationElement annotation) {
		annotations.add(annotation);
	}

	public void removeAnnotationElement(IAnnotationType annotationType) {
		annotations.remove(getAnnotation(annotationType));
	}

	public IAnnotationElement getAnnotation(IAnnotationType annotationType) {
		for (IAnnotationElement annotation : annotations) {
			if (annotation.getAnnotationType().equals(annotationType)) {
				return annotation;
			}
		}
		return null;
	}

	public void addAnnotation(BodyDeclaration declaration, final String name, final Map<String, String> props) {
		// The change is made on the declaration found again by key in the fresh parse.
		edit((context, located) -> context.addAnnotation((BodyDeclaration) located, name, props));
	}

	public void addAnnotation(SingleVariableDeclaration declaration, final String name, final Map<String, String> props) {
		edit((context, located) -> context.addAnnotation((SingleVariableDeclaration) located, name, props));
	}

	/**
	 * Sets the member currentName of the annotation to the value given.
	 */
	public void rewriteAnnotation(Annotation annotation, final String currentName, final Object value) {
		// Only the type name is kept, because the given annotation node belongs to an older parse
		// than the one edited.
		final String typeName = annotation.getTypeName().getFullyQualifiedName();
		edit((context, located) -> {
			// If no matching annotation is found in the new source, the edit changes nothing.
			Annotation current = annotationNamed(located, typeName);
			if (current != null) {
				context.setAnnotationAttribute(current, currentName, value);
			}
		});
	}

	public void removeAnnotation(ASTNode annotation) {
		final String typeName = ((Annotation) annotation).getTypeName().getFullyQualifiedName();
		edit((context, located) -> {
			Annotation current = annotationNamed(located, typeName);
			if (current != null) {
				context.removeAnnotation(current);
			}
		});
	}

	/**
	 * The annotation of one of this element's types that the declaration carries under typeName, or null.
	 */
	private Annotation annotationNamed(ASTNode declaration, String typeName) {
		for (IAnnotationElement element : annotations) {
			Annotation current = annotationOf(declaration, element);
			// Matches only annotations whose type belongs to this element's annotation elements,
			// and only under the exact name written in the source.
			if (current != null && current.getTypeName().getFullyQualifiedName().equals(typeName)) {
				return current;
			}
		}
		return null;
	}

	public void refresh(ASTNode declaration) {
		refresh();
	}

	public void update(ASTNode declaration) {
		refresh();
	}

	/**
	 * Parses the declaration again from the unit's current source, and each of its annotations.
	 */
	public void refresh() {
		ASTPropertyInvocationContext context = new ASTPropertyInvocationContext(compilationUnit, new Document(), 0, 0);
		// With no edit context, node becomes null and each annotation element then reads itself as
		// unset.
		node = context.hasEditContext() ? locate(context.getASTRoot()) : null;
		for (IAnnotationElement annotation : annotations) {
			annotation.refresh();
		}
	}

	public ASTNode getASTNode() {
		return node;
	}

	public boolean isEmpty() {
		return annotations.isEmpty();
	}

	public Object getFirstElement() {
		return annotations.isEmpty() ? null : annotations.get(0);
	}

	public Iterator<IAnnotationElement> iterator() {
		return annotations.iterator();
	}

	public int size() {
		return annotations.size();
	}

	public Object[] toArray() {
		return annotations.toArray();
	}

	public List<IAnnotationElement> toList() {
		return Collections.unmodifiableList(annotations);
	}

	public boolean isElementTypeNode(ASTNode candidate) {
		// Compared by identity, so a node from a parse before the latest refresh never matches.
		return candidate == node;
	}

	public IJavaProject getJavaProject() {
		return compilationUnit.getJavaProject();
	}

	public IResource getResource() {
		return compilationUnit.getResource();
	}

	public JavaElementType getType() {
		return type;
	}
}
