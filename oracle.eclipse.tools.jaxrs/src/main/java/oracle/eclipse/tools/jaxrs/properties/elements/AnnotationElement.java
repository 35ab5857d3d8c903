/*
 * Mirrors one annotation type on the declaration of a JavaElement: node holds the annotation found
 * there, and values maps each member name to a string or a list read from it. refresh empties both
 * and walks the current declaration with an AnnotationVisitor; within this class, values is filled
 * only by the two parse methods and node only by setNode. Every write wraps its source change in
 * an Edit and passes it to change, which has the JavaElement apply it to a fresh parse and
 * refresh, then tells listeners the member's value before and after. The getters, defaults and
 * validation only read this cached state.
 */
package oracle.eclipse.tools.jaxrs.properties.elements;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.util.ast.EditFailedException;
import oracle.eclipse.tools.jaxrs.Activator;
import oracle.eclipse.tools.jaxrs.properties.EnablementPropertyType;
import oracle.eclipse.tools.jaxrs.properties.IAnnotationType;
import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.context.AnnotationVisitor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.StringLiteral;

/**
 * One JAX-RS annotation of a JavaElement, as its source stands: whether it is there and the
 * values of its members, a string or a list of them. Changes go through the Java element and
 * are told to the listeners.
 */
public class AnnotationElement implements IAnnotationElement {

	/**
	 * The pseudo-property for whether the annotation is present at all; set and clear report their
	 * change under it.
	 */
	private static final String ENABLEMENT = EnablementPropertyType.ENABLEMENT.getIdentifier();

	private final JavaElement javaElement;
	private final IAnnotationType annotationType;
	private Annotation node;
	/**
	 * Keeps members in the order the source lists them; each value is a String or a List built by
	 * value().
	 */
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	public AnnotationElement(JavaElement javaElement, IAnnotationType annotationType) {
		this.javaElement = javaElement;
		this.annotationType = annotationType;
	}

	public IFile getSourceFile() {
		return (IFile) javaElement.getResource();
	}

	public boolean isAnnotationSet() {
		return node != null;
	}

	public void setAnnotation() {
		// Adding is skipped when the annotation is already there, so a second call writes no
		// duplicate.
		if (!isAnnotationSet()) {
			change(ENABLEMENT, (context, declaration) -> {
				if (declaration instanceof BodyDeclaration) {
					// Class, method, constructor and field declarations take the body form; the
					// other branch covers a method parameter.
					context.addMarkerAnnotation((BodyDeclaration) declaration, annotationType.getFullyQualifiedName());
				} else {
					context.addMarkerAnnotation((SingleVariableDeclaration) declaration, annotationType.getFullyQualifiedName());
				}
			});
		}
	}

	public void clearAnnotation() {
		if (isAnnotationSet()) {
			// The annotation is looked up again in the freshly parsed declaration, because node
			// belongs to an older parse.
			change(ENABLEMENT, (context, declaration) -> context.removeAnnotation(JavaElement.annotationOf(declaration, this)));
		}
	}

	/**
	 * The simple or the qualified name of the annotation type, as source may write it.
	 */
	public boolean isEqual(String value) {
		return annotationType.getSimpleName().equals(value) || annotationType.getFullyQualifiedName().equals(value);
	}

	public void setNode(Annotation node) {
		this.node = node;
	}

	public Annotation getNode() {
		return node;
	}

	public void setInput() {
		refresh();
	}

	/**
	 * Reads the annotation from the Java element's declaration again.
	 */
	public void refresh() {
		// Both are cleared first, so an annotation removed from the source leaves the element
		// unset rather than stale.
		node = null;
		values.clear();
		ASTNode declaration = javaElement.getASTNode();
		if (declaration != null) {
			declaration.accept(new AnnotationVisitor(this, javaElement));
		}
	}

	public void update() {
		refresh();
	}

	public IAnnotationType getAnnotationType() {
		return annotationType;
	}

	public IJavaElement getJavaElement() {
		return javaElement;
	}

	public String getTabIdentifier() {
		return annotationType.getLabel();
	}

	public boolean contains(String annotation) {
		for (Object value : values.values()) {
			// Lists are searched one level deep only: for value = {"a","b"}, contains("b") is
			// true, but a list nested inside that list is not searched.
			if (annotation.equals(value) || value instanceof List && ((List<?>) value).contains(annotation)) {
				return true;
			}
		}
		return false;
	}

	public void parseNormalAnnotationMemberPairs(NormalAnnotation annotation) {
		for (Object pair : annotation.values()) {
			values.put(((MemberValuePair) pair).getName().getIdentifier(), value(((MemberValuePair) pair).getValue()));
		}
	}

	public void parseSingleMemberAnnotation(SingleMemberAnnotation annotation) {
		values.put(ValuePropertyType.VALUE.getIdentifier(), value(annotation.getValue()));
	}

	/**
	 * Strings come back unescaped; an array becomes a list of its converted elements, so {"a","b"}
	 * gives ["a","b"]; any other expression, such as a constant name, is kept as its source text.
	 */
	private static Object value(Expression expression) {
		if (expression instanceof StringLiteral) {
			return ((StringLiteral) expression).getLiteralValue();
		} else if (expression instanceof ArrayInitializer) {
			List<Object> list = new ArrayList<Object>();
			for (Object element : ((ArrayInitializer) expression).expressions()) {
				list.add(value((Expression) element));
			}
			return list;
		}
		return expression.toString();
	}

	public String getDefaultElementValue(String property) {
		if (ENABLEMENT.equals(property)) {
			// Absent annotations read as "false"; the value member defaults to an empty string and
			// any other member to null.
			return Boolean.FALSE.toString();
		}
		return ValuePropertyType.VALUE.getIdentifier().equals(property) ? "" : null; //$NON-NLS-1$
	}

	/**
	 * A single value as it is; a list as its first value.
	 */
	public String getElementValue(String property) {
		Object value = values.get(property);
		if (value instanceof List) {
			List<?> list = (List<?>) value;
			// An empty array such as {} reads as null, the same as a member not written.
			return list.isEmpty() ? null : String.valueOf(list.get(0));
		}
		return (String) value;
	}

	public void setElementValue(final String property, final String value) {
		change(property, (context, declaration) -> {
			Annotation annotation = JavaElement.annotationOf(declaration, this);
			if (annotation == null) {
				// When the annotation is absent, one edit both adds it and sets this single
				// member.
				if (declaration instanceof BodyDeclaration) {
					context.addAnnotation((BodyDeclaration) declaration, annotationType.getFullyQualifiedName(),
							Collections.singletonMap(property, value));
				} else {
					context.addAnnotation((SingleVariableDeclaration) declaration, annotationType.getFullyQualifiedName(),
							Collections.singletonMap(property, value));
				}
			} else {
				context.setAnnotationAttribute(annotation, property, value);
			}
		});
	}

	/**
	 * A new list each time: a single value gives a list of one, no value an empty list.
	 */
	public List<Object> getElementValueList(String property) {
		// The copy lets callers change the list without touching the cached values.
		Object value = values.get(property);
		List<Object> list = new ArrayList<Object>();
		if (value instanceof List) {
			list.addAll((List<?>) value);
		} else if (value != null) {
			list.add(value);
		}
		return list;
	}

	/**
	 * A null list removes the member.
	 */
	public void setElementValueList(final String property, final List<Object> value) {
		if (value == null) {
			clearElement(property);
			return;
		}
		change(property, (context, declaration) -> {
			Annotation annotation = JavaElement.annotationOf(declaration, this);
			if (annotation == null) {
				if (declaration instanceof BodyDeclaration) {
					context.addAnnotationAttributeArray((BodyDeclaration) declaration, annotationType.getFullyQualifiedName(),
							Collections.singletonMap(property, value));
				} else {
					context.addAnnotationAttributeArray((SingleVariableDeclaration) declaration,
							annotationType.getFullyQualifiedName(), Collections.singletonMap(property, value));
				}
			} else {
				try {
					// A failed array edit becomes an unchecked exception, which leaves change
					// before the listeners are told.
					context.setAttributeArray(annotation, property, value);
				} catch (EditFailedException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}

	/**
	 * An annotation that is set needs a value for its value member.
	 */
	public IStatus validateElementValue(String property, String value) {
		// The check only applies while the annotation is present; with it absent an empty value is
		// accepted.
		if (ValuePropertyType.VALUE.getIdentifier().equals(property) && isAnnotationSet()
				&& (value == null || value.length() == 0)) {
			return new Status(IStatus.ERROR, Activator.PLUGIN_ID, "@" + annotationType.getSimpleName() + " needs a value"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return Status.OK_STATUS;
	}

	public boolean isElementSet(String property) {
		return values.containsKey(property);
	}

	public void clearElement(String property) {
		// Only members read from the source are cleared, so clearing an absent member does not
		// edit the file.
		if (isElementSet(property)) {
			change(property, (context, declaration) -> context.setAnnotationAttribute(JavaElement.annotationOf(declaration, this),
					property, null));
		}
	}

	private void change(String property, JavaElement.Edit edit) {
		// The old value is read before the edit, since JavaElement.edit refreshes this element and
		// replaces values.
		Object old = values.get(property);
		javaElement.edit(edit);
		// PropertyChangeSupport skips the event only when old and new are equal and non-null; for
		// a member never read, both are null and the event still fires.
		listeners.firePropertyChange(property, old, values.get(property));
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(listener);
	}
}
