/*
 * Offers a fixed list of MIME type strings as the possible values of a property, by adding fifteen
 * constants to the set passed in each time the values are computed.
 */
package oracle.eclipse.tools.jaxrs.properties.model.services;

import java.util.Set;

import oracle.eclipse.tools.jaxrs.IJaxrsConstants;

import org.eclipse.sapphire.PossibleValuesService;

public class MimeTypePossibleValues extends PossibleValuesService {

	/**
	 * The values go into the caller's set instead of being returned, so two constants with equal
	 * strings would end up as a single entry.
	 */
	@Override
	protected void compute(final Set<String> values) {
		
		values.add( IJaxrsConstants.MIME_TEXT_PLAIN);
		values.add( IJaxrsConstants.MIME_TEXT_XML);
		values.add( IJaxrsConstants.MIME_TEXT_HTML);
		values.add( IJaxrsConstants.MIME_APP_JSON);
		values.add( IJaxrsConstants.MIME_STAR);
		values.add( IJaxrsConstants.MIME_APP_ATOM_XML);
		values.add( IJaxrsConstants.MIME_APP_X_WWW_FORM_URLENCODED);
		values.add( IJaxrsConstants.MIME_IMAGE_JPEG);
		values.add( IJaxrsConstants.MIME_IMAGE_GIF);
		values.add( IJaxrsConstants.MIME_APP_OCTET_STREAM);
		values.add( IJaxrsConstants.MIME_APP_SVG_XML);
		values.add( IJaxrsConstants.MIME_APP_XHTML_XML);
		values.add( IJaxrsConstants.MIME_STAR_STAR);
		values.add( IJaxrsConstants.MIME_APP_XML);
		values.add( IJaxrsConstants.MIME_MULTIPART_FORM_DATA);	
	}
}
