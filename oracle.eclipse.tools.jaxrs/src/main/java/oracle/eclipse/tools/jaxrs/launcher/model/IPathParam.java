/*
 * Sapphire model element describing one path parameter by its name and type; both properties are
 * required and read-only, so forms show them but users cannot edit them.
 */
package oracle.eclipse.tools.jaxrs.launcher.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ReadOnly;
import org.eclipse.sapphire.modeling.annotations.Required;

public interface IPathParam extends Element {

    /**
     * Element type that both property declarations bind to; Sapphire builds the interface's
     * implementation from it.
     */
    public static final ElementType TYPE = new ElementType( IPathParam.class );
    
    @Label( standard = "Param Name" )
    @Required
    @ReadOnly
    ValueProperty PROP_PARAM_NAME = new ValueProperty( TYPE, "ParamName");
    
    @Label( standard = "Param Type" )
    @Required
    @ReadOnly
    ValueProperty PROP_PARAM_TYPE = new ValueProperty( TYPE, "ParamType");
    
    
    /**
     * Getter names must match the property names, such as "ParamName", for Sapphire to link them
     * to their properties.
     */
    public Value<String> getParamName();
    
    public Value<String> getParamType();
    
}
