/*
 * Gives version-specific descriptor helpers one model provider and routes web.xml queries by the
 * model's flavour. A Java EE WebApp goes to JEEUtils. Any other object is cast to the older J2EE
 * WebApp type and goes to J2EEUtils.
 */
package oracle.eclipse.tools.jaxrs.descriptors;

import java.util.List;

import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.javaee.web.WebAppVersionType;

public abstract class JAXRSUtils
{
  private final IModelProvider _modelProvider;
  
  protected JAXRSUtils(IModelProvider modelProvider)
  {
    _modelProvider = modelProvider;
  }

  /**
   * Returns the provider only while it currently has a model object. Callers therefore get null
   * rather than a provider with no web application loaded.
   */
  public final IModelProvider getModelProvider()
  {
    Object webAppObj = _modelProvider.getModelObject();

    if (webAppObj == null)
    {
      return null;
    }
    
    return _modelProvider;
  }

  public boolean isJavaEE(Object webAppObj)
  {
    if (webAppObj instanceof WebApp)
    {
      WebApp webApp = (WebApp) webAppObj;
      // A WebApp counts as Java EE only when its version is one of the enum's listed values.
      return WebAppVersionType.VALUES.contains(webApp.getVersion());
    }
    else
    {
      return false;
    }
  }

  /**
   * Looks up the servlet entry for the given servlet class in whichever model flavour isJavaEE
   * selects.
   */
  protected Object findJAXRSServlet(Object webApp, String servletClass)
  {
    if (isJavaEE(webApp))
    {
      return JEEUtils.findServlet((WebApp) webApp, servletClass);
    }
    else
    {
      return J2EEUtils.findServlet((org.eclipse.jst.j2ee.webapplication.WebApp)webApp, servletClass);
    }
  }

  public List<String> findUrlPatternMappings(Object webApp, String servletClass)
  {
    if (isJavaEE(webApp))
    {
      return JEEUtils.findURLMappings((WebApp)webApp, servletClass);
    }
    else
    {
      return J2EEUtils.findURLMappings((org.eclipse.jst.j2ee.webapplication.WebApp)webApp, servletClass);
    }
  }
}
