/*
 * Base for nodes of the JAX-RS element tree. Subclasses build their annotation wrappers in
 * initialize and report their own and accumulated URL segments, using the slash helpers here.
 */
package oracle.eclipse.tools.jaxrs.jdt;

public abstract class JaxrsElement
{
  protected abstract void initialize();
  
  public abstract String getUrlSegment();
  
  public abstract String getFullUrlSegment();

  /**
   * Ensures one leading slash and drops one trailing slash. "items/" gives "/items", "/" gives "",
   * and null is returned as is.
   */
  protected String formatUrl(String url)
  {
    if (url != null)
    {
      StringBuilder urlBuilder = new StringBuilder();
      if (!url.startsWith("/"))
      {
        urlBuilder.append("/");
      }

      urlBuilder.append(removeTrailingSlash(url));
      return urlBuilder.toString();
    }
    else
    {
      return url;
    }
  }
  
  public String removeTrailingSlash(String path)
  {
    if (path == null || path.length() == 0)
    {
      return path;
    }
    
    int index = path.length() - 1;
    
    // Only a single slash is removed, so "a//" becomes "a/".
    if (path.charAt(index) == '/')
    {
      return path.substring(0, index);
    }
    else
    {
      return path;
    }
  }
}
