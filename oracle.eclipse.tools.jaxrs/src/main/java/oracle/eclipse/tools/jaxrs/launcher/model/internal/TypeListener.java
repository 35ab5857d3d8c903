/*
 * Reacts to a property event on an IJaxrsModel by pushing the resolved TypeElement into the
 * model's resource and refreshing the methods list, so the list reads the new type's methods. The
 * model's resource must be a JaxrsModelResource. If the type does not resolve, nothing changes.
 */
package oracle.eclipse.tools.jaxrs.launcher.model.internal;

import oracle.eclipse.tools.jaxrs.jdt.TypeElement;
import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsModel;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;

@SuppressWarnings("restriction")
public class TypeListener extends FilteredListener<PropertyContentEvent>
{
    @Override
    protected void handleTypedEvent( PropertyContentEvent event )
    {
        final IJaxrsModel jaxrsModel = (IJaxrsModel) event.property().element();
        TypeElement typeElement = jaxrsModel.getType().target();
            
        if( typeElement != null )
        {
            ( ( JaxrsModelResource ) jaxrsModel.resource() ).setTypeElement(typeElement);
            jaxrsModel.property(IJaxrsModel.PROP_METHODS).refresh();
        }
    }
}
