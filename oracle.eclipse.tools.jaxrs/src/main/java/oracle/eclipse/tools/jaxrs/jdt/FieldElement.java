/*
 * Models a field of a JAX-RS class in the element tree. On construction it builds one wrapper for
 * each parameter-injection annotation the field could carry: path, query, form, matrix, cookie and
 * header params, plus encoded, default value and context. Each wrapper is created whether or not
 * its annotation is present, so the getters return non-null objects once construction ends. No
 * path wrapper is built for fields, so the field adds nothing to the URL and its full segment
 * comes entirely from the parent element.
 */
package oracle.eclipse.tools.jaxrs.jdt;

import com.sun.mirror.declaration.FieldDeclaration;

import oracle.eclipse.tools.jaxrs.jdt.annotation.ContextAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.CookieParamAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.DefaultValueAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.EncodedAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.FormParamAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.HeaderParamAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.MatrixParamAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.PathParamAnnotation;
import oracle.eclipse.tools.jaxrs.jdt.annotation.QueryParamAnnotation;

public class FieldElement extends JaxrsElement
{
  private final FieldDeclaration fieldDeclaration;
  /**
   * Owning element; its full URL is reused unchanged as this field's.
   */
  private final JaxrsElement parent;

  private PathParamAnnotation pathParamAnnotation;
  private QueryParamAnnotation queryParamAnnotation;
  private FormParamAnnotation formParamAnnotation;
  private MatrixParamAnnotation matrixParamAnnotation;
  private CookieParamAnnotation cookieParamAnnotation;
  private HeaderParamAnnotation headerParamAnnotation;
  private EncodedAnnotation encodedAnnotation;
  private DefaultValueAnnotation defaultValueAnnotation;
  private ContextAnnotation contextAnnotation;

  public FieldElement(JaxrsElement parent, FieldDeclaration fieldDeclaration)
  {
    // Both final fields must be assigned before initialize runs, since every wrapper reads the
    // declaration through getFieldDeclaration. Swapping the order would hand each wrapper null.
    this.parent = parent;
    this.fieldDeclaration = fieldDeclaration;
    initialize();
  }
  

  @Override
  protected void initialize()
  {
    pathParamAnnotation = new PathParamAnnotation(getFieldDeclaration());
    queryParamAnnotation = new QueryParamAnnotation(getFieldDeclaration());
    formParamAnnotation = new FormParamAnnotation(getFieldDeclaration());
    matrixParamAnnotation = new MatrixParamAnnotation(getFieldDeclaration());
    cookieParamAnnotation = new CookieParamAnnotation(getFieldDeclaration());
    headerParamAnnotation = new HeaderParamAnnotation(getFieldDeclaration());
    encodedAnnotation = new EncodedAnnotation(getFieldDeclaration());
    defaultValueAnnotation = new DefaultValueAnnotation(getFieldDeclaration());
    contextAnnotation = new ContextAnnotation(getFieldDeclaration());
  }


  public FieldDeclaration getFieldDeclaration()
  {
    return fieldDeclaration;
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

  @Override
  public String getUrlSegment()
  {
    // Empty because fields get no path wrapper; getFullUrlSegment relies on the parent instead.
    return "";
  }

  @Override
  public String getFullUrlSegment()
  {
    // A field whose parent reports "/api/items" also reports "/api/items".
    return parent.getFullUrlSegment();
  }
}
