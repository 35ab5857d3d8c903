/*
 * Reads the web application descriptor of a resource's project and collects the URL patterns
 * mapped to the two known JAX-RS servlet classes. It then derives a context root from the first of
 * those patterns that is shaped like a path.
 */
package oracle.eclipse.tools.jaxrs.descriptors;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jst.j2ee.model.IModelProvider;

public class JAXRSWebXml
{
  public static final String JAXRS_JERSEY_SERVLET_CLASS = 
    "com.sun.jersey.spi.container.servlet.ServletContainer";

  public static final String JAXRS_WEBLOGIC_SERVLET_CLASS = 
    "weblogic.jaxrs.server.portable.servlet.ServletContainer";

  public List<String> findUrlPatternMappings(IResource resource)
  {
    JAXRSUtils jaxrsUtil = new JAXRSUtilFactory().create(resource.getProject());
    IModelProvider provider = (jaxrsUtil != null) ? jaxrsUtil.getModelProvider() : null;

    Object webApp = (provider != null) ? provider.getModelObject() : null;
    List<String> mergeList = new ArrayList<String>();

    // A missing helper or model yields an empty list, never null. Jersey patterns come first,
    // followed by the WebLogic ones, and duplicates are kept.
    if (jaxrsUtil != null && webApp != null)
    {
      List<String> jerseyUrlPatterns = jaxrsUtil.findUrlPatternMappings(
        webApp, JAXRS_JERSEY_SERVLET_CLASS);

      List<String> wlsUrlPatterns = jaxrsUtil.findUrlPatternMappings(
        webApp, JAXRS_WEBLOGIC_SERVLET_CLASS);
      mergeList.addAll(jerseyUrlPatterns);
      mergeList.addAll(wlsUrlPatterns);
    }
    
    return mergeList;
  }

  public String findContextRoot(IProject project)
  {
    List<String> urlPatterns = findUrlPatternMappings(project);
    // Matches patterns that start with a slash and end with a slash or a star, so at least two
    // characters long.
    Pattern url = Pattern.compile("[/].*[/\\*]");

    for (String urlPattern : urlPatterns)
    {
      if (url.matcher(urlPattern).matches()) 
      {
        int lastStar = urlPattern.lastIndexOf("*");
        return (lastStar == -1) ? urlPattern : urlPattern.substring(0, lastStar);
      }
    }

    return null;
  }
}
