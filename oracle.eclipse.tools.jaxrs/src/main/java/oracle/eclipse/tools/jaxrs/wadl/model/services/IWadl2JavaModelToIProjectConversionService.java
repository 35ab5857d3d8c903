/*
 * Converts a Wadl2Java model element to the IProject that its Project reference property resolves
 * to.
 */
package oracle.eclipse.tools.jaxrs.wadl.model.services;

import oracle.eclipse.tools.jaxrs.wadl.model.IWadl2JavaModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.ConversionService;

/**
 * Conversion service that converts {@link IWadl2JavaModel} to the
 * {@link IProject}
 *
 */
public class IWadl2JavaModelToIProjectConversionService extends
        ConversionService<IWadl2JavaModel, IProject> {

    public IWadl2JavaModelToIProjectConversionService() {
        super(IWadl2JavaModel.class, IProject.class);
    }

    @Override
    public IProject convert(IWadl2JavaModel op) {
        // The project is read from the model's own property, not from the workbench selection that
        // the file and folder conversions use.
        return op.getProject().target();
    }
}
