/*
 * Declares a WADL-to-Java generator. It is configured through setters for the Java package,
 * generation style, automatic schema package handling, WADL URI, target directory and extra
 * produces, customization and depends files. It is then run through init and execute, either of
 * which can fail with JaxrsException.
 */
package oracle.eclipse.tools.jaxrs.wadl;

import java.io.File;
import java.net.URI;

import oracle.eclipse.tools.jaxrs.JaxrsException;

public interface IWadl2Java {

	/**
	 * Pairs a WADL URI with a chosen class name; instances come from createCustomClassName.
	 */
	public static class ClassNameMapper {
		private String uri;
		private String classname;

		public void setClassName(String className){
			this.classname = className;
		}
		
		public String getClassname(){
			return classname;
		}
		
		public void setURI(String uri){
			this.uri = uri;
		}
		
		public String getUri(){
			return uri;
		}
	}
	
	ClassNameMapper createCustomClassName();
	
	void setPackage(String packageName);
	void setGenerationStyle(String style);
	void setAutoSchemaPackage(boolean auto);
	void setDescription(URI wadl);
	void setTarget(File dir);
	void addConfiguredProduces(File produces);
	void addConfiguredCustomizations(File customizations);
	void addConfiguredDepends(File depends);
	void init() throws JaxrsException;
	void execute() throws JaxrsException;
	
}
