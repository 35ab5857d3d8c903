/*
 * Ties the model's value property to the value element of an annotation so that reads, writes,
 * validation and defaults all run through JwsAnnotationResource with that identifier.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IFormParam;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

public final class FormParamResource extends JwsAnnotationResource
{

    public FormParamResource( final Resource parent,
                              final IAnnotationElement annotationElement )
    {
        super( parent, annotationElement );
    }

    @Override
    protected void initIdMap( final Map<PropertyDef, String> idMap )
    {
        // The base class's value binding captures this identifier when the property's binding is
        // created.
        idMap.put( IFormParam.PROP_VALUE, ValuePropertyType.VALUE.getIdentifier() );
    }

    @Override
    public String getId()
    {
        return "formparam";
    }

}
