/*
 * Validates a project reference in two stages. First it checks the Java classpath for the expected
 * JAX-RS libraries, then it checks whether a faceted project has the JAX-RS facet installed. A
 * classpath problem keeps its own severity and gets a fixed hint appended. A missing facet, or a
 * failure to read facets, becomes a warning. An unset property, or a project that passes both
 * checks, is OK.
 */
package oracle.eclipse.tools.jaxrs.wadl.model.services;

import oracle.eclipse.tools.jaxrs.jdt.ProjectPathUtil;
import oracle.eclipse.tools.jaxrs.util.JAXRSUtil;
import oracle.eclipse.tools.jaxrs.wadl.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

/**
 * Validates that the project is a JAX-RS project.
 * 
 *
 */
public class JaxrsProjectValidator extends ValidationService {

    @Override
    protected Status compute() {
        ReferenceValue<?, ?> pv = context(ReferenceValue.class);
        // text(false) reads the text without its default value. When the property is unset this is
        // null, and both checks are skipped, giving OK.
        String val = pv.text(false);
        if (val != null) {
            IProject project = (IProject) pv.target();
            // JavaCore.create returns null for a null project, so an unresolved reference skips
            // the classpath stage.
            IJavaProject jproj = JavaCore.create(project);
            if (jproj != null) {
                // Validate classpath for JAX-RS classes/jars.
                IStatus status = ProjectPathUtil
                        .validateExpectedJaxrsProjectClasspath(jproj);
                if (status != null && !status.isOK()) {
                    String msg = status.getMessage();
                    // Joins the message and the hint with one sentence break. For example,
                    // "Missing jar" becomes "Missing jar. " plus the hint, while "Missing jar."
                    // only gains a space.
                    if (!msg.endsWith("."))
                        msg += ". ";
                    else
                        msg += " ";
                    msg += Messages.generate_wadl_2_java_notAJAXRSEnabledProject;
                    // Only ERROR and WARNING are returned here. An INFO or CANCEL status falls
                    // through to the facet check.
                    if (status.getSeverity() == IStatus.ERROR) {
                        return Status.createErrorStatus(msg);
                    } else if (status.getSeverity() == IStatus.WARNING) {
                        return Status.createWarningStatus(msg);
                    }
                }
            }
            // Validate that a faceted project has the JAX-RS Facet
            // installed.
            try {
                // Non-faceted projects skip this check, so a plain Java project with a correct
                // classpath passes.
                if (FacetedProjectFramework.isFacetedProject(project)
                        && !JAXRSUtil.hasJaxrsFacetInstalled(project)) {
                    return Status
                            .createWarningStatus(Messages.generate_wadl_2_java_noJAXRSFacet);
                }
            } catch (CoreException e) {
                // A failure to read facet metadata is reported only as a warning, not as an error.
                return Status
                        .createWarningStatus(Messages.generate_wadl_2_java_unableToDetermineProject);
            }
        }
        return Status.createOkStatus();

    }

}
