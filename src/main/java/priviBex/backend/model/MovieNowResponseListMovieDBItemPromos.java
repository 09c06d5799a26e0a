/*
 * Declares no fields, so Gson keeps nothing from the promos object.
 */
package priviBex.backend.model;

public class MovieNowResponseListMovieDBItemPromos  {

}
