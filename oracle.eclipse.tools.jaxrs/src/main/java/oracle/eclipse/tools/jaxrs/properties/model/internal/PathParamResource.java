/*
 * Links the model's value property to the annotation's value element, relying on
 * JwsAnnotationResource for bindings, validation, defaults and refresh on change.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IPathParam;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

public final class PathParamResource extends JwsAnnotationResource
{

    public PathParamResource( final Resource parent,
                              final IAnnotationElement annotationElement )
    {
        super( parent, annotationElement );
    }

    @Override
    protected void initIdMap( final Map<PropertyDef, String> idMap )
    {
        // The base constructor passes an empty map that must be filled before any binding is
        // created.
        idMap.put( IPathParam.PROP_VALUE, ValuePropertyType.VALUE.getIdentifier() );
    }

    @Override
    public String getId()
    {
        return "pathparam";
    }

}
