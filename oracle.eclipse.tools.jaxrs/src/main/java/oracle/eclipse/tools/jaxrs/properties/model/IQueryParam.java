/*
 * Sapphire element type extending IJwsAnnotation with one string property, Value, plus getValue
 * and setValue.
 */
package oracle.eclipse.tools.jaxrs.properties.model;

import oracle.eclipse.tools.jaxrs.properties.model.services.AnnotationValidator;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;

public interface IQueryParam extends IJwsAnnotation
{
    ElementType TYPE = new ElementType( IQueryParam.class );

    /**
     * Value property, shown as Value, with the AnnotationValidator service attached to it.
     */
    @Label( standard = "Value" )
    @Service( impl = AnnotationValidator.class )    
    ValueProperty PROP_VALUE = new ValueProperty( TYPE, "Value" ); //$NON-NLS-1$

    Value<String> getValue();
    void setValue( final String value );
}
