/*
 * Sapphire root model behind the JAX-RS launcher. It holds connection settings (host, port,
 * context root), whether to show the WADL, the project and resource type to launch, the request
 * URL, and the resource's methods. Defaults come from IJaxrsConstants, and behaviour is attached
 * through annotations: a port validation service, reference services that resolve the project and
 * type names, a listener on Type, and an initial-value service for RequestUrl. The Type reference
 * depends on Project for resolution, so Project is normally set first.
 */
package oracle.eclipse.tools.jaxrs.launcher.model;

import oracle.eclipse.tools.jaxrs.IJaxrsConstants;
import oracle.eclipse.tools.jaxrs.jdt.TypeElement;
import oracle.eclipse.tools.jaxrs.launcher.model.internal.ProjectITypeReferenceService;
import oracle.eclipse.tools.jaxrs.launcher.model.internal.ProjectReferenceService;
import oracle.eclipse.tools.jaxrs.launcher.model.internal.RequestUrlInitialService;
import oracle.eclipse.tools.jaxrs.launcher.model.internal.TypeListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.ReadOnly;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;

public interface IJaxrsModel extends Element {

    /**
     * Sapphire reads the property annotations through this element type.
     */
    ElementType TYPE = new ElementType(IJaxrsModel.class);

    // *** Hostname ***

    @Label(standard = "&Hostname")
    @DefaultValue(text = IJaxrsConstants.DEFAULT_HOST_NAME)
    ValueProperty PROP_HOST_NAME = new ValueProperty(TYPE, "Hostname");

    /**
     * Falls back to the default host name when no value has been set.
     */
    Value<String> getHostname();

    void setHostname(String value);

    // *** Port ***

    @Type(base = Integer.class)
    @Label(standard = "&Port")
    @DefaultValue(text = IJaxrsConstants.DEFAULT_PORT)
    @Service(impl = PortValidationService.class)
    ValueProperty PROP_PORT = new ValueProperty(TYPE, "Port");

    /**
     * The value is typed as Integer and checked by PortValidationService; text that is not a
     * number gives a null content with a malformed value.
     */
    Value<Integer> getPort();

    void setPort(Integer value);
    
    /**
     * Sapphire converts the string to Integer on read, so any text can be stored and is then
     * reported by validation.
     */
    void setPort(String value);

    // *** Context Root ***

    @Label(standard = "&Context Root")
    @DefaultValue(text = IJaxrsConstants.DEFAULT_CONTEXT_ROOT)
    ValueProperty PROP_CONTEXT_ROOT = new ValueProperty(TYPE, "ContextRoot");

    Value<String> getContextRoot();

    void setContextRoot(String value);
    
    // *** EnableWadl ***
    
    @Type(base = Boolean.class)
    @Label(standard = "View Application WADL")
    @DefaultValue(text = "true")
    ValueProperty PROP_ENABLE_WADL = new ValueProperty(TYPE, "EnableWadl");

    /**
     * Defaults to true, so the WADL view is enabled unless turned off.
     */
    Value<Boolean> isEnableWadl();

    void setEnableWadl(Boolean value);
    
    void setEnableWadl(String value);

    // *** Project ***

    @Reference(target = IProject.class)
    @Service(impl = ProjectReferenceService.class)
    @Required
    ValueProperty PROP_PROJECT = new ValueProperty(TYPE, "Project");

    /**
     * Holds the project name as text and resolves it to an IProject through
     * ProjectReferenceService; the value is required.
     */
    ReferenceValue<String, IProject> getProject();

    void setProject(String value);
    
    // *** Type ***

    @Type(base = JavaTypeName.class)
    @Listeners({TypeListener.class})
    @Reference(target = TypeElement.class)
    @Service(impl = ProjectITypeReferenceService.class)
    @MustExist
    @Required
    @DefaultValue(text="")
    ValueProperty PROP_TYPE = new ValueProperty(TYPE, "Type");

    /**
     * Holds a Java type name that ProjectITypeReferenceService resolves to a TypeElement. It must
     * resolve to an existing type, is required, and defaults to empty text, so it stays invalid
     * until a type is chosen. TypeListener reacts to each change.
     */
    ReferenceValue<JavaTypeName, TypeElement> getType();

    void setType(String value);
    
    void setType(JavaTypeName value);
    
    // *** Path ***

    @Label(standard = "URL Request Path")
    @Service(impl = RequestUrlInitialService.class)
    ValueProperty PROP_REQUEST_URL = new ValueProperty(TYPE, "RequestUrl");

    /**
     * When unset, the value is supplied by RequestUrlInitialService.
     */
    Value<String> getRequestUrl();

    void setRequestUrl(String value);
    
    // *** Methods ***
    
    @Type(base = IJaxrsMethod.class)
    @ReadOnly
    ListProperty PROP_METHODS = new ListProperty(TYPE, "Methods");
    
    /**
     * Read-only list of method elements; users cannot add or remove entries through the model.
     */
    ElementList<IJaxrsMethod> getMethods();
}
