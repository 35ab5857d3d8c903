/*
 * Registers the model's enabled flag under the enablement identifier, so JwsAnnotationResource can
 * validate it and look up its default on the annotation element.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.EnablementPropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IGet;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

public final class GetResource extends JwsAnnotationResource
{

    public GetResource( final Resource parent,
                        final IAnnotationElement annotationElement )
    {
        super( parent, annotationElement );
    }

    @Override
    protected void initIdMap( final Map<PropertyDef, String> idMap )
    {
        // Any property not put here looks up a null identifier.
        idMap.put( IGet.PROP_ENABLED, EnablementPropertyType.ENABLEMENT.getIdentifier() );
    }

    @Override
    public String getId()
    {
        return "get";
    }

}
