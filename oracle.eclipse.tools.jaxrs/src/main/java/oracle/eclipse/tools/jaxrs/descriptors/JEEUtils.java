package oracle.eclipse.tools.jaxrs.descriptors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jst.javaee.core.UrlPatternType;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.ServletMapping;
import org.eclipse.jst.javaee.web.WebApp;

/**
 * Servlet lookups in a Java EE (web.xml 2.5 and up) deployment descriptor.
 */
public class JEEUtils
{
  /**
   * The first servlet whose class is servletClass, or null.
   */
  public static Servlet findServlet(WebApp webApp, String servletClass)
  {
    for (Servlet servlet : webApp.getServlets())
    {
      if (servletClass.equals(servlet.getServletClass()))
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
        if (servlet.getServletName().equals(mapping.getServletName()))
        {
          for (UrlPatternType pattern : mapping.getUrlPatterns())
          {
            patterns.add(pattern.getValue());
          }
        }
      }
    }
    return patterns;
  }
}
