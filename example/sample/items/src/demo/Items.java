/*
 * Sample JAX-RS resource at path items: GET returns a fixed list or one item by integer id; POST
 * takes an item and ignores it.
 */
package demo;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@Path("items")
public class Items {

    @GET
    @Produces({"text/plain", "application/json"})
    public String list() {
        return "apple,pear";
    }

    @GET
    @Path("{id}")
    public String get(@PathParam("id") int id) {
        return "item " + id;
    }

    @POST
    public void add(String item) {
    }
}
