/*
 * Backs the model's value property with the annotation's value element; reading gives null when
 * that element is unset, and writing null clears it, both through the shared bindings in
 * JwsAnnotationResource.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IDefaultValue;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

public final class DefaultValueResource extends JwsAnnotationResource
{

    public DefaultValueResource( final Resource parent,
                                 final IAnnotationElement annotationElement )
    {
        super( parent, annotationElement );
    }

    @Override
    protected void initIdMap( final Map<PropertyDef, String> idMap )
    {
        // This is the only entry, so any other value property would look up a null identifier.
        idMap.put( IDefaultValue.PROP_VALUE, ValuePropertyType.VALUE.getIdentifier() );
    }

    @Override
    public String getId()
    {
        return "defaultvalue";
    }

}
