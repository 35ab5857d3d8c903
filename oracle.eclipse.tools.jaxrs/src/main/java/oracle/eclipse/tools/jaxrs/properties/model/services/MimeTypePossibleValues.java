package oracle.eclipse.tools.jaxrs.properties.model.services;

import java.util.Set;

import org.eclipse.sapphire.PossibleValuesService;

public class MimeTypePossibleValues extends PossibleValuesService {

	@Override
	protected void compute(final Set<String> values) {
		
		values.add( "text/plain");
		values.add( "text/xml");
		values.add( "text/html");
		values.add( "application/json");
		values.add( "*");
		values.add( "application/atom+xml");
		values.add( "application/x-www-form-urlencoded");
		values.add( "image/jpeg");
		values.add( "image/gif");
		values.add( "application/octet-stream");
		values.add( "application/svg+xml");
		values.add( "application/xhtml+xml");
		values.add( "*/*");
		values.add( "application/xml");
		values.add( "multipart/form-data");	
	}
}
