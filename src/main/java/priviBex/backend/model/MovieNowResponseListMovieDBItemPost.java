/*
 * Declares no fields, so Gson keeps nothing from the post object.
 */
package priviBex.backend.model;

public class MovieNowResponseListMovieDBItemPost {

}
