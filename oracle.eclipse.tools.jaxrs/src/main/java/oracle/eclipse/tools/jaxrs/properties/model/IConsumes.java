/*
 * Models a Consumes annotation as a Sapphire element that inherits the IJwsAnnotation operations
 * and holds its entries as an ordered list of IConsumesValue child elements.
 */
package oracle.eclipse.tools.jaxrs.properties.model;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.FixedOrderList;

public interface IConsumes extends IJwsAnnotation
{
    ElementType TYPE = new ElementType( IConsumes.class );

    @Type(base = IConsumesValue.class)
    @FixedOrderList
    ListProperty PROP_CONSUMES = new ListProperty( TYPE, "Consumes" );

    ElementList<IConsumesValue> getConsumes();

}
