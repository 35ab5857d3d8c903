/*
 * Chooses whether the WADL is read from a remote or a local location. The ampersand in each label
 * marks its mnemonic letter.
 */
package oracle.eclipse.tools.jaxrs.wadl.model;

import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "wadl location" )
public enum WadlLocation 
{
	@Label( standard = "&remote" ) REMOTE, 
	@Label( standard = "&local" ) LOCAL
}
