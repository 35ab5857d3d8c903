/*
 * Models a method of a JAX-RS class. On construction it wraps the method declaration in one object
 * per annotation kind it may carry, covering media types, path, HTTP method and parameter
 * injection. It also builds a child ParameterElement for each declared parameter. The wrappers
 * exist whether or not their annotation is present, and the path wrapper's hasAnnotation decides
 * whether the method adds to the URL. The full URL is the parent's full segment followed by the
 * method's formatted path, so it depends on the whole parent chain.
 */
package oracle.eclipse.tools.jaxrs.jdt;

import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.ParameterDeclaration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.jaxrs.jdt.annotation.ConsumesAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.ContextAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.CookieParamAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.DefaultValueAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.DeleteAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.EncodedAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.FormParamAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.GetAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.HeadAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.HeaderParamAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.MatrixParamAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.PathAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.PathParamAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.PostAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.ProducesAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.PutAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.QueryParamAnnotation;

public class MethodElement extends JaxrsElement
{
  private final MethodDeclaration methodDeclaration;
  /**
   * Owning element; its full URL is the prefix of this method's.
   */
  private final JaxrsElement parent;

  /**
   * Filled in initialize in declaration order, one element per parameter.
   */
  private List<ParameterElement> parameterElements;

  private ConsumesAnnotation consumesAnnotation;
  private ProducesAnnotation producesAnnotation;
  /**
   * The only wrapper this class reads itself; it drives both URL methods below.
   */
  private PathAnnotation pathAnnotation;
  
  /**
   * Each HTTP method annotation has its own wrapper, and callers query each one separately.
   */
  private GetAnnotation getAnnotation;
  private PostAnnotation postAnnotation;
  private PutAnnotation putAnnotation;
  private DeleteAnnotation deleteAnnotation;
  private HeadAnnotation headAnnotation;
  
  private PathParamAnnotation pathParamAnnotation;
  private QueryParamAnnotation queryParamAnnotation;
  private FormParamAnnotation formParamAnnotation;
  private MatrixParamAnnotation matrixParamAnnotation;
  private CookieParamAnnotation cookieParamAnnotation;
  private HeaderParamAnnotation headerParamAnnotation;
  private EncodedAnnotation encodedAnnotation;
  private DefaultValueAnnotation defaultValueAnnotation;
  private ContextAnnotation contextAnnotation;

  public MethodElement(JaxrsElement parent, MethodDeclaration methodDeclaration)
  {
    // Fields are set before initialize runs, because the wrappers read the declaration and each
    // ParameterElement receives this object as its parent.
    this.parent = parent;
    this.methodDeclaration = methodDeclaration;
    initialize();
  }

  @Override
  protected void initialize()
  {
    consumesAnnotation = new ConsumesAnnotation(getMethodDeclaration());
    producesAnnotation = new ProducesAnnotation(getMethodDeclaration());
    pathAnnotation = new PathAnnotation(getMethodDeclaration());
    
    getAnnotation = new GetAnnotation(getMethodDeclaration());
    postAnnotation = new PostAnnotation(getMethodDeclaration());
    putAnnotation = new PutAnnotation(getMethodDeclaration());
    deleteAnnotation = new DeleteAnnotation(getMethodDeclaration());
    headAnnotation = new HeadAnnotation(getMethodDeclaration());
    
    pathParamAnnotation = new PathParamAnnotation(getMethodDeclaration());
    queryParamAnnotation = new QueryParamAnnotation(getMethodDeclaration());
    formParamAnnotation = new FormParamAnnotation(getMethodDeclaration());
    matrixParamAnnotation = new MatrixParamAnnotation(getMethodDeclaration());
    cookieParamAnnotation = new CookieParamAnnotation(getMethodDeclaration());
    headerParamAnnotation = new HeaderParamAnnotation(getMethodDeclaration());
    encodedAnnotation = new EncodedAnnotation(getMethodDeclaration());
    defaultValueAnnotation = new DefaultValueAnnotation(getMethodDeclaration());
    contextAnnotation = new ContextAnnotation(getMethodDeclaration());

    // The list is recreated on every initialize call, so a repeated call replaces the parameter
    // children rather than appending to them.
    parameterElements = new ArrayList<ParameterElement>();
    Collection<ParameterDeclaration> parameters = getParameterDeclarations();
    for( ParameterDeclaration parameter : parameters )
    {
      // This object is passed while its constructor is still running. The final fields are already
      // set, but parameterElements is the list still being filled.
      parameterElements.add(new ParameterElement(this, parameter));
    }
  }

  public MethodDeclaration getMethodDeclaration()
  {
    return methodDeclaration;
  }

  public ConsumesAnnotation getConsumesAnnotation()
  {
    return consumesAnnotation;
  }

  public ProducesAnnotation getProducesAnnotation()
  {
    return producesAnnotation;
  }

  public PathAnnotation getPathAnnotation()
  {
    return pathAnnotation;
  }

  public GetAnnotation getGetAnnotation()
  {
    return getAnnotation;
  }

  public PostAnnotation getPostAnnotation()
  {
    return postAnnotation;
  }

  public PutAnnotation getPutAnnotation()
  {
    return putAnnotation;
  }

  public DeleteAnnotation getDeleteAnnotation()
  {
    return deleteAnnotation;
  }

  public HeadAnnotation getHeadAnnotation()
  {
    return headAnnotation;
  }

  public PathParamAnnotation getPathParamAnnotation()
  {
    return pathParamAnnotation;
  }

  public QueryParamAnnotation getQueryParamAnnotation()
  {
    return queryParamAnnotation;
  }

  public FormParamAnnotation getFormParamAnnotation()
  {
    return formParamAnnotation;
  }

  public MatrixParamAnnotation getMatrixParamAnnotation()
  {
    return matrixParamAnnotation;
  }

  public CookieParamAnnotation getCookieParamAnnotation()
  {
    return cookieParamAnnotation;
  }

  public HeaderParamAnnotation getHeaderParamAnnotation()
  {
    return headerParamAnnotation;
  }

  public EncodedAnnotation getEncodedAnnotation()
  {
    return encodedAnnotation;
  }

  public DefaultValueAnnotation getDefaultValueAnnotation()
  {
    return defaultValueAnnotation;
  }

  public ContextAnnotation getContextAnnotation()
  {
    return contextAnnotation;
  }

  protected Collection<ParameterDeclaration> getParameterDeclarations()
  {
    // A null declaration gives an empty collection, so initialize builds no parameters instead of
    // failing in the loop.
    if (getMethodDeclaration() != null)
    {
      return getMethodDeclaration().getParameters();
    }
    
    // return an empty collection
    return Collections.emptyList();
  }

  public List<ParameterElement> getParameterElements()
  {
    return parameterElements;
  }

  @Override
  public String getFullUrlSegment()
  {
    // Example: a parent reporting "/api" with a path value of "items/" gives "/api" + "/items" =
    // "/api/items". Without a path annotation, the parent's segment is returned unchanged.
    StringBuilder url = new StringBuilder(parent.getFullUrlSegment());
    
    if (pathAnnotation.hasAnnotation())
    {
      url.append(formatUrl(pathAnnotation.getValue()));
    }
    
    return url.toString();
  }
  
  @Override
  public String getUrlSegment()
  {
    // Unlike getFullUrlSegment, this returns the raw annotation value without adding or stripping
    // slashes, so "items/" stays "items/".
    if (pathAnnotation.hasAnnotation())
    {
      return pathAnnotation.getValue();
    }
    else
    {
      return "";
    }
  }
}
