/*
 * Collects the inputs for turning a WADL description into Java code in a workspace project: the
 * target project, a Java package, and a WADL source. WadlLocation chooses whether that source is a
 * project-relative .wadl file or a URL. Each property carries Sapphire services for initial
 * values, offered choices and validation. The element-level services convert the whole model to an
 * IFile, IFolder or IProject, and execute hands the model to Wadl2JavaExecutor.
 */
package oracle.eclipse.tools.jaxrs.wadl.model;

import oracle.eclipse.tools.jaxrs.launcher.model.internal.ProjectReferenceService;
import oracle.eclipse.tools.jaxrs.wadl.model.services.IWadl2JavaModelToIFileConversionService;
import oracle.eclipse.tools.jaxrs.wadl.model.services.IWadl2JavaModelToIFolderConversionService;
import oracle.eclipse.tools.jaxrs.wadl.model.services.IWadl2JavaModelToIProjectConversionService;
import oracle.eclipse.tools.jaxrs.wadl.model.services.JavaPackageNameValidator;
import oracle.eclipse.tools.jaxrs.wadl.model.services.JaxrsProjectValidator;
import oracle.eclipse.tools.jaxrs.wadl.model.services.ProjectNameInitialNameProvider;
import oracle.eclipse.tools.jaxrs.wadl.model.services.ProjectNamePossibleValues;
import oracle.eclipse.tools.jaxrs.wadl.model.services.URLValidator;
import oracle.eclipse.tools.jaxrs.wadl.model.services.WadlInitialValueProvider;
import oracle.eclipse.tools.jaxrs.wadl.model.services.WadlLocationInitialValueProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ExecutableElement;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaPackageName;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.ClearOnDisable;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.FileSystemResourceType;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.annotations.ValidFileSystemResourceType;
import org.eclipse.sapphire.workspace.ProjectRelativePath;

@Services(value = { @Service(impl = IWadl2JavaModelToIFileConversionService.class),
		@Service(impl = IWadl2JavaModelToIFolderConversionService.class),
		@Service(impl = IWadl2JavaModelToIProjectConversionService.class) })
public interface IWadl2JavaModel extends ExecutableElement {
	ElementType TYPE = new ElementType(IWadl2JavaModel.class);

	// Stores the project name as text, and ProjectReferenceService resolves it to the IProject
	// returned by getProject; the other services supply a starting name, the offered names and a
	// project check, and the & in each label marks its mnemonic letter.
	@Reference(target = IProject.class)
	@Services(value = { 
			@Service(impl = ProjectReferenceService.class),
			@Service(impl = ProjectNameInitialNameProvider.class),
			@Service(impl = ProjectNamePossibleValues.class),
			@Service(impl = JaxrsProjectValidator.class) })
	@Label(standard = "&project")
	@Required
	ValueProperty PROP_PROJECT = new ValueProperty(TYPE, "Project");

	// Typed as JavaPackageName, so setPackage accepts either the text form or a parsed name;
	// JavaPackageNameValidator adds its checks on top of @Required.
	@Type(base = JavaPackageName.class)
	@Label(standard = "p&ackage")
	@Service(impl = JavaPackageNameValidator.class)
	@Required
	ValueProperty PROP_PACKAGE = new ValueProperty(TYPE, "Package");

	// Selects the WADL source: the enablement expressions on Wadl and Url test this value against
	// LOCAL with == and !=, so exactly one of the two is enabled at a time.
	@Type(base = WadlLocation.class)
	@Label(standard = "&wadl location")
	@Service(impl = WadlLocationInitialValueProvider.class)
	@DefaultValue(text = "remote")
	@Required
	ValueProperty PROP_WADL_LOCATION = new ValueProperty(TYPE, "WadlLocation");

	// Resolved relative to the chosen project, and it must name an existing file with the wadl
	// extension. When WadlLocation moves away from LOCAL, ClearOnDisable empties it so no stale
	// path remains.
	@Type(base = Path.class)
	@Label(standard = "wadl &file")
	@ProjectRelativePath
	@ValidFileSystemResourceType(FileSystemResourceType.FILE)
	@Service(impl = WadlInitialValueProvider.class)
	@FileExtensions(expr = "wadl")
	@MustExist
	@Enablement(expr = "${ WadlLocation == 'LOCAL' }")
	@ClearOnDisable
	@Required
	ValueProperty PROP_WADL = new ValueProperty(TYPE, "Wadl");

	// Untyped, so it is held as a String. It is enabled for every WadlLocation other than LOCAL,
	// such as the default remote, and is cleared on disable just like Wadl.
	@Label(standard = "&url")
	@Enablement(expr = "${ WadlLocation != 'LOCAL' }")
	@Service(impl = URLValidator.class)
	@ClearOnDisable
	@Required	
	ValueProperty PROP_URL = new ValueProperty(TYPE, "Url");

	ReferenceValue<String, IProject> getProject();

	void setProject(String value);

	Value<JavaPackageName> getPackage();

	void setPackage(String value);

	void setPackage(JavaPackageName value);

	Value<WadlLocation> getWadlLocation();

	// Each overloaded setter pair takes either the text form or the typed value, and both forms
	// set the same stored property.
	void setWadlLocation(String value);

	void setWadlLocation(WadlLocation value);

	Value<Path> getWadl();

	void setWadl(Path value);

	void setWadl(String value);

	Value<String> getUrl();

	void setUrl(String value);
	
	// The body comes from Wadl2JavaExecutor through @DelegateImplementation; the returned Sapphire
	// Status reports the outcome, and the monitor carries progress.
	@DelegateImplementation(Wadl2JavaExecutor.class)
	Status execute(ProgressMonitor monitor);
}
