/*
 * Sapphire model element holding one required string, Value. Like IConsumesValue, it extends the
 * plain Element rather than IJwsAnnotation.
 */
package oracle.eclipse.tools.jaxrs.properties.model;

import oracle.eclipse.tools.jaxrs.properties.model.services.MimeTypePossibleValues;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Service;

public interface IProducesValue extends Element
{
    ElementType TYPE = new ElementType( IProducesValue.class );

    /**
     * MustExist makes an unset or empty Value a validation error, and the MimeTypePossibleValues
     * service is attached to this property.
     */
    @Label( standard = "Value" )
    @MustExist    
    @Service( impl = MimeTypePossibleValues.class )    
    ValueProperty PROP_VALUE = new ValueProperty( TYPE, "Value" ); //$NON-NLS-1$

    Value<String> getValue();
    void setValue( final String value );
}
