/*
 * Declares no fields, so an instance carries no data at all.
 */
package priviBex.backend.model;

public class MovieSynchResponseListMovieDBItem  {

}
