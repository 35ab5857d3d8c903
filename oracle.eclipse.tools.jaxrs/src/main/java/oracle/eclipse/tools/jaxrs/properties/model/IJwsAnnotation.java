/*
 * Base Sapphire element type shared by annotation models such as IConsumes and IProduces. It
 * exposes a read-only Boolean Enabled value and a set of annotation operations whose bodies come
 * from JwsAnnotationMethods through @DelegateImplementation, so each subtype inherits them without
 * implementing them.
 */
package oracle.eclipse.tools.jaxrs.properties.model;

import oracle.eclipse.tools.jaxrs.properties.model.internal.JwsAnnotationMethods;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ReadOnly;

public interface IJwsAnnotation extends Element
{
    ElementType TYPE = new ElementType( IJwsAnnotation.class );

    // *** Enabled ***
    @Type(base = Boolean.class)
    @Label(standard = "Enabled")
    @ReadOnly
    ValueProperty PROP_ENABLED = new ValueProperty( TYPE, "Enabled" );

    // *** Abstract methods ***
    Value<Boolean> getEnabled();

    // *** Delegate implementation ***
    @DelegateImplementation(JwsAnnotationMethods.class)
    String getId();

    @DelegateImplementation(JwsAnnotationMethods.class)
    boolean isAnnotationSet();

    @DelegateImplementation(JwsAnnotationMethods.class)
    void setAnnotation();

    @DelegateImplementation(JwsAnnotationMethods.class)
    void clearAnnotation();

    /**
     * Takes a property and a candidate string and answers with an Eclipse IStatus rather than
     * Sapphire's Status.
     */
    @DelegateImplementation(JwsAnnotationMethods.class)
    IStatus validateValue( ValueProperty prop, String newValue );

    @DelegateImplementation(JwsAnnotationMethods.class)
    String getDefaultValue( ValueProperty property );
}
