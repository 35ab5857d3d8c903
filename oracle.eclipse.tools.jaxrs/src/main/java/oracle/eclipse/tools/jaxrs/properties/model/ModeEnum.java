/*
 * Three constants, IN, INOUT and OUT, each shown under its own name through Label.
 */
package oracle.eclipse.tools.jaxrs.properties.model;

import org.eclipse.sapphire.modeling.annotations.Label;

public enum ModeEnum
{
    @Label( standard = "IN" ) 
    IN, 

    @Label( standard = "INOUT" ) 
    INOUT, 

    @Label( standard = "OUT" ) 
    OUT
    ;
}
