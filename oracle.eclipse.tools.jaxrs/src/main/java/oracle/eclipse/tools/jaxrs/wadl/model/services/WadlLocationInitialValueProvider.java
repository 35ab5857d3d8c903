/*
 * Chooses the initial WADL source kind. It returns LOCAL when the selection is an existing .wadl
 * file in the project the model currently names, and empty otherwise. It applies the same
 * project-and-file test as WadlInitialValueProvider but yields an enum constant's name instead of
 * a path. It registers no listeners of its own.
 */
package oracle.eclipse.tools.jaxrs.wadl.model.services;

import oracle.eclipse.tools.jaxrs.wadl.model.IWadl2JavaModel;
import oracle.eclipse.tools.jaxrs.wadl.model.Wadl2JavaModelResource;
import oracle.eclipse.tools.jaxrs.wadl.model.WadlLocation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.InitialValueService;

/**
 * Computes the initial WADL location
 * 
 *
 */
public class WadlLocationInitialValueProvider extends InitialValueService {

    @Override
    protected String compute() {
        IWadl2JavaModel op = (IWadl2JavaModel) context(Element.class);
        Wadl2JavaModelResource opResource = (Wadl2JavaModelResource) op
                .resource();
        IProject project = op.adapt(IProject.class);
        String initialProjectName = getProject(opResource.getSelection());
        // An empty name from getProject never equals a real project's name, so a missing selection
        // fails here.
        if (project != null && project.getName().equals(initialProjectName)) {
            IFile f = op.adapt(IFile.class);
            if (f!= null && f.exists() && "wadl".equals(f.getFileExtension())) {
                // compute must return a String, so the enum constant is given by its name,
                // "LOCAL".
                return WadlLocation.LOCAL.name();
            }
        }
        // The empty string is the fallback for every other case, such as a non-WADL file or a
        // project mismatch.
        return ""; //$NON-NLS-1$
    }

    /**
     * Repeats the selection-to-project-name lookup of the other initial value providers, so a
     * change here should be kept in step with them.
     */
    public static String getProject(ISelection selection) {
        if (selection != null && selection instanceof IStructuredSelection) {
            Object obj = ((IStructuredSelection) selection).getFirstElement();
            if (obj instanceof IAdaptable) {
                IAdaptable adaptable = (IAdaptable) obj;
                IResource resource = adaptable.getAdapter(IResource.class);
                IProject project = resource != null ? resource.getProject() : null;
                if (project != null) {
                    return project.getName();
                }
            }
        }
        return ""; //$NON-NLS-1$
    }
}
