package oracle.eclipse.tools.jaxrs.descriptors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;

/**
 * Servlet lookups in a J2EE (web.xml 2.3 and 2.4) deployment descriptor.
 */
public class J2EEUtils
{
  /**
   * The first servlet run by the class servletClass, or null.
   */
  public static Servlet findServlet(WebApp webApp, String servletClass)
  {
    for (Servlet servlet : webApp.getServlets())
    {
      if (servlet.getWebType() instanceof ServletType
        && servletClass.equals(((ServletType) servlet.getWebType()).getClassName()))
      {
        return servlet;
      }
    }
    return null;
  }

  /**
   * The URL patterns mapped to the servlet of class servletClass; empty when there is none.
   */
  public static List<String> findURLMappings(WebApp webApp, String servletClass)
  {
    List<String> patterns = new ArrayList<String>();
    Servlet servlet = findServlet(webApp, servletClass);
    if (servlet != null)
    {
      for (ServletMapping mapping : webApp.getServletMappings())
      {
        if (mapping.getServlet() == servlet)
        {
          patterns.add(mapping.getUrlPattern());
        }
      }
    }
    return patterns;
  }
}
