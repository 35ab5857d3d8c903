package oracle.eclipse.tools.jaxrs.properties.elements;

import java.beans.PropertyChangeListener;
import java.util.List;

import oracle.eclipse.tools.jaxrs.properties.IAnnotationType;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;

/**
 * One annotation on a Java element, kept as a JDT DOM Annotation node. Member values are read and
 * written by property name, either as single strings or as lists.
 */
public interface IAnnotationElement {

    /**
     * The workspace file whose source contains the annotated declaration.
     */
    public IFile getSourceFile();

    /**
     * Tests if an annotation is set.
     * 
     * @return true if an annotation is set; otherwise, false.
     */
    public boolean isAnnotationSet();

    /**
     * Adds annotation on the specified javaElement.
     * 
     */
    public void setAnnotation();

    /**
     * Removes annotation on the specified javaElement.
     * 
     */
    public void clearAnnotation();

    /**
     * Compares this annotation element with the given value for equality.
     * 
     * @param value to compare
     * @return <code>true</code> if the given object is equal otherwise
     *         <code>false</code>
     */
    public boolean isEqual( String value );

    /**
     * Annotation node pointer
     * 
     * @param node Annotation node
     */
    public void setNode( Annotation node );

    /**
     * Gets annotation node pointer
     * 
     * @return Annotation node
     */
    public Annotation getNode();

    /**
     * Parse the annotation and table input set
     * 
     */
    public void setInput();

    /**
     * Parse the annotation
     * 
     */
    public void refresh();

    /**
     * Parse the annotation input
     * 
     */
    public void update();

    /**
     * The kind of annotation this stands for. IJavaElement finds and removes its annotations by
     * this type.
     */
    public IAnnotationType getAnnotationType();
    
    /**
     * The Java element that carries this annotation.
     */
    public IJavaElement getJavaElement();
    
    /**
     * Gets the tab identifier
     * 
     * @return identifier
     */
    public String getTabIdentifier();

    /**
     * Checks the annotation against the element value
     * 
     * @return <code>true</code> if annotation is found in the element value
     *         otherwise <code>false</code>
     */
    public boolean contains( final String annotation );

    /**
     * Parse the normal annotation and member pairs
     * 
     */
    public void parseNormalAnnotationMemberPairs( NormalAnnotation node );

    /**
     * Parse the single member annotation
     * 
     */
    public void parseSingleMemberAnnotation( SingleMemberAnnotation node );

    /**
     * Gets the default value of the property.
     */
    public String getDefaultElementValue( String property );

    /**
     * Gets annotation element current value.
     */
    public String getElementValue( final String property );

    /**
     * Sets annotation element to the given value.
     */
    public void setElementValue( final String property,
                                 final String value );

    /**
     * Gets annotation element list.
     */
    public List< Object > getElementValueList( final String property );

    /**
     * Sets the value of the property.
     */
    public void setElementValueList( final String property,
                             final List< Object > value );

    /**
     * Validates annotation property value specified by the property and property value.
     * 
     * @param property
     * @param value
     * @return error status if the given value is INVALID otherwise OK if VALID.
     */
    public IStatus validateElementValue( final String property,
                                         final String value );

    /**
     * Checks if a particular annotation property is set.
     * 
     * @param property
     */
    public boolean isElementSet( String property );

    /**
     * Removes property
     * 
     * @param property
     */
    public void clearElement( final String property );


    /**
     * Registers a java.beans listener that is told when this element changes.
     */
    public void addPropertyChangeListener( PropertyChangeListener listener );

    /**
     * Pair each call with the add of the same listener so it stops receiving events.
     */
    public void removePropertyChangeListener( PropertyChangeListener listener );
    
}
