/*
 * Declares no fields, so Gson keeps nothing from the reviews object.
 */
package priviBex.backend.model;

public class MovieNowResponseListMovieDBItemReviews {

}
