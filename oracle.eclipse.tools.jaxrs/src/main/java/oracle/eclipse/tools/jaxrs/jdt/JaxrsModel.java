/*
 * Builds a flat list holding one TypeElement per type declaration reported by the context's APT
 * environment, once, at construction. The context must have been created from a compilation unit,
 * or that environment is null.
 */
package oracle.eclipse.tools.jaxrs.jdt;

import com.sun.mirror.declaration.TypeDeclaration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JaxrsModel
{
  private List<TypeElement> typeElements;
  private final JaxrsContext context;
  
  public JaxrsModel(JaxrsContext context)
  {
    this.context = context;
    initialize();
  }
  
  private void initialize()
  {
    typeElements = new ArrayList<TypeElement>();
    Collection<TypeDeclaration> typeDeclarations = context.getTypeDeclarations();

    for (TypeDeclaration typeDeclaration : typeDeclarations)
    {
      typeElements.add(new TypeElement(typeDeclaration));
    }
  }
  
  public List<TypeElement> getTypeElements()
  {
    // The live list is returned, so changes made by callers show up here.
    return typeElements;
  }
}
