/*
 * Sapphire model element describing one resource method shown in the launcher. Name, method type
 * and URL are read-only. The editable Path starts as a copy of MethodUrl through the ${ MethodUrl
 * } expression, and path parameters are held as a read-only list of IPathParam children.
 */
package oracle.eclipse.tools.jaxrs.launcher.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.InitialValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ReadOnly;
import org.eclipse.sapphire.modeling.annotations.Required;

public interface IJaxrsMethod extends Element {
    
    ElementType TYPE = new ElementType(IJaxrsMethod.class);
    
    @Label(standard = "Method Name")
    @Required
    @ReadOnly
    ValueProperty PROP_METHOD_NAME = new ValueProperty(TYPE, "MethodName");
    
    Value<String> getMethodName();
    
    @Label(standard = "Jaxrs Method Type")
    @Required
    @ReadOnly
    ValueProperty PROP_METHOD_TYPE = new ValueProperty(TYPE, "MethodType");
    
    Value<String> getMethodType();
    
    @Label(standard = "Method Url")
    @ReadOnly
    ValueProperty PROP_METHOD_URL = new ValueProperty(TYPE, "MethodUrl");
    
    Value<String> getMethodUrl();
    
    /**
     * The initial value is re-evaluated from MethodUrl until the user sets Path explicitly, after
     * which the stored text wins.
     */
    @Label(standard = "Path")
    @InitialValue(text="${ MethodUrl }")
    ValueProperty PROP_PATH = new ValueProperty(TYPE, "Path");
    
    Value<String> getPath();
    
    /**
     * Only Path has a setter, because the other values are read-only.
     */
    void setPath(String value);
    
    /**
     * Read-only here means the user cannot add or remove entries through the model's list editing.
     */
    @Type(base = IPathParam.class)
    @ReadOnly
    ListProperty PROP_PATH_PARAMS = new ListProperty(TYPE, "PathParams");
    
    /**
     * Each entry is an IPathParam element owned by this method element.
     */
    ElementList<IPathParam> getPathParams();
    
}
