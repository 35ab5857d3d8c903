/*
 * Models a Produces annotation as a Sapphire element that inherits the IJwsAnnotation operations
 * and holds its entries as an ordered list of IProducesValue child elements.
 */
package oracle.eclipse.tools.jaxrs.properties.model;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.FixedOrderList;

public interface IProduces extends IJwsAnnotation
{
    ElementType TYPE = new ElementType( IProduces.class );

    @Type(base = IProducesValue.class)
    @FixedOrderList
    ListProperty PROP_PRODUCES = new ListProperty( TYPE, "Produces" );

    ElementList<IProducesValue> getProduces();
}
