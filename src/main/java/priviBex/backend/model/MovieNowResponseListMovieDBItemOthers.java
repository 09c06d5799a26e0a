/*
 * Declares no fields, so Gson keeps nothing from the others object.
 */
package priviBex.backend.model;

public class MovieNowResponseListMovieDBItemOthers {

}
