/*
 * Maps the model's single value property to the annotation's value element, leaving every read,
 * write, validation and default lookup to JwsAnnotationResource.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.ICookieParam;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

public final class CookieParamResource extends JwsAnnotationResource
{

    public CookieParamResource( final Resource parent,
                                final IAnnotationElement annotationElement )
    {
        super( parent, annotationElement );
    }

    @Override
    protected void initIdMap( final Map<PropertyDef, String> idMap )
    {
        idMap.put( ICookieParam.PROP_VALUE, ValuePropertyType.VALUE.getIdentifier() );
    }

    @Override
    public String getId()
    {
        // Fixed key that JwsAnnotationMethods.getId returns for resources of this class.
        return "cookieparam";
    }

}
