package oracle.eclipse.tools.jaxrs.jdt;

import oracle.eclipse.tools.jaxrs.Activator;
import oracle.eclipse.tools.jaxrs.IJaxrsConstants;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.NLS;

/**
 * Checks the build path of a project for the JAX-RS API.
 */
public class ProjectPathUtil
{
  /**
   * An error when javax.ws.rs.Path cannot be found on the project's build path, else OK.
   */
  public static IStatus validateExpectedJaxrsProjectClasspath(IJavaProject project)
  {
    try
    {
      if (project.findType(IJaxrsConstants.PATH_ANNOTATION_CLASS) == null)
      {
        return new Status(IStatus.ERROR, Activator.PLUGIN_ID,
          NLS.bind(Messages.project_classpath_error, project.getElementName()));
      }
      return Status.OK_STATUS;
    }
    catch (JavaModelException e)
    {
      return new Status(IStatus.ERROR, Activator.PLUGIN_ID,
        NLS.bind(Messages.exception_validating_classpath, project.getElementName()), e);
    }
  }
}
