/*
 * Gathers the JDT handles a JAX-RS scan needs for one Java source resource or element: the
 * workspace resource, the compilation unit, its parsed AST, the Java project and an APT
 * annotation-processing environment. Both constructors fill the resource and the element, then
 * initialize derives the rest only when the element is a compilation unit. For any other element
 * those four stay null, and every AST, type or APT helper below depends on them. The helpers
 * convert nodes and source ranges to lines and extended positions, find the primary type and its
 * methods, and query the APT environment for annotated declarations and all type declarations.
 */
package oracle.eclipse.tools.jaxrs.jdt;

import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.Declaration;

import java.util.Collection;

import oracle.eclipse.tools.common.util.ast.ReaderUtil;
import oracle.eclipse.tools.common.util.jdt.ClassUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.jaxrs.Activator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.apt.core.env.EnvironmentFactory;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class JaxrsContext
{
  private IJavaElement javaElement;
  private IResource jaxrsResource;
  private CompilationUnit compilationUnit;
  private ICompilationUnit icompilationUnit;
  private IJavaProject project;
  private AnnotationProcessorEnvironment ape;
  
  public JaxrsContext(IResource jwsResource)
  {
    jaxrsResource = jwsResource;
    // JavaCore.create can return null when the resource is not a Java element. The instanceof
    // check in initialize then leaves the context unpopulated.
    javaElement = JavaCore.create(jaxrsResource);
    initialize();
  }

  public JaxrsContext(IJavaElement element)
  {
    javaElement = element;
    jaxrsResource = element.getResource();
    initialize();
  }

  private void initialize()
  {
    if (javaElement instanceof ICompilationUnit)
    {
      // The Java project comes from the resource's project, so jaxrsResource must already be set
      // when initialize runs.
      project = JavaCore.create(jaxrsResource.getProject());
      icompilationUnit = (ICompilationUnit)javaElement;
      ape = EnvironmentFactory.getEnvironment(icompilationUnit, project);
      compilationUnit = getASTRoot(icompilationUnit);
    }
  }

  public IResource getJaxrsResource()
  {
    return jaxrsResource;
  }

  public CompilationUnit getCompilationUnit()
  {
    return compilationUnit;
  }

  public ICompilationUnit getIcompilationUnit()
  {
    return icompilationUnit;
  }

  public int getLinePosition(ASTNode node)
  {
    // A null node yields 0, which is never a real line number, so callers can tell the two cases
    // apart.
    if (node != null)
    {
      int pos = node.getStartPosition();
      return compilationUnit.getLineNumber(pos);
    }
    else
    {
      return 0;
    }
  }

  public int getLinePosition(ISourceRange sourceRange)
  {
    return compilationUnit.getLineNumber(sourceRange.getOffset());
  }

  public int getStartPosition(ASTNode node)
  {
    // Extended positions include the comments and whitespace JDT attaches to the node. They can
    // therefore start earlier and run longer than the node's own range.
    return compilationUnit.getExtendedStartPosition(node);
  }

  public int getLength(ASTNode node)
  {
    return compilationUnit.getExtendedLength(node);
  }


  public TypeDeclaration getPrimaryType()
  {
    return ReaderUtil.getPrimaryType(getCompilationUnit());
  }

  public IMethod[] getTypeMethods() throws JavaModelException
  {
    // Bridges from the parsed AST back to the Java model: the primary type's name selects the
    // IType in this unit.
    IType type = icompilationUnit.getType(getPrimaryType().getName().getFullyQualifiedName());
    return type.getMethods();
  }

  public IProject getProject()
  {
    return jaxrsResource.getProject();
  }

  /**
   * Null unless the context was built from a compilation unit. Unlike getProject, it gives the
   * Java view of the project.
   */
  public IJavaProject getWebServiceProject()
  {
    return project;
  }

  public String getFullyQualifiedTypeName()
  {
    try
    {
      // A Java model failure is logged and turned into a null result rather than propagated.
      return ClassUtil.resolveType(getPrimaryType().getName().getFullyQualifiedName(), 
        getIcompilationUnit());
    }
    catch (JavaModelException e)
    {
      LoggingService.logException(Activator.getDefault(), e);
    }

    return null;
  }

  public AnnotationProcessorEnvironment getApe()
  {
    return ape;
  }

  private CompilationUnit getASTRoot(ICompilationUnit cu)
  {
    return ReaderUtil.parse(cu, true);
  }

  Collection<Declaration> getAnnotatedTypes(String type)
  {
    // The cast throws if the name resolves to a non-annotation type. Example: the fully qualified
    // name of the Path annotation returns every declaration in the environment annotated with it.
    AnnotationTypeDeclaration pathDeclaration = 
      (AnnotationTypeDeclaration)getApe().getTypeDeclaration(type);
    return getApe().getDeclarationsAnnotatedWith(pathDeclaration);
  }

  Collection<com.sun.mirror.declaration.TypeDeclaration> getTypeDeclarations()
  {
    // All types the APT environment built in initialize reports; JaxrsModel builds its element
    // list from this collection.
    return getApe().getTypeDeclarations();
  }
}
