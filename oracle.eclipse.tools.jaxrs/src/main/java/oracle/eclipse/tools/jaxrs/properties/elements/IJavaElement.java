package oracle.eclipse.tools.jaxrs.properties.elements;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.IAnnotationType;
import oracle.eclipse.tools.jaxrs.properties.JavaElementType;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;

/**
 * A Java declaration in the edited source, with the annotation elements found on it. It can also
 * be walked as a list through isEmpty, iterator, size, toArray and toList.
 */
public interface IJavaElement {

    /**
     * Gets list of annotations part of the java element.
     * 
     * @return list of annotations for this java element.
     */
    public List< IAnnotationElement > getAnnotations();

    /**
     * Adds an annotation to this java elements collection.
     * 
     * @param annotation
     */
    public void addAnnotationElement( IAnnotationElement annotation );

    /**
     * Removes an annotation from this java elements collection.
     * 
     * @param type
     */
    public void removeAnnotationElement( IAnnotationType type );

    /**
     * Gets an annotation that matches annotation type id.
     * 
     * @param type
     * @return An annotation object that matches the given annotation type id.
     */
    public IAnnotationElement getAnnotation( IAnnotationType type );

    /**
     * Adds an annotation of annotationType to the javaElement.
     * 
     * @param node declaration element
     * @param name annotation name
     * @param props annotation properties
     */
    public void addAnnotation( BodyDeclaration node,
                               final String name,
                               final Map< String, String> props );

    /**
     * Overload for a single variable declaration, such as a method parameter, which is not a
     * BodyDeclaration.
     */
    public void addAnnotation( SingleVariableDeclaration node,
                               final String name,
                               final Map< String, String > props );

    /**
     * Re-writes annotation being modified
     * 
     * @param node annotation element
     * @param currentName annotation name
     */
    public void rewriteAnnotation( Annotation node,
                                  String currentName,
                                  Object typeName );

    /**
     * Removes an annotation from the javaElement element.
     * 
     * @param node
     */
    public void removeAnnotation( org.eclipse.jdt.core.dom.ASTNode node );

    /**
     * Makes a new annotation input identified by existing element annotation
     * elements
     * 
     * @param node
     */
    public void refresh( org.eclipse.jdt.core.dom.ASTNode node );

    /**
     * Makes a update the given annotation property input
     * 
     * @param node
     */
    public void update( org.eclipse.jdt.core.dom.ASTNode node );
    
    /**
     * The JDT DOM node this element wraps.
     */
    public ASTNode getASTNode();

    /**
     * Tests if the java element list is empty
     */
    public boolean isEmpty();

    /**
     * Gets the first element of the java element list
     */
    public Object getFirstElement();

    /**
     * Gets java element iterator
     */
    public Iterator iterator();

    /**
     * Gets java element list children size
     */
    public int size();

    /**
     * Gets java element list to an array of object
     */
    public Object[] toArray();

    /**
     * Gets java element list to a list
     */
    public List toList();

    /**
     * Tests whether the given DOM node is of the kind this element represents.
     */
    public boolean isElementTypeNode( ASTNode node );

    /**
     * The Java project the element's source belongs to.
     */
    public IJavaProject getJavaProject();
    
    public IResource getResource();
    
    /**
     * Which kind of Java element this is.
     */
    public JavaElementType getType();
    
    /**
     * Re-reads this element's own annotations, unlike the overload that works from a given node.
     */
    public void refresh();
    
}
