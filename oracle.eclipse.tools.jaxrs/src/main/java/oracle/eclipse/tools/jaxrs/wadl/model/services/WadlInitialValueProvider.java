/*
 * Computes the initial WADL location as the project-relative path of a selected .wadl file. It
 * recomputes that value whenever the WadlLocation or Project property changes. compute adapts the
 * model to its chosen project and to the selected file. It proposes the file only if that project
 * is the one the selection came from. The listener attached in initInitialValueService must be
 * detached in dispose under the same two property names.
 */
package oracle.eclipse.tools.jaxrs.wadl.model.services;

import oracle.eclipse.tools.jaxrs.wadl.model.IWadl2JavaModel;
import oracle.eclipse.tools.jaxrs.wadl.model.Wadl2JavaModelResource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.InitialValueService;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyContentEvent;

/**
 * Computes the initial WADL location
 * 
 *
 */
public class WadlInitialValueProvider extends InitialValueService {

    /**
     * Held so that dispose can detach this same instance; it is cleared there so a repeated
     * dispose does nothing.
     */
    private Listener listener;

    protected void initInitialValueService() {
        this.listener = new FilteredListener<PropertyContentEvent>() {

            @Override
            protected void handleTypedEvent(PropertyContentEvent event) {
                // refresh() makes the service run compute again, so the proposed path follows
                // edits to either property.
                refresh();
            }
        };
        final IWadl2JavaModel op = context(IWadl2JavaModel.class);
        op.attach(this.listener, "WadlLocation");
        op.attach(this.listener, "Project");
    }

    @Override
    protected String compute() {
        IWadl2JavaModel op = (IWadl2JavaModel) context(Element.class);
        Wadl2JavaModelResource opResource = (Wadl2JavaModelResource) op
                .resource();
        // The project comes from the model, while the name below comes from the selection.
        // Comparing them keeps a file in one project from becoming a path relative to another
        // project.
        IProject project = op.adapt(IProject.class);
        String initialProjectName = getProject(opResource.getSelection());
        if (project != null && project.getName().equals(initialProjectName)) {
            IFile f = op.adapt(IFile.class);
            // The extension test is exact and case-sensitive: "api.wadl" passes, but "api.WADL"
            // and "api.xml" do not. exists() rejects handles to files that are not on disk.
            if (f!= null && f.exists() && "wadl".equals(f.getFileExtension())) {
                // A file at src/main/api.wadl inside the project yields "src/main/api.wadl", in
                // portable form with forward slashes.
                return f.getProjectRelativePath().toPortableString();
            }
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * Performs the same lookup as ProjectNameInitialNameProvider.getProject: the first selected
     * element, adapted to IResource, gives its project's name, or an empty string if none.
     */
    public static String getProject(ISelection selection) {
        if (selection != null && selection instanceof IStructuredSelection) {
            Object obj = ((IStructuredSelection) selection).getFirstElement();
            if (obj instanceof IAdaptable) {
                IAdaptable adaptable = (IAdaptable) obj;
                IResource resource = adaptable
                        .getAdapter(IResource.class);
                IProject project = resource != null ? resource.getProject() : null;
                if (project != null) {
                    return project.getName();
                }
            }
        }
        return ""; //$NON-NLS-1$
    }

    @Override
    public void dispose() {
        // The null check makes dispose idempotent and skips detaching when no listener was ever
        // attached.
        if (this.listener != null) {
            final IWadl2JavaModel op = context(IWadl2JavaModel.class);
            op.detach(this.listener, "WadlLocation");
            op.detach(this.listener, "Project");
            this.listener = null;
        }
        // The superclass dispose runs after both detach calls.
        super.dispose();
    }
}
