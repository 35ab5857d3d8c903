/*
 * Backs the model's value property with the annotation's value element, so editing the property
 * sets or clears that element through the bindings in JwsAnnotationResource.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IHeaderParam;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

public final class HeaderParamResource extends JwsAnnotationResource
{

    public HeaderParamResource( final Resource parent,
                                final IAnnotationElement annotationElement )
    {
        super( parent, annotationElement );
    }

    @Override
    protected void initIdMap( final Map<PropertyDef, String> idMap )
    {
        // Runs inside the base constructor, before the annotation element is stored.
        idMap.put( IHeaderParam.PROP_VALUE, ValuePropertyType.VALUE.getIdentifier() );
    }

    @Override
    public String getId()
    {
        return "headerparam";
    }

}
