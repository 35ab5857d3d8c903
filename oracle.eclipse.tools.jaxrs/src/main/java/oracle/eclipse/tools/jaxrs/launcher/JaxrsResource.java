package oracle.eclipse.tools.jaxrs.launcher;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.util.WebResource;

/**
 * A web resource that also carries the compilation unit it was created from, so the Java source
 * can be reached from the resource.
 */
public class JaxrsResource extends WebResource {

  private final ICompilationUnit compilationUnit;

  /**
   * Create a new JaxrsResource instance.
   * 
   * @param module The web module to which the resource relates.
   * @param path The module-relative path to the resource.
   * @param cu The compilation unit associated with the resource.
   */
  public JaxrsResource(IModule module, IPath path, ICompilationUnit cu) {
    super(module, path);
    compilationUnit = cu;
  }

  /**
   * Returns the compilation unit associated with the resource.
   * 
   * @return The compilation unit
   */
  public ICompilationUnit getCompilationUnit() {
    return compilationUnit;
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    
    // Only the module and path are printed; the compilation unit is left out of the text.
    sb.append("JaxrsResource [module="); //$NON-NLS-1$
    sb.append(getModule());
    sb.append(", path="); //$NON-NLS-1$
    sb.append(getPath());
    sb.append(']');
    
    return sb.toString();
  }

}
